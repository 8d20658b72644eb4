/*
 * Page that shows the photo for its position, loaded through PhotoLoader from the view model that
 * PositionFragment obtained. Subclasses supply the ImageView and ProgressBar from the inflated
 * layout. A tap on either posts the page position to the view model's selection event, which the
 * pager turns into onDataChanged. The progress bar is shown on each resume and hidden by the Glide
 * listener whether the load succeeds or fails.
 */
package ru.zalrora.mmbbase.pager2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.photo.PhotoLoader;

public abstract class ImageFragment<VM extends ContentListViewModel & PageableViewModel> extends PositionFragment<VM> {

    private Logger logger = LoggerManager.getLogger(ImageFragment.class);

    private PhotoLoader imageLoader;
    private ImageView imageView;
    private ProgressBar progressBar;

    public ImageFragment() {
        super();
    }

    public ImageFragment(int position, String viewModelKey) {
        super(position, viewModelKey);
    }

    private void onRootClick(View view) {
        getViewModel().getSelectionEvent().setValue(getPosition());
    }

    private void onImageClick(View view) {
        getViewModel().getSelectionEvent().setValue(getPosition());
    }

    public abstract ImageView findImageView(View root);

    public abstract ProgressBar findProgressBar(View root);

    /**
     * Both callbacks return false, so Glide still delivers the drawable or the failure to the
     * target itself.
     */
    private RequestListener<Drawable> glideListener = new RequestListener<Drawable>() {
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            return false;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Load the image
        imageLoader.loadPhotoAt(imageView, getPosition(), glideListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the view model resolved in PositionFragment.onCreate, which is null when the
        // arguments held no loadable class.
        imageLoader = new PhotoLoader(getViewModel());

        imageView = findImageView(view);
        progressBar = findProgressBar(view);

        view.setOnClickListener(view2 -> onRootClick(view2));
        // findImageView must return a non-null view; a tap on the image and a tap on the root post
        // the same position.
        imageView.setOnClickListener(view2 -> onImageClick(view2));
    }

}
