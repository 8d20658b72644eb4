/*
 * Backs the trash view of deleted contacts, mirroring server state in the local Realm store
 * through BackupRepository. observe binds a local query of deleted contacts, and setLoading
 * refreshes that data from the server's trash list. deleteContacts and restoreContacts first call
 * the server and change the local rows only after a successful status, then send a one-shot
 * success event. A transport failure clears the refreshing state and shows an error toast, while
 * an unsuccessful status only clears refreshing and sends no event.
 */
package ru.zalrora.contactsbase.viewmodel;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.RealmResults;

import java.util.List;
import java.util.logging.Logger;

import ru.zalrora.contactsbase.R;
import ru.zalrora.contactsbase.common.realm.model.contact.Contact;
import ru.zalrora.contactsbase.common.rest.model.ContactsTrashResponse;
import ru.zalrora.contactsbase.repository.realm.BackupRepository;
import ru.zalrora.contactsbase.rest.impl.ContactsApiImpl;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public class ContactsViewModel extends ContentListViewModel implements ObservableCollection<Contact, RealmResults<Contact>> {
    private Logger logger = LoggerManager.getLogger(ContactsViewModel.class);
    private BackupRepository repository;
    /**
     * Passed to the deleted-contacts query; it is true and not changed in this class.
     */
    private boolean loadAll = true;

    private RealmResultsLiveData<Contact> contactsLiveData;

    /**
     * One-shot events, set only to true after a successful server call, so a consumed value is not
     * replayed to a new observer.
     */
    private SingleLiveEvent<Boolean> deleteSuccess;
    private SingleLiveEvent<Boolean> restoreSuccess;

    public ContactsViewModel(@NonNull Application application) {
        super(application);
        deleteSuccess = new SingleLiveEvent<>();
        restoreSuccess = new SingleLiveEvent<>();
        contactsLiveData = new RealmResultsLiveData<>();

        repository = BackupRepository.createWithConfig();
    }

    /**
     * Asks the server to purge the ids; only when its status succeeds are the same ids removed
     * from the local store and deleteSuccess set.
     */
    public void deleteContacts(final List<Long> ids) {
        getRefreshing().setValue(true);

        ContactsApiImpl api = ServiceRegistryApi.getService(ContactsApiImpl.class);

        Call<Status> call = api.purgeContacts(ids);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onFailure(Call<Status> call, Throwable throwable) {
                getRefreshing().setValue(false);
                throwable.printStackTrace();
                Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                getRefreshing().setValue(false);

                if (response.isSuccessful() && response.body().isSuccess()) {
                    repository.deleteContacts(ids);
                    deleteSuccess.setValue(true);
                }
            }
        });
    }

    /**
     * Asks the server to restore the ids; on success their deleted mark is cleared locally with
     * markContactsDeleted(ids, false) and restoreSuccess is set.
     */
    public void restoreContacts(final List<Long> ids) {
        getRefreshing().setValue(true);
        ContactsApiImpl api = ServiceRegistryApi.getService(ContactsApiImpl.class);

        Call<Status> call = api.restoreContacts(ids);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onFailure(Call<Status> call, Throwable throwable) {
                getRefreshing().setValue(false);
                throwable.printStackTrace();
                Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                getRefreshing().setValue(false);

                if (response.isSuccessful() && response.body().isSuccess()) {
                    repository.markContactsDeleted(ids, false);
                    restoreSuccess.setValue(true);
                }
            }
        });
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<Contact>> observer) {
        // The query is bound only on the first call, so later observers share the same live
        // results.
        if (contactsLiveData.getValue() == null) {
            contactsLiveData.setResults(repository.findDeletedContacts(loadAll));
        }
        contactsLiveData.observe(owner, observer);
    }

    @Override
    public void setLoading(boolean progress) {
        ContactsApiImpl api = ServiceRegistryApi.getService(ContactsApiImpl.class);
        Call<ContactsTrashResponse> call = api.getTrash();
        call.enqueue(new Callback<ContactsTrashResponse>() {

            @Override
            public void onFailure(Call<ContactsTrashResponse> call, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onResponse(Call<ContactsTrashResponse> call, Response<ContactsTrashResponse> response) {
                // Both a failed HTTP status and a body whose success flag is false leave local
                // data unchanged.
                if (!response.isSuccessful() || !response.body().isSuccess()) {
                    logger.info("loadContacts onResponse not success");
                    return;
                }
                repository.replaceDeletedContacts(response.body().getContacts());

                logger.info("loadContacts onResponse success size = " + response.body().getContacts().size());
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.close();
        RealmResultsLiveData.releaseResults(contactsLiveData);
    }
}
