/*
 * Backs a folder screen that lists a folder's files and subfolders as two groups, along with the
 * folder record itself. Setting the parent starts a query for the folder record. setLoading with a
 * parent starts server loads of subfolders and shared files, while the file and subfolder queries
 * start on first observation. Tapping a file opens a MediaFilesViewModel pager through
 * createBundle.
 */
package ru.zalrora.mmbbase.files.viewmodel;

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
import ru.zalrora.mmbbase.files.actions.FolderLoader;
import ru.zalrora.mmbbase.files.actions.GalleryLoader;
import ru.zalrora.mmbbase.pager2.BundleProvider;
import ru.zalrora.mmbbase.pager2.ContentPagerFragment;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;
import ru.zalrora.realmbase.contentfragment.livedata.RealmSingleLiveData;

public class UserFilesViewModel extends FolderViewModel implements GroupedObservableCollection<Integer, RealmObject, RealmResults<? extends RealmObject>>, BundleProvider<UserFile> {

    private Logger logger = LoggerManager.getLogger(UserFilesViewModel.class);
    private RealmResultsLiveData<UserFile> userFilesData = new RealmResultsLiveData<>();
    private RealmResultsLiveData<UserFolder> userFoldersData = new RealmResultsLiveData<>();
    private RealmSingleLiveData<UserFolder> folderListData = new RealmSingleLiveData<>();

    /**
     * The folder loader gets the superclass's folder store and the gallery loader its file DAO;
     * both are dropped in onCleared.
     */
    private FolderLoader folderLoader;
    private GalleryLoader galleryLoader;

    public UserFilesViewModel(@NonNull Application app) {
        super(app);
        folderLoader = new FolderLoader(app, getFolderStore());
        galleryLoader = new GalleryLoader(app, getRepository());
    }

    @Override
    public void setParent(Long id) {
        super.setParent(id);
        // Each call replaces the folder query, unlike the file and subfolder queries, which keep
        // the parent seen on first observation.
        folderListData.setResults(getFolderStore().findFolderAsync(id));
    }

    @Override
    public void setLoading(boolean showProgress) {
        // Nothing loads for a false flag or before a parent is set.
        if (showProgress && getParent() != null) {
            folderLoader.loadFolders(getParent());
            galleryLoader.loadShared(getParent());
        }
    }

    public RealmSingleLiveData<UserFolder> getFolderListData() {
        return folderListData;
    }

    // mode 1 observes the files of the folder, mode 0 its subfolders
    @Override
    public void observeGroup(Integer mode, @NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<? extends RealmObject>> observer) {
        // The Integer is unboxed, so a null mode throws NullPointerException; any value other than
        // 0 or 1 registers no observer.
        if (1 == mode) {
            observeUserFiles(owner, observer);
        } else if (mode == 0) {
            observeUserFolders(owner, observer);
        }
    }

    @MainThread
    public void observeUserFiles(@NonNull LifecycleOwner lifecycleOwner,
                                 @NonNull Observer<? super RealmResults<UserFile>> observer) {

        if (userFilesData.getValue() == null) {
            // Unlike the media pager, this query has no file-type filter, so it lists every file
            // in the folder.
            userFilesData.setResults(getRepository().findFilesAsync(getParent()));
        }

        userFilesData.observe(lifecycleOwner, observer);
    }

    @MainThread
    public void observeUserFolders(@NonNull LifecycleOwner lifecycleOwner,
                                   @NonNull Observer<? super RealmResults<UserFolder>> observer) {

        if (userFoldersData.getValue() == null) {
            userFoldersData.setResults(getFolderStore().findSubfoldersAsync(getParent()));
        }

        userFoldersData.observe(lifecycleOwner, observer);
    }


    @Override
    protected void onCleared() {
        // The superclass cleanup runs first; then the three live queries are released and the
        // gallery loader is closed, while the folder loader is only dropped.
        super.onCleared();
        logger.info("onCleared");
        RealmResultsLiveData.releaseResults(userFilesData);
        RealmResultsLiveData.releaseResults(userFoldersData);
        RealmSingleLiveData.release(folderListData);
        galleryLoader.close();
        folderLoader = null;
        galleryLoader = null;
    }

    @Override
    public Bundle createBundle(UserFile data) {
        // Opens the pager with MediaFilesViewModel, whose bindArguments reads these keys; the
        // parent comes from the superclass's getParent.
        Bundle bundle = ContentPagerFragment.createArguments(MediaFilesViewModel.class);
        bundle.putString("EXTRA_FIRST_SELECTED_ID", String.valueOf(data.getId()));
        if (getParent() != null) {
            bundle.putLong("EXTRA_PARENT_ID", getParent());
        }

        return bundle;
    }
}
