/*
 * Base for contact list controllers that show Realm-backed Contact rows in a ContactsAdapter, with
 * a view model bound to also own content state and expose an observable Contact collection. Once
 * the view exists, each change in that collection is pushed into the adapter, so subclasses only
 * add their own behaviour on top.
 */
package ru.zalrora.contactsbase.main.fragment.controller;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import io.realm.RealmResults;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.contacts.adapter.ContactsAdapter;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.common.callback.OperationCallback;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.mmbbase.account.MenuSource;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.realmbase.contentfragment.RealmSelectContentListController;

public abstract class BaseContactsContentListController<V extends ViewModel & ContentStateOwner & ObservableCollection<Contact, RealmResults<Contact>>>
        extends RealmSelectContentListController<Contact, Long, ContactsAdapter, V>
        implements OperationCallback, MenuSource{

    public BaseContactsContentListController(AppCompatActivity activity, Fragment fragment, LifecycleListener.LifecycleDispatcher dispatcher) {
        super(activity, fragment, dispatcher);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // Runs after the base setup and subscribes with the controller's lifecycle owner, passing
        // each new result set straight to the adapter's updateData.
        getViewModel().observe(getLifecycleOwner(), getAdapter()::updateData);
    }
}
