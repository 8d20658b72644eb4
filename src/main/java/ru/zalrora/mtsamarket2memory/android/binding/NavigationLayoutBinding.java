/*
 * Gives typed access to the views of a navigation layout: two bottom navigation bars, a content
 * container, a card, two images, a frame and a text label. No bindable values are declared, so the
 * class only keeps the references that a subclass passes in after mapping the inflated tree.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;

public abstract class NavigationLayoutBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNavigationFirst;
    @NonNull
    public final BottomNavigationView bottomNavigationSecond;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TextView label;
    /**
     * Arguments come in field order, not in the slot order of the subclass's bindings array.
     * BottomNavigationBinding, for example, passes slot 8 first, so callers must keep this
     * parameter order.
     */
    protected NavigationLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomNavigationView bottomNavigationFirst, BottomNavigationView bottomNavigationSecond,
            ConstraintLayout container, MaterialCardView card, ImageView imageFirst,
            ImageView imageSecond, FrameLayout frame, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigationFirst = bottomNavigationFirst;
        this.bottomNavigationSecond = bottomNavigationSecond;
        this.container = container;
        this.card = card;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.frame = frame;
        this.label = label;
    }
}
