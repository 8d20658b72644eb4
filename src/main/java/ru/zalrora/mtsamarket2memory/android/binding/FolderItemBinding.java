/*
 * Fills a picker folder row from one LocalFolder: the icon comes from PickerBindings, and the name
 * and the number of local files are shown as text. Two dirty bits drive it: setFolder sets 0x1 and
 * invalidateAll sets 0x2. executeBindings redraws all three views when either bit is set. The
 * folder's fields are read at bind time, not when setFolder is called, so the row shows the folder
 * as it is when the pass runs.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.realm.RealmList;

import ru.zalrora.mmbbase.binding.adapter.PickerBindings;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;
import ru.zalrora.mtsamarket2memory.android.R;

/**
 * Binds a LocalFolder to an auto-import folder row: its icon, name and file count. The check box
 * and subtitle are only exposed; the adapter finds the check box by its id.
 */
public class FolderItemBinding extends PickerFolderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The check box and subtitle are found by id into slots 4 and 5. The root, icon, title and
        // count are found by their binding tags.
        sViewsWithIds.put(R.id.check_box, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FolderItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 icon, 2 title, 3 count, 4 check box, 5 subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FolderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // All five views go to the superclass as fields, but this class binds only the icon, title
        // and count.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.count.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x2, so a row shows empty texts and the icon for a
        // null folder before any folder is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This bit is separate from setFolder's 0x1, so an invalidation alone still passes
                // the 0x3 test and redraws with the current folder.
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
        // 5 is the folder variable id; any other id returns false, which tells the caller the
        // variable was not taken.
        if (5 == variableId) {
            setFolder((LocalFolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFolder(@Nullable LocalFolder folder) {
        this.mFolder = folder;
        synchronized(this) {
            // OR keeps any bit already pending. For example, invalidateAll followed by setFolder
            // before a pass leaves 0x3, and a single pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding hear that the folder property changed; the rebind request
        // then schedules the pass.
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
            // Snapshot and clear under the lock, so a setFolder during the pass sets 0x1 again and
            // gets a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocalFolder folder = mFolder;
        String folderName = null;
        String filesCount = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A folder deleted by a rescan reads as no folder, which clears both texts of a
            // reused row.
            if (folder != null && folder.isValid()) {
                folderName = folder.getName();
                RealmList<LocalFile> files = folder.getLocalFiles();
                // Example: a folder with 12 local files shows "12", and a null file list shows
                // "0".
                filesCount = String.valueOf(files != null ? files.size() : 0);
            }
        }
        // PickerBindings gets the folder as it is, even when it is null or no longer valid, while
        // the texts only get values read from a valid folder.
        if ((dirtyFlags & 0x3L) != 0) {
            PickerBindings.setFolderIcon(this.icon, folder);
            TextViewBindingAdapter.setText(this.title, folderName);
            TextViewBindingAdapter.setText(this.count, filesCount);
        }
    }
}
