/*
 * Base type for a folder row binding that holds a check box, icon, arrow and name text, plus the
 * bound UserFolder that the subclass reads when it rebinds; the views are fixed at construction
 * and the folder is null until set.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;

public abstract class FolderItemBinding2 extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView nameText;

    /**
     * Bindable, so setting it can notify property listeners; the implementation uses variable id
     * 5.
     */
    @Bindable
    protected UserFolder mFolder;

    protected FolderItemBinding2(Object _bindingComponent, View _root, int localFieldCount
        , CheckBox checkBox
        , ImageView icon
        , ImageView arrow
        , TextView nameText
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
        this.arrow = arrow;
        this.nameText = nameText;
    }

}
