/*
 * Backs a media pager over the photos, videos and DVR recordings of one folder. Binding a bundle
 * sets the folder and the loader's source, then starts a server load and a lazy asynchronous
 * query. The query results feed a GalleryItemProvider, which answers every position, title,
 * thumbnail and selection request. createBundle writes the same keys that bindArguments reads, so
 * a pager opened from here finds its folder again. The class keeps its own parent field and
 * overrides getParent, so inherited actions such as removeFiles use that folder.
 */
package ru.zalrora.mmbbase.files.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.mmbbase.common.realm.model.file.Album;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.dao.AlbumDao;
import ru.zalrora.mmbbase.dao.UserFolderDao;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.files.actions.GalleryLoader;
import ru.zalrora.mmbbase.gallery.content.GalleryItemProvider;
import ru.zalrora.mmbbase.pager2.ArgumentsReceiver;
import ru.zalrora.mmbbase.pager2.BundleProvider;
import ru.zalrora.mmbbase.pager2.ContentPagerFragment;
import ru.zalrora.mmbbase.pager2.PageableViewModel;
import ru.zalrora.mmbbase.pager2.SelectionArgs;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;
import ru.zalrora.realmbase.contentfragment.livedata.RealmSingleLiveData;

public class MediaFilesViewModel extends FileActionsViewModel implements ObservableCollection<UserFile, RealmResults<UserFile>>, TreeNode<Long>,
        PageableViewModel<UserFile> , ArgumentsReceiver, BundleProvider<UserFile> {

    /**
     * Loader for the folder's shared files; it uses the DAO from FileActionsViewModel and is
     * closed in onCleared.
     */
    private GalleryLoader fileRepository;
    private RealmResultsLiveData<UserFile> photosData = new RealmResultsLiveData<>();
    private RealmSingleLiveData<UserFolder> foldersData = new RealmSingleLiveData<>();
    private RealmSingleLiveData<Album> albumsData = new RealmSingleLiveData<>();
    private GalleryItemProvider fileList;

    private Long parentId2;

    /**
     * Field initializers run after the super constructor, so getRepository() already returns the
     * DAO whose Realm these share.
     */
    private UserFolderDao photoSource = new UserFolderDao(getRepository().getRealm(), false);
    private AlbumDao videoSource = new AlbumDao(getRepository().getRealm(), false);


    public MediaFilesViewModel(@NonNull Application application) {
        super(application);
        fileRepository = new GalleryLoader(application, getRepository());
        // The provider is built on photosData before any results exist; setLoading or observe
        // fills photosData later.
        fileList = new GalleryItemProvider(photosData);
    }

    @Override
    public Long getParent() {
        return parentId2;
    }

    @Override
    public void setParent(Long parentId) {
        this.parentId2 = parentId;
    }

    @Override
    public UserFile getItem(int position) {
        return fileList.getItem(position);
    }

    @Override
    public Bundle createBundle(UserFile file) {

        // Example: a file with id 42 in folder 7 gives EXTRA_FIRST_SELECTED_ID "42" and
        // EXTRA_PARENT_ID 7, and bindArguments reads 7 back as the parent.
        Bundle bundle = ContentPagerFragment.createArguments(MediaFilesViewModel.class);
        bundle.putString("EXTRA_FIRST_SELECTED_ID", String.valueOf(file.getId()));
        if (parentId2 != null) {
            bundle.putLong("EXTRA_PARENT_ID", parentId2);
        }

        return bundle;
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

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner lifecycleOwner,
                        @NonNull Observer<? super RealmResults<UserFile>> observer) {
        // The query starts lazily, only when no value is set yet, so later observers share one
        // query for the parent that was current at that time.
        if (photosData.getValue() == null) {
            photosData.setResults(getRepository().findFilesAsync(getParent(), FileType.Photo, FileType.Video, FileType.DVR));
        }
        photosData.observe(lifecycleOwner, observer);
    }

    @Override
    public String resolveKey(String s) {
        return fileList.resolveKey(s);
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
    public void setLoading(boolean showProgress) {

        // Only a true flag triggers a server load; the local query is set up in either case, but
        // only once.
        if (showProgress) {
            fileRepository.loadShared(getParent());
        }

        if (photosData.getValue() == null) {
            photosData.setResults(getRepository().findFilesAsync(getParent(), FileType.Photo, FileType.Video, FileType.DVR));
        }
    }

    @Override
    public String getSelectedIdFrom(Bundle arguments) {
        return SelectionArgs.getFirstSelectedId(this, arguments);
    }

    @Override
    public void observeSelection(@NonNull LifecycleOwner lifecycleOwner,
                                 @NonNull Observer<? super Integer> observer) {

        fileList.observeSelection(lifecycleOwner, observer);
    }

    @Override
    protected void onCleared() {
        // The superclass cleanup runs first and closes the shared DAO; then the query results, the
        // provider's event and the loader are released.
        super.onCleared();
        RealmResultsLiveData.releaseResults(photosData);
        fileList.clearEvent();
        fileRepository.close();
    }

    @Override
    public void bindArguments(Bundle args) {
        fileList.bindArguments(args);
        // A missing EXTRA_PARENT_ID yields null, so createBundle writes a parent only when one
        // was given.
        parentId2 = args.containsKey("EXTRA_PARENT_ID") ? Long.valueOf(args.getLong("EXTRA_PARENT_ID")) : null;
        // When the bundle lacks them, the source defaults to null and the virtual flag to false.
        fileRepository.setSrc(args.getString("EXTRA_PARENT_SRC", null));
        fileRepository.setVirtual(args.getBoolean("EXTRA_PARENT_VIRTUAL", false));

        // Must stay last: the parent and loader settings above decide which folder setLoading
        // loads and queries.
        setLoading(true);
    }

    @Override
    public String resolveTitle(String message) {

        return fileList.resolveTitle(message);
    }

    @Override
    public String getVideoUrl(int position) {
        return fileList.getVideoUrl(position);
    }
}
