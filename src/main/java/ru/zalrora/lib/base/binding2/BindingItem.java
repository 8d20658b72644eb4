/*
 * Describes one list row for data binding: a layout resource, an optional click listener, one
 * binding variable id and value, optional pre- and post-bind callbacks and an optional custom id.
 * Each instance gets a random UUID that alone defines equals and hashCode, so two items are equal
 * only when they share that UUID, never by content. The adapter creates a binding through inflate
 * and fills it through bind. attachCheckedListener keeps a CompoundButton's listener detached
 * while a binding is being rebound.
 */
package ru.zalrora.lib.base.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;

import java.util.UUID;

public class BindingItem<VB extends ViewDataBinding> {

    /**
     * Generated once per instance, so two items built from the same data still differ in identity
     * and stable id.
     */
    private String uuid = UUID.randomUUID().toString();
    @LayoutRes
    private int layoutId;
    private Long customId = null;
    private View.OnClickListener clickListener;
    private Object variableValue;
    /**
     * -1 means no variable, and bind then skips setVariable.
     */
    private int variableId = -1;
    private boolean autoExecuteBindings = true;
    private BindingCallback<VB> postBindCallback;
    private BindingCallback<VB> preBindCallback;

    public BindingItem(int layoutId) {
        this.layoutId = layoutId;
    }

    // Without a custom id the stable id is derived from the item's uuid
    public long getStableId(int index){
        // The id does not depend on the index. A custom id is returned as is, whatever
        // the index.
        return  customId == null ? UUID.fromString(uuid).getMostSignificantBits() : customId;
    }

    /**
     * Null when no custom id was given. The adapter's item matching treats such items as never the
     * same.
     */
    public Long getCustomId(){
        return customId;
    }


    VB inflate(LayoutInflater inflater, @NonNull ViewGroup parent){
        // attachToParent is false because RecyclerView attaches the row view itself.
        return DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
    }

    int getLayoutId() {
        return layoutId;
    }

    public void setCustomId(Long customId) {
        this.customId = customId;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setVariableValue(Object variableValue) {
        this.variableValue = variableValue;
    }

    public Object getVariableValue() {
        return variableValue;
    }

    public void setVariableId(int variableId) {
        this.variableId = variableId;
    }

    public void setAutoExecuteBindings(boolean autoExecuteBindings) {
        this.autoExecuteBindings = autoExecuteBindings;
    }

    public void setPostBindCallback(BindingCallback<VB> bindCallback) {
        this.postBindCallback = bindCallback;
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    /**
     * Order: the pre-bind callback, then the variable, then the post-bind callback. Both callbacks
     * get the binding even if it is null, but setVariable is skipped for null.
     */
    void bind(VB binding) {
        if(preBindCallback != null)
            preBindCallback.onBind(binding);
        if (binding != null && variableId != -1)
            binding.setVariable(variableId, variableValue);
        if(postBindCallback != null)
        postBindCallback.onBind(binding);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof BindingItem && uuid.equals(((BindingItem) obj).uuid));
    }

    /**
     * Each build call creates a new item with a new UUID, so two items built from one builder are
     * not equal.
     */
    public static final class Builder<VB extends ViewDataBinding> {
        private int layoutId;
        private Long customId;
        private View.OnClickListener clickListener;
        private Object variableValue;
        private int variableId = -1;
        private boolean autoExecuteBindings = true;
        private BindingCallback<VB> postBindCallback;
        private BindingCallback<VB> preBindCallback;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public BindingItem<VB> build() {
            BindingItem<VB> bindingItem = new BindingItem<>(layoutId);
            bindingItem.setPostBindCallback(postBindCallback);
            // No setter exists for the pre-bind callback, so the field is written directly.
            bindingItem.preBindCallback = preBindCallback;
            bindingItem.setClickListener(clickListener);
            bindingItem.setVariableValue(variableValue);
            bindingItem.setCustomId(customId);
            bindingItem.setVariableId(variableId);
            bindingItem.setAutoExecuteBindings(autoExecuteBindings);
            return bindingItem;
        }

        public Builder<VB> withCustomId(Long customId) {
            this.customId = customId;
            return this;
        }

        public Builder<VB> withPostBindCallback(BindingCallback<VB> bindCallback) {
            this.postBindCallback = bindCallback;
            return this;
        }

        public Builder<VB> withClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder<VB> withVariableValue(Object variableValue) {
            this.variableValue = variableValue;
            return this;
        }

        public Builder<VB> withVariableId(int variableId) {
            this.variableId = variableId;
            return this;
        }
    }

    public interface BindingCallback<VB extends ViewDataBinding>{
        void onBind(VB binding);
    }

    /**
     * Does nothing when binding is null. The listener is only installed or removed around rebinds,
     * through the callback.
     */
    public static void attachCheckedListener(ViewDataBinding binding, CompoundButton cb, CompoundButton.OnCheckedChangeListener listener){
        if (binding != null)
            binding.addOnRebindCallback(new OnRebindCallback() {
                @Override
                public void onBound(ViewDataBinding viewDataBinding) {
                    applyListener(cb, listener);
                }

                @Override
                public boolean onPreBind(ViewDataBinding binding) {
                    // Detaching the listener before binding means values the binding writes to the
                    // button do not reach the listener. Returning true lets the rebind go ahead.
                    applyListener(cb, null);
                    return true;
                }

                void applyListener(CompoundButton cb, CompoundButton.OnCheckedChangeListener listener){
                    if(cb != null)
                        cb.setOnCheckedChangeListener(listener);
                }

                @Override
                public void onCanceled(ViewDataBinding binding) {
                    // A cancelled rebind restores the listener too, so the button is not left
                    // without it.
                    applyListener(cb, listener);
                }
            });
    }


}
