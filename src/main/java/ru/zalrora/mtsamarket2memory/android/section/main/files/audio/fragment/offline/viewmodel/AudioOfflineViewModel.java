/*
 * Supplies audio files as observable Realm results. The query runs through the repository's
 * findRemoteFilesAsync with the audio type and starts lazily on observe. Its results sit in one
 * live data that all observers share. As a tree node it reports a fixed parent of -1. The DAO and
 * the results are released when the view model is cleared.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.offline.viewmodel;

import android.app.Application;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import io.realm.RealmResults;

import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.files.viewmodel.FileActionsViewModel;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public class AudioOfflineViewModel extends FileActionsViewModel implements ObservableCollection<UserFile, RealmResults<UserFile>>,
        TreeNode<Long> {
    private UserFileDao realm = UserFileDao.createDefault();
    private RealmResultsLiveData<UserFile> filesLiveData = new RealmResultsLiveData<>();

    public AudioOfflineViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public Long getParent() {
        return -1L;
    }

    @Override
    public void setParent(Long parent) {

    }

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<UserFile>> observer) {
        // The query is issued only while the live data holds no value. Once it holds results,
        // later observers reuse them instead of starting a new query.
        if (filesLiveData.getValue() == null) {
            filesLiveData.setResults(getRepository().findRemoteFilesAsync(true, FileType.Audio));
        }
        filesLiveData.observe(owner, observer);
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs when the owning store clears this view model. The DAO is closed and the results are
        // released, so the live data is not meant to be observed afterwards.
        realm.close();
        RealmResultsLiveData.releaseResults(filesLiveData);
    }
}
