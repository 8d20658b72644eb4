/*
 * Holds the toolbar and two RecyclerViews of fragment_main_queue and inflates that layout through
 * data binding. A concrete subclass locates the three views and passes them to the protected
 * constructor. The three-argument inflate fills in the default binding component and forwards to
 * the four-argument one, which casts the result of inflateInternal.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import ru.zalrora.mtsamarket2memory.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerToolbarBinding extends ViewDataBinding {

    /**
     * items and secondaryItems are separate RecyclerView instances, and each needs its own adapter
     * and layout manager before it shows anything.
     */
    @NonNull
    public final RecyclerView items;

    @NonNull
    public final RecyclerView secondaryItems;

    @NonNull
    public final Toolbar toolbar;

    protected AbstractRecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView items
            , RecyclerView secondaryItems
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.items = items;
        this.secondaryItems = secondaryItems;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AbstractRecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbstractRecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean root, @Nullable Object component) {
        // The root flag is forwarded as attachToParent; the cast relies on inflateInternal
        // returning a subclass of this type for fragment_main_queue.
        return (AbstractRecyclerToolbarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_queue, container, root, component);
    }
}
