/*
 * Gives the offline audio layout a typed entry point: both inflate overloads end in
 * inflateInternal on R.layout.fragment_main_audio_offline and return the layout's binding as this
 * type. ListPercentBinding is a subclass of it that passes zero local fields. The short overload
 * fills in DataBindingUtil's default component.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.mtsamarket2memory.android.R;

/**
 * Base binding for the offline audio list. The screen only needs the root; its controller looks
 * the views up by id.
 */
public abstract class RecyclerBinding2 extends ViewDataBinding {

    protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        // The count of observed fields is fixed by the subclass; ListPercentBinding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static RecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The returned binding has already mapped its views, and its constructor has called
        // invalidateAll; an immediate rebind is not forced.
        return ViewDataBinding.<RecyclerBinding2>inflateInternal(inflater, R.layout.fragment_main_audio_offline, root, attachToRoot, bindingComponent);
    }
}
