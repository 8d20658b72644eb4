/*
 * Backs the gallery screen with one Realm results LiveData. The first observe fills it with remote
 * photo and video files, and later filter applications replace it with offline files matching the
 * stored gallery filter. All pager queries are delegated to a GalleryItemProvider that reads the
 * same results instance. Stored filter changes are observed forever from the constructor and
 * re-queried only when the filter's hash differs from the last applied one. onCleared closes both
 * DAOs and releases the LiveData objects and the selection event.
 */
package ru.zalrora.mmbbase.gallery.content;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.realm.RealmResults;

import java.util.Date;
import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.gallery.GalleryFilter;
import ru.zalrora.mmbbase.dao.GalleryFilterDao;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.files.viewmodel.FileActionsViewModel;
import ru.zalrora.mmbbase.pager2.ArgumentsReceiver;
import ru.zalrora.mmbbase.pager2.BundleProvider;
import ru.zalrora.mmbbase.pager2.ContentPagerFragment;
import ru.zalrora.mmbbase.pager2.PageableViewModel;
import ru.zalrora.mmbbase.pager2.SelectionArgs;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;
import ru.zalrora.realmbase.contentfragment.livedata.RealmSingleLiveData;

public class GalleryViewModel extends FileActionsViewModel
        implements
        ObservableCollection<UserFile, RealmResults<UserFile>>,
        TreeNode<Long>,
        PageableViewModel<UserFile>,
        ArgumentsReceiver,
        BundleProvider<UserFile> {

    private Logger logger = LoggerManager.getLogger(GalleryViewModel.class);

    /**
     * Both DAOs stay open for the ViewModel's lifetime and are closed in onCleared.
     */
    private UserFileDao queryHelper = UserFileDao.createShared();
    private GalleryFilterDao filterStorage = GalleryFilterDao.createForUser();
    private RealmResultsLiveData<UserFile> results = new RealmResultsLiveData<>();

    private RealmSingleLiveData<GalleryFilter> filterLiveData = new RealmSingleLiveData<>();
    /**
     * Starts at 0, so a filter whose hashCode is 0 counts as already applied.
     */
    private int lastFilterHash = 0;
    private MutableLiveData<Date> dateLiveData = new MutableLiveData<>();
    private GalleryItemProvider items;


    public GalleryViewModel(@NonNull Application application) {
        super(application);
        // Sharing the results instance means the provider's count and items follow whichever query
        // is set here.
        items = new GalleryItemProvider(results);
        filterLiveData.setResults(filterStorage.findAllFilters());
        // Not tied to any lifecycle, so filter updates are handled even while no screen observes.
        filterLiveData.observeForever(this::onFilterChanged);
    }

    @Override
    public void setParent(Long parent) {

    }

    @Override
    public Long getParent() {
        // The gallery is flat: setParent ignores its value and the parent is always -1.
        return -1L;
    }


    private GalleryFilter currentFilter() {
        GalleryFilter filter = filterStorage.getFilter();
        // A default filter stands in when none is stored.
        return filter != null ? filter : new GalleryFilter();
    }


    private void onFilterChanged(GalleryFilter galleryFilter) {
        if (galleryFilter != null) {
            applyFilter(galleryFilter);
        }
    }


    private void applyFilter(GalleryFilter galleryFilter) {
        // An unchanged filter keeps the current query, so repeated setLoading calls do not restart
        // it.
        if (galleryFilter != null && galleryFilter.hashCode() != lastFilterHash) {
            lastFilterHash = galleryFilter.hashCode();
            // Replaces whatever the results held, including the remote query set by observe.
            results.setResults(queryHelper.findOfflineFilesAsync(galleryFilter.isCreateFormat(), galleryFilter.getFileType().getFileTypes()));
        }
    }


    public int indexOfDate(Date date) {
        int index = -1;

        if (results.getValue() != null) {
            UserFile item;

            GalleryFilter currentFilter = currentFilter();

            // Looks only inside the current results for the first file whose filter date field
            // equals the date exactly; no results or no match gives -1.
            item = results.getValue().where()
                    .equalTo(currentFilter.getDateField(), date)
                    .findFirst();
            if (item != null) {
                if (results.getValue() != null) {
                    index = results.getValue().indexOf(item);
                }
            }
        }

        return index;
    }


    public RealmSingleLiveData<GalleryFilter> getFilterLiveData() {
        return filterLiveData;
    }

    @Override
    public UserFile getItem(int adapterPosition) {
        return items.getItem(adapterPosition);
    }


    public MutableLiveData<Date> getDateLiveData() {
        return dateLiveData;
    }


    @Override
    public Bundle createBundle(UserFile item) {
        Bundle bundle = ContentPagerFragment.createArguments(GalleryViewModel.class);
        // The pager arguments carry the file id as a string.
        bundle.putString("EXTRA_FIRST_SELECTED_ID", String.valueOf(item.getId()));
        return bundle;
    }

    @Override
    public int indexOfId(String uniqueId) {
        return items.indexOfId(uniqueId);
    }


    @Override
    public SingleLiveEvent<Integer> getSelectionEvent() {
        return items.getSelectionEvent();
    }


    @Override
    public int getCount() {
        return items.getCount();
    }



    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner,
                        @NonNull Observer<? super RealmResults<UserFile>> observer) {
        // The remote query is set only when nothing is loaded yet, so results already set by a
        // filter are kept.
        if (results.getValue() == null) {
            results.setResults(getRepository().findRemoteFiles(FileType.Photo, FileType.Video));
        }
        results.observe(owner, observer);
    }


    @Override
    public String resolveKey(String uniqueId) {
        return items.resolveKey(uniqueId);
    }


    @Override
    public String finishActivity() {
        return items.finishActivity();
    }


    @Override
    public String getItemTitle(int adapterPosition) {
        return items.getItemTitle(adapterPosition);
    }


    @Override
    public boolean isVideo(int adapterPosition) {
        return items.isVideo(adapterPosition);
    }

    @Override
    public String getItemThumb(int adapterPosition) {
        return items.getItemThumb(adapterPosition);
    }


    @Override
    public void setLoading(boolean loading) {
        // The loading flag is ignored; the call just reapplies the stored filter.
        applyFilter(currentFilter());
    }


    @Override
    public String getSelectedIdFrom(Bundle b) {
        return SelectionArgs.getFirstSelectedId(this, b);
    }


    @Override
    public void observeSelection(@NonNull LifecycleOwner owner, @NonNull Observer<? super Integer> observer) {
        items.observeSelection(owner, observer);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        queryHelper.close();
        filterStorage.close();
        // Released after the DAOs are closed, together with the filter LiveData and the selection
        // event.
        RealmResultsLiveData.releaseResults(results);
        RealmSingleLiveData.release(filterLiveData);
        items.clearEvent();
    }

    @Override
    public void bindArguments(Bundle bundle) {
        items.bindArguments(bundle);
        // Reapplies the current filter after the provider has read its arguments.
        setLoading(true);
    }

    @Override
    public String resolveTitle(String uniqueId) {
        return items.resolveTitle(uniqueId);
    }

    @Override
    public String getVideoUrl(int adapterPosition) {
        return items.getVideoUrl(adapterPosition);
    }
}
