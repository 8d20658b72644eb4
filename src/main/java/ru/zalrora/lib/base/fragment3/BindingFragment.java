/*
 * Abstract fragment that inflates its layout through data binding and exposes the typed binding.
 * The binding's lifecycle owner is the view lifecycle, so observed data in the layout follows the
 * view rather than the fragment.
 */
package ru.zalrora.lib.base.fragment3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BindingFragment<T extends ViewDataBinding> extends ToolbarFragment {

    private T binding;
    private final int layoutId;

    public BindingFragment(@LayoutRes int layoutId) {
        // The no-argument super constructor is used, because this class inflates the layout
        // itself.
        this.layoutId = layoutId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDataBinding tempBinding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // DataBindingUtil.inflate returns null for a layout that is not a data-binding layout.
        if (tempBinding == null) {
            throw new IllegalStateException("not found ViewDataBinding in the layout, check layout id or Binding type");
        }
        // This is an unchecked cast. A wrong type argument fails with ClassCastException only
        // where the binding is used as T.
        binding = (T) tempBinding;
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        return getBinding().getRoot();
    }

    /**
     * Returns null until onCreateView has run.
     */
    public final T getBinding() {
        return binding;
    }

}
