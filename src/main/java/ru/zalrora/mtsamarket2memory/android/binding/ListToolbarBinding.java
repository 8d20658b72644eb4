/*
 * Base type for a screen binding that exposes a RecyclerView list and a Toolbar, with static
 * factories that inflate the fragment_main_files_shared_add layout. inflate supplies the default
 * binding component and delegates to inflateWithComponent, which inflates through ViewDataBinding
 * and casts the result to this type.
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

public abstract class ListToolbarBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final Toolbar toolbar;

    protected ListToolbarBinding(Object _bindingComponent, View _root, int localFieldCount
        , RecyclerView list
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, localFieldCount);
        this.list = list;
        this.toolbar = toolbar;
    }
    /**
     * A nullable root and the attachToRoot flag follow the usual LayoutInflater rules.
     */
    @NonNull
    public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListToolbarBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ListToolbarBinding)ViewDataBinding.<ListToolbarBinding>inflateInternal(inflater, R.layout.fragment_main_files_shared_add, root, attachToRoot, bindingComponent);
    }

}
