/*
 * Merges per-type FileSummary updates from FileQueueStats sources into one observable list. Each
 * added source's stats live data is observed forever with this model as the observer. Every change
 * stores or drops that type's summary and publishes a fresh copy of the map's values. onCleared
 * detaches from and resets each source.
 */
package ru.zalrora.mmbbase.files.viewmodel2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.main.queue.controller.FileQueueStats;
import ru.zalrora.mmbbase.files.FileSummary;

public class FileListViewModel extends ContentListViewModel implements ObservableCollection<FileSummary, List<FileSummary>>, Observer<FileSummary> {

    private final FileType[] fileTypes = {
        FileType.Photo,
        FileType.Video,
        FileType.DVR,
        FileType.Audio,
        FileType.Other
    };

    /**
     * Keyed by type, so a newer summary replaces the older one; because this is a HashMap, the
     * published list is not ordered by type.
     */
    private HashMap<FileType, FileSummary> summaries = new HashMap<>();

    private List<FileQueueStats> sources = new ArrayList<>();

    /**
     * Starts with an empty list so observers get a non-null first value.
     */
    private MutableLiveData<List<FileSummary>> files = new MutableLiveData<>(new ArrayList<>());

    public FileListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super List<FileSummary>> observer) {
        files.observe(owner, observer);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        for (FileQueueStats source : sources) {
            source.getStatsLiveData().removeObserver(this);
            source.reset();
        }
        sources.clear();
        this.files = null;
        summaries.clear();
    }

    public void addSource(FileQueueStats source) {
        if (source != null) {
            // observeForever is not tied to a lifecycle, so onCleared removes this observer
            // explicitly; a null source is ignored.
            source.getStatsLiveData().observeForever(this);
            sources.add(source);
        }
    }

    // Only types that still have files are kept in the published list.
    @Override
    public void onChanged(FileSummary summary) {
        if (summary.getTotal() > 0) {
            summaries.put(summary.getType(), summary);
        } else {
            summaries.remove(summary.getType());
        }
        // A new list on each change, so observers never share a list that is later modified.
        files.setValue(new ArrayList<>(summaries.values()));

    }

}
