/*
 * Connects a layout to the typed view fields of NavigationLayoutBinding. The layout holds a
 * navigation host frame, a selection card with two images and a text, and two bottom navigation
 * bars. The public constructor has ViewDataBinding.mapBindings walk the inflated tree once into a
 * nine-slot array, using sViewsWithIds to place each view by its id. The private constructor then
 * casts each slot into the field it fills. No variables are declared here, so a rebind only clears
 * the dirty flag and changes no view.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import ru.zalrora.mtsamarket2memory.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BottomNavigationBinding extends NavigationLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so the values run
        // from 1 to 8, and the count of 9 passed to mapBindings must cover the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_host_container, 1);
        sViewsWithIds.put(R.id.cardSelection, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.removeFolders, 4);
        sViewsWithIds.put(R.id.removeFiles, 5);
        sViewsWithIds.put(R.id.openMenu, 6);
        sViewsWithIds.put(R.id.bottomNavigationSecond, 7);
        sViewsWithIds.put(R.id.bottomNavigationFirst, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BottomNavigationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BottomNavigationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order. For example, bottomNavigationFirst takes slot 8
        // (R.id.bottomNavigationFirst) and frame takes slot 1 (R.id.nav_host_container), so any
        // change to sViewsWithIds needs the matching cast here.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[8]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapBindings has read it, so the view keeps no binding tag
        // afterwards.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pass of executeBindings runs.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // There are no variables to set, so the value is ignored and true is returned for any
            // id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at the start, so hasPendingBindings reports true even before invalidateAll
     * narrows the flags to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
