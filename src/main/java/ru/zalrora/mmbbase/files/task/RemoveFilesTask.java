/*
 * Deletes the given user files in the background and reports whether the whole job succeeded. Each
 * matching record's offline copy is removed first, through the content resolver or as a plain
 * file. Local-only records are then deleted from the database, and their ids are dropped from the
 * list. The offline paths on the remaining records are cleared. When remote is set and ids are
 * left, the server is asked to remove them, and the result is true only if it answers success.
 */
package ru.zalrora.mmbbase.files.task;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import retrofit2.Response;

import io.realm.RealmResults;

import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.task2.DialogTask;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;

public class RemoveFilesTask extends DialogTask<Void, Void, Boolean> {

    private Logger logger = LoggerManager.getLogger(RemoveFilesTask.class);

    /**
     * Changed in place: ids of local files are removed from this list during the run, so the
     * caller's list ends up holding only the ids sent to the server.
     */
    private List<Long> ids;
    private boolean remote = false;

    public RemoveFilesTask(Context context, List<Long> ids, boolean remote) {
        super(context);
        this.ids = ids;
        this.remote = remote;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        boolean isSuccessful = false;
        UserFileDao db = UserFileDao.createDefault();
        try {
            RealmResults<UserFile> results = db.queryFilesByIds(ids, false, null);
            // Detached copies let the loop keep reading id, path and the local flag after
            // db.deleteFile has removed the managed rows behind them.
            List<UserFile> detachedCopy = db.getRealm().copyFromRealm(results);
            for (UserFile file : detachedCopy) {
                if (file.getOfflinePath() != null) {
                    // A download keeps the uri it wrote (MediaStore or FileProvider); a recording
                    // keeps its file path.
                    Uri uri = Uri.parse(file.getOfflinePath());
                    // Only a content-scheme uri goes through the resolver, and it counts as
                    // deleted when at least one row goes; any other string is treated as a
                    // filesystem path.
                    boolean success = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                            ? context.getContentResolver().delete(uri, null, null) > 0
                            : new File(file.getOfflinePath()).getAbsoluteFile().delete();
                    logger.info("delete path = " + file.getOfflinePath() + " success = " + success);
                }
                if (file.isLocal()) {
                    db.deleteFile(file.getId());
                    ids.remove(file.getId());
                }
            }
            // Runs on the live results, so it reaches only rows still present after the local
            // deletions above.
            db.clearOfflinePaths(results);

            // local-only files are already gone, the remaining ids go to the server
            if (remote && !ids.isEmpty()) {
                Response<ru.zalrora.mmbbase.common.rest.model.response.Status> status = ServiceRegistryApi.files().removeFiles(ids).execute();
                if (status.isSuccessful() && status.body().isSuccess()) {
                    isSuccessful = true;
                }
            } else {
                isSuccessful = true;
            }
        } catch (Exception e) {
            logger.log(Level.SEVERE, "on remove exc:", e);
        }
        // Reached both after success and after a caught exception, so the Realm is always closed
        // before returning.
        db.close();
        return isSuccessful;
    }
}
