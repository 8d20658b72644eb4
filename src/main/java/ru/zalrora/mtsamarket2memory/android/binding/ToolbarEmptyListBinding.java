/*
 * Connects a layout with a coordinator, a container, a header with title and subtitle texts, a
 * list, a toolbar and an included empty-state layout to the fields of ToolbarListBinding. The
 * included layout has its own DrawableTextBinding, which this binding drives. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on to the child. On
 * a full rebind the empty view gets a gallery icon and the R.string.no_photos title. The header,
 * list and toolbar are only exposed, not bound.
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

public class ToolbarEmptyListBinding extends ToolbarListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits in slot 1 (the container) and takes slot 2. IncludedLayouts(8) matches
        // the eight slots mapBindings fills: 0 to 2 for the coordinator, container and include,
        // and 3 to 7 for the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
            , new String[] {"empty_view_layout_percent"}
            , new int[] {2}
            , new int[] {R.layout.empty_view_layout_percent});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentHeader, 3);
        sViewsWithIds.put(R.id.photoHeaderSubtitle, 4);
        sViewsWithIds.put(R.id.photoHeaderTitle, 5);
        sViewsWithIds.put(R.id.rv, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @Nullable
    private final DrawableTextBinding emptyView;

    public ToolbarEmptyListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolbarEmptyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's fields take slots out of order. root gets slot 3 (R.id.contentHeader),
        // titleText gets slot 5 (R.id.photoHeaderTitle) and subtitleText gets slot 4
        // (R.id.photoHeaderSubtitle), so any change to the ids needs these casts updated.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.emptyView = (DrawableTextBinding) bindings[2];
        // Registers the included binding as a child of this one before the first invalidateAll
        // reaches it.
        setContainedBinding(this.emptyView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is reset as well, so a full refresh also redoes the empty view's own bindings.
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
        // A rebind pending only in the child still makes this binding report pending work.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist for this layout; the value is ignored and true is returned for
            // any id.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child follows the same lifecycle owner as the parent.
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
        // Only a full invalidation (0x1) sets the icon and title. Both are fixed resources, so a
        // later rebind with no bits set leaves them as they are.
        if ((dirtyFlags & 0x1L) != 0) {
            this.emptyView.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_empty_gallery));
            this.emptyView.setTitle(getRoot().getResources().getString(R.string.no_photos));
        }
        // The child's bindings run after the setters above, so the new icon and title show in this
        // same pass.
        ViewDataBinding.executeBindingsOn(emptyView);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
