/*
 * Declares the view handles for the layout fragment_init_first and the static methods that inflate
 * it. The constructor only stores the view references that a concrete subclass has already
 * located. The inflate overloads pass the layout id to ViewDataBinding.inflateInternal and cast
 * the binding it returns back to this type.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import ru.zalrora.mtsamarket2memory.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Each field is final and set once in the constructor, so each one refers to the same view for the
 * whole life of the binding.
 */
public abstract class AbstractButtonsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final Guideline guideLeft;

    @NonNull
    public final Guideline guideTop;

    @NonNull
    public final Guideline guideRight;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    protected AbstractButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , Guideline guideLeft
            , Guideline guideTop
            , Guideline guideRight
            , ImageView badge
            , MaterialButton primaryButton
            , MaterialButton secondaryButton
            , TextView titleText
            , TextView descriptionText
    ) {
        // Java requires the base constructor to run before the fields are assigned;
        // _localFieldCount is passed through unchanged as the number of observable fields the base
        // class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.guideLeft = guideLeft;
        this.guideTop = guideTop;
        this.guideRight = guideRight;
        this.badge = badge;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static AbstractButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Supplies DataBindingUtil's default component so callers do not have to pass one to the
        // four-argument overload.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbstractButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean root, @Nullable Object component) {
        // The layout id is fixed, so every binding returned here is for fragment_init_first; the
        // root flag is forwarded as the attach-to-parent choice.
        return (AbstractButtonsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_init_first, container, root, component);
    }
}
