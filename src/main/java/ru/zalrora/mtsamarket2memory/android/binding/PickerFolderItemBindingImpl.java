/*
 * Binds a LocalFolder into a picker row. setFolder (variable id 5) sets dirty bit 0x1,
 * invalidateAll sets 0x2, and executeBindings recomputes when either bit is set. On each such pass
 * the stored folder goes to PickerBindings.setFolderIcon, even when null; the folder's name and
 * its local-file count are computed only for a non-null, valid folder, and both text values are
 * null otherwise. The check box and subtitle are looked up by id and not bound here.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.realm.RealmList;

import ru.zalrora.mmbbase.binding.adapter.PickerBindings;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;
import ru.zalrora.mtsamarket2memory.android.R;

public class PickerFolderItemBindingImpl extends PickerFolderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes; the check box and subtitle get slots 4 and 5 by id, while the icon, count
        // and title take slots 1 to 3 from tagged views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_box, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    // dirty flag
    private long mDirtyFlags = -1L;

    public PickerFolderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PickerFolderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        this.count.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setFolder((LocalFolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the folder, then marks bit 0x1, notifies property 5 and schedules a rebind; nothing
     * is drawn until executeBindings runs.
     */
    public void setFolder(@Nullable LocalFolder Folder) {
        this.mFolder = Folder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        LocalFolder Folder = mFolder;
        boolean folderIsValid = false;

        // A null folder counts as invalid, so no further getter runs on it.
        if ((dirtyFlags & 0x3L) != 0) {

                // read folder.isValid()
                folderIsValid = (Folder != null) ? Folder.isValid() : false;

            // A valid folder sets 0x8 (read the name) and 0x20 (count the files); an invalid one
            // sets 0x4 and 0x10, which leave both reads skipped.
            if((dirtyFlags & 0x3L) != 0) {
                if(folderIsValid) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // read String.valueOf(folder.localFiles.size())
        java.lang.String folderLocalFilesSize = null;
        // Example: a valid folder whose local files list holds 3 entries gives "3"; a null list
        // gives "0".
        if ((dirtyFlags & 0x20L) != 0) {
            RealmList<LocalFile> folderLocalFiles = (Folder != null) ? Folder.getLocalFiles() : null;
            folderLocalFilesSize = String.valueOf((folderLocalFiles != null) ? folderLocalFiles.size() : 0);
        }
        // read folder.getName()
        java.lang.String folderGetName = ((dirtyFlags & 0x8L) != 0 && Folder != null) ? Folder.getName() : null;
        java.lang.String folderIsValidStringValueOfFolderLocalFilesSize0 = null;
        java.lang.String folderIsValidFolderGetName1 = null;

        // An invalid folder maps both texts to null, matching the skipped reads above.
        if ((dirtyFlags & 0x3L) != 0) {

                // read !folder.isValid() ? null : String.valueOf(folder.localFiles.size())
                folderIsValidStringValueOfFolderLocalFilesSize0 = ((!folderIsValid) ? (null) : (folderLocalFilesSize));
                // read !folder.isValid() ? null : folder.getName()
                folderIsValidFolderGetName1 = ((!folderIsValid) ? (null) : (folderGetName));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on each pass with either bit set, using the folder as stored, whether it is
            // valid, invalid or null.
            PickerBindings.setFolderIcon(this.icon, Folder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, folderIsValidStringValueOfFolderLocalFilesSize0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, folderIsValidFolderGetName1);
        }
    }
}
