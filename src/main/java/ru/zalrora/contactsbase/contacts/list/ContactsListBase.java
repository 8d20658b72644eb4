/*
 * Abstract list fragment base that fixes the generic shape of contact screens. Rows are Contact
 * items held in RealmResults, shown by ContactsAdapter and driven by a
 * BaseContactsContentListController. V must be a ViewModel that owns content state and exposes the
 * contacts as an observable RealmResults collection.
 */
package ru.zalrora.contactsbase.contacts.list;

import androidx.lifecycle.ViewModel;

import io.realm.RealmResults;

import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.main.fragment.controller.BaseContactsContentListController;
import ru.zalrora.contactsbase.contacts.adapter.ContactsAdapter;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.mmbbase.livedata.ObservableCollection;

public abstract class ContactsListBase<V extends ViewModel & ContentStateOwner & ObservableCollection<Contact, RealmResults<Contact>>>
        extends ContentListFragment<Contact, RealmResults<Contact>, ContactsAdapter, V,
        BaseContactsContentListController<V>> {

}
