/*
 * Asks for contacts permissions through a PermissionHelper and starts the matching BackupViewModel
 * operation only when all requested permissions are granted. The view model comes from the
 * activity scope, so it is shared with the activity's other users. Deleting selected backups also
 * goes through that view model, and subclasses decide what to show when nothing is selected.
 */
package ru.zalrora.contactsbase.main.fragment.controller;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.zalrora.contactsbase.backup.BackupViewModel;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.lib.base.ui.permission.PermissionHelper;

public abstract class ContactsPermissionController {

    private FragmentActivity activity;
    private BackupViewModel viewModel;

    public void requestAccess(PermissionHelper permissionHelper, boolean export) {
        requestAccessWithFlags(permissionHelper, export, false);
    }

    public void requestRead(PermissionHelper permissionHelper) {
        requestReadPermission(permissionHelper, false);
    }

    /**
     * Called by deleteContacts when the selection is empty, before the callback is notified.
     */
    protected abstract void onNothingSelected();

    public ContactsPermissionController(FragmentActivity activity) {
        this.activity = activity;
        this.viewModel = new ViewModelProvider(activity).get(BackupViewModel.class);
    }

    /**
     * Requests only READ_CONTACTS; on a full grant, restore true imports contacts, otherwise the
     * trash is emptied. A partial grant or refusal does nothing, since onResult is left empty.
     */
    private void requestReadPermission(PermissionHelper permissionHelper, boolean restore) {
        permissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(List<String> granted, List<String> denied) {
            }

            @Override
            public void onAllGranted(boolean allGranted) {
                if (allGranted) {
                    if (restore) {
                        viewModel.importContacts();
                    } else viewModel.emptyTrash();
                }
            }
        }, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Requests WRITE_CONTACTS and READ_CONTACTS together; downloadContacts runs only when both are
     * granted, receiving the export flag, the backup id (null when reached through
     * requestAccessWithFlags) and ignoreWarning.
     */
    public void requestWriteAccess(PermissionHelper permissionHelper, boolean export, Long backupId, boolean ignoreWarning) {
        permissionHelper.requestPermissions(new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(List<String> granted, List<String> denied) {
            }

            @Override
            public void onAllGranted(boolean allGranted) {
                if (allGranted) {
                    viewModel.downloadContacts(export, backupId, ignoreWarning);
                }
            }
        }, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
    }

    public void requestAccessWithFlags(PermissionHelper permissionHelper, boolean export, boolean ignoreWarning) {
        requestWriteAccess(permissionHelper, export, null, ignoreWarning);
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * An empty selection reports through onNothingSelected and callback.convert; otherwise the ids
     * are copied into a list for deleteBackups and the callback gets convertBack. The callback may
     * be null on either path.
     */
    public void deleteContacts(Set<Long> selected, TwoWayTransformer<Void, Void> callback) {
        if (selected.isEmpty()) {
            onNothingSelected();
            if (callback != null) {
                callback.convert(null);
            }
        } else {
            // ViewModelProvider with the same activity returns the instance already held in the
            // viewModel field.
            BackupViewModel contentViewModel = new ViewModelProvider(activity).get(BackupViewModel.class);
            contentViewModel.deleteBackups(new ArrayList<>(selected));
            if (callback != null) {
                callback.convertBack(null);
            }
        }
    }
}
