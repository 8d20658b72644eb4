/*
 * Loads a square bitmap thumbnail for a file id through Glide, from a URL built by the
 * ApiRegistry. The result goes to a Callback on the main thread through a Handler bound to the
 * context's main looper.
 */
package ru.zalrora.mtsamarket2memory.android.filelist.thumbnail;

import ru.zalrora.mtsamarket2memory.android.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import ru.zalrora.mmbbase.api.holder.ApiRegistry;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;

public class ThumbnailLoader {

    private Callback callback;
    private Context context;

    private Handler handler;

    public ThumbnailLoader(Context context, Callback callback) {
        this.callback = callback;
        this.context = context;
        this.handler = new Handler(context.getMainLooper());
    }

    public int iconFor(FileType fileType) {
        // every file type shares one icon; a null type still fails here
        fileType.ordinal();
        return R.drawable.ic_photo_placeholder;
    }

    public void loadThumbnail(Long id, FileType fileType, int size) {
        // Any null input makes the call a no-op, and neither callback is invoked.
        if (context != null && id != null && fileType != null) {
            iconFor(fileType);
            // With RESOURCE disk caching, the decoded and resized bitmap is cached rather than the
            // original download. A size of 200 asks for a result bounded by 200 by 200.
            String url = ApiRegistry.getInstance().buildFileUrl(id, true, null);
            ((RequestBuilder) Glide.with(this.context).asBitmap().load(url).apply(new RequestOptions().override(size, size)).listener(new RequestListener<Bitmap>() {
                @Override public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Glide may report on a background thread, so both outcomes are posted to the
                    // main-thread handler before the callback runs.
                    handler.post(new Runnable() {
                        @Override public void run() {
                            callback.onFailed();
                        }
                    });
                    // Returning false lets Glide continue its own failure handling after the
                    // callback is queued.
                    return false;
                }

                @Override public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    handler.post(new Runnable() {
                        @Override public void run() {
                            callback.onLoaded(resource);
                        }
                    });
                    // Returning true tells Glide the resource was handled, so the submitted target
                    // is not given it; the bitmap reaches callers only through onLoaded.
                    return true;
                } }).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).submit();
        }
    }

    public interface Callback {
        void onLoaded(Bitmap bitmap);
        void onFailed();
    }
}
