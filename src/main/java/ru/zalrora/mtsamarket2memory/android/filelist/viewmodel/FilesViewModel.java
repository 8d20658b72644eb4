/*
 * Exposes the user's geotagged photos as observable Realm results for a content list.
 */
package ru.zalrora.mtsamarket2memory.android.filelist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.realm.RealmResults;

import java.util.List;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public class FilesViewModel extends ContentListViewModel implements ObservableCollection<UserFile, RealmResults<UserFile>> {

    private UserFileDao repository;

    /**
     * Holds the Realm query results that observers receive.
     */
    private RealmResultsLiveData<UserFile> files;

    private MutableLiveData<List<UserFile>> fileList;

    public FilesViewModel(@NonNull Application application) {
        super(application);
        repository = UserFileDao.createDefault();
        files = new RealmResultsLiveData<>(true);
        fileList = new MutableLiveData<>();
    }

    @Override public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<UserFile>> observer) {
        // The query runs lazily on the first observe; later observers share the same live results
        // instead of querying again.
        if (files.getValue() == null) {
            files.setResults(repository.findGeoTaggedPhotos());
        }
        files.observe(owner, observer);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Closing the dao and then releasing the live results ends the model's Realm use when it
        // is cleared.
        repository.close();
        RealmResultsLiveData.releaseResults(files);
    }
}
