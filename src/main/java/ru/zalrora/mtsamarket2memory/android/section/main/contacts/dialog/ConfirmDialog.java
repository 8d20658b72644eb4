/*
 * Contact action helper that, when its base class calls onEmpty, shows an alert titled with the
 * app name, a nothing-to-save message and a single OK button.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.contacts.dialog;

import ru.zalrora.mtsamarket2memory.android.R;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import ru.zalrora.contactsbase.action.ContactsActionBase;
import ru.zalrora.contactsbase.viewmodel.ContactsViewModel;

public class ConfirmDialog extends ContactsActionBase {


    public ConfirmDialog(FragmentActivity context, ContactsViewModel viewModel) {
        super(context, viewModel);
    }

    @Override
    protected void onEmpty() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.app_name)
                .setMessage(R.string.contacts_nothing_to_save)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {

                })
                .show();
    }

}
