/*
 * Backs a pager over a fixed set of files chosen by id. The ids arrive through setFileIds or, when
 * the pager opens a page, through bindArguments, which reads the array that createBundle wrote.
 * Each time, the dao queries those files into live Realm results. A GalleryItemProvider wraps the
 * same results and answers most item, title, thumbnail, video, selection and key queries by
 * delegation.
 */
package ru.zalrora.mtsamarket2memory.android.filelist.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import io.realm.RealmResults;

import java.util.List;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.lib.base.network.ConversionUtils;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.files.viewmodel.FileActionsViewModel;
import ru.zalrora.mmbbase.gallery.content.GalleryItemProvider;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.pager2.ArgumentsReceiver;
import ru.zalrora.mmbbase.pager2.BundleProvider;
import ru.zalrora.mmbbase.pager2.ContentPagerFragment;
import ru.zalrora.mmbbase.pager2.PageableViewModel;
import ru.zalrora.mmbbase.pager2.SelectionArgs;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public class SelectionViewModel extends FileActionsViewModel implements
        ObservableCollection<UserFile, RealmResults<UserFile>>,
        TreeNode<Long>, PageableViewModel<UserFile>, ArgumentsReceiver,
        BundleProvider<UserFile> {

    private UserFileDao repository;

    private RealmResultsLiveData<UserFile> files;

    private GalleryItemProvider adapter;

    /**
     * Stays null until setFileIds or bindArguments runs; createBundle passes it on as the pager's
     * id array.
     */
    private List<Long> fileIds;

    public SelectionViewModel(@NonNull Application application) {
        super(application);
        repository = UserFileDao.createDefault();
        files = new RealmResultsLiveData<>();
        // The provider is built on the same live data object as files, so each new setFileIds
        // query feeds its getItem, getCount and related methods.
        adapter = new GalleryItemProvider(files);
    }

    @Override
    public Long getParent() {
        // No folder hierarchy applies here: the parent is always -1, and setParent below ignores
        // its argument.
        return -1L;
    }

    @Override
    public void setParent(Long aLong) {
    }

    @Override
    public UserFile getItem(int position) {
        return adapter.getItem(position);
    }

    /**
     * The ids are kept so that createBundle can pass the same list on. Each call replaces the current
     * results with a new query.
     */
    public void setFileIds(List<Long> fileIds) {
        this.fileIds = fileIds;
        files.setResults(repository.findFilesByIds(fileIds));
    }

    @Override
    public Bundle createBundle(UserFile current) {
        Bundle bundle = ContentPagerFragment.createArguments(SelectionViewModel.class);
        // current must not be null. Its id is stored as a string under the first-selected key,
        // next to the full id list, so a new page opens on that file within the same selection.
        bundle.putString("EXTRA_FIRST_SELECTED_ID", String.valueOf(current.getId()));
        bundle.putLongArray("EXTRA_IDS", ConversionUtils.toLongArray(fileIds));
        return bundle;
    }

    @Override
    public int indexOfId(String selectedId) {
        return adapter.indexOfId(selectedId);
    }

    @Override
    public SingleLiveEvent<Integer> getSelectionEvent() {
        return adapter.getSelectionEvent();
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    /**
     * Observing does not start a query; observers receive results only after ids have been set.
     */
    @Override public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<UserFile>> observer) {
        files.observe(owner, observer);
    }

    @Override
    public String resolveKey(String current) {
        return adapter.resolveKey(current);
    }

    @Override
    public String finishActivity() {
        return adapter.finishActivity();
    }

    @Override
    public String getItemTitle(int position) {
        return adapter.getItemTitle(position);
    }

    @Override
    public boolean isVideo(int position) {
        return adapter.isVideo(position);
    }

    @Override
    public String getItemThumb(int position) {
        return adapter.getItemThumb(position);
    }

    @Override
    public String getSelectedIdFrom(Bundle extras) {
        return SelectionArgs.getFirstSelectedId(this, extras);
    }

    @Override
    public void observeSelection(@NonNull LifecycleOwner owner, @NonNull Observer<? super Integer> observer) {
        adapter.observeSelection(owner,observer);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        repository.close();
        adapter.clearEvent();
    }

    @Override
    public void bindArguments(Bundle extras) {
        // The provider reads its own values from the extras before the id list is rebuilt and
        // queried.
        adapter.bindArguments(extras);
        // extras must not be null. The id list is rebuilt from the array that createBundle wrote.
        setFileIds(ConversionUtils.toLongList(extras.getLongArray("EXTRA_IDS")));
    }

    @Override
    public String resolveTitle(String current) {
        return adapter.resolveTitle(current);
    }

    @Override
    public String getVideoUrl(int position) {
        return adapter.getVideoUrl(position);
    }
}
