/*
 * Binds a layout that holds a RecyclerView and an included empty-state layout, which has its own
 * DrawableTextBinding. This binding owns the child: invalidateAll, hasPendingBindings and
 * setLifecycleOwner are all passed on to it. executeBindings sets the child's icon and title, then
 * runs the child's own bindings. Icon and title are fixed resources, so they are set only when the
 * full-rebind bit is up: once after construction, and again after any later invalidateAll.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import androidx.recyclerview.widget.RecyclerView;

import ru.zalrora.mtsamarket2memory.android.R;

public class ListWithEmptyBinding extends RecyclerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    private final DrawableTextBinding mboundView2;
    private long mDirtyFlags = -1L;

    static {
        // Four slots, the same count passed to mapBindings below. The include takes slot 2 and
        // sits inside the view in slot 1. The string is the include's layout name, which
        // mapBindings matches while mapping.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[]{"empty_view_layout_percent"},
            new int[]{2},
            new int[]{R.layout.empty_view_layout_percent});
        sViewsWithIds = new SparseIntArray();
        // rv is found by id, stored in slot 3 and passed on as itemsRecyclerView.
        sViewsWithIds.put(R.id.rv, 3);
    }

    public ListWithEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListWithEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[3]
        );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // mapBindings has already created the child binding for the include in slot 2. Registering
        // it as contained routes the child's rebind requests through this binding.
        this.mboundView2 = (DrawableTextBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Invalidates the child too, so a full rebind of this screen also refreshes the included
        // layout.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child counts as pending here, even when this binding's own flags
        // are clear.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist, so any id is accepted and nothing happens.
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes with the same lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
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
        Context drawableTextmboundView0Context;
        Drawable drawableTextmboundView0Drawable;
        Resources drawableTextmboundView0Resources;
        String drawableTextmboundView0ResourcesGetString;

        // fills the included empty-state layout with its icon and text
        if ((dirtyFlags & 1) != 0) {
            // Both resources come from the root's context. Bit 0, tested above, is this binding's
            // only flag and is set by invalidateAll.
            drawableTextmboundView0Context = getRoot().getContext();
            drawableTextmboundView0Drawable = AppCompatResources.getDrawable(drawableTextmboundView0Context, R.drawable.ic_empty_shared);
            mboundView2.setIcon(drawableTextmboundView0Drawable);
            drawableTextmboundView0Resources = getRoot().getResources();
            drawableTextmboundView0ResourcesGetString = drawableTextmboundView0Resources.getString(R.string.empty_shared);
            mboundView2.setTitle(drawableTextmboundView0ResourcesGetString);
        }
        // Runs on every pass, outside the flag test, so changes queued in the child, including the
        // icon and title set just above, are applied now.
        ViewDataBinding.executeBindingsOn(mboundView2);
    }
}
