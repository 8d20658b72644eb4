/*
 * Exposes the header layout, its title and subtitle texts, a RecyclerView and a Toolbar from an
 * inflated layout. It also offers static inflate methods that go through
 * ViewDataBinding.inflateInternal with R.layout.fragment_main_photo_gallery. The fields are set
 * once in the constructor. No bindable values are declared, so what is shown in these views is up
 * to the caller.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import ru.zalrora.mtsamarket2memory.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Views arrive in field order. A subclass casts each one from its own slot in the bindings
     * array before calling this constructor.
     */
    protected ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout root, TextView titleText, TextView subtitleText,
            RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // With a null root the view is inflated without a parent and attachToRoot has no effect,
        // as with LayoutInflater.
        return ViewDataBinding.<ToolbarListBinding>inflateInternal(inflater, R.layout.fragment_main_photo_gallery, root, attachToRoot, bindingComponent);
    }
}
