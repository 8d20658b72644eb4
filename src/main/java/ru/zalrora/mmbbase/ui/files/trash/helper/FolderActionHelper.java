/*
 * Turns a set of selected list entries into remove or restore requests on FileListViewModel. Both
 * actions split the selection into file ids and folder ids. An empty result shows an information
 * dialog and calls refreshFunction.convert. Otherwise the action calls refreshFunction.convertBack
 * and then passes both id lists to the view model.
 */
package ru.zalrora.mmbbase.ui.files.trash.helper;

import android.util.Pair;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.Set;

import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.files.actions.SelectionActions;
import ru.zalrora.mmbbase.ui.files.trash.viewmodel.FileListViewModel;

public class FolderActionHelper {

    protected AppCompatActivity activity;
    private FileListViewModel viewModel;

    public FolderActionHelper(AppCompatActivity activity, FileListViewModel model) {
        this.activity = activity;
        this.viewModel = model;
    }

    /**
     * Only this helper keeps the both-empty case away from the view model, whose removeItems would
     * otherwise send an empty folder list to the server.
     */
    public void removeSelected(
            Set<Pair<Long, Integer>> selectedItems,
            TwoWayTransformer<Void, Void> refreshFunction) {

        // SelectionActions splits the selection into file ids (first) and folder ids (second).
        Pair<List<Long>, List<Long>> splitByType = SelectionActions.splitByType(selectedItems);
        List<Long> fileIds = splitByType.first;
        List<Long> folderIds = splitByType.second;
        if (fileIds.isEmpty() && folderIds.isEmpty()) {
            showEmptyFolderDialog();
            refreshFunction.convert(null);
        } else {
            refreshFunction.convertBack(null);
            viewModel.removeItems(fileIds, folderIds);
        }
    }


    /**
     * Follows the same split and callback order as removeSelected, but calls restoreItems.
     */
    public void restoreSelected(
            Set<Pair<Long, Integer>> selectedItems,
            TwoWayTransformer<Void, Void> refreshFunction) {

        Pair<List<Long>, List<Long>> splitByType = SelectionActions.splitByType(selectedItems);
        List<Long> fileIds = splitByType.first;
        List<Long> folderIds = splitByType.second;
        if (fileIds.isEmpty() && folderIds.isEmpty()) {
            showEmptyFolderDialog();
            refreshFunction.convert(null);
        } else {
            refreshFunction.convertBack(null);
            viewModel.restoreItems(fileIds, folderIds);
        }
    }

    /**
     * The OK button has an empty handler, so tapping it only closes the dialog.
     */
    protected void showEmptyFolderDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.folder_empty_selected_message)
                .setPositiveButton(R.string.dialog_ok, (dialogInterface, i) -> {

                }).show();
    }
}
