/*
 * Holds the root, icon and title views of an item layout, plus three bindable values: a UserFile,
 * a selected flag and an enabled flag. Subclasses store these values and turn them into view state
 * when they rebind.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;

public abstract class ConstraintImageTextBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @Bindable
    protected UserFile file;
    @Bindable
    protected boolean selected;
    @Bindable
    protected boolean enabled;
    protected ConstraintImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout root, ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.title = title;
    }
}
