/*
 * Binds one Boolean, the checked state, to a card layout. setChecked stores the value and sets a
 * dirty bit. The data binding runtime later calls executeBindings, which reads and clears the bits
 * under the lock, then updates the title text and two visibility helpers. The constructor maps
 * eight views and passes seven of them to the SelectableCardBinding constructor in that
 * constructor's parameter order. It then forces a first full bind through invalidateAll. Bit 0
 * means the variable changed and bit 1 means everything must be redone; both lead to the same
 * updates.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.content.res.Resources;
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

import com.google.android.material.button.MaterialButton;

import ru.zalrora.lib.base.binding.ViewBindings;
import ru.zalrora.mtsamarket2memory.android.R;

public class CheckableCardBinding extends SelectableCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the object counts as pending until the constructor's
     * invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Holds the views found by id rather than by binding tag. Each value is the slot that view
        // takes in the array from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.valueTextFooter, 4);
        sViewsWithIds.put(R.id.addToClipBoardButton, 5);
        sViewsWithIds.put(R.id.valueTextLabel, 6);
        sViewsWithIds.put(R.id.unSelectImageView, 7);
    }

    public CheckableCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 is the root ConstraintLayout, slots 1 to 3 are views found by
        // binding tag, and slots 4 to 7 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CheckableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (ImageView) bindings[1]
                , (MaterialButton) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.selectImageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueText.setTag(null);
        this.valueTextTitle.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings, so the title is filled
        // even if setChecked is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the full-rebind flag. executeBindings tests dirtyFlags & 3, so this bit
            // alone refreshes every bound view.
            mDirtyFlags = 2;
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
        boolean variableSet = true;
        // Only variable id 9 is accepted, the same id that setChecked passes to
        // notifyPropertyChanged. Any other id returns false. A value that is not a Boolean throws
        // ClassCastException here.
        if (9 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(@Nullable Boolean contact) {
        this.mContact = contact;
        synchronized (this) {
            // Or-ing in bit 0 keeps any pending full rebind; the views change later, on the rebind
            // requested below.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setChecked that arrives during
            // the update sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean contact = this.mContact;
        String valueTextTitleText = null;

        if ((dirtyFlags & 3) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset state shows the unchecked
            // title. Example: setChecked(null) sets bit 0, dirtyFlags & 3 is 1, the unboxed value
            // is false, and deprecated_card_title is chosen.
            boolean androidDatabindingViewDataBindingSafeUnbox0 = ViewDataBinding.safeUnbox(contact);

            if ((dirtyFlags & 3) != 0) {
                if(androidDatabindingViewDataBindingSafeUnbox0) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }

                // the title text depends on whether the card is selected
                if (androidDatabindingViewDataBindingSafeUnbox0) {
                    Resources contentRes = valueTextTitle.getResources();
                    valueTextTitleText = contentRes.getString(R.string.deprecated_card_title_first);
                }
                else {
                    Resources contentRes = valueTextTitle.getResources();
                    valueTextTitleText = contentRes.getString(R.string.deprecated_card_title);
                }
        }
        if ((dirtyFlags & 3) != 0) {
            // These two helpers get the raw Boolean, not the unboxed value, so ViewBindings alone
            // decides how null is handled.
            ViewBindings.setVisibleOrGone(this.selectImageView, contact);
            TextViewBindingAdapter.setText(this.valueTextTitle, valueTextTitleText);
            ViewBindings.setGoneOrVisible(this.valueText, contact);
        }
    }
}
