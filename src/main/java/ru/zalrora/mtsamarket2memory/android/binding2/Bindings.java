/*
 * Data-binding adapters for media rows. "setupImageView" loads a media item's URI into an
 * ImageView through Glide, using a thumbnail for the item's file type as the placeholder. "space"
 * writes a formatted byte count into a TextView, going from setSpaceText through formatDuration to
 * StorageUtils.formatFileSize.
 */
package ru.zalrora.mtsamarket2memory.android.binding2;

import ru.zalrora.mtsamarket2memory.android.R;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

import ru.zalrora.lib.base.network.StorageUtils;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.image.ImageLoaderHolder;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.MediaFileLoader;

public class Bindings {
    @BindingAdapter("setupImageView")
    public static void loadFileImage(ImageView view, MediaFileLoader.MediaFileItem item) {
        // A null item skips the load entirely, so the view keeps whatever image it already showed.
        if (item != null) {
            Glide.with(view)
                    .load(item.getUri())
                    .placeholder(
                            ImageLoaderHolder.getLoader().getThumbnailSize(
                                    FileType.getFileTypeFromMimeType(item.getMimeType()),
                                    false
                            )
                    )
                    .into(view);
        }
    }

    /**
     * Formats a byte count, not a time, using the gb, mb, kb and b string resources; a null size
     * is formatted as 0.
     */
    public static String formatDuration(Context context, Long size) {
        return StorageUtils.formatFileSize(
                context,
                size != null ? size : 0L,
                R.string.size_gb,
                R.string.size_mb,
                R.string.size_kb,
                R.string.size_b
        );
    }

    @BindingAdapter("space")
    public static void setSpaceText(TextView view, Long value) {
        String text = (formatDuration(view.getContext(), value));
        view.setText(text);
    }
}
