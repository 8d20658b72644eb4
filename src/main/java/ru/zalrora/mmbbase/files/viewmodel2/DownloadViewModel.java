/*
 * Keeps a download repository open for the life of the view model and closes it in onCleared; it
 * also exposes a one-shot event carrying a DownloadFile.
 */
package ru.zalrora.mmbbase.files.viewmodel2;

import android.app.Application;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.contentlist.viewmodel.SingleLiveEvent;
import ru.zalrora.mmbbase.common.realm.model.download.DownloadFile;
import ru.zalrora.mmbbase.dao.DownloadDao;

public final class DownloadViewModel extends ContentListViewModel {
    private final DownloadDao downloadManager;
    /**
     * Nothing here sets the event; callers obtain it through getDownloadEvent.
     */
    private final SingleLiveEvent<DownloadFile> downloadEvent;

    public DownloadViewModel(Application application) {
        super(application);
        downloadManager = DownloadDao.createInstance();
        downloadEvent = new SingleLiveEvent<DownloadFile>();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        downloadManager.close();
    }

    public final SingleLiveEvent<DownloadFile> getDownloadEvent() {
        return downloadEvent;
    }
}
