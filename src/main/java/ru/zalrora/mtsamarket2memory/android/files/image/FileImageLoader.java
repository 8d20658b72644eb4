/*
 * Loads file thumbnails into views with Glide and falls back to drawables chosen by file type.
 * loadUserFileInto picks the route for a file. Local files with a thumbnail load from their
 * offline path, remote ones from a preview URL built through ApiRegistry, and files without a
 * thumbnail get a static drawable. getThumbnailSize maps a FileType to that drawable, which also
 * serves as the placeholder for every Glide request here, and disk caching keeps only the decoded
 * resource.
 */
package ru.zalrora.mtsamarket2memory.android.files.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.api.holder.ApiRegistry;
import ru.zalrora.mmbbase.image.ImageLoader;
import ru.zalrora.mtsamarket2memory.android.R;

public class FileImageLoader implements ImageLoader {

    @Override
    public void loadUserFileInto(ImageView imageView, UserFile file) {
        // Does nothing when the file is null or invalid or there is no view, which leaves whatever
        // the view already shows.
        if (file != null && file.isValid() && imageView != null) {
            if(file.getHasThumbnail()) {
                if (file.isLocal()) {
                    // The transition name is the file id, so a shared-element transition can match
                    // this view to another view of the same file.
                    ViewCompat.setTransitionName(imageView, String.valueOf(file.getId()));
                    loadLocalImage(imageView, file.getOfflinePath(), file.getFileType());
                } else {
                    String src = file.getSrc();
                    if (file.isVirtual()) {
                        // Virtual files still take the remote route, and the only difference is
                        // this log line.
                        LoggerManager.getLogger(this).info("setupImageView Virtual src = " + src);
                    }
                    loadRemoteImage(imageView, file.getId(), file.getFileType(), src);
                }
            } else {
                // no thumbnail: cancel any pending load and show the placeholder for the file type
                com.bumptech.glide.Glide.with(imageView).clear(imageView);
                // isLocal is passed as the miniature flag, so a local DVR file gets the small DVR
                // drawable and a remote one gets the video drawable.
                imageView.setImageResource(getThumbnailSize(file.getFileType(), file.isLocal()));
            }
        }

    }

    /**
     * Fetches a preview bitmap with no target view: submit() starts the load, and results reach
     * only the listener. The URL is built with a null src.
     */
    @Override
    public void loadThumbnail(Context context, Long id, boolean isMiniature, FileType fileType, RequestListener<Bitmap> listener) {
        if (context != null && id != null && fileType != null) {
            final int defaultThumbnailResId = getThumbnailSize(fileType, isMiniature);
            com.bumptech.glide.Glide.with(context).asBitmap()
                    .load(ApiRegistry.getInstance().buildFileUrl(id, true, null))
                    .listener(listener)
                    .placeholder(defaultThumbnailResId).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .submit();
        }
    }

    @Override
    public int getThumbnailSize(FileType fileType, boolean miniature) {
        // fileType must not be null, because a switch on a null enum throws NullPointerException.
        // Only DVR depends on miniature, and any type not listed gets the image drawable.
        switch (fileType) {
            case DVR:
                return miniature ? R.drawable.thumb_dvr_file_min : R.drawable.thumb_video_file;
            case Video:
                return R.drawable.thumb_video_file;
            case Audio:
                return R.drawable.thumb_audio_file;
            case Other:
                return R.drawable.thumb_other_file_min;
            default:
                return R.drawable.thumb_image_file;
        }
    }

    /**
     * Always uses the full-size placeholder, so a DVR file shows the video drawable while loading.
     */
    public void loadRemoteImage(ImageView imageView, Long id, FileType fileType, String src) {
        if (imageView != null && id != null && fileType != null ) {
            final int defaultThumbnailResId = getThumbnailSize(fileType, false);
            ViewCompat.setTransitionName(imageView, String.valueOf(id));
            com.bumptech.glide.Glide.with(imageView)
                    .load(ApiRegistry.getInstance().buildFileUrl(id, true, src))
                    .placeholder(defaultThumbnailResId)
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }
    }

    public void loadLocalImage(ImageView imageView, String url, FileType fileType) {
        if (imageView != null && fileType != null && url != null) {
            final int defaultThumbnailResId = getThumbnailSize(fileType, false);
            com.bumptech.glide.Glide.with(imageView)
                    .load(Uri.fromFile(new File(url)))
                    .placeholder(defaultThumbnailResId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }
    }
}
