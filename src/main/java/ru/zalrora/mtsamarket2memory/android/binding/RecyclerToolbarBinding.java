/*
 * Gives the DVR file list layout a typed binding and exposes its RecyclerView as list. Both
 * inflate overloads end in inflateInternal with R.layout.fragment_main_dvr. The generated subclass
 * passes the view it mapped into the constructor, and the list field keeps it for the controller.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.zalrora.mtsamarket2memory.android.R;

/**
 * Base binding for the DVR file list under a toolbar. The list is read by the controller.
 */
public abstract class RecyclerToolbarBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and final, so it stays the same view for the binding's life.
     */
    @NonNull
    public final RecyclerView list;

    protected RecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView list
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored after super, so the base class has set up the root before the subclass passes its
        // views.
        this.list = list;
    }

    @NonNull
    public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Passing false for attachToRoot leaves adding the view to the caller, as fragments
        // require.
        return ViewDataBinding.<RecyclerToolbarBinding>inflateInternal(inflater, R.layout.fragment_main_dvr, root, attachToRoot, bindingComponent);
    }
}
