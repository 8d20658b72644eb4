/*
 * Holds the period filter's state: day or month grouping, created or filming date, and file type,
 * each as LiveData. The state is loaded from the stored filter when the view model is created, and
 * every setter re-runs the distinct-period query so observers of the results receive a new list.
 * saveFilter writes the current state back; onCleared closes both data stores and releases the
 * Realm results.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.filter.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.gallery.GalleryFilter;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.dao.GalleryFilterDao;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public class GalleryFilterViewModel extends ContentListViewModel implements ObservableCollection<UserFile, RealmResults<UserFile>> {
    private UserFileDao preferences = UserFileDao.createDefault();
    private RealmResultsLiveData<UserFile> results = new RealmResultsLiveData<>();
    private MutableLiveData<Boolean> formatDay = new MutableLiveData<>(true);
    private MutableLiveData<Boolean> createFormat = new MutableLiveData<>(true);
    private GalleryFilterDao filterStore;
    /**
     * The defaults of day grouping, created date and both photo and video apply only when no
     * filter has been stored.
     */
    private MutableLiveData<GalleryFilter.GalleryFileType> fileType = new MutableLiveData<>(GalleryFilter.GalleryFileType.Photo_Video);

    public GalleryFilterViewModel(@NonNull Application application) {
        super(application);
        filterStore = GalleryFilterDao.create();
        GalleryFilter filter = filterStore.getFilter();
        // With a stored filter, all three values are replaced before anyone observes them, so the
        // first query already uses them.
        if (filter != null) {
            formatDay.setValue(filter.isFormatDay());
            createFormat.setValue(filter.isCreateFormat());
            fileType.setValue(filter.getFileType());
        }
    }

    /**
     * Each call replaces the live results with a fresh query built from the current three
     * settings, so a setter must update its LiveData before calling this.
     */
    private void updateResults() {
        results.setResults(preferences.findDistinctDatePeriods(getFormatDay(), getCreateFormat(), getFileType().getFileTypes()));
    }

    public Boolean getCreateFormat() {
        return createFormat.getValue();
    }

    public MutableLiveData<Boolean> getCreateFormatLive() {
        return createFormat;
    }

    public MutableLiveData<Boolean> getFormatDayLive() {
        return formatDay;
    }

    public Boolean getFormatDay() {
        return formatDay.getValue();
    }

    public void setCreateFormat(boolean value) {
        createFormat.setValue(value);
        updateResults();
    }

    public void setFileType(GalleryFilter.GalleryFileType fileType) {
        this.fileType.setValue(fileType);
        updateResults();
    }

    public void setFormatDay(boolean value) {
        formatDay.setValue(value);
        updateResults();
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super RealmResults<UserFile>> callback) {
        results.observe(owner, callback);
        // The query first runs when a subscriber arrives, rather than in the constructor.
        updateResults();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        preferences.close();
        filterStore.close();
        // The stores are closed and the results released when the owning fragment's scope ends; no
        // query may run after this.
        RealmResultsLiveData.releaseResults(results);
    }

    public void saveFilter() {
        // Writes the current three values as they stand, whether or not the user changed them.
        filterStore.saveFilter(getFormatDay(), getCreateFormat(), getFileType());
    }

    public GalleryFilter.GalleryFileType getFileType() {
        return fileType.getValue();
    }
}
