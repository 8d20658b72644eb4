package ru.zalrora.mmbbase.binding.adapter;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import ru.zalrora.mmbbase.binding.BindingUtils;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;

/**
 * Binding adapters of the picker rows.
 */
public class PickerBindings {

    /**
     * Shows the folder's newest file as its icon. The folder may come in null or no longer valid
     * (a recycled row after a rescan); the view then keeps what it shows.
     */
    @BindingAdapter("folderIcon")
    public static void setFolderIcon(ImageView imageView, LocalFolder folder) {
        if (imageView == null || folder == null || !folder.isValid()) {
            return;
        }
        BindingUtils.bindLocalFolder(imageView, folder);
    }
}
