/*
 * Shows one item as an image page once the view exists, with the subclass supplying the ImageView.
 * A click publishes the page position on the source's load event, and Glide loads the full image
 * with an optional thumbnail. Both requests share one listener that starts the activity's
 * postponed enter transition whether the load succeeds or fails, so the shared-element animation
 * runs with whatever the image view holds.
 */
package ru.zalrora.mmbbase.pager;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;

public abstract class ImagePageFragment<T> extends BasePageFragment<T> {
    private Logger logger = LoggerManager.getLogger(ImagePageFragment.class);
    private ImageView imageView;


    public ImagePageFragment() {
        super();
    }

    public ImagePageFragment(int position) {
        super(position);
    }

    /**
     * PagerFragment observes this event and calls its onDataChanged hook.
     */
    private void onImageClick(final View view) {
        getItemSource().getLoadEvent().setValue(getPosition());
    }


    private void loadPhoto() {
        logger.info("loadPhoto "+(getCurrentItem() != null));
        // With no item for the position there is no transition name and no request, so a postponed
        // enter transition is not started from here.
        if (getCurrentItem() != null) {
            logger.info("loadPhoto "+getItemSource().getThumbnailUrl(getCurrentItem())+" "+getItemSource().getImageUrl(getCurrentItem()));
            // The view is named per item so a shared-element transition can target it.
            ViewCompat.setTransitionName(imageView, getItemSource().getTransitionName(getCurrentItem()));
            final String thumbnailUrl = getItemSource().getThumbnailUrl(getCurrentItem());

            RequestBuilder<Drawable> builder =
                    Glide.with(imageView)
                            .load(getItemSource().getImageUrl(getCurrentItem()));

            // A null thumbnail URL skips the preview and loads only the full image.
            if (thumbnailUrl != null) {
                builder = builder
                        .thumbnail(Glide
                                .with(imageView)
                                .load(thumbnailUrl)
                                .listener(this.transitionListener));
            }

            builder
                    .listener(this.transitionListener)
                    .into(imageView)
            ;

        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageView = createImageView(view);
        imageView.setOnClickListener(this::onImageClick);
        loadPhoto();
    }

    private RequestListener<Drawable> transitionListener = new RequestListener<Drawable>() {
        @Override
        public boolean onResourceReady(Drawable resource, Object model,
                         Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            ActivityCompat.startPostponedEnterTransition(getAppCompatActivity());
            // Returning false lets Glide go on to set the resource, or apply its error handling,
            // on the target.
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            ActivityCompat.startPostponedEnterTransition(getAppCompatActivity());
            return false;
        }
    };

    public abstract ImageView createImageView(View view);
}
