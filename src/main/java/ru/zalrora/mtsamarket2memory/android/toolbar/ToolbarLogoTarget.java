/*
 * Glide target that shows a loaded image as a Toolbar logo. getSize reports the fixed width and
 * height given to the constructor, so Glide loads at that size. The placeholder, the loaded result
 * and the cleared drawable are each set as the logo. It keeps no request and ignores lifecycle and
 * failure callbacks.
 */
package ru.zalrora.mtsamarket2memory.android.toolbar;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class ToolbarLogoTarget implements Target<Drawable> {
    private Toolbar toolbar;
    private int width;
    private int height;

    public ToolbarLogoTarget(Toolbar toolbar, int width, int height) {
        this.toolbar = toolbar;
        this.width = width;
        this.height = height;
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback callback) {

    }

    @Override
    public void setRequest(@Nullable Request request) {

    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
        if(toolbar != null){
            toolbar.setLogo(drawable);
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable drawable) {
        // Only a non-null placeholder replaces the logo, so a load without one leaves the current
        // logo in place.
        if(toolbar != null && drawable != null){
            toolbar.setLogo(drawable);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
        // Unlike at load start, a null drawable is passed through here, so clearing the load
        // removes the logo.
        if(toolbar != null){
            toolbar.setLogo(drawable);
        }
    }

    @Nullable
    @Override
    public Request getRequest() {
        return null;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {

    }

    @Override
    public void getSize(@NonNull SizeReadyCallback callback) {
        // Answers at once with the constructor's size, so no view measuring takes place.
        callback.onSizeReady(width, height);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
