/*
 * Turns a selection of ids into upload requests. It matches each selected id to an item in the
 * loaded file list, wraps each match as an UploadFile with its type and path, and queues them all
 * on the upload view model. The controller callback then reports the outcome: convert when the
 * selection is empty, convertBack after the uploads have been queued.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.lib.base.ui.picker.FilePicker.PickedFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.add.controller.MediaFileLoader.MediaFileItem;

public class AudioUploadHandler
{
    private UploadViewModel viewModel;
    private AppCompatActivity activity;

    public AudioUploadHandler(UploadViewModel viewModel, AppCompatActivity activity)
    {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    /**
     * A probe item built from just the id is enough for indexOf because MediaFileItem equality
     * compares ids only. Ids with no matching item are skipped, and a null item list yields null.
     * Each lookup is a linear scan, so the cost grows as the number of ids times the number of
     * items.
     */
    private List<PickedFile> collectSelected(List<MediaFileItem> items, Set<Long> selectedIds)
    {
        if (items != null)
        {
            List<PickedFile> selected = new ArrayList<>();
            for (Long id : selectedIds)
            {
                int index = items.indexOf(new MediaFileItem(id));
                if (index >= 0)
                {
                    selected.add(items.get(index));
                }
            }
            return selected;
        }
        return null;
    }

    private void showEmptySelectionDialog()
    {
        new AlertDialog.Builder(activity)
            .setTitle(R.string.default_dialog_title_confirmation)
            .setMessage(R.string.error_local_files_empty_selected)
            .setPositiveButton(R.string.default_dialog_buttons_ok, (dialog, which) ->
            {
                // do nothing
            })
            .show();
    }

    public void upload(List<MediaFileItem> items, Set<Long> selectedIds, TwoWayTransformer<Void, Void> controller)
    {
        List<PickedFile> selected = collectSelected(items, selectedIds);
        // A null list, or ids that all failed to match, both lead to the dialog, and nothing is
        // queued.
        if (selected == null || selected.isEmpty())
        {
            showEmptySelectionDialog();
            if (controller != null)
            {
                controller.convert(null);
            }
            return;
        }
        List<UploadFile> uploadFiles = new ArrayList<>();
        for (PickedFile file : selected)
        {
            if (file != null)
            {
                uploadFiles.add(new UploadFile(file.getType(), file.getPath()));
            }
        }
        viewModel.addUploads(uploadFiles);
        if (controller != null)
        {
            controller.convertBack(null);
        }
    }
}
