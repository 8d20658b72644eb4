/*
 * Loads a full image into an ImageView through Glide, optionally showing a smaller thumbnail
 * first, and gives the view a shared-element transition name. URLs come from the
 * PageableViewModel, either by list position or by a string key. Both load methods take a request
 * listener. loadPhotoWithDefault passes the built-in listener, which resumes the postponed enter
 * transition of the activity given to the two-argument constructor.
 */
package ru.zalrora.mmbbase.photo;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.pager2.PageableViewModel;

public class PhotoLoader {

    private FragmentActivity activity;
    private PageableViewModel dataSource;
    private Logger logger = LoggerManager.getLogger(this);

    public PhotoLoader(FragmentActivity activity, PageableViewModel dataSource) {
        this.activity = activity;
        this.dataSource = dataSource;
    }

    public PhotoLoader(PageableViewModel pageableViewModel) {
        dataSource = pageableViewModel;
    }

    /**
     * Nothing loads if the view is null or the view model has no URL for this position. Otherwise
     * the view's transition name is the item title at that position.
     */
    public void loadPhotoAt(ImageView view, int position, RequestListener<Drawable> transitionListener) {
        if (view == null) {
            return;
        }
        String fullUrl = dataSource.getVideoUrl(position);
        logger.info("loadPhoto " + fullUrl + " position " + position);
        if (fullUrl == null) {
            return;
        }
        ViewCompat.setTransitionName(view, dataSource.getItemTitle(position));
        String thumbUrl = dataSource.getItemThumb(position);

        // If a thumbnail URL exists, a second request for it becomes the thumbnail and carries the
        // same listener, so the transition can resume on whichever image arrives first. RESOURCE
        // disk caching stores the decoded image, not the source data.
        RequestBuilder<Drawable> full = Glide.with(view).load(dataSource.getVideoUrl(position));
        (thumbUrl != null ?
                full
                        .thumbnail(Glide.with(view)
                                .load(thumbUrl)
                                .listener(transitionListener)
                        )
                        .load(dataSource.getVideoUrl(position))
                : full)
                .listener(transitionListener)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(view);
    }

    /**
     * Works like loadPhotoAt but by key. The full URL comes from resolveKey, the thumbnail URL
     * from resolveTitle, and the key itself becomes the transition name. A null view, a null key
     * or an unresolved full URL stops before any request is made.
     */
    public void loadPhoto(ImageView view, String key, RequestListener<Drawable> transitionListener) {
        if (view == null || key == null) {
            return;
        }
        String fullUrl = dataSource.resolveKey(key);
        String thumbUrl = dataSource.resolveTitle(key);
        logger.info("loadPhoto " + fullUrl);
        if (fullUrl == null) {
            return;
        }
        ViewCompat.setTransitionName(view, key);
        RequestBuilder<Drawable> full = Glide.with(view).load(fullUrl);
        (thumbUrl != null ?
                full
                        .thumbnail(Glide.with(view)
                                .load(thumbUrl)
                                .listener(transitionListener))
                        .load(fullUrl)
                : full)
                .listener(transitionListener)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(view);
    }

    // Resumes the postponed enter transition whether the image loads or fails
    private RequestListener<Drawable> transitionListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(
                @Nullable GlideException e,
                Object model,
                Target<Drawable> target,
                boolean isFirstResource) {
            // Returning false lets Glide apply its normal failure handling to the target.
            ActivityCompat.startPostponedEnterTransition(activity);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                       boolean isFirstResource) {
            // Returning false lets Glide set the drawable on the ImageView as usual.
            ActivityCompat.startPostponedEnterTransition(activity);
            return false;
        }
    };

    /**
     * Loads by key with the shared transitionListener above.
     */
    public void loadPhotoWithDefault(ImageView view, String key) {
        loadPhoto(view, key, transitionListener);
    }
}
