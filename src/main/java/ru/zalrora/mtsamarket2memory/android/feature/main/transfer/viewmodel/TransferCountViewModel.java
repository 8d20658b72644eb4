/*
 * Keeps a live total of pending transfers by adding up the sizes of three Realm queries: file
 * uploads, the main download queue and contact backup uploads. The constructor puts each query
 * into a RealmResultsLiveData and observes it; each emission stores that kind's size in
 * kindCounts, then totalCount is recomputed as the sum over all stored kinds. It also builds a
 * ShareIntentController whose result callback turns shared files into upload records and inserts
 * them. onClearedFully closes the repositories, releases the three live data objects and empties
 * the map.
 */
package ru.zalrora.mtsamarket2memory.android.feature.main.transfer.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.zalrora.contactsbase.common.realm.model.queue.UploadBackup;
import ru.zalrora.contactsbase.repository.realm.UploadBackupRepository;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.viewmodel.BaseViewModel;
import ru.zalrora.mmbbase.common.realm.model.download.DownloadFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.dao.DownloadDao;
import ru.zalrora.mmbbase.dao.UploadRepository;
import ru.zalrora.mmbbase.shareintent.ShareIntentController;
import ru.zalrora.realmbase.contentfragment.livedata.RealmResultsLiveData;

public final class TransferCountViewModel extends BaseViewModel {

    /**
     * Keys of kindCounts: one entry per query, so a new emission replaces that query's earlier
     * count instead of adding to it.
     */
    private static enum TransferKind {
        FileUpload,
        FileDownload,
        ContactsUpload
    }

    private final Logger logger = LoggerManager.getLogger(TransferCountViewModel.class);

    private final UploadRepository uploadRepository =UploadRepository.factory.get();
    private final DownloadDao downloadRepository;
    private final UploadBackupRepository backupRepository;
    private final RealmResultsLiveData<UploadFile> uploadResults;
    private final RealmResultsLiveData<DownloadFile> downloadResults;
    private final RealmResultsLiveData<UploadBackup> backupResults;
    /**
     * Holds the last size reported for each kind; a kind that has not emitted yet has no entry and
     * adds nothing to the total.
     */
    private final HashMap<TransferKind, Integer> kindCounts;
    private final MutableLiveData<Integer> totalCount;
    private final ShareIntentController contactsSyncer;

    public TransferCountViewModel(@NonNull Application application) {
        super(application);
        this.downloadRepository = DownloadDao.create();
        this.backupRepository = UploadBackupRepository.getInstance();
        this.uploadResults = new RealmResultsLiveData<>();
        this.downloadResults = new RealmResultsLiveData<>();
        this.backupResults = new RealmResultsLiveData<>();
        this.kindCounts = new HashMap<>();
        this.totalCount = new MutableLiveData<>();

        // The first callback does nothing; the second forwards the received share files into the
        // upload queue.
        this.contactsSyncer = new ShareIntentController(
                application,
                NoOpAction.INSTANCE,
                new ResultsForwarder()
        );

        final TransferCountViewModel viewModel = this;
        this.uploadResults.setResults(uploadRepository.findAllUploadFilesAsync());
        this.downloadResults.setResults(downloadRepository.findMainQueue());
        this.backupResults.setResults(backupRepository.findAllUploadBackups());
        // observeForever has no lifecycle owner, so nothing removes these observers automatically;
        // the live data objects are released in onClearedFully.
        this.uploadResults.observeForever(results -> onUploadResults(viewModel, results));
        this.downloadResults.observeForever(results -> onDownloadResults(viewModel, results));
        this.backupResults.observeForever(results -> onBackupResults(viewModel, results));
    }

    private static final void onUploadResults(TransferCountViewModel viewModel, RealmResults<UploadFile> results) {
        // A null emission is ignored and leaves the previous upload count in place; the same holds
        // for the other two handlers.
        if (results != null) {
            viewModel.updateKindCount(TransferKind.FileUpload, results.size());
        }
    }

    private static final void onDownloadResults(TransferCountViewModel viewModel, RealmResults<DownloadFile> results) {
        if (results != null) {
            viewModel.updateKindCount(TransferKind.FileDownload, results.size());
        }
    }

    private static final void onBackupResults(TransferCountViewModel viewModel, RealmResults<UploadBackup> results) {
        if (results != null) {
            viewModel.updateKindCount(TransferKind.ContactsUpload, results.size());
        }
    }

    /**
     * Example: with uploads 3 and downloads 2 stored, a backup report of 1 gives 3+2+1 = 6; a
     * later upload report of 0 replaces the 3 and gives 3.
     */
    private final void updateKindCount(TransferKind kind, int count) {
        this.kindCounts.put(kind, count);

        int totalCount = 0;
        for (Integer kindCount : this.kindCounts.values()) {
            if (kindCount != null) {
                totalCount += kindCount.intValue();
            }
        }

        // LiveData.setValue must be called on the main thread, so these count updates have to
        // arrive there.
        this.totalCount.setValue(totalCount);
    }

    public final MutableLiveData<Integer> getTotalCount() {
        return this.totalCount;
    }

    public final ShareIntentController getContactsSyncer() {
        return this.contactsSyncer;
    }

    @Override
    protected void onClearedFully() {
        super.onClearedFully();

        // The repositories are closed and all three live data objects released before the map is
        // cleared, so no counts remain.
        this.uploadRepository.close();
        this.downloadRepository.close();
        this.backupRepository.close();
        RealmResultsLiveData.Companion companion = RealmResultsLiveData.Companion;
        companion.release(this.backupResults);
        companion.release(this.uploadResults);
        companion.release(this.downloadResults);
        this.kindCounts.clear();
    }

    /**
     * Zero-argument Kotlin function that does nothing and returns Unit, passed as the controller's
     * first callback; a single shared instance is enough because it holds no state.
     */
    private static final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
        public static final NoOpAction INSTANCE = new NoOpAction();

        NoOpAction() {
            super(0);
        }

        public final void noOp() {
        }

        public Unit invoke() {
            noOp();
            return Unit.INSTANCE;
        }
    }

    /**
     * Передаёт полученные элементы в очередь загрузки.
     */
    private final class ResultsForwarder extends Lambda<Unit> implements Function1<ArrayList<ShareIntentController.ShareFile>, Unit> {

        /**
         * Arity 1 matches Function1; as an inner class it reaches the enclosing view model's
         * uploadRepository.
         */
        ResultsForwarder() {
            super(1);
        }

        public final void forward(ArrayList<ShareIntentController.ShareFile> items) {
            // An empty list makes no repository call; otherwise each share file is converted with
            // toUploadFile and all of them are inserted in one call.
            if (!items.isEmpty()) {
                ArrayList list = new ArrayList<>();
                for (ShareIntentController.ShareFile item : items) {
                    list.add(item.toUploadFile());
                }
                uploadRepository.insertUploadFiles(list);
            }
        }

        @Override
        public Unit invoke(ArrayList<ShareIntentController.ShareFile> items) {
            forward(items);
            return Unit.INSTANCE;
        }
    }
}
