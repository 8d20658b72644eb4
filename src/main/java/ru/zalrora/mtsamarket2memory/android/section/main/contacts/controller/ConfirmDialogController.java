/*
 * Contacts permission controller that shows an alert when nothing is selected. The alert has the
 * save-confirmation title and a message saying there is no contact to save, and its OK button only
 * closes it.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.contacts.controller;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import ru.zalrora.contactsbase.main.fragment.controller.ContactsPermissionController;
import ru.zalrora.mtsamarket2memory.android.R;

public class ConfirmDialogController extends ContactsPermissionController {

    public ConfirmDialogController(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void onNothingSelected() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.save_accept_title)
                .setMessage(R.string.no_contact_to_save)
                .setPositiveButton(R.string.ok, (dialog, which) -> {})
                .show();
    }
}
