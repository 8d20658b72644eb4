/*
 * Binds a screen that places a list inside a swipe-refresh container under a toolbar, plus an
 * included empty-state view that this binding fills with a gallery icon and the picker_empty text.
 * The layout has no variables, so the single dirty bit set by invalidateAll drives the only work.
 * executeBindings reads and clears that bit under the lock, sets the icon and title when it was
 * set, and then runs the included binding so the values show in the same pass.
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

public class RefreshListBindingImpl extends SwipeRecyclerToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: slot 1 includes empty_view_layout_percent into slot 2, and the ids fill slots
        // 3 to 5 with the refresh layout, list and toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"empty_view_layout_percent"},
                new int[]{2}, new int[]{R.layout.empty_view_layout_percent});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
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

    public RefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list, refresh layout and toolbar go to the base class in that order, not in slot
        // order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.emptyView = (DrawableTextBinding) bindings[2];
        setContainedBinding(this.emptyView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both this bit and the included binding are reset, so the next pass redraws the
                // empty view's icon and title.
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
        // Pending work in the included binding counts too, because this binding runs it on each
        // pass.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables: every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so the included binding observes the same lifecycle owner.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            emptyView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_empty_gallery));
            emptyView.setTitle(getRoot().getResources().getString(R.string.picker_empty));
        }
        executeBindingsOn(emptyView);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
