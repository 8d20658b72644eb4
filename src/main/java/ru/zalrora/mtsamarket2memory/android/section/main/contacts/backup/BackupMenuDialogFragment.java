/*
 * A dialog that lists saved contact backups and offers two actions beside the list. Tapping the
 * title row posts a restore menu id to the parent fragment's MenuItemViewModel. Tapping the
 * "title_place" view opens a MenuBottomSheet with the backup sheet menu under the parent fragment.
 * Tapping a backup sets it as the BackupViewModel's parent. Each of these paths then dismisses
 * this dialog, and the list itself is driven by a BackupsContentListController built here around
 * this layout's recycler view.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.contacts.backup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import ru.zalrora.contactsbase.common.realm.model.backup.Backup;
import ru.zalrora.contactsbase.backup.adapter.BackupAdapter;
import ru.zalrora.contactsbase.backup.BackupViewModel;
import ru.zalrora.lib.base.fragment.ControllerFragment;
import ru.zalrora.lib.base.network.DeviceInfo;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.MenuBottomSheet;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;

public class BackupMenuDialogFragment extends ControllerFragment<Backup, RealmResults<Backup>, BackupAdapter, BackupViewModel, BackupsContentListController>{

    /**
     * Shows a new instance tagged with the class's simple name, so the caller keeps no reference
     * to it.
     */
    public static void showBackupMenu(FragmentManager fragmentManager) {
        BackupMenuDialogFragment fragment = new BackupMenuDialogFragment();
        fragment.show(fragmentManager, BackupMenuDialogFragment.class.getSimpleName());
    }


    @Override
    public void bindView(View view) {
        super.bindView(view);
        TextView title = view.findViewById(R.id.backuping);
        // The title text is formatted with the current device name from DeviceInfo.
        title.setText(this.getString(R.string.saving_message, DeviceInfo.getDeviceName()));
        title.setOnClickListener(this::setBackupAction);
        view.findViewById(R.id.title_place).setOnClickListener(this::showConfirmDialog);

    }

    private void setBackupAction(View view) {
        // The view model is scoped to the parent fragment, so the dialog's owner observes the same
        // selected-item value. requireParentFragment throws IllegalStateException if the dialog
        // has no parent fragment.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this.requireParentFragment());
        MenuItemViewModel menuItemViewModel = viewModelProvider.get(MenuItemViewModel.class);
        menuItemViewModel.getSelectedItem().setValue(R.id.menu_contacts_restore);
        this.dismiss();
    }

    private void showConfirmDialog(View view) {
        // The sheet goes into the parent's child fragment manager, not this dialog's, so it stays
        // shown after this dialog is dismissed on the next line.
        MenuBottomSheet.showWithText(this.requireParentFragment().getChildFragmentManager(), R.menu.contacts_backup_sheet, true, null, getString(R.string.about_saving_title));
        this.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_backups_sheet_menu, container, false);
    }

    @Override
    protected BackupsContentListController createController(Context context) {
        return new BackupsContentListController((AppCompatActivity) getActivity(), getTargetFragment(), getDelegate()) {
            @Override
            public RecyclerView createRecyclerView(View view) {
                return view.findViewById(R.id.recyclerView);
            }

            @Override
            public void onViewCreated(View rootView) {
                super.onViewCreated(rootView);
                // The divider is added after the base onViewCreated, once the recycler view and
                // adapter exist.
                getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                getAdapter().addOnItemClickListener((view, item, adapterPosition) -> onBackupClick(view, item, adapterPosition));
            }

            private void onBackupClick(View view, Backup item, int adapterPosition){
                // A null item is ignored and leaves the dialog open. Otherwise the backup id
                // becomes the view model's parent before the dialog closes.
                if(item != null){
                    getViewModel().setParent(item.getId());
                    BackupMenuDialogFragment.this.dismiss();
                }
            }
        };
    }

}
