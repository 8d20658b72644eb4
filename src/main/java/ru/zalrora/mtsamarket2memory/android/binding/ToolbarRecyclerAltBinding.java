/*
 * Concrete root-only binding over RecyclerToolbarLayoutBinding: the constructor pulls the
 * CoordinatorLayout root from the tagged views, passes no views to the base class and starts with
 * a full invalidation. Its only state is mDirtyFlags, guarded by the instance lock in each method
 * that reads or writes it.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Move-to-album screen opened from the gallery. It binds no variables; the controller looks the
 * views up by id.
 */
public class ToolbarRecyclerAltBinding extends RecyclerToolbarLayoutBinding {

    /**
     * No included layouts, so no nested bindings are created.
     */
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
    private final CoordinatorLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ToolbarRecyclerAltBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root, found by its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ToolbarRecyclerAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class gets no views, only the component, the root and a zero count of observed
        // fields.
        super(bindingComponent, root, 0);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the first pass is scheduled only after the root is mapped and tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
        // Nothing is bound in this layout; only the dirty flags are cleared.
    }
}
