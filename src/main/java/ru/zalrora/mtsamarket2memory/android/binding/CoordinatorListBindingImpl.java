/*
 * Binds a coordinator screen whose layout holds a list, a toolbar and an included empty-state
 * view, and fills that empty view with a fixed icon and title. The public constructor maps the
 * inflated view tree into a slot array, the private one takes the views out of it, and
 * invalidateAll then schedules the first pass. A single dirty bit tracks pending work:
 * executeBindings reads and clears it under the object lock, writes the empty view's resources
 * when the bit was set, and then runs the included binding.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.mtsamarket2memory.android.R;

public class CoordinatorListBindingImpl extends ListToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the constraint layout, includes empty_view_layout_percent, whose binding lands
        // in slot 2 of the five-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"empty_view_layout_percent"},
                new int[]{2}, new int[]{R.layout.empty_view_layout_percent});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.toolbar2, 4);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinator;
    @NonNull
    private final ConstraintLayout constraintLayout;
    @Nullable
    private final DrawableTextBinding emptyView;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CoordinatorListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CoordinatorListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 hold the list and toolbar found by id; the base class keeps them as public
        // fields.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.emptyView = (DrawableTextBinding) bindings[2];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.emptyView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the initial -1 with the single bit 0x1 leaves only the defined flag;
                // the included binding is invalidated as well, so both redraw in the next pass.
                mDirtyFlags = 0x1L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a request that arrives during
        // the pass sets bits again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            emptyView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_empty_files));
            emptyView.setTitle(getRoot().getResources().getString(R.string.empty_shared));
        }
        // Runs after the setters so the included view applies the new icon and title in this same
        // pass.
        executeBindingsOn(emptyView);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
