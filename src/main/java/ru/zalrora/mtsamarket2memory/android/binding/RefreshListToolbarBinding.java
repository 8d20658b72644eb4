/*
 * Base type for a screen binding that exposes a RecyclerView, a SwipeRefreshLayout and a Toolbar,
 * with static factories that inflate the fragment_main_picker_gallery_folders layout. inflate
 * passes the default binding component to inflateWithComponent, which inflates through
 * ViewDataBinding and casts the result to this type.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListToolbarBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores the three views handed in by a subclass; they are never reassigned.
     */
    protected RefreshListToolbarBinding(Object _bindingComponent, View _root, int localFieldCount
        , RecyclerView list
        , SwipeRefreshLayout refreshLayout
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }
    @NonNull
    public static RefreshListToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes a binding component directly; because the result is cast, the layout's binding must be
     * a subclass of this type.
     */
    @Deprecated
    @NonNull
    public static RefreshListToolbarBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RefreshListToolbarBinding)ViewDataBinding.<RefreshListToolbarBinding>inflateInternal(inflater, R.layout.fragment_main_picker_gallery_folders, root, attachToRoot, bindingComponent);
    }

}
