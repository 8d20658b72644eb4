/*
 * Binds the offline audio list layout. The constructor takes three mapped views, keeps the
 * coordinator root and the placeholder, and attaches the included empty view as a child binding.
 * One dirty bit drives all updates: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it, writes the fixed offline icon and title into the child, then runs the
 * child's bindings. hasPendingBindings reports work while this bit or the child still has
 * something pending. No variable or observable field is tracked, so setVariable and onFieldChange
 * change nothing.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ru.zalrora.mtsamarket2memory.android.R;

/**
 * Offline audio: a list with an included empty view. The empty view's icon and title are
 * constant and set only after invalidateAll.
 */
public class ListPercentBinding extends RecyclerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside slot 1 and its binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1
            , new String[] {"empty_view_layout_percent"}
            , new int[] {2}
            , new int[] {R.layout.empty_view_layout_percent});
        // Null because the mapping has no entries found by id alone; the three slots come from
        // tagged views and the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final ConstraintLayout placeholderCl;
    /**
     * The include's binding is driven from this class: invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings all forward to it.
     */
    @Nullable
    private final DrawableTextBinding emptyView;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListPercentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: coordinator 0, placeholder 1 and included empty view 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListPercentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since this binding observes nothing.
        super(bindingComponent, root, 0);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the tag used to find this view during mapping, so the view is left without a
        // binding tag.
        this.mboundView0.setTag(null);
        this.placeholderCl = (ConstraintLayout) bindings[1];
        this.placeholderCl.setTag(null);
        this.emptyView = (DrawableTextBinding) bindings[2];
        // Registers the include as a contained binding, so the framework links it to this parent
        // binding.
        setContainedBinding(this.emptyView);
        setRootTag(root);
        // Marks everything dirty so the first pass writes the empty view's icon and title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag in use. The field starts as all ones, which also
                // contains 0x1, so even a pass before invalidateAll would set the texts.
                mDirtyFlags = 0x1L;
        }
        // Also invalidates the child, so its views are rebound in the same pass as this binding.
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
        // Checked outside this binding's lock, because the child guards its own flags.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included view follows the same lifecycle owner.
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
            // Reading and clearing the flags under one lock means an invalidateAll that comes
            // after the snapshot leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // ic_empty_offline
            this.emptyView.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_empty_offline));
            // The title is read from resources on each pass, so it follows the current
            // configuration.
            this.emptyView.setTitle(getRoot().getResources().getString(R.string.binding_empty_offline));
        }
        // Runs after the values are set, so the child binds them in this pass.
        ViewDataBinding.executeBindingsOn(emptyView);
    }
}
