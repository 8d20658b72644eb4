/*
 * Holds the files, and the folder record, of one picker folder. setParent stores the folder path.
 * It then points the files live data at the repository's files in that folder and the folders live
 * data at that folder's own record. Views subscribe to the files through observe.
 */
package ru.zalrora.mmbbase.ui.picker.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.dao.RealmPickerRepository;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;
import ru.zalrora.realmbase.contentfragment.livedata.RealmSingleLiveData;

public class LocalFilesViewModel extends ContentListViewModel implements ObservableCollection<LocalFile,
        RealmResults<LocalFile>>, TreeNode<String> {

    private RealmPickerRepository repository = RealmPickerRepository.Companion.createDefault();
    private RealmResultsLiveData<LocalFile> files;
    /**
     * Public so views can observe the current folder record directly.
     */
    public RealmSingleLiveData<LocalFolder> folders;
    private String parent;

    public LocalFilesViewModel(@NonNull Application application) {
        super(application);
        files = new RealmResultsLiveData<>(true);
        folders = new RealmSingleLiveData<>();
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner,
                        @NonNull Observer<? super RealmResults<LocalFile>>
                                observer) {
        files.observe(owner, observer);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the results while the repository that produced them is still open.
        RealmResultsLiveData.releaseResults(files);
        repository.close();
    }

    @Override
    public String getParent() {
        // Null until setParent is first called.
        return parent;
    }

    @Override
    public void setParent(String parent) {
        this.parent = parent;
        // Each call re-queries both live data objects with the new path, replacing the previous
        // results.
        files.setResults(repository.findLocalFilesByFolder(parent));
        folders.setResults(repository.findLocalFolderByPath(this.parent));
    }
}
