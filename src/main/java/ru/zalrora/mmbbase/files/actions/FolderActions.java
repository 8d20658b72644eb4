/*
 * Handles folder commands for one activity: creating a subfolder through a bottom sheet with a
 * filtered text field, and passing selected ids to the FolderViewModel. moveItems shows a dialog
 * and calls convert for an empty list; otherwise it calls the store and then convertBack.
 */
package ru.zalrora.mmbbase.files.actions;

import android.text.InputFilter;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.lib.base.ui.keyboard.KeyboardUtils;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.files.viewmodel.FolderViewModel;

public class FolderActions {

    private AppCompatActivity activity;
    private FolderViewModel store;

    public FolderActions(AppCompatActivity activity, FolderViewModel store) {
        this.activity = activity;
        this.store = store;
    }


    private void onCancelCreate(MessageBottomSheetFragment messageFragment, View view) {
        KeyboardUtils.hideKeyboard(activity, messageFragment.getEditText());
        messageFragment.dismiss();
    }

    private void onCreateFolder(MessageBottomSheetFragment messageFragment, View view) {
        String folderName = messageFragment.getEditText().getText().toString();
        // An empty name leaves the sheet open with a toast; a name made only of spaces is not
        // empty and is sent as typed.
        if (folderName.isEmpty()) {
            Toast.makeText(activity, R.string.folder_create_empty, Toast.LENGTH_SHORT).show();
        }
        else {
            KeyboardUtils.hideKeyboard(activity, messageFragment.getEditText());
            store.createSubfolder(folderName);
            messageFragment.dismiss();
        }
    }

    public void moveItems(List<Long> idArrays, TwoWayTransformer<Void, Void> contentViewFlipper) {
        if (idArrays.isEmpty()) {
            showEmptySelectionDialog();
            contentViewFlipper.convert(null);
        }
        else {
            // Non-empty ids go to the store's unshareFiles before convertBack.
            store.unshareFiles(idArrays);
            contentViewFlipper.convertBack(null);
        }
    }





    public void showCreateFolderDialog() {

        MessageBottomSheetFragment.Builder builder = new MessageBottomSheetFragment.Builder(activity)
                .setTitle(R.string.folder_create_title)
                .setEditTextVisible(true)
                .setHint(R.string.folder_create_empty)
                .setCancelButton(R.string.dialog_cancel, (messageFragment, view) -> onCancelCreate(messageFragment, view))
                .setViewCreatedListener((messageFragment,  view) -> {
                    // Characters not allowed in a folder name
                    final char[] array = { '&', '^', '%', '$', '#', '*', };
                    // Rejects a whole insertion if any character in it is forbidden: typing or
                    // pasting "a&b" returns "" and inserts nothing, while "abc" returns null and
                    // is kept as entered.
                    InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
                        for (int i = start; i < end; i++) {
                            for (char symbol : array) {
                                if (source.charAt(i) == symbol) {
                                    return "";
                                }
                            }
                        }
                        return null;
                    };
                    // setFilters replaces every filter already on the field, so this one is the
                    // only filter left.
                    messageFragment.getEditText().setFilters( new InputFilter[] {inputFilter} );
                })
                .setPositiveButton(R.string.create_folder, (messageFragment, view) -> onCreateFolder(messageFragment, view))
                ;
        builder.show();


    }



    public AppCompatActivity getActivity() {
        return activity;
    }

    public FolderViewModel getStore() {
        return store;
    }

    protected void addItemsToFolder(List<Long> idArray, TwoWayTransformer<Void, Void> contentViewFlipper) {
        // There is no empty check here: the ids go straight to the store's deleteFiles and
        // convertBack follows. SelectionActions calls it only with a non-empty list.
        store.deleteFiles(idArray);
        contentViewFlipper.convertBack(null);
    }

    /**
     * Public so SelectionActions can show it for an empty mixed selection.
     */
    public void showEmptySelectionDialog() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.folder_empty_selected_message)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {

                })
                .show();
    }


}
