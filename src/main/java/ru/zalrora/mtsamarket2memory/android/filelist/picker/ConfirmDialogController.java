/*
 * Supplies the reaction to a selection action started with nothing selected: an alert that tells
 * the user no files were chosen and asks them to select some. All other behaviour comes from
 * SelectionActionController.
 */
package ru.zalrora.mtsamarket2memory.android.filelist.picker;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import ru.zalrora.mmbbase.common.queue.controller.UploadFileSelector;
import ru.zalrora.mmbbase.main.picker.controller.SelectionActionController;
import ru.zalrora.mtsamarket2memory.android.R;

public class ConfirmDialogController extends SelectionActionController {
    public ConfirmDialogController(Context context, UploadFileSelector uploadFileHelper) {
        super(context, uploadFileHelper);
    }

    @Override
    public void onEmptySelection() {
        // The OK handler is empty, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_no_files)
                .setMessage(R.string.dialog_message_please_select_files)
                .setPositiveButton(R.string.dialog_button_ok, (dialog, which) -> {
                }).show();
    }

}
