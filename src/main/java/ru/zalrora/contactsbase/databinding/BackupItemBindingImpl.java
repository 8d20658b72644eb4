/*
 * Binds one backup row. Setting a backup marks a dirty bit and requests a rebind, and
 * executeBindings later copies the backup's device into the device-name text view. Dirty bits are
 * read and cleared under the object's lock, so a set that races with a binding pass leaves its bit
 * for the next pass.
 */
package ru.zalrora.contactsbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.zalrora.contactsbase.BindingIds;
import ru.zalrora.contactsbase.common.realm.model.backup.Backup;

public class BackupItemBindingImpl extends BackupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 2 means the backup changed and bit 4 means everything is invalid. Starting at -1 sets
     * every bit, so the binding reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public BackupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills two slots, the root at index 0 and the device-name view at index 1,
        // which the private constructor casts.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private BackupItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (TextView) objects[1]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.deviceName.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a full invalidation replaces any bits already set; mask
            // 6 in executeBindings still matches it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.clickListener == variableId) {
            // The listener is only stored: setClickListener sets no dirty bit and requests no
            // rebind.
            setClickListener((View.OnClickListener) ((View.OnClickListener) variable));
        } else if (BindingIds.backup == variableId) {
            setBackup((Backup) ((Backup) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBackup(@Nullable Backup Backup) {
        this.mBackup = Backup;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.backup);
        super.requestRebind();
    }

    public void setClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mClickListener = OnClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String deviceName = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Backup backup = mBackup;

        // Mask 6 is 2|4. After setBackup alone the flags are 2, and 2 & 6 = 2, so the device is
        // read. A null backup leaves deviceName null, and that null is what the view receives.
        if ((dirtyFlags & 6/* 6 */) != 0) {
            if (backup != null) {
                // read backup.device
                deviceName = backup.getDevice();
            }
        }

        if ((dirtyFlags & 6/* 6 */) != 0) {
            TextViewBindingAdapter.setText(this.deviceName, deviceName);
        }
    }
}
