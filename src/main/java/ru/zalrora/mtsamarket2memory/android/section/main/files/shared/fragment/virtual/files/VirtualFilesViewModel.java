/*
 * Backs a list or pager of the files in one shared folder, together with that folder's subfolders.
 * At the root, parent 0, it instead shows the virtual folders for src. Files and folders live in
 * two Realm live-data sources that are filled on first observe and reached either by group or
 * directly. bindArguments drives setup: it hands the arguments to the gallery provider, sets the
 * parent (which also points folderBuffer at the current folder), then fetches folders and runs the
 * files query. Per-item calls such as titles, thumbnails, video urls and selection go to the
 * GalleryItemProvider built over the files live data.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.files;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.livedata.GroupedObservableCollection;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.dao.SharedFolderDao;
import ru.zalrora.mmbbase.gallery.content.GalleryItemProvider;
import ru.zalrora.mmbbase.pager2.ArgumentsReceiver;
import ru.zalrora.mmbbase.pager2.BundleProvider;
import ru.zalrora.mmbbase.pager2.ContentPagerFragment;
import ru.zalrora.mmbbase.pager2.PageableViewModel;
import ru.zalrora.mmbbase.pager2.SelectionArgs;
import ru.zalrora.mmbbase.files.viewmodel.FolderViewModel;
import ru.zalrora.mtsamarket2memory.android.folder.dialog.FolderSharingLoader;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;
import ru.zalrora.realmbase.contentfragment.livedata.RealmSingleLiveData;

public class VirtualFilesViewModel extends FolderViewModel implements GroupedObservableCollection<Integer, RealmObject, RealmResults<? extends RealmObject>>, ObservableCollection<UserFile, RealmResults<UserFile>>, PageableViewModel<UserFile>, ArgumentsReceiver, BundleProvider<UserFile> {

    private Logger log = LoggerManager.getLogger(VirtualFilesViewModel.class);
    private RealmResultsLiveData<UserFile> files = new RealmResultsLiveData<>();
    private RealmResultsLiveData<UserFolder> folders = new RealmResultsLiveData<>();

    /**
     * Holds the current folder record, or at the root the virtual folders for src; it is filled in
     * setParent and released in onCleared.
     */
    private RealmSingleLiveData<UserFolder> folderBuffer =  new RealmSingleLiveData<>();

    private SharedFolderDao sharedFolderDao = SharedFolderDao.create();

    /**
     * Fetches folders for the current parent when setLoading(true) is called, and is set to null
     * in onCleared.
     */
    private FolderSharingLoader fileLoader;

    /**
     * Serves paging, titles, thumbnails and selection from the files live data, so it sees
     * whatever results loadFiles puts there.
     */
    private GalleryItemProvider fileList;

    /**
     * Key for the virtual-folder lookups when the parent is 0; it stays null until setSrc is
     * called.
     */
    private String src;

    public VirtualFilesViewModel(@NonNull Application application) {
        super(application);
        this.fileLoader = new FolderSharingLoader(application, false, sharedFolderDao, getRepository(), getFolderStore());
        this.fileList = new GalleryItemProvider(files);
    }

    /**
     * Skips the query whenever files already holds a value, so a later change of parent does not
     * re-query the files. At the root the results are set to null, so only folders show there.
     */
    private void loadFiles() {
        if (files.getValue() == null) {
            files.setResults(getParent() == 0 ? null : (getRepository().findFiles(getParent(), false, false, true)));
        }

    }

        @Override
    public void setParent(Long id) {
        // The base class stores the id first, because the lookup below reads it back through
        // getParent().
        super.setParent(id);
        // At the root this queries the virtual folders for src, so setSrc must be called before
        // setParent; any other id loads that folder's record asynchronously.
        folderBuffer.setResults(getParent() == 0 ? (sharedFolderDao.findVirtualFolders(src)) : getFolderStore().findFolderAsync(id));
    }

    @Override
    public int indexOfId(String id) {
        return fileList.indexOfId(id);
    }

    @Override
    public SingleLiveEvent<Integer> getSelectionEvent() {
        return fileList.getSelectionEvent();
    }

    @Override
    public int getCount() {
        return fileList.getCount();
    }

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<UserFile>> observer) {
        // Runs the files query before observing, so the observer gets results for the current
        // parent.
        loadFiles();
        files.observe(owner, observer);
    }

    @Override
    public String resolveKey(String nodeId) {
        return fileList.resolveKey(nodeId);
    }

    @Override
    public String finishActivity() {
        return fileList.finishActivity();
    }

    @Override
    public String getItemTitle(int position) {
        return fileList.getItemTitle(position);
    }

    @Override
    public boolean isVideo(int position) {
        return fileList.isVideo(position);
    }

    @Override
    public String getItemThumb(int position) {
        return fileList.getItemThumb(position);
    }

    @Override
    public void setLoading(boolean loading) {
        // Only a true value starts a fetch of the parent's folders; in both cases the local files
        // query runs if it has not run yet.
        if (loading) {
            fileLoader.loadUserFolders(getParent());
        }
        loadFiles();
    }

    @Override
    public String getSelectedIdFrom(Bundle bundle) {
        return SelectionArgs.getFirstSelectedId(this, bundle);
    }

    @Override
    public UserFile getItem(int position) {
        return fileList.getItem(position);
    }

    @Override
    public void observeSelection(@NonNull LifecycleOwner owner, @NonNull Observer<? super Integer> observer) {
        fileList.observeSelection(owner, observer);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        log.info("onCleared");
        sharedFolderDao.close();

        RealmResultsLiveData.releaseResults(files);
        RealmResultsLiveData.releaseResults(folders);
        RealmSingleLiveData.release(folderBuffer);

        fileLoader = null;
    }

    @Override
    public void observeGroup(Integer group, @NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<? extends RealmObject>> observer) {
        // Group 1 means files and 0 means folders; any other group registers no observer.
        if (1 == group) {
            observeFiles(owner, observer);
        } else if (group == 0) {
            observeFolders(owner, observer);
        }
    }

    @MainThread
    public void observeFiles(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<UserFile>> observer) {
        loadFiles();
        files.observe(owner, observer);
    }

    @MainThread
    public void observeFolders(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<UserFolder>> observer) {
        // Follows the same lazy rule as loadFiles: the root lists the virtual folders for src, and
        // any other parent lists its subfolders from the folder store.
        if (folders.getValue() == null) {
            folders.setResults(getParent() == 0 ? (sharedFolderDao.findVirtualFolders(src)) : getFolderStore().findFolders(getParent(), false, false,true));
        }
        folders.observe(owner, observer);
    }

    @Override
    public void bindArguments(Bundle arguments) {
        fileList.bindArguments(arguments);
        setParent(arguments.getLong("EXTRA_PARENT_ID", -1L));
        setLoading(true);
    }

    @Override
    public Bundle createBundle(UserFile model) {
        // Builds arguments to reopen this model in a content pager. For a file with id 42 the
        // first selected id is "42". The current parent is kept when set, and the file's src goes
        // into EXTRA_PARENT_SRC with the virtual flag true.
        Bundle args = ContentPagerFragment.createArguments(VirtualFilesViewModel.class);
        args.putString("EXTRA_FIRST_SELECTED_ID", String.valueOf(model.getId()));
        if (getParent() != null) {
            args.putLong("EXTRA_PARENT_ID", getParent());
        }
        args.putString("EXTRA_PARENT_SRC", model.getSrc());
        args.putBoolean("EXTRA_PARENT_VIRTUAL", true);
        return args;
    }

    @Override
    public String resolveTitle(String access) {
        return fileList.resolveTitle(access);
    }

    public void setSrc(String src) {
        this.src = src;
    }

    @Override
    public String getVideoUrl(int position) {
        return fileList.getVideoUrl(position);
    }
}
