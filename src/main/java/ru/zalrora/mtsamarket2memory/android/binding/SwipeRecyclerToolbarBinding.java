/*
 * Gives the gallery file picker layout a typed binding with its list, pull-to-refresh container
 * and toolbar as fields. Both inflate overloads end in inflateInternal with
 * R.layout.fragment_main_picker_gallery_files, and the generated subclass passes its mapped views
 * into the constructor. Controllers reach the views through these fields rather than looking them
 * up by id.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.zalrora.mtsamarket2memory.android.R;

/**
 * Base binding for a refreshable list under a toolbar.
 */
public abstract class SwipeRecyclerToolbarBinding extends ViewDataBinding {
    /**
     * The list inside the refresh container; its adapter and layout manager are set by the code
     * that uses the binding.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Wraps the list; the caller sets its listener and clears its refreshing state when loading
     * ends.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * The screen's toolbar, exposed so the controller can set its title and menu.
     */
    @NonNull
    public final Toolbar toolbar;

    protected SwipeRecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , SwipeRefreshLayout swipeRefresh
            , Toolbar toolbar
            ) {
        // The base constructor runs first, so the root is set up before the fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SwipeRecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SwipeRecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The short overload reaches here with DataBindingUtil's default component.
        return ViewDataBinding.<SwipeRecyclerToolbarBinding>inflateInternal(inflater, R.layout.fragment_main_picker_gallery_files, root, attachToRoot, bindingComponent);
    }
}
