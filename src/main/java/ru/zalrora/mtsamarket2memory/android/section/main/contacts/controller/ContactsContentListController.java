/*
 * Base controller for the contacts list that ties its action mode to an activity-scoped
 * ProgressViewModel. Starting action mode goes through updateSelectionCount, which opens the base
 * action mode and publishes a menu resource as progress. Events from the same view model reach
 * onSelect only while action mode is active, and ending action mode resets progress to null.
 * Subclasses supply the view model type V, which must also own content state and expose the
 * contacts collection.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.contacts.controller;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.contacts.adapter.ContactsAdapter;
import ru.zalrora.contactsbase.main.fragment.controller.BaseContactsContentListController;
import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener.LifecycleDispatcher;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.account.ProgressViewModel;
import ru.zalrora.mtsamarket2memory.android.R;

public abstract class ContactsContentListController<V extends ViewModel & ContentStateOwner & ObservableCollection<Contact, RealmResults<Contact>>>
        extends BaseContactsContentListController<V> {

    /**
     * Set in onViewCreated, so it is null before the view exists. It comes from the activity's
     * provider and is shared with the rest of that activity.
     */
    private ProgressViewModel selectionViewModel;

    public ContactsContentListController(AppCompatActivity fragmentActivity, Fragment targetFragment, LifecycleDispatcher lifecycle) {
        super(fragmentActivity, targetFragment, lifecycle);
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        selectionViewModel = new ViewModelProvider(getActivity()).get(ProgressViewModel.class);
        selectionViewModel.getEvents().observe(getLifecycleOwner(), this::onSelectionCountChanged);
    }

    private void onSelectionCountChanged(Integer count) {
        // Counts that arrive while no action mode is shown are dropped.
        if(isActionModeActive()){
            onSelect(count);
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

    @Override
    public void onSelectItem(int count) {
        super.onSelectItem(count);
        getActionMode().setTitle(getContext().getString(R.string.items_selected, count));
    }

    @Override
    public ContactsAdapter createAdapter(RealmResults<Contact> data) {
        return new ContactsAdapter(getContext(), R.layout.item_contacts_list, null, true, true);
    }

    @Override
    public int getMenuRes(int selectCount) {
        // Always 0, so updateSelectionCount publishes 0 as progress whatever the count.
        return 0;
    }

    @Override
    public void startActionMode() {
        // Routes through updateSelectionCount, which calls the base startActionMode itself with a
        // count of 0.
        updateSelectionCount(0);
    }

    @Override
    public void onSelect(Integer integer) {

    }

    @Override
    public Void convert(Void tVoid) {
        return null;
    }

    @Override
    public Void convertBack(Void tVoid) {
        // Converting back ends action mode as a side effect; the returned value is always null.
        finishActionMode();
        return null;
    }

    private void updateSelectionCount(int count){
        super.startActionMode();
        // Progress is published only if the base class actually opened action mode.
        if(isActionModeActive()){
            selectionViewModel.getProgress().setValue(getMenuRes(count));
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Selected contacts are removed from the adapter before the item goes on to onSelect, as
        // the shared bar's picks do.
        if(item.getItemId() == R.id.delete){
            ((ContactsAdapter) getAdapter()).deleteSelected();
        }
        // onSelect is empty here, so this call has an effect only in subclasses that override it.
        onSelect(item.getItemId());
        return super.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        super.onDestroyActionMode(mode);
        // Clears the shared selection progress once action mode ends.
        selectionViewModel.getProgress().setValue(null);
    }
}
