/*
 * Binds a FileSummary to a transfer row. The row shows active and paused download and upload
 * counts, and each of the four groups is hidden unless its count is positive. setTransferState and
 * invalidateAll set a dirty bit under the object lock and request a rebind. executeBindings then
 * takes and clears those bits in one step, reads the four counters, and writes the texts and
 * visibilities. The private constructor fixes the views once, from the array that mapBindings
 * fills.
 */
package ru.zalrora.mmbbase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.zalrora.lib.base.ui.VisibilityUtils;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.RequestCodes;
import ru.zalrora.mmbbase.files.FileSummary;

public class TransferItemBinding extends TransferItemBindingBase  {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    /**
     * Maps view ids to slots in the bindings array. Slots 9 to 21 come from this table, slots 1 to
     * 8 hold the views found by their binding tags, and slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivDownloadPausedCancel, 9);
        sViewsWithIds.put(R.id.ivDownloadResume, 10);
        sViewsWithIds.put(R.id.ivUploadResume, 11);
        sViewsWithIds.put(R.id.ivUploadPausedCancel, 12);
        sViewsWithIds.put(R.id.ivUploadPause, 13);
        sViewsWithIds.put(R.id.ivUploadCancel, 14);
        sViewsWithIds.put(R.id.ivDownloadPause, 15);
        sViewsWithIds.put(R.id.ivDownloadCancel, 16);
        sViewsWithIds.put(R.id.tvDownloadPaused, 17);
        sViewsWithIds.put(R.id.tvUploadPaused, 18);
        sViewsWithIds.put(R.id.tvTitle, 19);
        sViewsWithIds.put(R.id.tvUpload, 20);
        sViewsWithIds.put(R.id.tvDownload, 21);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // bit 0: transfer state changed, bit 1: full rebind
    private long mDirtyFlags = -1;

    /**
     * Allocates 22 slots, one for each index from 0 to 21 used by the private constructor and the
     * ids table.
     */
    public TransferItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Stores the state, sets bit 0 and notifies listeners with RequestCodes.REQUEST_STORAGE as the
     * property id, the same id setVariable accepts. The views change only when the requested
     * rebind runs executeBindings.
     */
    public void setTransferState(@Nullable FileSummary TransferState) {
        this.mTransferState = TransferState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(RequestCodes.REQUEST_STORAGE);
        super.requestRebind();
    }

    private TransferItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Group) bindings[7]
                , (Group) bindings[8]
                , (Group) bindings[5]
                , (Group) bindings[6]
                , (ImageView) bindings[16]
                , (ImageView) bindings[15]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (ImageView) bindings[14]
                , (ImageView) bindings[13]
                , (ImageView) bindings[12]
                , (ImageView) bindings[11]
                , (TextView) bindings[21]
                , (TextView) bindings[4]
                , (TextView) bindings[17]
                , (TextView) bindings[1]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[3]
                , (TextView) bindings[18]
                , (TextView) bindings[2]
        );
        // Clears the binding tags on the views that mapBindings located by tag, now that fields
        // hold them.
        this.downloadGroup.setTag(null);
        this.downloadPausedGroup.setTag(null);
        this.uploadGroup.setTag(null);
        this.uploadPausedGroup.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDownloadCount.setTag(null);
        this.tvDownloadPausedCount.setTag(null);
        this.tvUploadCount.setTag(null);
        this.tvUploadPausedCount.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the initial all-ones flags with the full-rebind bit, so the first pass fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 1 alone already makes executeBindings refresh
            // everything.
            mDirtyFlags = 0x2L;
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
        // Only this id is handled; any other id returns false with nothing changed.
        if (RequestCodes.REQUEST_STORAGE == variableId) {
            setTransferState((FileSummary) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no observable is registered, so this never has a change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter call during the rest of this
        // method then sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileSummary TransferState = mTransferState;
        String downloadsCountText = null;
        String pausedDownloadsCountText = null;
        String uploadsCountText = null;
        String pausedUploadsCountText = null;
        int downloadVisibility = 0;
        int pausedDownloadVisibility = 0;
        int uploadVisibility = 0;
        int pausedUploadVisibility = 0;

        // Mask 0x3 covers both bits, so a new state and a full rebind lead to the same
        // recomputation of all eight values.
        if ((dirtyFlags & 0x3L) != 0) {
                int uploadsCount = 0;
                int pausedDownloadsCount = 0;
                int downloadsCount = 0;
                int pausedUploadsCount = 0;
                // A null state leaves all four counts at 0, so each counter shows "0" and each
                // group gets toVisibility(false).
                if (TransferState != null) {
                    uploadsCount = TransferState.getUploadsCount();
                    pausedDownloadsCount = TransferState.getPausedDownloadsCount();
                    downloadsCount = TransferState.getDownloadsCount();
                    pausedUploadsCount = TransferState.getPausedUploadsCount();
                }
                // For example, 3 downloads and 0 paused downloads give the text "3" with
                // toVisibility(true) for downloadGroup, and "0" with toVisibility(false) for
                // downloadPausedGroup.
                uploadsCountText = String.valueOf(uploadsCount);
                pausedDownloadsCountText = String.valueOf(pausedDownloadsCount);
                downloadsCountText = String.valueOf(downloadsCount);
                pausedUploadsCountText = String.valueOf(pausedUploadsCount);
                // each group is shown only while its counter is positive
                uploadVisibility = VisibilityUtils.toVisibility(uploadsCount > 0);
                pausedDownloadVisibility = VisibilityUtils.toVisibility(pausedDownloadsCount > 0);
                downloadVisibility = VisibilityUtils.toVisibility(downloadsCount > 0);
                pausedUploadVisibility = VisibilityUtils.toVisibility(pausedUploadsCount > 0);
        }
        // The same test guards the writes, because without it the null and 0 defaults would
        // overwrite the views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.downloadGroup.setVisibility(downloadVisibility);
            this.downloadPausedGroup.setVisibility(pausedDownloadVisibility);
            this.uploadGroup.setVisibility(uploadVisibility);
            this.uploadPausedGroup.setVisibility(pausedUploadVisibility);
            TextViewBindingAdapter.setText(this.tvDownloadCount, downloadsCountText);
            TextViewBindingAdapter.setText(this.tvDownloadPausedCount, pausedDownloadsCountText);
            TextViewBindingAdapter.setText(this.tvUploadCount, uploadsCountText);
            TextViewBindingAdapter.setText(this.tvUploadPausedCount, pausedUploadsCountText);
        }
    }
}
