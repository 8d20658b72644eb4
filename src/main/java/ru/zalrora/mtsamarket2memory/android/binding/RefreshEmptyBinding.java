/*
 * Connects a layout with a coordinator, a container, a swipe-refresh list and an included
 * empty-state layout. The include gets its own DrawableTextBinding, and this binding drives it.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on
 * to the child, so both update together. On a full rebind the empty view gets an icon and a title
 * from resources. The list and refresh views are only exposed, not bound.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import ru.zalrora.mtsamarket2memory.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class RefreshEmptyBinding extends RecyclerRefreshBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits in slot 1 (the container) and takes slot 2, named by its layout file.
        // IncludedLayouts(5) matches the five slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1
            , new String[] {"empty_view_layout_percent"}
            , new int[] {2}
            , new int[] {R.layout.empty_view_layout_percent});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl, 3);
        sViewsWithIds.put(R.id.rv, 4);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @Nullable
    private final DrawableTextBinding emptyView;

    public RefreshEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RefreshEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.emptyView = (DrawableTextBinding) bindings[2];
        // Registers the included binding as a child of this one, so it is tied to this binding
        // rather than left on its own.
        setContainedBinding(this.emptyView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Resetting the child as well makes a full refresh redo the empty view's own bindings, not
        // just the values set here.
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
        // Pending work in the child also counts as pending for the parent.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as the parent.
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
        // Icon and title are set only when bit 0x1 is set, and 0x1 is the only bit invalidateAll
        // sets. Both come from fixed resources, so other rebinds need not repeat them.
        if ((dirtyFlags & 0x1L) != 0) {
            this.emptyView.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_empty_audio));
            this.emptyView.setTitle(getRoot().getResources().getString(R.string.audio_empty_title));
        }
        // This runs after the setters above, so the child applies the new icon and title in the
        // same pass.
        ViewDataBinding.executeBindingsOn(emptyView);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
