/*
 * Backs the DVR recordings screens with Realm-backed live data of DVR user files and DVR uploads,
 * plus a single DVRInfo record. Each query is attached lazily the first time its live data is
 * requested or observed. loadDvrInfo fetches DVR info through DvrApi, saves a successful result in
 * DvrInfoRepository and drives the shared refreshing flag. Paging and selection calls from the
 * content pager are delegated to a GalleryItemProvider built on the user-files live data, and
 * createBundle with getSelectedIdFrom carry the first selected file id between screens. onCleared,
 * which releaseResources also runs, closes the repositories and releases the Realm results.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.dao.UploadRepository;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mmbbase.files.actions.GalleryLoader;
import ru.zalrora.mmbbase.files.viewmodel.FileActionsViewModel;
import ru.zalrora.mmbbase.pager2.ArgumentsReceiver;
import ru.zalrora.mmbbase.pager2.BundleProvider;
import ru.zalrora.mmbbase.pager2.ContentPagerFragment;
import ru.zalrora.mmbbase.pager2.PageableViewModel;
import ru.zalrora.mmbbase.pager2.SelectionArgs;
import ru.zalrora.mmbbase.gallery.content.GalleryItemProvider;
import ru.zalrora.mtsamarket2memory.android.db.repository.DvrInfoRepository;
import ru.zalrora.mtsamarket2memory.android.network.api.DvrApi;
import ru.zalrora.mtsamarket2memory.android.section.common.rest.model.dvr.DVRInfo;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;
import ru.zalrora.realmbase.contentfragment.livedata.RealmSingleLiveData;

public class DvrFilesViewModel extends FileActionsViewModel implements ObservableCollection<UserFile, RealmResults<UserFile>>,
        TreeNode<Long>, PageableViewModel<UserFile>, ArgumentsReceiver, BundleProvider<UserFile> {

    private UploadRepository uploadRepository = UploadRepository.getDefault();
    private RealmResultsLiveData<UserFile> userFilesLiveData = new RealmResultsLiveData<>();
    private RealmResultsLiveData<UploadFile> uploadFilesLiveData = new RealmResultsLiveData<>();
    private DvrInfoRepository dvrInfoStore = DvrInfoRepository.create();
    /**
     * getDvrInfo returns whatever this holds, so it depends on observeDvrInfo having attached the
     * stored query first.
     */
    private RealmSingleLiveData<DVRInfo> dvrInfoLiveData = new RealmSingleLiveData<>();
    /**
     * Only loadDvr and close are used on it here.
     */
    private GalleryLoader recordingController;

    /**
     * Wraps userFilesLiveData, so its items follow whichever DVR file query is attached to that
     * live data.
     */
    private GalleryItemProvider fileList;

    public DvrFilesViewModel(@NonNull Application application) {
        super(application);
        recordingController = new GalleryLoader(application, getRepository());
        fileList = new GalleryItemProvider(userFilesLiveData);
    }

    /**
     * Attaches the query only while the live data holds no value, and with different arguments
     * from getUserFilesLiveData. Whichever of the two runs first decides the results both return.
     */
    private void loadUserFiles() {
        if (userFilesLiveData.getValue() == null) {
            userFilesLiveData.setResults(getRepository().findFiles(null,
                    false, new FileType[]{FileType.DVR}));
        }
    }

    @Override
    public Long getParent() {
        return -1L;
    }

    @Override
    public void setParent(Long aLong) {
    }

    /**
     * Runs the same cleanup as onCleared on demand, outside the framework's own call.
     */
    public void releaseResources() {
        onCleared();
    }

    public DVRInfo getDvrInfo() {
        return this.dvrInfoLiveData.getValue();
    }

    /**
     * This and the id lookup, count, title, thumbnail, video and selection methods below all
     * delegate to fileList, so positions refer to its current user-file results.
     */
    @Override
    public UserFile getItem(int i) {
        return fileList.getItem(i);
    }

    /**
     * Uses the same lazy attach and DVR upload query as observeUploadFiles.
     */
    public RealmResultsLiveData<UploadFile> getUploadFilesLiveData() {
        if (uploadFilesLiveData.getValue() == null) {
            uploadFilesLiveData.setResults(uploadRepository.findUploads(FileType.DVR));
        }
        return uploadFilesLiveData;
    }

    public RealmResultsLiveData<UserFile> getUserFilesLiveData() {
        if (userFilesLiveData.getValue() == null) {
            userFilesLiveData.setResults(
                    getRepository().findFiles(true, true, FileType.DVR));
        }
        return userFilesLiveData;
    }

    /**
     * Sets refreshing before the request and clears it in both callbacks.
     */
    public void loadDvrInfo() {
        getRefreshing().setValue(true);

        ServiceRegistryApi.createService(DvrApi.class)
                .getDvrInfo()
                .enqueue(new Callback<DVRInfo>() {
                    @Override
                    public void onFailure(Call<DVRInfo> call, Throwable t) {
                        getRefreshing().setValue(false);
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<DVRInfo> call, Response<DVRInfo> response) {
                        // A non-2xx response or a body reporting failure is dropped without
                        // saving, but refreshing is still cleared.
                        if (response.isSuccessful() && response.body().isSuccess()) {
                            dvrInfoStore.save(response.body());
                        }

                        getRefreshing().setValue(false);
                    }
                });
    }

    /**
     * Attaches the stored DVR info query on first use, then registers the observer.
     */
    @MainThread
    public void observeDvrInfo(@NonNull LifecycleOwner o, @NonNull Observer<? super DVRInfo> observer) {
        if (dvrInfoLiveData.getValue() == null) {
            dvrInfoLiveData.setResults(dvrInfoStore.findDvrInfo());
        }
        dvrInfoLiveData.observe(o, observer);
    }

    @MainThread
    public void observeUploadFiles(@NonNull LifecycleOwner o, @NonNull Observer<? super RealmResults<UploadFile>> observer) {
        if (uploadFilesLiveData.getValue() == null) {
            uploadFilesLiveData.setResults(uploadRepository.findUploads(FileType.DVR));
        }
        uploadFilesLiveData.observe(o, observer);
    }

    @Override
    public Bundle createBundle(UserFile userFile) {
        // The arguments name this ViewModel class for ContentPagerFragment. The file id is stored
        // as a string under EXTRA_FIRST_SELECTED_ID and read back through getSelectedIdFrom.
        Bundle arguments = ContentPagerFragment.createArguments(DvrFilesViewModel.class);
        arguments.putString("EXTRA_FIRST_SELECTED_ID", String.valueOf(userFile.getId()));
        return arguments;
    }

    /**
     * Sends dvrId through DvrApi.setDvrSpace. Any response, successful or not, triggers
     * loadDvrInfo, which keeps refreshing set until it finishes; a transport failure clears
     * refreshing here.
     */
    public void deleteFile(long dvrId) {
        getRefreshing().setValue(true);

        ServiceRegistryApi.createService(DvrApi.class)
                .setDvrSpace(dvrId)
                .enqueue(new Callback<Status>() {

                    @Override
                    public void onFailure(Call<Status> call, Throwable t) {
                        getRefreshing().setValue(false);
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<Status> call, Response<Status> response) {
                        loadDvrInfo();
                    }
                });
    }

    @Override
    public int indexOfId(String s) {
        return fileList.indexOfId(s);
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
    public void observe(@NonNull LifecycleOwner o, @NonNull Observer<? super RealmResults<UserFile>> observer) {
        // Attaches the user-files query first if none is set yet, then registers the observer.
        loadUserFiles();
        userFilesLiveData.observe(o, observer);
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
    public String getItemTitle(int i) {
        return fileList.getItemTitle(i);
    }

    @Override
    public boolean isVideo(int i) {
        return fileList.isVideo(i);
    }

    @Override
    public String getItemThumb(int i) {
        return fileList.getItemThumb(i);
    }

    /**
     * The flag is not read; every call starts loading DVR files through recordingController.
     */
    @Override
    public void setLoading(boolean b) {
        recordingController.loadDvr();
    }

    @Override
    public String getSelectedIdFrom(Bundle arguments) {
        return SelectionArgs.getFirstSelectedId(this, arguments);
    }

    @Override
    public void observeSelection(@NonNull LifecycleOwner owner, @NonNull Observer<? super Integer> observer) {
        fileList.observeSelection(owner, observer);
    }

    @Override
    protected void onCleared() {
        // The base cleanup runs first, then each repository, live data, provider event and loader
        // owned here is closed or released.
        super.onCleared();
        uploadRepository.close();
        RealmResultsLiveData.releaseResults(userFilesLiveData);
        RealmResultsLiveData.releaseResults(uploadFilesLiveData);
        fileList.clearEvent();
        dvrInfoStore.close();
        recordingController.close();
    }

    @Override
    public void bindArguments(Bundle arguments) {
        // Order matters: the provider takes the arguments first, then DVR loading starts, then the
        // user-files query is attached if none is set yet.
        fileList.bindArguments(arguments);
        setLoading(true);
        loadUserFiles();
    }

    @Override
    public String resolveTitle(String s) {
        return fileList.resolveTitle(s);
    }

    @Override
    public String getVideoUrl(int i) {
        return fileList.getVideoUrl(i);
    }
}
