/*
 * Turns file-list commands into dialogs, bottom sheets and view-model calls for one activity. Each
 * public entry point copies its ids into a list. It shows a dialog when the selection is empty,
 * and otherwise calls the FileActionsViewModel or the activity's UploadViewModel. On most paths
 * the TwoWayTransformer flipper gets convert(null) when the action stops at a dialog and
 * convertBack when it goes ahead. Removal waits for a bottom-sheet confirmation before calling the
 * store. Download events from the DownloadViewModel are observed for the activity's lifetime and
 * either open the finished file or show an error toast.
 */
package ru.zalrora.mmbbase.files.actions;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.AndroidUtils;
import ru.zalrora.lib.base.network.PermissionUtils;
import ru.zalrora.lib.base.network.intent.IntentUtils;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.common.realm.model.download.DownloadFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.mmbbase.files.viewmodel2.DownloadViewModel;
import ru.zalrora.mmbbase.files.viewmodel.FileActionsViewModel;

public class FileActionDialogs {
    /**
     * Instance logger, used only by onDownloadComplete.
     */
    private Logger logger = LoggerManager.getLogger(this);

    protected FragmentActivity activity;
    protected FileActionsViewModel fileStore;
    /**
     * May be null when passed to the three-argument constructor; then no download events are
     * observed.
     */
    protected DownloadViewModel viewModel;

    public FileActionDialogs(FragmentActivity activity, FileActionsViewModel fileActionsViewModel) {
        // Takes the DownloadViewModel scoped to the activity, so every instance built this way on
        // one activity shares that view model and each adds its own observer to its event.
        this(activity, fileActionsViewModel, new ViewModelProvider(activity).get(DownloadViewModel.class));
    }

    public FileActionDialogs(FragmentActivity activity, FileActionsViewModel fileActionsViewModel, DownloadViewModel downloadViewModel) {
        this.activity = activity;
        this.fileStore = fileActionsViewModel;
        this.viewModel = downloadViewModel;
        if (this.viewModel != null) {
            // The activity is the lifecycle owner, so the observer goes away when the activity is
            // destroyed; a null event value is passed on and ends in the error toast.
            viewModel.getDownloadEvent().observe(activity, downloadFile -> {
                onDownloadComplete(activity, downloadFile);
            });
        }
    }



    /**
     * The OK listener is empty; tapping it only closes the dialog, as AlertDialog buttons dismiss
     * on click.
     */
    private void showEmptySelectionDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.file_empty_selected_message)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {

                })
                .show();
    }


    /**
     * Shown by removeSelection when more than one id is given; as with the empty dialog, OK only
     * closes it.
     */
    private void showSingleSelectionDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.file_one_selected_message)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {

                })
                .show();
    }

    private void onCopyLink(UserFile userFile, Long fileId, MessageBottomSheetFragment messageFragment, View view) {
        // An existing public link is copied at once; without one, the store's createPublicLink is
        // called with true, and the sheet closes either way.
        if (userFile.getPublink() != null) {
            fileStore.copyToClipboard(userFile.getPublink());
        }
        else {
            fileStore.createPublicLink(fileId, true);
        }
        messageFragment.dismiss();
    }

    private void onRemoveLink(Long fileId, MessageBottomSheetFragment messageFragment, View view) {
        // Offered by showFileMenu only when the file already has a public link; it hands the id to
        // the store's deleteFile and closes the sheet.
        fileStore.deleteFile(fileId);
        messageFragment.dismiss();
    }



    private void onDownloadComplete(FragmentActivity activity, DownloadFile downloadFile) {
        // A null event gets the error toast instead of opening anything.
        if (downloadFile != null) {
            logger.info("getOnDownloadCompleteLiveEvent path = " + downloadFile.getFile().getAbsolutePath() + " fileType = " + downloadFile.getFileType());
            // The file is passed as a URI from AndroidUtils.getFileUri, with the file type's
            // localType as the type argument.
            IntentUtils.openActivity(
                    activity,
                    AndroidUtils.getFileUri(activity, downloadFile.getFile()),
                    downloadFile.getFileType().localType,
                    ""
            );
        }
        else {
            Toast.makeText(activity, R.string.toast_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void onRemoveConfirmed(List<Long> files, boolean keepLocal, TwoWayTransformer<Void, Void> contentViewFlipper, MessageBottomSheetFragment messageFragment, View view) {
        // Runs only from the confirmation sheet's positive button; the sheet is dismissed after
        // the store call and the flipper update.
        deleteFiles(files, keepLocal, contentViewFlipper);
        messageFragment.dismiss();
    }

    protected void deleteFiles(List<Long> userFiles, boolean keepLocal, TwoWayTransformer<Void, Void> contentViewFlipper) {
        // keepLocal goes straight to removeUserFiles, and convertBack follows without checking any
        // result from the store.
        fileStore.removeUserFiles(userFiles, keepLocal);
        contentViewFlipper.convertBack(null);
    }


    protected void showRemoveConfirmation(List<Long> userFileIds, boolean keepLocal, TwoWayTransformer<Void, Void> contentViewFlipper) {
        // Nothing is deleted until Remove is tapped; Cancel only dismisses. The message is the
        // plural resource for userFileIds.size(), so its wording follows the count.
        new MessageBottomSheetFragment.Builder(activity)
                .setLayoutRes(R.layout.dialog_fragment_bottom_sheet)
                .setMessage(activity.getResources().getQuantityString(R.plurals.file_remove_selected_message, userFileIds.size()))
                .setPositiveButton(R.string.remove, (messageFragment, view) -> onRemoveConfirmed(userFileIds, keepLocal, contentViewFlipper, messageFragment, view))
                .setCancelButton(R.string.dialog_cancel, (messageFragment, view) -> messageFragment.dismiss())
                .show();
    }


    public void removeFileIds(Collection<Long> userFileIds, TwoWayTransformer<Void, Void> contentViewFlipper) {
        // Copies the collection into a list and uses keepLocal false.
        removeFileIdsChecked( new ArrayList<>(userFileIds), contentViewFlipper, false);
    }

    public void removeFileIdsChecked(List<Long> userFileIds, TwoWayTransformer<Void, Void> contentViewFlipper, boolean keepLocal) {
        // Without write-storage permission it only requests it and returns. No dialog, flipper
        // call or download happens, so the action has to be started again once permission is
        // granted.
        if (!PermissionUtils.checkWriteStorage(activity)) {
            PermissionUtils.requestStoragePermission(activity);
        } else {
            if (userFileIds.isEmpty()) {
                showEmptySelectionDialog();
                contentViewFlipper.convert(null);
            }
            else {
                // The flipper is told convertBack before the ids and keepLocal are queued on the
                // activity-scoped UploadViewModel.
                contentViewFlipper.convertBack(null);

                new ViewModelProvider(activity)
                        .get(UploadViewModel.class)
                        .downloadFiles(userFileIds, keepLocal);
            }

        }
    }

    public void removeFileIdSet(Set<Long> userFileIds, TwoWayTransformer<Void, Void> contentViewFlipper) {
        // Same as removeFileIds except that keepLocal is true; the ids follow the set's iteration
        // order.
        removeFileIdsChecked(new ArrayList<>(userFileIds), contentViewFlipper, true);
    }

    protected void showFileMenu(Long fileId) {
        // An id with no stored UserFile shows nothing at all.
        UserFile userFile = fileStore.getRepository().getUserFile(fileId);
        if (userFile != null) {
            MessageBottomSheetFragment.Builder builder = new MessageBottomSheetFragment.Builder(activity)
                    .setLayoutRes(R.layout.dialog_fragment_bottom_sheet)
                    .setPositiveButton( R.string.link_copy, (messageFragment, view) -> onCopyLink(userFile, fileId, messageFragment, view) )
                    .setCancelButton( R.string.dialog_cancel, (messageFragment, view) -> messageFragment.dismiss() );
            // The remove-link button is added only when a public link exists, so onRemoveLink
            // never runs for a file without one.
            if (userFile.getPublink() != null) {
                builder.setNegativeButton( R.string.link_remove, (messageFragment, view) -> onRemoveLink(fileId, messageFragment, view) );
            }
            builder.show();
        }


    }




    public void removeFolderIds(Collection<Long> ids, TwoWayTransformer<Void, Void> contentViewFlipper) {
        // Copies the ids and follows removeSelection's zero, one and many rules.
        removeSelection(new ArrayList<>(ids), contentViewFlipper);
    }

    public void removeSelection(List<Long> ids, TwoWayTransformer<Void, Void> contentViewFlipper) {
        // Zero ids give the empty dialog and convert. One id gives its file menu and convertBack,
        // even when showFileMenu finds no file and shows nothing. Two or more give the one-item
        // dialog and convert.
        if (ids.isEmpty()) {
            showEmptySelectionDialog();
            contentViewFlipper.convert(null);
        }
        else if (ids.size() <= 1) {
            Long id = ids.iterator().next();
            showFileMenu(id);
            contentViewFlipper.convertBack(null);
        }
        else {
            showSingleSelectionDialog();
            contentViewFlipper.convert(null);
        }

    }

    public void reload() {
        // Only forwards to the store's removeSelectedFiles, with no dialog or flipper call.
        fileStore.removeSelectedFiles();
    }

    public void exportFiles(List<Long> ids, TwoWayTransformer<Void, Void> contentViewFlipper) {
        // A non-empty list goes to fileStore.removeFiles with no confirmation. An empty one calls
        // convert before showing the dialog, the reverse of the order used on the other empty
        // paths.
        if (!ids.isEmpty()) {
            fileStore.removeFiles(ids);
            contentViewFlipper.convertBack(null);
        }
        else {
            contentViewFlipper.convert(null);
            showEmptySelectionDialog();
        }
    }

    public void exportFileSet(Set<Long> ids, TwoWayTransformer<Void, Void> contentViewFlipper) {
        exportFiles(new ArrayList<>(ids), contentViewFlipper);
    }

    public void collectFileIds(Collection<Long> ids, TwoWayTransformer<Void, long[]> contentViewFlipper) {
        collectFileIdArray(new ArrayList<>(ids), contentViewFlipper);
    }

    public void collectFileIdArray(List<Long> ids, TwoWayTransformer<Void, long[]> contentViewFlipper) {
        if (ids.isEmpty()) {
            contentViewFlipper.convert(null);
            showEmptySelectionDialog();
        }
        else {
            // Each Long is unboxed into a primitive array, so a null id throws
            // NullPointerException. For example, [5, 9] becomes long[]{5, 9} and is handed to
            // convertBack.
            long[] idsArray = new long[ids.size()];
            for (int i = 0; i < ids.size(); i++) {
                idsArray[i] = ids.get(i);
            }

            contentViewFlipper.convertBack(idsArray);
        }

    }

    public void removeFilesWithConfirm(Collection<Long> userFileIds, TwoWayTransformer<Void, Void> contentViewFlipper) {
        // Keeps local copies: keep is passed as true.
        removeFilesOptional(userFileIds, true, contentViewFlipper);
    }

    public void removeFilesOptional(Collection<Long> userFileIds, boolean keep, TwoWayTransformer<Void, Void> contentViewFlipper) {
        removeFileList(new ArrayList<>(userFileIds), keep, contentViewFlipper);
    }

    public void removeFileList(List<Long> userFileIds, boolean keepLocal, TwoWayTransformer<Void, Void> contentViewFlipper) {
        Log.d("removeUserFiles", "removeUserFiles " +  userFileIds.size());
        if (userFileIds.isEmpty()) {
            showEmptySelectionDialog();
            contentViewFlipper.convert(null);
        } else {
            // A non-empty list only opens the confirmation; the flipper is not touched until the
            // user confirms, and not at all on cancel.
            showRemoveConfirmation(userFileIds, keepLocal, contentViewFlipper);
        }
    }



}
