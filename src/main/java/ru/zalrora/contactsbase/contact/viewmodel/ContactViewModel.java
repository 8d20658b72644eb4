/*
 * Holds one contact for a screen. loadContact looks the contact up by id in a BackupRepository and
 * feeds the result into a single-item live data, which callers subscribe to through observe. The
 * repository lives as long as the view model. In onCleared the live data is released first and the
 * repository is closed after it.
 */
package ru.zalrora.contactsbase.contact.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import ru.zalrora.contactsbase.repository.realm.BackupRepository;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.mmbbase.livedata.ObservableValue;
import ru.zalrora.realmbase.contentfragment.livedata.RealmSingleLiveData;

public class ContactViewModel extends ContentListViewModel
        implements ObservableValue<Contact> {

    private RealmSingleLiveData<Contact> contactLiveData = new RealmSingleLiveData<>();;
    private BackupRepository repository;


    public ContactViewModel(@NonNull Application application) {
        super(application);
        repository = BackupRepository.createWithConfig();
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super Contact> observer) {
        contactLiveData.observe(owner, observer);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        RealmSingleLiveData.release(contactLiveData);
        repository.close();
    }

    public void loadContact(long id) {
        // Each call replaces the previous query results, so observers switch to the newly loaded
        // contact.
        contactLiveData.setResults(repository.findContactById(id));
    }

}
