/*
 * View holder built around a data-binding object. The binding's root becomes the item view, the
 * holder itself becomes the binding's lifecycle owner, and onBindingReady gives subclasses one
 * chance to set up the binding during construction.
 */
package ru.zalrora.lib.base.adapter;

import androidx.databinding.ViewDataBinding;

import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;

public abstract class BindingViewHolder<T, VB extends ViewDataBinding> extends BaseViewHolder<T> {
    private VB binding;

    public BindingViewHolder(VB binding,
                             ClickListener<T> clickListener,
                             LongClickListener<T> longClickListener,
                             SelectListener<T> selectListener) {
        super(binding.getRoot(), clickListener, longClickListener, selectListener);
        this.binding = binding;
        // With the holder as lifecycle owner, LiveData used in the layout is observed according to
        // the holder's lifecycle, which the adapters drive through onResume and onPause.
        this.binding.setLifecycleOwner(this);
        // Runs inside the constructor, so subclass fields are not yet initialized. Overrides
        // should use only the binding argument.
        onBindingReady(this.binding);
    }

    protected void onBindingReady(VB binding) {
    }

    public VB getBinding() {
        return binding;
    }
}
