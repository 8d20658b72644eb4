/*
 * Image loading contract used by the binding adapters: it loads a UserFile into a view, loads a
 * thumbnail bitmap by id for a Glide listener, and gives an int value per file type.
 */
package ru.zalrora.mmbbase.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;

public interface ImageLoader {
    void loadUserFileInto(ImageView imageView, UserFile file);

    void loadThumbnail(Context context, Long id, boolean isVideo, FileType fileType, RequestListener<Bitmap> listener);

    int getThumbnailSize(FileType fileType, boolean isThumbnail);
}
