/*
 * Turns album selection actions (move, print, remove, rename) and the new-album dialog into bottom
 * sheets, navigation and calls on the FolderViewModel held by the FolderActions base. Each public
 * selection method copies the incoming Set of ids into a list and hands it to a private worker.
 * The workers report back through the TwoWayTransformer callback. They call convert(null) after
 * showing the empty-selection dialog, and convertBack(null) once they have navigated, opened the
 * rename dialog or deleted. Move and rename act only on the first id of the list, which is
 * whichever id the set's iteration order yields first.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.controller;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.zalrora.lib.base.fragment.dialog.MessageBottomSheetFragment;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.lib.base.ui.keyboard.KeyboardUtils;
import ru.zalrora.mmbbase.files.actions.FolderActions;
import ru.zalrora.mmbbase.files.viewmodel.FolderViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.albums.album.move.MoveToAlbumFragmentArgs;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;

public class AlbumActionsController extends FolderActions {

    public AlbumActionsController(final AppCompatActivity activity, final FolderViewModel store) {
        super(activity, store);
    }

    /**
     * The set is copied to a list so the worker can take ids.get(0); an empty set shows the error
     * dialog and calls action.convert instead of navigating.
     */
    public void moveAlbums(final NavController nc, final Set<Long> ids, final TwoWayTransformer<Void, Void> action) {
        navigateToMove(nc, new ArrayList<>(ids), action);
    }

    public void printSelectedAlbums(final Set<Long> ids, final TwoWayTransformer<Void, Void> action) {
        printAlbums(new ArrayList<>(ids), action);
    }

    public void removeSelectedAlbums(final Set<Long> ids, final TwoWayTransformer<Void, Void> action) {
        removeAlbums(new ArrayList<>(ids), action);
    }

    public void renameSelectedAlbums(final Set<Long> ids, final TwoWayTransformer<Void, Void> action) {
        renameAlbums(new ArrayList<>(ids), action);
    }

    /**
     * Opens a bottom sheet with an editable name field; the text is read only when Save is
     * pressed, in onRenameSaved.
     */
    public void showNewAlbumDialog() {
        new MessageBottomSheetFragment.Builder(getActivity())
                .setTitle(R.string.edit_album_name)
                .setEditTextVisible(true)
                .setHint(R.string.album_name)
                .setCancelButton(R.string.cancel, (dialog, view) ->
                        onCancelClicked(dialog, view))
                .setPositiveButton(R.string.save, (dialog, view) ->
                        onRenameSaved(dialog, view))
                .show();
    }

    /**
     * An empty name shows a toast and keeps the sheet open, so nothing reaches the store; text
     * made only of spaces is not empty and passes. A valid name hides the keyboard, is sent to
     * addPhotosToFolder, and then the sheet is dismissed.
     */
    private void onRenameSaved(final MessageBottomSheetFragment dialog, final View view) {
        final String name = dialog.getEditText().getText().toString();
        if (name.isEmpty()) {
            Toast.makeText(getActivity(), R.string.edit_album_name, Toast.LENGTH_SHORT).show();
        } else {
            KeyboardUtils.hideKeyboard(getActivity(), dialog.getEditText());
            getStore().addPhotosToFolder(name);
            dialog.dismiss();
        }
    }

    private void onCancelClicked(final MessageBottomSheetFragment dialog, final View view) {
        KeyboardUtils.hideKeyboard(getActivity(), dialog.getEditText());
        dialog.dismiss();
    }

    /**
     * Overrides the base dialog with a plain AlertDialog whose OK button does nothing beyond
     * closing it.
     */
    @Override
    public void showEmptySelectionDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.error)
                .setMessage(R.string.error_empty_selection)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                })
                .show();
    }

    /**
     * Only the first id goes into MoveToAlbumFragmentArgs; for ids [12, 40] the move screen opens
     * with 12 alone. convertBack runs right after navigate, without waiting for the move itself.
     */
    private void navigateToMove(final NavController nc, final List<Long> ids, final TwoWayTransformer<Void, Void> action) {
        if (ids.isEmpty()) {
            showEmptySelectionDialog();
            action.convert(null);
        } else {
            final MoveToAlbumFragmentArgs args =
                    new MoveToAlbumFragmentArgs.Builder(ids.get(0)).build();
            nc.navigate(R.id.action_global_moveToAlbum, args.toBundle());
            action.convertBack(null);
        }
    }

    /**
     * An empty list shows the error dialog and calls action.convert; a non-empty list is only
     * logged by size, and neither callback is called.
     */
    private void printAlbums(List<Long> ids, TwoWayTransformer<Void, Void> action) {
        Log.d("777", "printAlbums: " + ids.size());

        if (ids.isEmpty()) {
            showEmptySelectionDialog();
            action.convert(null);
        }
    }

    /**
     * A non-empty selection is not deleted here but sent to the confirmation sheet, so the
     * callback waits for the user's answer.
     */
    private void removeAlbums(final List<Long> ids, final TwoWayTransformer<Void, Void> action) {
        Log.d("removeUserFiles", "removeUserFiles " + ids.size());
        if (ids.isEmpty()) {
            showEmptySelectionDialog();
            action.convert(null);
        } else {
            confirmRemoveAlbums(ids, action);
        }
    }

    /**
     * The plural message is picked by ids.size(), e.g. the one-album form for one id and the many
     * form for three. Remove deletes and calls convertBack. Cancel only dismisses, so no callback
     * runs and the selection stays as it was.
     */
    public void confirmRemoveAlbums(final List<Long> ids, final TwoWayTransformer<Void, Void> action) {
        new MessageBottomSheetFragment.Builder(getActivity())
                .setLayoutRes(R.layout.bottom_sheet_remove)
                .setMessage(getActivity().getResources()
                        .getQuantityString(R.plurals.message_remove_albums, ids.size()))
                .setPositiveButton(R.string.remove, (dialog, view) ->
                        deleteAlbums(ids, action, dialog, view))
                .setCancelButton(R.string.cancel, (dialog, view) ->
                        dialog.dismiss())
                .show();
    }

    /**
     * The store delete runs before convertBack, so the caller's selection ends only after
     * deleteFilesFromFolder returns; the sheet is dismissed last.
     */
    private void deleteAlbums(final List list, final TwoWayTransformer action, final MessageBottomSheetFragment dialog, final View view) {
        getStore().deleteFilesFromFolder(list, true);
        action.convertBack(null);
        dialog.dismiss();
    }

    /**
     * Only the first id is renamed; convertBack runs as soon as the dialog is shown, so the
     * selection ends before the user types a name.
     */
    private void renameAlbums(final List<Long> ids, final TwoWayTransformer<Void, Void> action) {
        if (ids.isEmpty()) {
            showEmptySelectionDialog();
            action.convert(null);
        } else {
            this.showRenameDialog(ids.get(0));
            action.convertBack(null);
        }
    }

    public void showGalleryPicker(final FragmentManager fm) {
        MenuBottomSheet.show(fm, R.menu.menu_albums_selection_gallery, true);
    }

    /**
     * The current name is filled in from the view-created listener, so it is written once the
     * sheet's edit text exists rather than while the builder is set up.
     */
    private void showRenameDialog(final long itemId) {
        new MessageBottomSheetFragment.Builder(getActivity())
                .setTitle(R.string.edit_album_name)
                .setEditTextVisible(true)
                .setHint(R.string.album_name)
                .setViewCreatedListener((dialog, view) -> {
                    this.prefillName(itemId, dialog, view);
                })
                .setCancelButton(R.string.cancel, (dialog, view) ->
                        onNegativeClicked(dialog, view))
                .setPositiveButton(R.string.rename, (dialog, view) ->
                        onRenameSubmitted(itemId, dialog, view))
                .show();
    }

    /**
     * Looks the album up in the store by id and puts its name into the field.
     */
    private void prefillName(final long fileId, final MessageBottomSheetFragment dialog, final View view) {
        dialog.getEditText().setText(getStore().getAlbum(fileId).getName());
    }

    /**
     * Same empty-name check as onRenameSaved, but a valid name goes to renameFolder for itemId.
     */
    private void onRenameSubmitted(final long itemId,
                                   final MessageBottomSheetFragment dialog,
                                   final View view) {
        final String name = dialog.getEditText().getText().toString();
        if (name.isEmpty()) {
            Toast.makeText(getActivity(), R.string.edit_album_name, Toast.LENGTH_SHORT).show();
        } else {
            KeyboardUtils.hideKeyboard(getActivity(), dialog.getEditText());
            getStore().renameFolder(itemId, name);
            dialog.dismiss();
        }
    }

    private void onNegativeClicked(final MessageBottomSheetFragment dialog, final View view) {
        KeyboardUtils.hideKeyboard(getActivity(), dialog.getEditText());
        dialog.dismiss();
    }
}
