/*
 * Base type for a binding with a single RecyclerView, with static factories that inflate the
 * fragment_main_files_shared layout. inflate supplies the default binding component and delegates
 * to inflateWithComponent, which inflates through ViewDataBinding and casts the result.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import ru.zalrora.mtsamarket2memory.android.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    protected SimpleListBinding(Object _bindingComponent, View _root, int localFieldCount
        , RecyclerView list
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.list = list;
    }
    @NonNull
    public static SimpleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast requires the layout's binding to be a SimpleListBinding subclass; the component
     * argument may be null.
     */
    @Deprecated
    @NonNull
    public static SimpleListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SimpleListBinding)ViewDataBinding.<SimpleListBinding>inflateInternal(inflater, R.layout.fragment_main_files_shared, root, attachToRoot, bindingComponent);
    }

}
