/*
 * Supplies the remote audio list to observers and triggers its loading. On the first observe it
 * fills a Realm-backed LiveData with the repository's remote audio files, and later observers
 * share that same LiveData. A refresh request starts an audio load in a gallery loader, which
 * reports progress through the inherited loading LiveData. onCleared releases the DAO, the results
 * and the loader.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.remote.viewmodel;

import android.app.Application;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import io.realm.RealmResults;

import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.files.actions.GalleryLoader;
import ru.zalrora.mmbbase.files.viewmodel.FileActionsViewModel;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public class AudioRemoteViewModel extends FileActionsViewModel implements
        ObservableCollection<UserFile, RealmResults<UserFile>>,
        TreeNode<Long> {
    @NonNull
    private UserFileDao realm = UserFileDao.createDefault();

    @NonNull
    private RealmResultsLiveData<UserFile> files = new RealmResultsLiveData<>();

    private GalleryLoader loader;

    public AudioRemoteViewModel(@NonNull Application application) {
        super(application);

        loader = new GalleryLoader(application, realm);
        // Feeds the loader's progress into the view model's loading LiveData, so observers of
        // getLoading see audio loads.
        loader.setLoadingLiveData(getLoading());
    }

    @Override
    public Long getParent() {
        // The node always reports -1 as its parent, and setParent keeps nothing.
        return -1L;
    }

    @Override
    public void setParent(Long value) {

    }

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<UserFile>> observer) {
        // The query runs only while the LiveData has no value, so repeated observe calls reuse the
        // first results.
        if (files.getValue() == null)
            files.setResults(getRepository().findRemoteFiles(FileType.Audio));

        files.observe(owner, observer);
    }

    @Override
    public void setLoading(boolean enforce) {
        // Every call starts an audio load, whatever the enforce argument is.
        loader.loadAudio();
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // The DAO, the observed results and the loader are all closed here, when the view model is
        // cleared.
        realm.close();
        RealmResultsLiveData.releaseResults(files);
        loader.close();
    }
}
