/*
 * Base type for a picker folder row binding: check box, icon, title, subtitle and count views plus
 * the bound LocalFolder, which is null until set. The subclass reads the folder on each rebind and
 * writes it into the views, which the constructor fixes once.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;

public abstract class PickerFolderItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView count;

    @Bindable
    protected LocalFolder mFolder;

    protected PickerFolderItemBinding(Object _bindingComponent, View _root, int localFieldCount
        , CheckBox checkBox
        , ImageView icon
        , TextView title
        , TextView subtitle
        , TextView count
        ) {
        // localFieldCount is passed straight to ViewDataBinding; the shown subclass passes zero.
        super(_bindingComponent, _root, localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
    }

}
