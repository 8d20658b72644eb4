/*
 * Shows one file row. It reads the bound UserFile and selected flag, and on rebind fills a
 * thumbnail, a play image, and the duration, creation date and size texts. setFile and setSelected
 * each store a value, set a dirty bit, notify observers and request a rebind. executeBindings then
 * takes and clears those bits under the lock and updates only the views that depend on what
 * changed. For a file that is null or fails isValid, the texts get null values and the play image
 * is hidden. The selected flag only chooses between the play image's two drawables.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import ru.zalrora.mtsamarket2memory.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import ru.zalrora.lib.base.binding.ImageBindings;
import ru.zalrora.lib.base.binding.TextBindings;
import ru.zalrora.lib.base.ui.VisibilityUtils;
import ru.zalrora.mmbbase.binding.BindingUtils;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mtsamarket2memory.android.binding2.Bindings;

public class FileItemBinding extends FileRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the checkbox is placed by id, in slot 6. Slots 1 to 5 hold the views that
        // executeBindings updates, and their tags are cleared below.
        sViewsWithIds.put(R.id.check, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public FileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.imageFile.setTag(null);
        this.imagePlay.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textDuration.setTag(null);
        this.textDate.setTag(null);
        this.textSize.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It falls under mask 0x5 together with the file
                // bit and mask 0x6 together with the selected bit, so both groups of views
                // refresh.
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
        // Ids 4 and 11 must match the ids the setters pass to notifyPropertyChanged. Any other id
        // leaves the binding unchanged and returns false.
        if (4 == variableId) {
            setFile((ru.zalrora.mmbbase.common.realm.model.file.UserFile) variable);
        }
        else if (11 == variableId) {
            // Unboxing makes a null value throw NullPointerException here.
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFile(@Nullable ru.zalrora.mmbbase.common.realm.model.file.UserFile File) {
        this.file = File;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // marks a new rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserFile file = this.file;
        boolean selected = this.selected;
        boolean fileIsValid = false;
        boolean fileIsInvalid = false;

        // 0x5 means the file changed or everything was invalidated. For a valid file, the derived
        // bits 0x10 (date), 0x100 (duration) and 0x400 (size) allow those getters to run. For an
        // invalid file, 0x8, 0x80 and 0x200 are set instead. 0x20 asks for the offline path check,
        // and 0x40 marks the file as invalid.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null file keeps fileIsValid false, so it takes the invalid branch.
            if (file != null) {
                fileIsValid = file.isValid();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(fileIsValid) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }
            fileIsInvalid = !fileIsValid;
            if((dirtyFlags & 0x5L) != 0) {
                if(fileIsInvalid) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Each getter runs only when its derived bit is set, so an invalid file's getters are
        // never called. Example: setFile(validFile) sets 0x1; the steps above then add 0x10,
        // 0x100, 0x400 and 0x20, so size, date, duration and offline path are all read.
        Long fileSize = (dirtyFlags & 0x400L) != 0 && file != null ? file.getFileSize() : null;
        boolean playHidden = true;
        // This is true when the file has no offline path. It is read only when 0x20 is set, that
        // is, for a valid file.
        boolean offlinePathMissing = (dirtyFlags & 0x20L) != 0 && (file != null ? file.getOfflinePath() : null) == null;
        Date createdDate = (dirtyFlags & 0x10L) != 0 && file != null ? file.getCreatedDate() : null;
        Long duration = (dirtyFlags & 0x100L) != 0 && file != null ? file.getDuration() : null;
        int playVisibility;
        Long spaceSize;

        if ((dirtyFlags & 0x5L) != 0) {
            if (!fileIsValid) {
                createdDate = null;
            }
            // play button is hidden for invalid files and files without an offline copy
            if (!fileIsInvalid) {
                playHidden = offlinePathMissing;
            }
            if (!fileIsValid) {
                duration = null;
            }
            spaceSize = fileIsValid ? fileSize : null;
            // VisibilityUtils turns playHidden into the visibility value given to the play image.
            playVisibility = VisibilityUtils.visibilityWhenFalse(playHidden);
        } else {
            spaceSize = null;
            duration = null;
            createdDate = null;
            playVisibility = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingUtils.bindUserFile(this.imageFile, file);
            this.imagePlay.setVisibility(playVisibility);
            TextBindings.setDuration(this.textDuration, duration);
            // The date pattern is read from the R.string.dvr_date_format resource on each rebind.
            TextBindings.setDate(this.textDate, createdDate, this.textDate.getResources().getString(R.string.dvr_date_format));
            Bindings.setSpaceText(this.textSize, spaceSize);
        }
        // 0x6 means selected changed or everything was invalidated. A selection change alone only
        // swaps the play image drawable between the two resources and leaves the texts alone.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindings.setPlayStopDrawable(this.imagePlay, AppCompatResources.getDrawable(this.imagePlay.getContext(), R.drawable.dvr_cloud_upload_animation), AppCompatResources.getDrawable(this.imagePlay.getContext(), R.drawable.ic_dvr_cloud_off), selected);
        }
    }
    // 0x1: file, 0x2: selected, 0x4: invalidate all; higher bits are set while binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
