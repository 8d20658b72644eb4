/*
 * View model that feeds a grouped picker list with folders (group 0) and files (group 1) under the
 * current parent folder, and supplies pager arguments for opening a file. Each list query runs
 * when that group is first observed and reads getParent() at that moment, so setParent has to be
 * called before observers attach. setParent also starts an async lookup of the parent folder
 * itself, and setLoading(true) asks the FolderSharingLoader to open that folder. The DAO created
 * in the constructor is handed to the loader and closed, together with all three live data
 * holders, in onCleared.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.share.destination;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.livedata.GroupedObservableCollection;
import ru.zalrora.mmbbase.dao.SharedFolderDao;
import ru.zalrora.mmbbase.pager2.BundleProvider;
import ru.zalrora.mmbbase.pager2.ContentPagerFragment;
import ru.zalrora.mmbbase.files.viewmodel.FolderViewModel;
import ru.zalrora.mmbbase.files.viewmodel.MediaFilesViewModel;
import ru.zalrora.mtsamarket2memory.android.folder.dialog.FolderSharingLoader;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;
import ru.zalrora.realmbase.contentfragment.livedata.RealmSingleLiveData;

public class SharePickerViewModel extends FolderViewModel
        implements GroupedObservableCollection<Integer, RealmObject, RealmResults<? extends RealmObject>>,
        BundleProvider<UserFile> {

    /**
     * Created once per view model and passed to the loader; it is closed in onCleared, after which
     * the loader holds a closed DAO.
     */
    private SharedFolderDao realmHelper;

    private FolderSharingLoader contentController;
    private Logger log = LoggerManager.getLogger(SharePickerViewModel.class);
    private RealmResultsLiveData<UserFile> filesLiveData = new RealmResultsLiveData<>();

    private RealmResultsLiveData<UserFolder> foldersLiveData = new RealmResultsLiveData<>();
    private RealmSingleLiveData<UserFolder> selectedFolderLiveData = new RealmSingleLiveData<>();


    public SharePickerViewModel(@NonNull Application application) {
        super(application);
        realmHelper = SharedFolderDao.create();

        contentController = new FolderSharingLoader(application,
                true,
                realmHelper
                , getRepository(),
                this.getFolderStore()
        );
    }

    private void loadFiles() {
        // The query runs only while no value is held, so later observers get the existing results
        // and a later parent change does not swap them.
        if (filesLiveData.getValue() == null) {
            filesLiveData.setResults(getRepository().findFiles(getParent(), false, true, false));
        }
    }

    @Override
    public void setParent(Long parentId) {
        super.setParent(parentId);
        // The folder and file lists are not re-queried here; only the selected-folder holder
        // follows the new id.
        selectedFolderLiveData.setResults(getFolderStore().findFolderAsync(parentId));

    }

    @Override
    public void setLoading(boolean loading) {
        // A false value is ignored; only true triggers a load of the current parent.
        if (loading) {
            contentController.openFolder(getParent());
        }
    }

    @Override
    public void observeGroup(Integer id, @NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<? super RealmResults<? extends RealmObject>> observer) {
        // Group ids follow section order: 1 maps to files, 0 to folders, and any other id
        // registers no observer.
        if (1 == id) {
            observeFiles(lifecycleOwner, observer);
        } else if (id == 0) {
            observeFolders(lifecycleOwner, observer);

        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        log.info("onCleared");
        realmHelper.close();
        RealmResultsLiveData.releaseResults(filesLiveData);
        RealmResultsLiveData.releaseResults(foldersLiveData);
        RealmSingleLiveData.release(selectedFolderLiveData);

        contentController = null;
    }

    @MainThread
    public void observeFiles(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<? super RealmResults<UserFile>> observer) {
        loadFiles();
        filesLiveData.observe(lifecycleOwner, observer);
    }

    @MainThread
    public void observeFolders(@NonNull LifecycleOwner lifecycleOwner, @NonNull Observer<? super RealmResults<UserFolder>> observer) {
        if (foldersLiveData.getValue() == null) {
            foldersLiveData.setResults(getFolderStore().findFolders(getParent(), false, true, false));
        }
        foldersLiveData.observe(lifecycleOwner, observer);
    }

    @Override
    public Bundle createBundle(UserFile userFile) {
        // For a file with id 42 under parent 7, the bundle carries "42" as EXTRA_FIRST_SELECTED_ID
        // and 7 as EXTRA_PARENT_ID; with a null parent the parent key is left out.
        Bundle bundle = ContentPagerFragment.createArguments(MediaFilesViewModel.class);
        bundle.putString("EXTRA_FIRST_SELECTED_ID", String.valueOf(userFile.getId()));
        Long parentId = getParent();
        if (parentId != null) {
            bundle.putLong("EXTRA_PARENT_ID", parentId);
        }
        return bundle;
    }
}
