/*
 * Exposes a RecyclerView, a SwipeRefreshLayout and a Toolbar from an inflated layout as public
 * fields set once by the constructor. The static inflate methods go through
 * ViewDataBinding.inflateInternal with R.layout.fragment_main_auto_import_pick_album. The result
 * is returned typed as this class, and no bindable values are declared.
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

public abstract class ToolbarRefreshListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final SwipeRefreshLayout srl;
    @NonNull
    public final Toolbar toolbar;
    protected ToolbarRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rv, SwipeRefreshLayout srl, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.srl = srl;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarRefreshListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The short overload fills in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolbarRefreshListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // attachToRoot adds the inflated view to root only when root is non-null, following
        // LayoutInflater.
        return ViewDataBinding.<ToolbarRefreshListBinding>inflateInternal(inflater, R.layout.fragment_main_auto_import_pick_album, root, attachToRoot, bindingComponent);
    }
}
