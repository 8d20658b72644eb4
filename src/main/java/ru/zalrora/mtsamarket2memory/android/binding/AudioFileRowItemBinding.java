/*
 * Binds a stored file and a play flag to a row whose views the superclass declares. setFile marks
 * 0x1, setSelected marks 0x2 and invalidateAll sets 0x4, and each call requests a rebind.
 * executeBindings takes and clears the bits under the lock, then refreshes the file views when 0x1
 * or 0x4 is set and the play icon when 0x2 or 0x4 is set.
 */
package ru.zalrora.mtsamarket2memory.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Date;

import ru.zalrora.lib.base.binding.ImageBindings;
import ru.zalrora.lib.base.binding.TextBindings;
import ru.zalrora.mmbbase.binding.BindingUtils;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding2.Bindings;

/**
 * Audio file row: thumbnail, duration, date and size of the bound UserFile, and a play mark that
 * follows isPlay. Bits: file 0x1, isPlay 0x2, invalidateAll 0x4.
 */
public class AudioFileRowItemBinding extends FileRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the check box is located by id, into slot 6. It is handed to the superclass and
        // gets no tag clearing or binding here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkbox, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AudioFileRowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 to 5 found by their binding tags, 6 the check box by its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AudioFileRowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots must follow the superclass constructor's parameter order, because swapping two
        // indices would attach the wrong view to a field.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageFile.setTag(null);
        this.imagePlay.setTag(null);
        this.textDate.setTag(null);
        this.textDuration.setTag(null);
        this.textSize.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks tested below, 0x5 and 0x6, so it alone refreshes
                // every view.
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
        // 4 is the file and 11 the isPlay variable id. Other ids are refused with false.
        if (4 == variableId) {
            setFile((UserFile) variable);
        }
        else if (11 == variableId) {
            // The cast unboxes a Boolean, so a null variable throws NullPointerException.
            setSelected((boolean) variable);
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

    public void setSelected(boolean selected) {
        // Only bit 0x2 is set, so a play-state change redraws the play icon and leaves the file
        // texts alone.
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the setters' lock keeps a change made during binding
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserFile file = this.file;
        boolean selected = this.selected;
        Long duration = null;
        Date createdDate = null;
        Long fileSize = null;

        // A call to setSelected alone leaves the bits at 0x2: 0x2 & 0x5 is 0, so the file is not
        // read, and 0x2 & 0x6 is 2, so only the play icon rebinds.
        if ((dirtyFlags & 0x5L) != 0) {
            // An invalidated Realm object is not read, so its texts are cleared.
            if (file != null && file.isValid()) {
                duration = file.getDuration();
                createdDate = file.getCreatedDate();
                fileSize = file.getFileSize();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The file goes to the thumbnail binder even when it is null or invalid, while the
            // three texts then receive nulls.
            BindingUtils.bindUserFile(this.imageFile, file);
            TextBindings.setDuration(this.textDuration, duration);
            // The date pattern is read from string resources on every bind that touches the file
            // views.
            TextBindings.setDate(this.textDate, createdDate, this.textDate.getResources().getString(R.string.dvr_date_format));
            Bindings.setSpaceText(this.textSize, fileSize);
        }
        // 0x6 covers the play flag and invalidateAll, so the first bind also sets the icon.
        if ((dirtyFlags & 0x6L) != 0) {
            // ic_pause while this file plays, ic_play otherwise.
            ImageBindings.setPlayStopDrawable(this.imagePlay, AppCompatResources.getDrawable(this.imagePlay.getContext(), R.drawable.ic_pause), AppCompatResources.getDrawable(this.imagePlay.getContext(), R.drawable.ic_play), selected);
        }
    }
}
