/*
 * Holds the thumbnail, badge and title views of an item layout, plus two bindable values: a
 * UserFile and a selected flag. Subclasses store these values and map them onto the views when
 * they rebind. The constructor takes the views already found in the inflated tree.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;

public abstract class ImageTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final TextView title;
    @Bindable
    protected UserFile file;
    @Bindable
    protected boolean selected;
    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView thumbnail, ImageView badge, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.title = title;
    }
}
