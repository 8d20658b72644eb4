/*
 * Binds a screen with a toolbar, a swipe-to-refresh list and an included empty-state layout, whose
 * icon and message come from fixed drawable and string resources. The constructor resolves six
 * slots and passes the list, refresh layout and toolbar to RefreshListToolbarBinding. It then
 * registers the included DrawableTextBinding as a contained binding. The lifecycle owner, pending
 * checks and invalidation are all passed on to that child, and executeBindings ends by running the
 * child's bindings.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.zalrora.mtsamarket2memory.android.R;

public class SwipeListScreenBinding extends RefreshListToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final ConstraintLayout root;
    @Nullable
    private final DrawableTextBinding emptyView;

    private long dirtyFlags = -1;

    @NonNull
    private final CoordinatorLayout coordinator;

    static {
        // The six slots are: 0 the coordinator, 1 the ConstraintLayout that holds the include, 2
        // the included binding, and 3 to 5 the views named in viewIds.
        IncludedLayouts includes = new IncludedLayouts(6);
        includes.setIncludes(1
                , new String[]{"empty_view_layout_percent"}
                , new int[]{2}, new int[]{R.layout.empty_view_layout_percent});
        includedLayouts = includes;

        SparseIntArray pairs = new SparseIntArray();
        // These ids start at 3 because slots 0 to 2 are taken by the coordinator, the include's
        // parent and the include itself.
        pairs.put(R.id.swipe_refresh_layout, 3);
        pairs.put(R.id.list, 4);
        pairs.put(R.id.toolbar, 5);
        viewIds = pairs;
    }


    public SwipeListScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private SwipeListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor: the list (slot 4), then the refresh
        // layout (slot 3), then the toolbar (slot 5).
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
                , (Toolbar) bindings[5]
        );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The tags on the coordinator and the ConstraintLayout are cleared once mapping has found
        // them; setRootTag then receives the root View parameter, which shadows the field.
        this.coordinator.setTag(null);
        this.root = (ConstraintLayout) bindings[1];
        this.root.setTag(null);
        this.emptyView = (DrawableTextBinding) bindings[2];
        setContainedBinding(this.emptyView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child binding gets the same owner, so both observe one lifecycle.
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child binding also counts as pending work for this screen.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The child is reset too; its bindings then run inside this binding's executeBindings
        // through executeBindingsOn.
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll sets 0x1, the icon and message are pushed once; a later
        // pass where only the child is dirty skips them and only runs the child's bindings.
        if ((dirtyFlags & 0x1L) != 0) {
            this.emptyView.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_empty_gallery));
            this.emptyView.setMessage(getRoot().getResources().getString(R.string.picker_empty));
        }
        // Always called, so the child's pending changes are applied on every pass of this binding.
        ViewDataBinding.executeBindingsOn(this.emptyView);
    }
}
