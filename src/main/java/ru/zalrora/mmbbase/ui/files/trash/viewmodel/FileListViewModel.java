/*
 * View model for the trash listing of one folder. It holds Realm live data for the files, the
 * subfolders, the folder record itself and the photo, video and DVR files shown in the pager.
 * Pager queries are delegated to GalleryItemProvider. Each remove or restore action first calls
 * the server and updates the local database only after a successful answer. On completion it calls
 * setLoading(true), which resyncs the folder through FilesSyncLoader and reloads history through
 * GalleryLoader. setParent must run before any query, because several methods unbox parentId.
 * onCleared releases the results, cancels requests and closes every DAO.
 */
package ru.zalrora.mmbbase.ui.files.trash.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Response;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.dao.FolderSyncDao;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.dao.UserFolderDao;
import ru.zalrora.mmbbase.livedata.GroupedObservableCollection;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mmbbase.files.actions.GalleryLoader;
import ru.zalrora.mmbbase.ui.files.trash.helper.FilesSyncLoader;
import ru.zalrora.mmbbase.gallery.content.GalleryItemProvider;
import ru.zalrora.mmbbase.pager2.ArgumentsReceiver;
import ru.zalrora.mmbbase.pager2.BundleProvider;
import ru.zalrora.mmbbase.pager2.ContentPagerFragment;
import ru.zalrora.mmbbase.pager2.PageableViewModel;
import ru.zalrora.mmbbase.pager2.SelectionArgs;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;
import ru.zalrora.realmbase.contentfragment.livedata.RealmSingleLiveData;

public class FileListViewModel
        extends ContentListViewModel
        implements GroupedObservableCollection<Integer, RealmObject, RealmResults<? extends RealmObject>>,
        TreeNode<Long>,
        ObservableCollection<UserFile, RealmResults<UserFile>>,
        PageableViewModel<UserFile>,
        ArgumentsReceiver,
        BundleProvider<UserFile> {

    /**
     * Writes through baseDb, the same FolderSyncDao instance this model closes in onCleared.
     */
    private FilesSyncLoader syncFetcher;
    private GalleryLoader sessionHelper;
    /**
     * Built over selectedFiles, so position and id lookups from the pager read the same results
     * that loadFiles fills.
     */
    private GalleryItemProvider listAdapter;

    /**
     * These live data start empty and receive a query the first time someone observes them.
     */
    private RealmResultsLiveData<UserFile> fileResults = new RealmResultsLiveData<>();
    private RealmResultsLiveData<UserFolder> folderResults = new RealmResultsLiveData<>();
    private RealmSingleLiveData<UserFolder> folderLiveData = new RealmSingleLiveData<>();
    private UserFileDao fileDb = UserFileDao.createShared();
    private UserFolderDao folderDb = UserFolderDao.createDefault();
    private FolderSyncDao baseDb = FolderSyncDao.createDefault();

    /**
     * 0 means the root, and bindArguments sets -1 when the bundle has no parent. It stays null
     * until setParent runs.
     */
    private Long parentId;

    /**
     * Holds only photo, video and DVR files of the current folder, the set the pager works on.
     */
    private RealmResultsLiveData<UserFile> selectedFiles = new RealmResultsLiveData<>();

    /**
     * Each request adds its subscription here through doOnSubscribe, so onCleared can cancel all
     * requests still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public FileListViewModel(@NonNull Application application) {
        super(application);
        this.syncFetcher = new FilesSyncLoader(application, baseDb);
        this.sessionHelper = new GalleryLoader(application, fileDb);
        this.listAdapter = new GalleryItemProvider(selectedFiles);
    }

    // 0 stands for the root folder
    private Long getParentIdOrNull() {
        // 7 stays 7 and -1 stays -1; a null parentId throws on unboxing before the comparison.
        return parentId == 0 ? null : parentId;
    }

    private void loadFiles() {
        // The query is attached only while there is no value, so later calls keep the first query
        // even after the parent changes.
        if (selectedFiles.getValue() == null) {
            selectedFiles.setResults(fileDb.findFilesInFolderAsync(getParentIdOrNull(), true,
                    FileType.Photo, FileType.Video, FileType.DVR));
        }
    }



    private void showErrorToast() {
        Toast.makeText(getApplication(), R.string.toast_error, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public UserFile getItem(int position) {
        return listAdapter.getItem(position);
    }

    @Override
    public Long getParent() {
        return parentId;
    }

    /**
     * Group numbers other than 0 and 1 are ignored, and no observer is attached for them.
     */
    @Override
    public void observeGroup(Integer group,
                             @NonNull LifecycleOwner owner,
                             @NonNull Observer<? super RealmResults<? extends RealmObject>> observer) {
        // group 1 holds files, group 0 holds folders
        if (1 == group.intValue()) {
            observeFiles(owner, observer);
        } else if (group.intValue() == 0) {
            observeFolders(owner, observer);
        }
    }

    @MainThread
    public void observeFiles(
            @NonNull LifecycleOwner owner,
            @NonNull Observer<? super RealmResults<UserFile>> observer) {

        // The query is bound lazily to the parent current at the first observation.
        if (fileResults.getValue() == null) {
            fileResults.setResults(fileDb.findFilesInFolderAsync(
                    getParentIdOrNull(), true));
        }
        fileResults.observe(owner, observer);
    }

    @MainThread
    public void observeFolders(
            @NonNull LifecycleOwner owner,
            @NonNull Observer<? super RealmResults<UserFolder>> observer) {
        if (folderResults.getValue() == null) {
            folderResults.setResults(
                    folderDb.findSubfoldersFiltered(getParentIdOrNull(), true));
        }
        folderResults.observe(owner, observer);
    }

    /**
     * A failed response shows a toast but still completes, so the resync in onComplete runs either
     * way. A transport error only clears the refreshing flag and skips the resync.
     */
    public void deleteFiles(List<Long> ids) {
        getRefreshing().setValue(true);
        ServiceRegistryApi.files()
                .deleteItems(ids)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(new io.reactivex.observers.DisposableObserver<Response<Status>>() {

                    @Override
                    public void onNext(Response<Status> body) {
                        if (body.isSuccessful() && body.body().isSuccess()) {
                            // Local rows are removed only after the server confirms, so a rejected
                            // request leaves them visible.
                            fileDb.deleteFilesByIds(ids);
                        } else {
                            showErrorToast();
                        }
                    }

                    @Override
                    public void onComplete() {
                        getRefreshing().setValue(false);
                        setLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showErrorToast();
                        getRefreshing().setValue(false);
                    }
                });
    }

    /**
     * Chooses the single-request path whenever one list is null or empty. For example, fileIds [3]
     * with an empty folder list goes to deleteFiles([3]). When both lists are empty, removeFolders
     * is called with the empty list.
     */
    public void removeItems(List<Long> fileIds, List<Long> folderIds) {
        if (fileIds == null || fileIds.size() == 0) {
            removeFolders(folderIds);
        } else if (folderIds == null || folderIds.size() == 0) {
            deleteFiles(fileIds);
        } else {
            getRefreshing().setValue(true);
            // zip waits for both responses and emits them as one pair. Each half is checked on its
            // own, so folders can be deleted while the file request shows a toast. If either
            // request errors, onError runs and neither local delete happens.
            Observable.zip(ServiceRegistryApi.files().deleteFolders(folderIds),
                    ServiceRegistryApi.files().deleteItems(fileIds), (folders, files) ->
                            new Pair<>(folders, files))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposables::add)
                    .subscribe(new io.reactivex.observers.DisposableObserver<Pair>() {

                        @Override
                        public void onNext(Pair pair) {
                            // The observer takes a raw Pair, so both halves are cast back to
                            // Response<Status>.
                            Response<Status> folderResponse = (Response<Status>) pair.first;
                            if (folderResponse.isSuccessful() && folderResponse.body().isSuccess()) {
                                folderDb.deleteFoldersByIds(folderIds);
                            } else {
                                showErrorToast();
                            }

                            Response<Status> filesResponse = (Response<Status>) pair.second;
                            if (filesResponse.isSuccessful() && filesResponse.body().isSuccess()) {
                                fileDb.deleteFilesByIds(fileIds);
                            } else {
                                showErrorToast();
                            }
                        }

                        @Override
                        public void onComplete() {
                            getRefreshing().setValue(false);
                            setLoading(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            showErrorToast();
                            getRefreshing().setValue(false);
                        }
                    });
        }
    }

    /**
     * Same flow as deleteFiles, but through the folder endpoint and folderDb.
     */
    public void removeFolders(List<Long> ids) {
        getRefreshing().setValue(true);
        ServiceRegistryApi.files().deleteFolders(ids)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(new io.reactivex.observers.DisposableObserver<Response<Status>>() {

                    @Override
                    public void onNext(Response<Status> body) {
                        if (body.isSuccessful() && body.body().isSuccess()) {
                            folderDb.deleteFoldersByIds(ids);
                        } else {
                            showErrorToast();
                        }
                    }

                    @Override
                    public void onComplete() {
                        getRefreshing().setValue(false);
                        setLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showErrorToast();
                        getRefreshing().setValue(false);
                    }
                });
    }


    /**
     * On a confirmed response the local files get markFilesDeleted(ids, false), clearing the same
     * flag FilesSyncLoader sets to true.
     */
    public void restoreFiles(List<Long> ids) {
        getRefreshing().setValue(true);
        ServiceRegistryApi.files()
                .deleteFilesByFileId(ids)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(new io.reactivex.observers.DisposableObserver<Response<Status>>() {

                    @Override
                    public void onNext(Response<Status> body) {
                        if (body.isSuccessful() && body.body().isSuccess()) {
                            fileDb.markFilesDeleted(ids, false);
                        } else {
                            showErrorToast();
                        }
                    }

                    @Override
                    public void onComplete() {
                        getRefreshing().setValue(false);
                        setLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showErrorToast();
                        getRefreshing().setValue(false);
                    }
                });
    }

    public void restoreItems(List<Long> fileIds, List<Long> folderIds) {
        if (fileIds == null || fileIds.size() == 0) {
            restoreFolders(folderIds);
        } else if (folderIds == null || folderIds.size() == 0) {
            restoreFiles(fileIds);
        } else {
            getRefreshing().setValue(true);
            // The folder half uses removeFolders and the file half deleteFilesByFileId, the same
            // endpoints as the single restore methods. Pair::new combines the two responses.
            Observable.zip(ServiceRegistryApi.files().removeFolders(folderIds),
                    ServiceRegistryApi.files().deleteFilesByFileId(fileIds), Pair::new)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposables::add)
                    .subscribe(new io.reactivex.observers.DisposableObserver<Pair>() {

                        @Override
                        public void onNext(Pair pair) {
                            Response<Status> folderResponse = (Response<Status>) pair.first;
                            if (folderResponse.isSuccessful() && folderResponse.body().isSuccess()) {
                                // Each half clears the deleted flag only on its own confirmed
                                // response; a failed half shows a toast.
                                folderDb.setFoldersDeleted(folderIds, false);
                            } else {
                                showErrorToast();
                            }
                            Response<Status> filesResponse = (Response<Status>) pair.second;
                            if (filesResponse.isSuccessful() && filesResponse.body().isSuccess()) {
                                fileDb.markFilesDeleted(fileIds, false);
                            } else {
                                showErrorToast();
                            }
                        }

                        @Override
                        public void onComplete() {
                            getRefreshing().setValue(false);
                            setLoading(true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            showErrorToast();
                            getRefreshing().setValue(false);
                        }
                    });
        }
    }

    /**
     * Mirrors restoreFiles for folders, clearing their flag through setFoldersDeleted.
     */
    public void restoreFolders(List<Long> ids) {
        getRefreshing().setValue(true);
        ServiceRegistryApi.files()
                .removeFolders(ids)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(new io.reactivex.observers.DisposableObserver<Response<Status>>() {

                    @Override
                    public void onNext(Response<Status> body) {
                        if (body.isSuccessful() && body.body().isSuccess()) {
                            folderDb.setFoldersDeleted(ids, false);
                        } else {
                            showErrorToast();
                        }
                    }

                    @Override
                    public void onComplete() {
                        getRefreshing().setValue(false);
                        setLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showErrorToast();
                        getRefreshing().setValue(false);
                    }
                });
    }

    /**
     * The selected id is stored as a string, which getSelectedIdFrom reads back. The parent id is
     * added only when it is non-null, so a root parent is stored as 0.
     */
    @Override
    public Bundle createBundle(UserFile element) {
        Bundle bundle = ContentPagerFragment.createArguments(FileListViewModel.class);
        bundle.putString("EXTRA_FIRST_SELECTED_ID", String.valueOf(element.getId()));
        if (getParent() != null) {
            bundle.putLong("EXTRA_PARENT_ID", getParent());
        }
        return bundle;
    }

    /**
     * Also starts an async lookup of the folder record. File and folder results already attached
     * keep their old query.
     */
    @Override
    public void setParent(Long id) {
        parentId = id;
        folderLiveData.setResults(folderDb.findFolderAsync(id));
    }

    @Override
    public int indexOfId(String id) {
        return listAdapter.indexOfId(id);
    }

    @Override
    public SingleLiveEvent<Integer> getSelectionEvent() {
        return listAdapter.getSelectionEvent();
    }

    @Override
    public int getCount() {
        return listAdapter.getCount();
    }

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner,
                        @NonNull Observer<? super RealmResults<UserFile>> observer) {
        // Attaches the media query on first use, then observes the same live data that listAdapter
        // reads.
        loadFiles();
        selectedFiles.observe(owner, observer);
    }

    @Override
    public String resolveKey(String key) {
        return listAdapter.resolveKey(key);
    }

    @Override
    public String finishActivity() {
        return listAdapter.finishActivity();
    }

    @Override
    public String getItemTitle(int position) {
        return listAdapter.getItemTitle(position);
    }

    @Override
    public boolean isVideo(int position) {
        return listAdapter.isVideo(position);
    }

    @Override
    public String getItemThumb(int position) {
        return listAdapter.getItemThumb(position);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // false does nothing. A parent of 0 syncs the whole tree, any other value syncs that
        // folder; for example, -1 calls syncFolder(-1). The comparison unboxes parentId, so it
        // must already be set.
        if (isLoading) {
            if (getParent() == 0) {
                syncFetcher.syncRoot();
            } else {
                syncFetcher.syncFolder(getParent());
            }
            sessionHelper.loadHistory();
        }
    }

    @Override
    public String getSelectedIdFrom(Bundle args) {
        return SelectionArgs.getFirstSelectedId(this, args);
    }

    @Override
    public void observeSelection(@NonNull LifecycleOwner owner, @NonNull Observer<? super Integer> observer) {
        listAdapter.observeSelection(owner, observer);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Live results are released first. Disposing pending requests before closing the DAOs
        // keeps later callbacks from writing through closed fileDb or folderDb.
        RealmResultsLiveData.releaseResults(fileResults);
        RealmResultsLiveData.releaseResults(folderResults);
        RealmResultsLiveData.releaseResults(selectedFiles);
        RealmSingleLiveData.release(folderLiveData);

        disposables.dispose();
        baseDb.close();
        fileDb.close();
        folderDb.close();
        sessionHelper.close();
    }

    @Override
    public void bindArguments(Bundle bundle) {
        listAdapter.bindArguments(bundle);
        setParent(bundle.getLong("EXTRA_PARENT_ID", -1L));
        setLoading(true);
        loadFiles();
    }

    @Override
    public String resolveTitle(String key) {
        return listAdapter.resolveTitle(key);
    }

    @Override
    public String getVideoUrl(int position) {
        return listAdapter.getVideoUrl(position);
    }
}
