/*
 * Abstract data-binding base for an image, three texts and a button: it declares no bound
 * variables, and a subclass constructor passes in the five views it found so they are held as
 * public final fields that screens read directly.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for an image, three text views and an action button. It has no variables; the
 * screen reaches the button through actionButton.
 */
public abstract class ActionButtonsBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textSubtitle;
    @NonNull
    public final TextView textDescription;

    protected ActionButtonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton actionButton
            , ImageView imageView
            , TextView textTitle
            , TextView textSubtitle
            , TextView textDescription
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textDescription = textDescription;
    }
}
