/*
 * Pages file metadata from the files service into the local stores, running separate chains for
 * photo and video, audio, DVR, one folder's shared or virtual contents, and change history. A
 * public load method sets a per-kind busy flag and cursor, then a private page method requests 300
 * items, saves them, and calls itself with the offset advanced while a full page comes back; a
 * short page, an error or a failure clears the flag. After a first complete sync, gallery loading
 * only reloads when the server's photo and video count differs from the cache. Only the audio
 * chain reports progress to the optional LiveData.
 */
package ru.zalrora.mmbbase.files.actions;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.common.realm.model.file.FileCount;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.rest.model.files.UserFilesResponse;
import ru.zalrora.mmbbase.common.rest.model.files.history.HistoryResponse;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mmbbase.dao.AccountDao;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.dao.UserFolderDao;

public class GalleryLoader {

    private UserFolderDao folderStore;
    private Context context;
    private Logger logger = LoggerManager.getLogger(GalleryLoader.class);
    private UserFileDao fileStore;
    private AccountDao countStore;

    /**
     * Name of the stored date field handed to the page-saving DAO calls together with the cursor
     * values.
     */
    private final String dateFieldName = "createdDateMillis";

    /**
     * One busy flag per chain; the photo, audio, DVR and history load methods return without
     * starting another chain while their flag is set.
     */
    private boolean photoLoading = false;
    private boolean audioLoading = false;
    private boolean dvrLoading = false;
    private boolean historyLoading = false;
    private boolean sharedLoading = false;

    /**
     * Optional; while it is null, notifyLoading does nothing.
     */
    private MutableLiveData<Boolean> loadingLiveData;


    // возможность перейти на следующую страницу проверяется by page size
    // при download photo, video = createdDate, id, page
    // при download audio, dvr = createdDate, page
    // при download shared = fromId
    // при download history = date, page, page size

    private Long photoCursorDate = null;
    /**
     * Together with photoCursorDate, this holds the date and id of the last item of the previous
     * photo or video page; both are null for the first page.
     */
    private Long photoCursorId = null;
    /**
     * Creation date of the last audio item of the previous page, null before the first page.
     */
    private Long audioCursor = null;
    private Long dvrCursor = null;
    /**
     * The shared, virtual and src settings apply to loadShared and are read as each page arrives,
     * not when the chain starts.
     */
    private boolean shared = false;
    private boolean virtual = false;
    private String src = null;

    /**
     * Builds the folder and count DAOs on the same Realm as the file DAO; with a null file DAO
     * both stay null.
     */
    public GalleryLoader(Context context, UserFileDao fileStore) {
        this(context, fileStore,
                fileStore != null ? new UserFolderDao(fileStore.getRealm()) : null,
                fileStore != null ? new AccountDao(fileStore.getRealm()) : null);
    }

    public GalleryLoader(Context context, UserFileDao fileStore, UserFolderDao folderStore, AccountDao countStore) {
        this.fileStore = fileStore;
        this.folderStore = folderStore;
        this.countStore = countStore;
        this.context = context;
    }

    /**
     * Falls back to the saved count when none is passed, and treats a count missing on both sides
     * as zero remote files. Example: 120 photos plus 30 videos on the server give 150, against 149
     * cached, so the result is true.
     */
    private boolean hasCountMismatch(FileCount remoteFileCount) {
        if (remoteFileCount == null) {
            remoteFileCount = countStore.findFileCount();
        }
        long cacheCount = fileStore.countFiles(false, false, FileType.Photo, FileType.Video);
        long remoteCount = remoteFileCount != null ? (remoteFileCount.getPhoto() + remoteFileCount.getVideo()) : 0;
        logger.info("checkGalleryCount cacheCount = " + cacheCount + "  remoteCount = " + remoteCount);
        return !(remoteCount == cacheCount);
    }

    private void checkRemoteFileCount() {
        logger.info("checkRemoteFileCount request");
        // On failure only the trace is printed and the cached gallery is left as it is.
        ServiceRegistryApi.files().getFileCount().enqueue(new Callback<FileCount>() {
            @Override
            public void onFailure(Call<FileCount> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<FileCount> call, Response<FileCount> response) {
                if (response.isSuccessful() && response.body().getStatus().isSuccess()) {
                    logger.info("checkRemoteFileCount success");
                    // The new count is saved first, so later fallbacks in hasCountMismatch see it.
                    countStore.saveFileCount(response.body());
                    // photoLoading is checked again because a sync may have started while this
                    // request was in flight.
                    if (!photoLoading && hasCountMismatch(response.body())) {
                        startGallerySync();
                    }
                }
            }
        });
    }

    /**
     * Formats the current time in the default time zone with the app's history date pattern.
     */
    private String buildHistoryDate() {
        SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.history_date_format), Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    private String getHistoryDate() {
        // The first call stores the current time; later calls use the date saved by the previous
        // completed history chain.
        String date = AutoCopyPreferences.getGalleryHistoryDate();
        if (date == null) {
            date = buildHistoryDate();
            AutoCopyPreferences.setGalleryHistoryDate(date);
        }
        return date;
    }

    /**
     * Requests pageSize audio files at offset pageNo. A full page moves audioCursor to the last
     * item's creation date and requests offset pageNo + pageSize, so offsets run 0, 300, 600 until
     * a page has fewer than 300 items.
     */
    private void loadAudioPage(final int pageSize, int pageNo) {
        ServiceRegistryApi.files().getFiles(pageSize, pageNo)
                .enqueue(new Callback<UserFilesResponse>() {
                    @Override
                    public void onFailure(Call<UserFilesResponse> call, Throwable t) {
                        audioLoading = false;
                        notifyLoading(false);
                    }

                    @Override
                    public void onResponse(Call<UserFilesResponse> call, Response<UserFilesResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                List<UserFile> result = response.body().getFiles();
                                // audioCursor still holds the previous page's last date here; it
                                // is moved only after this save.
                                fileStore.savePageByDate(result, dateFieldName, audioCursor, pageSize, FileType.Audio);
                                if (result.size() >= pageSize) {
                                    UserFile last = result.get(result.size() - 1);
                                    audioCursor = last.getCreatedDateMillis();
                                    loadAudioPage(pageSize, pageNo + pageSize);
                                } else {
                                    audioLoading = false;
                                }
                            } else {
                                audioLoading = false;
                            }
                        } else {
                            audioLoading = false;
                        }
                        // Loading is reported only once the chain has ended, whether by a short
                        // page, an error or a failure.
                        if (!audioLoading) {
                            notifyLoading(false);
                        }
                    }
                });
    }

    /**
     * Same paging and cursor handling as audio, but for DVR files through a different service call
     * and without LiveData updates.
     */
    private void loadDvrPage(final int pageSize, int pageNo) {
        ServiceRegistryApi.files().getFilesPage(pageSize, pageNo)
                .enqueue(new Callback<UserFilesResponse>() {
                    @Override
                    public void onFailure(Call<UserFilesResponse> call, Throwable t) {
                        dvrLoading = false;
                    }

                    @Override
                    public void onResponse(Call<UserFilesResponse> call, Response<UserFilesResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                List<UserFile> result = response.body().getFiles();
                                fileStore.savePageByDate(result, dateFieldName, dvrCursor, pageSize, FileType.DVR);
                                if (result.size() >= pageSize) {
                                    UserFile last = result.get(result.size() - 1);
                                    dvrCursor = last.getCreatedDateMillis();
                                    loadDvrPage(pageSize, pageNo + pageSize);
                                } else {
                                    dvrLoading = false;
                                }
                            } else {
                                dvrLoading = false;
                            }
                        } else {
                            dvrLoading = false;
                        }

                    }
                });
    }

    /**
     * Pages one folder's files by offset without a cursor, tagging each file and its folder with
     * the shared and virtual settings as they stand when the reply arrives.
     */
    private void loadSharedPage(final Long folderId, final int pageSize, int pageNo) {
        ServiceRegistryApi.files().getFolderFiles(pageSize, pageNo, folderId)
                .enqueue(new Callback<UserFilesResponse>() {
                    @Override
                    public void onFailure(Call<UserFilesResponse> call, Throwable t) {
                        t.printStackTrace();
                        sharedLoading = false;
                    }

                    @Override
                    public void onResponse(Call<UserFilesResponse> call, Response<UserFilesResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                if (shared) {
                                    List<UserFile> files = response.body().getFiles();
                                    if (files != null) {
                                        for (UserFile file : files) {
                                            file.setShared(shared);
                                            if (file.getFolder() != null) {
                                                file.getFolder().setShared(shared);
                                            }
                                        }
                                    }
                                }
                                if (virtual) {
                                    List<UserFile> files = response.body().getFiles();
                                    if (files != null) {
                                        for (UserFile file : files) {
                                            file.setVirtual(virtual);
                                            // Virtual files also take the current src, which is
                                            // null unless setSrc was called.
                                            file.setSrc(src);
                                            if (file.getFolder() != null) {
                                                file.getFolder().setVirtual(virtual);
                                            }
                                        }
                                    }

                                }
                                fileStore.saveFiles(response.body().getFiles());
                                // A null file list ends the chain here instead of being treated as
                                // a full page.
                                if (response.body().getFiles() != null && response.body().getFiles().size() >= pageSize) {
                                    loadSharedPage(folderId, pageSize, pageNo + pageSize);
                                } else {
                                    sharedLoading = false;
                                }
                            } else {
                                sharedLoading = false;
                            }
                        } else {
                            sharedLoading = false;
                        }
                    }
                });
    }

    /**
     * Pages photos and videos sorted by creation date, keeping both the date and the id of the
     * last item as the cursor for the next save.
     */
    private void loadPhotoPage(final int pageSize, int pageNo) {
        ServiceRegistryApi.files().getFilesSorted(pageSize, pageNo, "create_date")
                .enqueue(new Callback<UserFilesResponse>() {
                    @Override
                    public void onFailure(Call<UserFilesResponse> call, Throwable t) {
                        photoLoading = false;
                    }

                    @Override
                    public void onResponse(Call<UserFilesResponse> call, Response<UserFilesResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                List<UserFile> result = response.body().getFiles();
                                fileStore.savePageByDateAndId(result, dateFieldName, photoCursorDate, photoCursorId, pageSize, FileType.Photo, FileType.Video);
                                if (result.size() >= pageSize) {
                                    UserFile last = result.get(result.size() - 1);
                                    photoCursorDate = last.getCreatedDateMillis();
                                    photoCursorId = last.getId();
                                    loadPhotoPage(pageSize, pageNo + pageSize);
                                    // Returning here keeps photoLoading set while the next page is
                                    // pending.
                                    return;
                                } else {
                                    logger.info("loadGallery end");
                                    // Marks the first full sync as done, so from now on
                                    // loadGallery only compares counts.
                                    AutoCopyPreferences.setGalleryLoaded(true);
                                }
                            }
                        }
                        // Reached on a short page, an HTTP error or an unsuccessful body; only the
                        // short page marks the gallery as loaded.
                        photoLoading = false;
                    }
                });
    }


    /**
     * Applies the changes since date: created and modified files and folders are saved and deleted
     * ones removed. The date stays fixed across pages and only the offset moves.
     */
    private void loadHistoryPage(final String date, final int pageSize, int pageNo) {
        ServiceRegistryApi.files()
                .getHistory(date, pageSize, pageNo, "files")
                .enqueue(new Callback<HistoryResponse>() {
                    @Override
                    public void onFailure(Call<HistoryResponse> call, Throwable t) {
                        historyLoading = false;
                    }

                    @Override
                    public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.body().isSuccess()) {
                                // The created, modified and deleted file lists are read only when
                                // getFiles is non-null, and the folder lists only when getFolders
                                // is non-null.
                                if (response.body().getFiles() != null) {
                                    fileStore.saveFiles(response.body().getCreatedFiles());
                                    fileStore.saveFiles(response.body().getModifiedFiles());
                                    fileStore.deleteFiles(response.body().getDeletedFiles());
                                }

                                if (response.body().getFolders() != null) {
                                    folderStore.saveFolders(response.body().getCreatedFolders());
                                    folderStore.saveFolders(response.body().getModifiedFolders());
                                    folderStore.deleteFolders(response.body().getDeletedFolders());
                                }

                                // Paging goes on while the reported maximum size is at least one
                                // page.
                                if (response.body().getMaxSize() >= pageSize) {
                                    loadHistoryPage(date, pageSize, pageNo + pageSize);
                                } else {
                                    historyLoading = false;
                                    // The date returned by the server becomes the start of the
                                    // next loadHistory. On errors the old date is kept, so the
                                    // same range is fetched again.
                                    AutoCopyPreferences.setGalleryHistoryDate(response.body().getDate());
                                }
                            } else {
                                historyLoading = false;
                            }
                        } else {
                            historyLoading = false;
                        }

                    }
                });
    }

    /**
     * setValue must run on the main thread; Retrofit on Android delivers the callbacks that call
     * this on the main thread.
     */
    private void notifyLoading(boolean loading) {
        if (loadingLiveData != null) {
            loadingLiveData.setValue(loading);
        }
    }

    /**
     * Clears both cursors so the first page is saved with null cursors, then starts the 300-item
     * chain; callers check photoLoading first.
     */
    private void startGallerySync() {
        logger.info("startLoadGallery");
        fileStore.ensureOpen();
        photoCursorDate = null;
        photoCursorId = null;
        photoLoading = true;
        loadPhotoPage(300, 0);
    }

    /**
     * Closes all three DAOs. The audio, DVR, shared, history and gallery-sync paths call
     * ensureOpen on the file DAO again before paging.
     */
    public void close() {
        fileStore.close();
        folderStore.close();
        countStore.close();
    }

    public void loadAudio() {
        if (!audioLoading) {
            fileStore.ensureOpen();
            audioCursor = null;
            audioLoading = true;
            notifyLoading(true);
            loadAudioPage(300, 0);
        }
    }

    public void loadDvr() {
        if (!dvrLoading) {
            fileStore.ensureOpen();
            dvrCursor = null;
            dvrLoading = true;
            loadDvrPage(300, 0);
        }
    }

    /**
     * Starts a chain for parentId's files whether or not one is already running, so shared,
     * virtual and src should be set first.
     */
    public void loadShared(Long parentId) {
        fileStore.ensureOpen();
        sharedLoading = true;
        loadSharedPage(parentId, 300, 0);
    }

    /**
     * Until the first complete sync, every call starts a full reload; after it, a call only asks
     * the server for counts and reloads when they differ.
     */
    public void loadGallery() {
        if (!photoLoading) {
            if (!AutoCopyPreferences.isGalleryLoaded()) {
                logger.info("loadGallery start");
                startGallerySync();
            } else {
                logger.info("loadGallery start skip");
                checkRemoteFileCount();
            }
        }
    }

    /**
     * Starts from the saved history date, or from the current time on the very first call.
     */
    public void loadHistory() {
        if (!historyLoading) {
            fileStore.ensureOpen();
            historyLoading = true;
            loadHistoryPage(getHistoryDate(), 300, 0);
        }
    }

    public void setLoadingLiveData(MutableLiveData<Boolean> loadingLiveData) {
        this.loadingLiveData = loadingLiveData;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
