/*
 * Gives a FormLayoutBinding for a screen whose views are only looked up and have nothing bound to
 * them. No variables are declared, and executeBindings only clears the dirty flags. The
 * constructor finds nine views by id and passes them to the FormLayoutBinding constructor in its
 * parameter order. It then calls invalidateAll, whose rebind does no view work.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.zalrora.mtsamarket2memory.android.R;

public class ContentLayoutBinding extends FormLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // All nine views are found by id; the root in slot 0 is the only other slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.textInputLayoutView, 2);
        sViewsWithIds.put(R.id.editTextView, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.buttonSubmit, 5);
        sViewsWithIds.put(R.id.valueTextTitle, 6);
        sViewsWithIds.put(R.id.valueTextTitle2, 7);
        sViewsWithIds.put(R.id.valueTextTitle3, 8);
        sViewsWithIds.put(R.id.favoriteButton, 9);
    }

    public ContentLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the nine ids above plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows FormLayoutBinding's parameters. buttonSubmit becomes
        // submitButton, editTextView becomes inputField, favoriteButton becomes confirmButton and
        // textInputLayoutView becomes inputLayout. The three valueTextTitle views become
        // titleText, subtitleText and valueTextTitle3.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[5]
                , (TextInputEditText) bindings[3]
                , (MaterialButton) bindings[9]
                , (NestedScrollView) bindings[4]
                , (TextInputLayout) bindings[2]
                , (Toolbar) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
        );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root is kept here because FormLayoutBinding has no field for it; its binding tag is
        // cleared like the others.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, every id is reported as set and nothing is stored, so the return
        // value can't reveal an unknown id here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, so hasPendingBindings becomes false after the first rebind.
            mDirtyFlags = 0;
        }
    }
}
