/*
 * Exposes the single RecyclerView of fragment_main_files_trash and inflates that layout through
 * data binding. A subclass passes the list view to the constructor, and inflate casts the result
 * of inflateInternal to this type.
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

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    protected AbstractRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    @NonNull
    public static AbstractRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbstractRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean root, @Nullable Object component) {
        // The layout id is fixed, so every instance returned here wraps fragment_main_files_trash.
        return (AbstractRecyclerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_files_trash, container, root, component);
    }
}
