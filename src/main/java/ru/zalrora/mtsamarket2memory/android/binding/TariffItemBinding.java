/*
 * Binds one Tariff row from two inputs, the Tariff and a selected flag, each settable directly or
 * through setVariable by id. Each setter stores its value, sets its own dirty bit under the lock,
 * notifies listeners and requests a rebind. executeBindings later takes and clears all accumulated
 * bits in one step and rewrites only the views whose bits are set, so several setter calls before
 * a pass fold into one rebind.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.zalrora.mmbbase.common.rest.model.info.Tariff;

/**
 * Tariff row: name, description and volume of the bound Tariff. The selected tariff is marked
 * through the row's selected state. Bits: tariff 0x1, isSelected 0x2, invalidateAll 0x4.
 */
public class TariffItemBinding extends ViewDataBinding {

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
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView description;
    @NonNull
    private final TextView volume;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private Tariff mTariff;
    /**
     * Stays false until setIsSelected is called, so a new row is first bound as not selected.
     */
    private boolean mIsSelected;

    public TariffItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root and 1 to 3 the texts, found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TariffItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.description = (TextView) bindings[2];
        this.description.setTag(null);
        this.volume = (TextView) bindings[3];
        this.volume.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough: it lies in both masks used by executeBindings, 0x5 and 0x6,
                // so every view is rewritten.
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
        // 14 and 12 are the ids the two setters pass to notifyPropertyChanged; any other id is
        // refused with false.
        if (14 == variableId) {
            setTariff((Tariff) variable);
        }
        else if (12 == variableId) {
            // Unboxing requires a non-null Boolean; a null value throws NullPointerException.
            setIsSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTariff(@Nullable Tariff tariff) {
        this.mTariff = tariff;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners learn of the change at once, while the views only change when the scheduled
        // executeBindings runs.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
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
            // Copying and clearing the flags in one locked step means a setter running during this
            // pass sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Tariff tariff = mTariff;
        boolean isSelected = mIsSelected;
        String tariffName = null;
        String tariffDescription = null;
        String tariffVolume = null;

        // 0x5 is the tariff bit or the invalidateAll bit. Example: after setIsSelected alone the
        // flags are 0x2, and 0x2 & 0x5 is 0, so the texts keep their old values.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null tariff leaves all three strings null, and those nulls are what get written to
            // the views.
            if (tariff != null) {
                tariffName = tariff.getName();
                tariffDescription = tariff.getDescription();
                tariffVolume = tariff.getVolume();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.title, tariffName);
            TextViewBindingAdapter.setText(this.description, tariffDescription);
            TextViewBindingAdapter.setText(this.volume, tariffVolume);
        }
        // 0x6 is the isSelected bit or the invalidateAll bit; with flags 0x2, 0x2 & 0x6 is 2, so
        // only the row's selected state is updated.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setSelected(isSelected);
        }
    }
}
