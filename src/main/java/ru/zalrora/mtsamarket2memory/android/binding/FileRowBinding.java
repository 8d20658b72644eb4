package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.mmbbase.common.realm.model.file.UserFile;

/**
 * Base binding for a file row: thumbnail, play mark, date, duration and size, plus a check box.
 * file and selected are the bound variables; a subclass marks them dirty and notifies by id.
 */
public abstract class FileRowBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView imageFile;
    @NonNull
    public final ImageView imagePlay;
    @NonNull
    public final TextView textDate;
    @NonNull
    public final TextView textDuration;
    @NonNull
    public final TextView textSize;

    @Bindable
    protected UserFile file;

    @Bindable
    protected boolean selected;

    protected FileRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox
            , ImageView imageFile
            , ImageView imagePlay
            , TextView textDate
            , TextView textDuration
            , TextView textSize
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.imageFile = imageFile;
        this.imagePlay = imagePlay;
        this.textDate = textDate;
        this.textDuration = textDuration;
        this.textSize = textSize;
    }
}
