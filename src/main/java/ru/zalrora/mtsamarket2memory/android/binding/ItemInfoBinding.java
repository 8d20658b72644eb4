/*
 * Base type for an info row binding with image, title and subtitle views and the bound
 * ListItemModel, which stays null until the subclass's setter runs; the constructor passes the
 * views in once and they are never reassigned.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.lib.base.contentlist.item.ListItemModel;

public abstract class ItemInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    @Bindable
    protected ListItemModel mItem;

    protected ItemInfoBinding(Object _bindingComponent, View _root, int localFieldCount
        , ImageView image
        , TextView title
        , TextView subtitle
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

}
