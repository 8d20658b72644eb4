/*
 * Concrete empty-state binding. The constructor maps the root, image and text views and calls
 * invalidateAll. setIcon and setTitle, also reached through setVariable, store a value, mark a
 * bit, notify and request a rebind. executeBindings then takes and clears the bits under the lock
 * and rebinds only the views whose bits are set.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.zalrora.lib.base.binding.ImageBindings;
import ru.zalrora.lib.base.ui.VisibilityUtils;

/**
 * Binds the empty-state image and text. Each has its own dirty bit (icon 0x1, text 0x2) and 0x4
 * is invalidateAll, so a new text does not reset the image.
 */
public class DrawableTextBindingImpl extends DrawableTextBinding {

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
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DrawableTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 image and 2 text, all found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DrawableTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The binding tags that let mapBindings find the views are cleared once the fields hold
        // them.
        this.image.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both 0x5 and 0x6, so the first bind sets both the image and the
                // text.
                mDirtyFlags = 0x4L;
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
        // 7 is imageDrawable and 15 is textString; other ids are refused with false.
        if (7 == variableId) {
            // A value of the wrong type makes this cast throw ClassCastException.
            setIcon((Drawable) variable);
        }
        else if (15 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIcon(@Nullable Drawable icon) {
        this.mIcon = icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            // Only 0x2 is set, so a new text leaves the image untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and reset under the setters' lock, so a change made during binding is
        // kept for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable icon = mIcon;
        String title = mTitle;
        // 0 is View.VISIBLE, and the value is only applied under the same 0x6 test that computes
        // it.
        int titleVisibility = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // A null text hides its view, so the empty state can show the image alone.
            titleVisibility = VisibilityUtils.visibilityWhenTrue(title != null);
        }
        // After setIcon alone the bits are 0x1: 0x1 & 0x5 is 1, so the image rebinds, while 0x1 &
        // 0x6 is 0, so the text and its visibility stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindings.setImageDrawable(this.image, icon);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Text and visibility are set together, so a view hidden for a null text shows again
            // once a text arrives.
            TextViewBindingAdapter.setText(this.title, title);
            this.title.setVisibility(titleVisibility);
        }
    }
}
