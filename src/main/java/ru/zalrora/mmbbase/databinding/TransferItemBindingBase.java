/*
 * Stores the views of a transfer summary row for its generated binding subclass, which finds them
 * in the inflated layout and passes them up through the constructor. The constructor hands the
 * binding component, root view and local field count to ViewDataBinding, then stores each view in
 * a final field. The views therefore stay fixed for the binding's lifetime, and only
 * mTransferState changes.
 */
package ru.zalrora.mmbbase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ru.zalrora.mmbbase.files.FileSummary;

/**
 * Base binding for a transfer summary row: for uploads and downloads, the running and paused
 * counters with their groups and control icons. mTransferState is the bound FileSummary and is
 * null until set.
 */
public abstract class TransferItemBindingBase extends ViewDataBinding {
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so setting one
     * of these four shows or hides a whole block of the row at once.
     */
    @NonNull
    public final Group downloadGroup;
    @NonNull
    public final Group downloadPausedGroup;
    @NonNull
    public final Group uploadGroup;
    @NonNull
    public final Group uploadPausedGroup;
    /**
     * Four control icons per direction, in the same running and paused split as the groups above.
     */
    @NonNull
    public final ImageView ivDownloadCancel;
    @NonNull
    public final ImageView ivDownloadPause;
    @NonNull
    public final ImageView ivDownloadPausedCancel;
    @NonNull
    public final ImageView ivDownloadResume;
    @NonNull
    public final ImageView ivUploadCancel;
    @NonNull
    public final ImageView ivUploadPause;
    @NonNull
    public final ImageView ivUploadPausedCancel;
    @NonNull
    public final ImageView ivUploadResume;
    /**
     * The title, plus a label and a count text for each direction and state.
     */
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvDownloadCount;
    @NonNull
    public final TextView tvDownloadPaused;
    @NonNull
    public final TextView tvDownloadPausedCount;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUpload;
    @NonNull
    public final TextView tvUploadCount;
    @NonNull
    public final TextView tvUploadPaused;
    @NonNull
    public final TextView tvUploadPausedCount;

    @Bindable
    protected FileSummary mTransferState;

    protected TransferItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , Group downloadGroup
            , Group downloadPausedGroup
            , Group uploadGroup
            , Group uploadPausedGroup
            , ImageView ivDownloadCancel
            , ImageView ivDownloadPause
            , ImageView ivDownloadPausedCancel
            , ImageView ivDownloadResume
            , ImageView ivUploadCancel
            , ImageView ivUploadPause
            , ImageView ivUploadPausedCancel
            , ImageView ivUploadResume
            , TextView tvDownload
            , TextView tvDownloadCount
            , TextView tvDownloadPaused
            , TextView tvDownloadPausedCount
            , TextView tvTitle
            , TextView tvUpload
            , TextView tvUploadCount
            , TextView tvUploadPaused
            , TextView tvUploadPausedCount
            ) {
        // ViewDataBinding keeps the component, root and count of observed local fields. Java
        // requires this call before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadGroup = downloadGroup;
        this.downloadPausedGroup = downloadPausedGroup;
        this.uploadGroup = uploadGroup;
        this.uploadPausedGroup = uploadPausedGroup;
        this.ivDownloadCancel = ivDownloadCancel;
        this.ivDownloadPause = ivDownloadPause;
        this.ivDownloadPausedCancel = ivDownloadPausedCancel;
        this.ivDownloadResume = ivDownloadResume;
        this.ivUploadCancel = ivUploadCancel;
        this.ivUploadPause = ivUploadPause;
        this.ivUploadPausedCancel = ivUploadPausedCancel;
        this.ivUploadResume = ivUploadResume;
        this.tvDownload = tvDownload;
        this.tvDownloadCount = tvDownloadCount;
        this.tvDownloadPaused = tvDownloadPaused;
        this.tvDownloadPausedCount = tvDownloadPausedCount;
        this.tvTitle = tvTitle;
        this.tvUpload = tvUpload;
        this.tvUploadCount = tvUploadCount;
        this.tvUploadPaused = tvUploadPaused;
        this.tvUploadPausedCount = tvUploadPausedCount;
    }
}
