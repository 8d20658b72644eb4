/*
 * Binds one media item to a row. The constructor wires four views and calls invalidateAll, setFile
 * stores the item and marks bit 0x1, and both then request a rebind. executeBindings later takes
 * and clears the bits under the lock and, when either bit is set, pushes the item's thumbnail,
 * name and duration into the views.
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

import ru.zalrora.lib.base.binding.TextBindings;
import ru.zalrora.mtsamarket2memory.android.binding2.Bindings;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.MediaFileLoader;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.MediaFileLoader.MediaFileItem;

/**
 * Row of a local audio file to upload: thumbnail, name and duration. The adapter finds the check
 * box by its id.
 */
public class AudioFileBindingImpl extends ViewDataBinding {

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
    private final ImageView image;
    @NonNull
    private final TextView title;
    @NonNull
    private final TextView duration;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.MediaFileLoader.MediaFileItem mFile;

    public AudioFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root and 1 to 3 found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AudioFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Each view's tag is cleared once the view is held in a field, because mapBindings has
        // already used the tags to find it.
        this.mboundView0.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.duration = (TextView) bindings[3];
        this.duration.setTag(null);
        setRootTag(root);
        // Schedules the first full bind only after every view field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and bit 0x2 alone is enough because
                // executeBindings tests the mask 0x3, which refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count here, since it has no included bindings to ask.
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
            // A value of another type makes this cast throw ClassCastException rather than return
            // false.
            setFile((MediaFileItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFile(@Nullable MediaFileItem file) {
        this.mFile = file;
        synchronized(this) {
            // The bit is ORed in, so a pending 0x2 from invalidateAll is kept and the next pass
            // still refreshes everything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is tracked and a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the same lock the setters take, so a change made
        // during binding sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaFileLoader.MediaFileItem file = mFile;
        String fileName = null;
        Long fileDurationSeconds = null;

        // Either bit refreshes all three views, because all of them are derived from the one item.
        if ((dirtyFlags & 0x3L) != 0) {
            if (file != null) {
                // With a null item the name and duration stay null and are still passed on below.
                // For a real item, a stored 185000 becomes 185 through integer division, and 999
                // becomes 0.
                fileName = file.getDisplayName();
                // MediaStore keeps durations in milliseconds; the duration text takes seconds.
                fileDurationSeconds = file.getDuration() / 1000;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The whole item, which may be null, goes to the image loader rather than a value
            // derived from it.
            Bindings.loadFileImage(this.image, file);
            TextViewBindingAdapter.setText(this.title, fileName);
            TextBindings.setDuration(this.duration, fileDurationSeconds);
        }
    }
}
