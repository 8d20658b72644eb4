/*
 * Runs a dialog sequence that sends selected ids to the view model's shareOpenedFolder together
 * with a code the user types. An empty selection shows an info dialog; otherwise a confirmation
 * sheet leads to a second sheet with a masked input field. The caller's callback gets
 * convert(null) when nothing was selected and convertBack(null) after a code is accepted.
 * Cancelling either sheet only dismisses it and calls neither. The fragment supplies the context
 * and activity for every dialog, and the require calls throw if it is detached when a dialog
 * opens.
 */
package ru.zalrora.mtsamarket2memory.android.folder.dialog;

import android.text.InputType;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Set;

import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.lib.base.ui.keyboard.KeyboardUtils;
import ru.zalrora.mmbbase.files.actions.SelectionActions;
import ru.zalrora.mmbbase.files.viewmodel.FolderViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class FolderDialogs {

    private Fragment context;
    private FolderViewModel repository;

    public FolderDialogs(Fragment context, FolderViewModel repository) {
        this.context = context;
        this.repository = repository;
    }

    public void moveFiles(Set<Pair<Long, Integer>> pairs, TwoWayTransformer<Void, Void> result) {
        // splitByType returns two lists, and only the second one is used here.
        Pair<List<Long>, List<Long>> lists = SelectionActions.splitByType(pairs);
        processSelection(lists.second, result);
    }

    private void processSelection(List<Long> foldersToMove, TwoWayTransformer<Void, Void> callback) {
        // The callback runs even when there is nothing to move, through convert rather than
        // convertBack, so the caller can tell the two outcomes apart.
        if (foldersToMove.isEmpty()) {
            showNothingSelectedDialog();
            callback.convert(null);
            return;
        }

        showFolderPicker(foldersToMove, callback);
    }

    private void showNothingSelectedDialog() {
        new AlertDialog.Builder(context.requireContext())
                .setTitle(R.string.title_info)
                .setMessage(R.string.msg_nothing_selected)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                })
                .show();
    }

    private void showFolderPicker(final List<Long> folderIds, TwoWayTransformer<Void, Void> callback) {
        new MessageBottomSheetFragment.Builder(context.requireActivity())
                .setMessage(R.string.shared_folder_move_msg)
                .setCancelButton(R.string.cancel, (d, v) -> d.dismiss())
                .setPositiveButton(R.string.do_move, (d, v) -> onMoveConfirmed(folderIds, callback, d, v))
                .show();
    }

    private void onMoveConfirmed(List<Long> folderIds, TwoWayTransformer<Void, Void> callback, MessageBottomSheetFragment d, View v) {
        // The code sheet is opened before this confirmation sheet is dismissed.
        showCodeDialog(folderIds, callback);
        d.dismiss();
    }

    private void showCodeDialog(final List<Long> folderIds, TwoWayTransformer<Void, Void> callback) {
        new MessageBottomSheetFragment.Builder(context.requireActivity())
                .setMessage(R.string.shared_folder_move_code)
                .setEditTextVisible(true)
                .setHint(R.string.shared_code_hint)
                .setViewCreatedListener((d,v) -> {
                    // The field takes phone-style input, and a terminated decoro mask built from
                    // the library's Russian phone number slots formats it as the user types.
                    d.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
                    MaskImpl mask = MaskImpl.createTerminated(ru.tinkoff.decoro.slots.PredefinedSlots.RUS_PHONE_NUMBER);
                    MaskFormatWatcher watcher = new MaskFormatWatcher(mask);
                    watcher.installOn(d.getEditText());
                })
                .setCancelButton(R.string.cancel, (d, v) -> d.dismiss())
                .setPositiveButton(R.string.confirm, (d, v) -> onCodeEntered(folderIds, callback, d, v))
                .show();
    }

    private void onCodeEntered(List<Long> folderIds, TwoWayTransformer<Void, Void> callback, MessageBottomSheetFragment d, View v) {
        String code = d.getEditText().getText().toString();
        // Empty input and short input both keep the sheet open and show the prompt text again as a
        // toast.
        if (code.isEmpty()) {
            Toast.makeText(context.requireContext(), R.string.shared_folder_move_code, Toast.LENGTH_SHORT).show();
            return;
        }
        // The length is measured on the text as it appears in the field, so characters inserted by
        // the mask count toward the 12.
        if (code.length() < 12) {
            Toast.makeText(context.requireContext(), R.string.shared_folder_move_code, Toast.LENGTH_SHORT).show();
            return;
        }
        // Every selected id is passed on, one call per id. The third
        // argument is always an empty string.
        for (Long folderId : folderIds) {
            this.repository.shareOpenedFolder(folderId, code, "");
        }
        // The keyboard is hidden before the callback runs and the sheet is dismissed.
        KeyboardUtils.hideKeyboard(context.requireContext(), d.getEditText());
        callback.convertBack(null);
        d.dismiss();
    }


}
