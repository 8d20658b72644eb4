/*
 * Runs actions on a mixed selection of files and folders, each held as an (id, type) pair.
 * splitByType sorts the pairs into file ids and folder ids. Each method then passes one or both
 * lists to the FileActionDialogs or FolderActions that the constructor builds for the same
 * activity. The mixed removal waits for a bottom-sheet confirmation and then sends files and
 * folders down their own delete paths.
 */
package ru.zalrora.mmbbase.files.actions;

import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.files.viewmodel.FileActionsViewModel;
import ru.zalrora.mmbbase.files.viewmodel.FolderViewModel;

/**
 * Действия выделенных файлов и папок
 */
public class SelectionActions {

    private AppCompatActivity activity;
    private FileActionDialogs fileActions;
    private FolderActions folderActions;

    public SelectionActions(AppCompatActivity activity, FolderViewModel folderViewModelNavigation, FileActionsViewModel fileActionsViewModel) {
        this.activity = activity;
        // Uses the two-argument constructor, so building this also registers a download observer
        // on the activity's DownloadViewModel.
        this.fileActions = new FileActionDialogs(activity, fileActionsViewModel);
        this.folderActions = new FolderActions(activity, folderViewModelNavigation);
    }

    // Item type 1 marks a file, anything else a folder
    public static Pair<List<Long>, List<Long>> splitByType(Set<Pair<Long, Integer>> selection) {
        // For example, {(4,1), (7,0), (9,2)} gives files [4] and folders [7, 9]. List order
        // follows the set's iteration order, and a null type throws NullPointerException on
        // unboxing.
        List<Long> files = new ArrayList<>();
        List<Long> folders = new ArrayList<>();
        for (Pair<Long, Integer> pair : selection) {
            if (pair.second == 1) {
                files.add(pair.first);
            }
            else {
                folders.add(pair.first);
            }
        }
        return new Pair<>(files, folders);
    }

    private void onMoveConfirmed(List<Long> files, TwoWayTransformer contentViewFlipper, List<Long> folders, MessageBottomSheetFragment messageFragment, View view) {
        // Files are removed with keepLocal true and folders go to addItemsToFolder. When both
        // lists are non-empty, the flipper receives convertBack twice.
        if (!files.isEmpty()) {
            fileActions.deleteFiles(files, true, contentViewFlipper);
        }
        if (!folders.isEmpty()) {
            folderActions.addItemsToFolder(folders, contentViewFlipper);
        }
        messageFragment.dismiss();
    }

    public void removeFolders(Set<Pair<Long, Integer>> selection, TwoWayTransformer<Void, Void> contentViewFlipper) {
        // Only the folder half is used, so a selection of files alone reaches moveItems as an
        // empty list and shows the empty-folder dialog.
        List<Long> folders = splitByType(selection).second;
        folderActions.moveItems(folders, contentViewFlipper);
    }


    public void openFolderCreator() {
        folderActions.showCreateFolderDialog();
    }

    public void removeFiles(Set<Pair<Long, Integer>> selection, TwoWayTransformer<Void, Void> contentViewFlipper) {
        // Only file ids, with keepLocal false; removeFileIdsChecked's permission check and
        // UploadViewModel path apply.
        List<Long> files = splitByType(selection).first;
        fileActions.removeFileIdsChecked(files, contentViewFlipper,false);
    }

    public void removeSelectedFiles(Set<Pair<Long, Integer>> selection, TwoWayTransformer<Void, Void> contentViewFlipper) {
        List<Long> files = splitByType(selection).first;

        // Zero, one or several file ids give the empty dialog, the file menu or the one-item
        // dialog.
        fileActions.removeSelection(files, contentViewFlipper);
    }

    public void collectSelectionIds(Set<Pair<Long, Integer>> selection, TwoWayTransformer<Void, long[][]> contentViewFlipper) {
        Pair<List<Long>, List<Long>> pair = splitByType(selection);
        List<Long> files = pair.first;
        List<Long> folders = pair.second;
        // An empty selection shows the dialog but, unlike the single-list paths, leaves the
        // flipper untouched.
        if (files.isEmpty() && folders.isEmpty()) {
            folderActions.showEmptySelectionDialog();
        }
        else {
            long[] idsFiles = new long[files.size()];
            long[] idsFolders = new long[folders.size()];
            for (int i = 0; i < files.size(); i++) {
                idsFiles[i] = files.get(i);
            }
            for (int i = 0; i < folders.size(); i++) {
                idsFolders[i] = folders.get(i);
            }

            // The flipper gets a two-row array with files first, then folders; for example, files
            // [4] and folders [7, 9] give {{4}, {7, 9}}.
            contentViewFlipper.convertBack(new long[][] {idsFiles, idsFolders});
            Log.d("move", "move files " +  files.size() + "ru/zalrora/mmbbase/common/folders " + folders.size());
        }
    }

    /**
     * The REST API has no favourite call, so there is nothing to send and the
     * selection is left unchanged.
     */
    public void changeFavorite() {
    }

    public void openCurrentFolder() {
        folderActions.getStore().addSelectedFiles();
    }

    public void removeSelection(Set<Pair<Long, Integer>> selection, TwoWayTransformer<Void, Void> contentViewFlipper) {
        Pair<List<Long>, List<Long>> pair = splitByType(selection);
        List<Long> files = pair.first;
        List<Long> folders = pair.second;
        // The dialog appears only when both halves are empty; otherwise one sheet covers files and
        // folders together.
        if (files.isEmpty() && folders.isEmpty()) {
            folderActions.showEmptySelectionDialog();
        }
        else {
            showMoveRemoveDialog(files, folders, contentViewFlipper);
        }

    }

    protected void showMoveRemoveDialog(List<Long> files, List<Long> folders, TwoWayTransformer<Void, Void> contentViewFlipper) {
        new MessageBottomSheetFragment.Builder(activity)
                .setLayoutRes(R.layout.dialog_fragment_bottom_sheet)
                .setMessage(activity.getResources().getQuantityString(R.plurals.file_remove_selected_message, files.size()+folders.size()))
                .setPositiveButton(R.string.remove, (messageFragment, view) -> onMoveConfirmed(files, contentViewFlipper, folders, messageFragment, view))
                .setCancelButton(R.string.dialog_cancel, (messageFragment, view) -> messageFragment.dismiss())
                .show();
    }
}
