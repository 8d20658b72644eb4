/*
 * Binds one LocalFile to the thumbnail ImageView of a picker cell. setItem, reached directly or
 * through setVariable, stores the file, sets a dirty bit and asks for a rebind. executeBindings
 * then passes the stored file to BindingUtils.bindLocalFile whenever the item bit or the
 * invalidate-all bit is set. Every setter writes mDirtyFlags under the binding's lock, and each
 * pass swaps it to zero under that same lock.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.mmbbase.binding.BindingUtils;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;

/**
 * Picker grid cell for a LocalFile: its thumbnail. The adapter finds the check box by its id.
 */
public class LocalFileItemBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView image;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private LocalFile mItem;

    public LocalFileItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 root and 1 the thumbnail, found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LocalFileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, which is why onFieldChange below never has a
        // change to report.
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending item bit, but 0x2 alone still passes the 0x3 mask in
                // executeBindings, so the item is bound anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the item variable id. Other ids are refused with false.
        if (13 == variableId) {
            setItem((LocalFile) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable LocalFile item) {
        this.mItem = item;
        synchronized(this) {
            // OR-ing keeps any pending invalidate bit. If a pass has already swapped the flags
            // out, this bit stays set for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners registered on this binding that id 13 changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocalFile item = mItem;

        // Example: after setItem alone the flags are 0x1, and after invalidateAll alone they are
        // 0x2; both pass the 0x3 mask. A pass that finds 0 binds nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null or invalid file leaves the thumbnail as it is.
            BindingUtils.bindLocalFile(this.image, item);
        }
    }
}
