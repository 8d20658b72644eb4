/*
 * Binds one UserFile to a row whose root, icon and title views all live in the base class
 * ConstraintImageTextBinding, so no view fields are declared here. setFile, also reached through
 * setVariable, stores the file in the inherited file field, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2. When executeBindings finds either bit, it hands the file to the
 * icon adapter and writes the name to the title.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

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

import ru.zalrora.mmbbase.binding.BindingUtils;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;

/**
 * Last DVR video row: thumbnail and name of the bound UserFile.
 */
public class UserFileItemBinding extends ConstraintImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UserFileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root, 1 thumbnail and 2 name, found by their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserFileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root arrives as slot 0 together with the icon and title, and the base class keeps
        // all three, so the tags below are cleared through inherited fields.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.root.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidateAll bit is set; the 0x3 mask in executeBindings covers it, so
                // icon and name are bound once even before any file is given.
                mDirtyFlags = 0x2L;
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
        // 4 is the file variable id. Other ids are refused with false.
        if (4 == variableId) {
            setFile((UserFile) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFile(@Nullable UserFile file) {
        this.file = file;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Read and reset together under the lock, so bits set by a setter during this pass
            // stay for a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserFile file = this.file;
        String fileName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // An invalidated Realm object is not read; its name reads as null.
            if (file != null && file.isValid()) {
                fileName = file.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Icon and name are set in the same branch from the same local copy of file, so they
            // always change together.
            BindingUtils.bindUserFile(this.icon, file);
            TextViewBindingAdapter.setText(this.title, fileName);
        }
    }
}
