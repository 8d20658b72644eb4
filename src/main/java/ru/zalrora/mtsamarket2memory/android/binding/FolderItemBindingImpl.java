/*
 * Shows a UserFolder's name in a folder row. setFolder, or setVariable with id 5, stores the
 * folder, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings acts on either bit: it reads the name only when the folder is non-null and
 * isValid() is true, and otherwise passes null to the name text. Only nameText is bound; the check
 * box, icon and arrow are looked up by id and left to other code.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mtsamarket2memory.android.R;

public class FolderItemBindingImpl extends FolderItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the three ids map to slots 2 to 4, while nameText sits in slot 1
        // with no id entry.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_box, 2);
        sViewsWithIds.put(R.id.image_folder, 3);
        sViewsWithIds.put(R.id.arrow, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FolderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FolderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh, distinct from 0x1 for a folder change; the mask 0x3 in
                // executeBindings covers both.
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
        if (5 == variableId) {
            setFolder((UserFolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFolder(@Nullable UserFolder Folder) {
        this.mFolder = Folder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 5 before scheduling the rebind that redraws the name.
        notifyPropertyChanged(5);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserFolder Folder = mFolder;
        boolean folderIsValid = false;

        // Validity is read only when one of the two bits is set; a null folder counts as invalid.
        if ((dirtyFlags & 0x3L) != 0) {

                // read folder.isValid()
                if (Folder != null) {
                    folderIsValid = Folder.isValid();
                }

            // Bit 0x8 (valid) enables the name read below, and bit 0x4 (invalid) leaves the name
            // null. Example: a valid folder named Photos with dirty 0x1 sets 0x8, so nameText gets
            // Photos; once the folder is no longer valid, 0x4 is set and the text gets null.
            if((dirtyFlags & 0x3L) != 0) {
                if(folderIsValid) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // read folder.getName()
        java.lang.String folderGetName = ((dirtyFlags & 0x8L) != 0 && Folder != null) ? Folder.getName() : null;
        java.lang.String folderIsValidFolderGetName0 = null;
        if ((dirtyFlags & 0x3L) != 0 && folderIsValid) {
                // read folder.isValid() ? folder.getName() : null
                folderIsValidFolderGetName0 = folderGetName;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, folderIsValidFolderGetName0);
        }
    }
}
