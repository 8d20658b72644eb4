/*
 * Controls the backup list shown in BackupMenuDialogFragment. It takes the activity-scoped
 * BackupViewModel, renders rows with a BackupAdapter, and refills the adapter whenever the view
 * model's backups change. Refresh layout, floating button, permission view state and load guard
 * are all returned as null, and subclasses still supply the recycler view.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.contacts.backup;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import ru.zalrora.contactsbase.common.realm.model.backup.Backup;
import ru.zalrora.contactsbase.backup.adapter.BackupAdapter;
import ru.zalrora.contactsbase.backup.BackupViewModel;
import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener.LifecycleDispatcher;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ListContentHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.realmbase.contentfragment.RealmSelectContentListController;

public abstract class BackupsContentListController  extends RealmSelectContentListController<Backup, Long, BackupAdapter, BackupViewModel>{

    public BackupsContentListController(AppCompatActivity fragmentActivity, Fragment targetFragment, LifecycleDispatcher lifecycle) {
        super(fragmentActivity, targetFragment, lifecycle);
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // The adapter is built without data, so rows appear only when this observer passes backups
        // to updateData. Observation follows the controller's lifecycle owner.
        getViewModel().observeBackups(getLifecycleOwner(), getAdapter()::updateData);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

    @Override
    public SwipeRefreshLayout createRefreshLayout(View view) {
        return null;
    }

    @Override
    public FloatingActionButton createFab(View view) {
        return null;
    }

    @Override
    public BasePermissionHelper createViewState(View view) {
        return null;
    }

    @Override
    public BackupAdapter createAdapter(RealmResults<Backup> dataSource) {
        // Created with null data and the item_backup row layout; its contents arrive later through
        // the observer in onViewCreated.
        return new BackupAdapter(getContext(), R.layout.item_backup, null,true, true);
    }

    @Override
    public ContentStateHelper createPlaceholderHelper(View view, RealmResults<Backup> dataSource) {
        // The placeholder helper watches the data source handed in by the base class.
        return new ListContentHelper(getContext(), dataSource);
    }

    @Override
    public BackupViewModel createViewModel() {
        // Scoped to the activity, so every component that takes BackupViewModel from the same
        // activity shares one instance and its parent backup selection.
        return new ViewModelProvider(getActivity()).get(BackupViewModel.class);
    }

    @Override
    public DialogHelper createLoadGuard() {
        return null;
    }
}
