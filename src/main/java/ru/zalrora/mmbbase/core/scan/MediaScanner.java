/*
 * Runs one auto-copy pass. For each media kind enabled in AutoCopyPreferences, it finds new files
 * through MediaQueries, queues them as UploadFile rows in one transaction, and moves that kind's
 * start time to now. The scanner is itself the filter passed to the queries, so apply uses the two
 * stores that scanAll opens at its start and closes in its finally block. Nothing is scanned
 * without a session or without both storage permissions.
 */
package ru.zalrora.mmbbase.core.scan;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.lib.base.function.Transformer;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.PermissionUtils;
import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.dao.UploadRepository;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;

public class MediaScanner implements Transformer<Boolean, File> {

    private Logger logger = LoggerManager.getLogger(MediaScanner.class);
    /**
     * Both stores are open only while scanAll runs, and apply relies on them, so apply works only
     * inside that call.
     */
    private UploadRepository uploadStore;
    private UserFileDao searchStore;

    private void addUploadFiles(List<String> paths, FileType type) {
        // An empty result skips the transaction entirely.
        if(paths == null || paths.isEmpty()) {
            return;
        }

        List<UploadFile> uploadFiles = new ArrayList<>();

        for(String path : paths) {
            uploadFiles.add(new UploadFile(type, path));
        }


        // All paths of one media kind are inserted together in one transaction.
        uploadStore.insertUploadFilesInTransaction(uploadFiles);
    }

    // Accepts only files that are neither known by name nor already queued for upload
    @Override
    public Boolean apply(File file) {
        // Known files are matched by file name only, so a file with the same name in another
        // folder also counts as known; queued uploads are matched by absolute path.
        return  !searchStore.existsByName(file.getName()) &&
                !uploadStore.existsByPath(file.getAbsolutePath());
    }

    public boolean scanAll(Context context) {
        // Without a context nothing is opened and false is returned.
        if (context == null) {
            return false;
        }
        try {
            // The stores are opened before the session check, and the finally block closes
            // whichever were opened, including on the no-session return.
            uploadStore = UploadRepository.getDefault();
            searchStore = UserFileDao.createDefault();

            if (!SessionPrefs.hasSession()) {
                logger.info("onFinish doInBackground");
                return false;
            }

            // Read and write permission are both required; if either is missing, the scan is
            // skipped but true is still returned.
            if (PermissionUtils.checkReadStorage(context) && PermissionUtils.checkWriteStorage(context)) {
                if (AutoCopyPreferences.isAutocopyImages()) {
                    List<String> photos = MediaQueries.findImageFiles(
                            context,
                            AutoCopyPreferences.getAutocopyPhotoFolders(), this
                    );
                    addUploadFiles(photos, FileType.Photo);
                    // The start time moves only after the inserts succeed, in milliseconds, which
                    // FileSearch turns into seconds. An exception before this line keeps the old
                    // time, so the next pass rescans the same range.
                    AutoCopyPreferences.setLastAutocopyPhotoKey(System.currentTimeMillis());
                }

                if (AutoCopyPreferences.isAutocopyVideo()) {
                    List<String> videos = MediaQueries.findVideoFiles(
                            context,
                            AutoCopyPreferences.getAutocopyVideoFolders(), this
                    );
                    addUploadFiles(videos, FileType.Video);
                    AutoCopyPreferences.setLastAutocopyVideoKey(System.currentTimeMillis());
                }

                if (AutoCopyPreferences.isAutocopyMusic()) {
                    List<String> audios = MediaQueries.findAudioFiles(
                            context, this
                    );
                    addUploadFiles(audios, FileType.Audio);
                    AutoCopyPreferences.setLastAutocopyMusicKey(System.currentTimeMillis());
                }
            }
            return true;

        } catch (Throwable e) {
            // Any Throwable is recorded and gives false; media kinds already handled keep their
            // new start times.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            logger.log(Level.INFO, "exception ", e);
            return false;

        } finally {

            if(uploadStore != null) {
                uploadStore.close();
            }

            if(searchStore != null) {
                searchStore.close();
            }
        }
    }
}
