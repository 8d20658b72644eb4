/*
 * Drives one queued upload, identified by a key in the upload cache, through a resumable chain of
 * server calls. start() opens a fresh cache and reloads the record. If the record's status is
 * runnable, it turns an interrupted in-progress stage back into its pending stage and enters the
 * chain there: raw file upload, then a thumbnail for image, video and audio, then resolving the
 * destination folder, then registering the file with its metadata. Each step records its stage in
 * the cache before its network call and then calls the next step directly, so a later start()
 * resumes where the last one stopped.
 */
package ru.zalrora.mmbbase.download;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import ru.zalrora.lib.base.extensions.UriUtilsKt;
import ru.zalrora.lib.base.function.Transformer;
import ru.zalrora.lib.base.http.body.ContentUriRequestBody;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.R;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.file.UserFolder;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStage;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadStatus;
import ru.zalrora.mmbbase.common.rest.model.files.UserFolderResponse;
import ru.zalrora.mmbbase.common.rest.model.files.UserFoldersResponse;
import ru.zalrora.mmbbase.common.rest.model.files.upload.AddFileResponse;
import ru.zalrora.mmbbase.common.rest.model.files.upload.UploadFileResponse;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.dao.UploadFileCache;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.upload.realm.RealmHelper;
import ru.zalrora.mmbbase.holder.FolderNameHolder;
import ru.zalrora.mmbbase.rest.FileRestApi;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;

/**
 * One instance serves one key; start() must run before getUserFile(), getErrorCode() or isActive()
 * mean anything, and close() releases the cache that start() opened.
 */
public abstract class FileUploader implements Closeable {

    private Context context;
    private String fileKey;
    /**
     * Opened by start() and released by close(); it is null outside a run, and every step
     * dereferences it, so the steps are only usable from within start().
     */
    private UploadFileCache repository;
    /**
     * Detached copy of the cached record, refilled by getUploadFile() when it is missing or
     * invalid.
     */
    private UploadFile uploadFile;
    /**
     * Optional final check in prepareData(); null accepts every readable file.
     */
    private Transformer<Boolean, UploadFile> validator;
    private Logger logger = LoggerManager.getLogger(FileUploader.class);
    /**
     * Cleared when the server answers code 111 or when start() finds no runnable record; reported
     * through isActive().
     */
    private boolean active = true;
    /**
     * Set only when addFile() succeeds.
     */
    private UserFile userFile;
    /**
     * Server code of the last failed add: 0 when none, -1 when the error body could not be read as
     * a Status.
     */
    private int errorCode = 0;

    /**
     * Process-wide counts of cache opens in start() and real closes in close(), logged next to
     * Realm instance counts so the two can be compared.
     */
    public static volatile AtomicInteger openCount = new AtomicInteger();
    public static volatile AtomicInteger closeCount = new AtomicInteger();

    public FileUploader(Context context, String fileKey) {
        this.context = context;
        this.fileKey = fileKey;
    }

    /**
     * Polled at the start of each step; returning true makes that step return without changing the
     * stage, leaving the record to be resumed by a later start().
     */
    public abstract boolean isCancelled();

    /**
     * Hook that UploadTask calls after start() throws; it does nothing here.
     */
    public void onFailure() {
    }

    /**
     * False after a fatal add error, when there was nothing to run, or once cancelled.
     */
    public boolean isActive() {
        return active && !isCancelled();
    }

    private void uploadThumb() throws IOException {
        long start = System.currentTimeMillis();
        if (isCancelled()) {
            logger.info("uploadThumb isCancelled delay = " + (System.currentTimeMillis() - start));
            return;
        }
        logger.info("uploadThumb isCancelled delay = " + (System.currentTimeMillis() - start));

        // Recording uploading_thumb first means an interruption here is mapped back to
        // need_upload_thumb by start().
        repository.setStageWithAttempt(getUploadFile(), UploadStage.uploading_thumb, true);
        logger.info("uploadThumb " + fileKey + " " + getUploadFile().getPath()
                + " " + getUploadFile().getStage());

        final Bitmap bitmap;
        Bitmap result = null;
        // Glide decodes the source URI scaled to fit 256 by 256 pixels; get() blocks on the
        // returned future, so this must run off the main thread.
        Future<Bitmap> futureBitmap = Glide.with(context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(uploadFile.getUri())
                .override(256)
                .submit();
        // A failed decode only leaves result null; the file then goes on to checkFolder() with no
        // preview.
        try {
            result = futureBitmap.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result != null) {
            bitmap = result;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Encoded as JPEG at maximum quality, and those bytes become the request body.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            RequestBody fileBody = RequestBody.create(stream.toByteArray(), MediaType.parse("application/json"));

            // The cookie saved by uploadFile() ties this thumbnail to the same upload session.
            Response<UploadFileResponse> uploadThumbResponse = FileRestApi.files().uploadFile(
                    getUploadFile().getCookie(),
                    fileBody).execute();

            if (uploadThumbResponse.isSuccessful()
                    && uploadThumbResponse.body().isSuccess()) {
                logger.info("uploadThumb success " + fileKey);
                // The stored thumb id is sent later as preview_id in addFile().
                repository.setRemoteThumbId(getUploadFile(), uploadThumbResponse.body().getId());
            } else {
                logger.info("uploadThumb not isSuccessful " + fileKey);
                // A rejected thumbnail stops the chain here with the stage still uploading_thumb,
                // so the next start() retries it.
                return;
            }
        }
        checkFolder();
    }

    private void addFile() throws IOException {
        long start = System.currentTimeMillis();
        if (isCancelled()) {
            logger.info("addFile isCancelled delay = " + (System.currentTimeMillis() - start));
            return;
        }
        logger.info("addFile isCancelled delay = " + (System.currentTimeMillis() - start));

        // Marked adding before the request; start() maps an interrupted add back to need_add.
        repository.setStageWithAttempt(getUploadFile(), UploadStage.adding, true);

        logger.info("addFile " + fileKey + " " + getUploadFile().getPath()
                + " " + getUploadFile().getStage());

        // Read before the request so the matching local record can be deleted once the add
        // succeeds.
        Long localFileId = getUploadFile().getLocalFileId();

        // Form fields for the add call; optional fields are left out instead of sent empty. For a
        // song with no thumbnail, folder id 12 and a 215000 ms length, it sends id, part_count 1,
        // name, file_type, both dates, folder 12, title, artist if known and duration 215000.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getUploadFile().getRemoteId());
        map.put("part_count", String.valueOf(1));
        map.put("name", getUploadFile().getName());
        map.put("file_type", getUploadFile().getFileType().name());
        map.put("filming_date", formatDate(getUploadFile().getFilmingDate()));
        map.put("created_date", formatDate(getUploadFile().getCreateDate()));
        if (getUploadFile().getRemoteThumbId() != null) {
            map.put("preview_id", getUploadFile().getRemoteThumbId());
        }

        // Zero or negative ids, such as the -1 left by a failed folder lookup, send no folder
        // field.
        if (getUploadFile().getRemoteFolderId() > 0) {
            map.put("folder", String.valueOf(getUploadFile().getRemoteFolderId()));
        }

        if (getUploadFile().getAudioTitle() != null)
            map.put("title", getUploadFile().getAudioTitle());

        if (getUploadFile().getAudioArtist() != null)
            map.put("artist", getUploadFile().getAudioArtist());

        // Milliseconds, as read from MediaMetadataRetriever in prepareData().
        if (getUploadFile().getDuration() > 0)
            map.put("duration", String.valueOf(getUploadFile().getDuration()));

        // Holds the latitude:longitude string written by prepareData() for images.
        if (getUploadFile().getGetCoordinates() != null)
            map.put("geoCoordinates", getUploadFile().getGetCoordinates());

        logger.info("addFile fields = " + map.toString());

        Response<AddFileResponse> addFileResponse = FileRestApi.files()
                .addFile(getUploadFile().getCookie(), map)
                .execute();

        if (addFileResponse.isSuccessful()
                && addFileResponse.body().isSuccess()) {
            // On success the local file record is deleted, the returned file is kept for the
            // caller, and the queue entry for this key is removed.
            if (localFileId != null) {
                UserFileDao.createDefault().deleteFile(localFileId).close();
            }
            logger.info("addFile success " + fileKey);
            userFile = addFileResponse.body().getFile();
            repository.removeFileById(fileKey);
        } else if (!addFileResponse.isSuccessful()) {
            // An HTTP error body is parsed as a Status to get the server's code; an unreadable
            // body gives -1, which falls to the default branch and leaves the stage unchanged.
            Status responseStatus = FileRestApi.execute(addFileResponse, Status.class);
            errorCode = responseStatus != null ? responseStatus.getCode() : -1;
            logger.info("addFile not isSuccessful " + fileKey + " errorCode = " + errorCode);
            switch (errorCode) {
                // Code 111 parks the record at need_add with error status and clears active.
                case 111: {
                    repository.setStageAndStatus(getUploadFile(), UploadStage.need_add, UploadStatus.error);
                    active = false;
                    break;
                }
                // Code 106 sends the record back to a full file upload on the next start().
                case 106: {
                    repository.setStageWithAttempt(getUploadFile(), UploadStage.need_upload_file, false);
                    break;
                }
                case 102: {
                    // the folder already contains a file with this name
                    logger.info("addFile CODE_102_FOLDER_ALREADY_CONTAINS_THIS_NAME setRenameUploadFileAndAddAgain start");
                    repository.renameAndReAdd(getUploadFile());
                    logger.info("addFile CODE_102_FOLDER_ALREADY_CONTAINS_THIS_NAME setRenameUploadFileAndAddAgain finish");
                    break;
                }
                default: {
                    break;
                }
            }
        } else {
            // The HTTP call succeeded but the body reports failure, so the stage goes back to
            // need_add.
            logger.info("addFile not isSuccess " + fileKey);
            repository.setStageWithAttempt(getUploadFile(), UploadStage.need_add, false);
        }
    }

    private void checkFolder() throws IOException {
        long start = System.currentTimeMillis();
        if (isCancelled()) {
            logger.info("checkFolder isCancelled delay = " + (System.currentTimeMillis() - start));
            return;
        }
        logger.info("checkFolder isCancelled delay = " + (System.currentTimeMillis() - start));

        // Stage checking_folder is recorded before any folder request.
        repository.setStageWithAttempt(getUploadFile(), UploadStage.checking_folder, true);
        logger.info("checkFolder " + fileKey + " " + getUploadFile().getPath()
                + " " + getUploadFile().getStage() + " remotefolderId = " + getUploadFile().getRemoteFolderId());
        long folderId = -1;
        // check folder
        FileType fileType = getUploadFile().getFileType();
        // A negative id means no folder has been chosen yet; zero or a positive id skips the
        // lookup.
        if (getUploadFile().getRemoteFolderId() < 0) {
            // The provider maps the file type to a folder name; null leaves the id negative, so
            // addFile() sends no folder field.
            String folderName = FolderNameHolder.getProvider().getFolderName(fileType);
            logger.info("checkFolder " + fileKey + " folderName = " + folderName);
            if (folderName != null) {
                // Lists the subfolders of parent 0, the same parent createRootFolder() uses, and
                // matches by exact name.
                Response<UserFoldersResponse> getFolderResponse = ServiceRegistryApi.files().getSubfolders(0L
                ).execute();
                if (getFolderResponse.isSuccessful()
                        && getFolderResponse.body().isSuccess()) {
                    for (UserFolder userFolder : getFolderResponse.body().getFolders()) {
                        if (userFolder != null
                                && folderName.equals(userFolder.getName())) {
                            folderId = userFolder.getId();
                            logger.info("checkFolder " + fileKey + " folderId = " + folderId);
                            break;
                        }
                    }
                    if (folderId < 0) {
                        // no root folder with this name exists, create it
                        folderId = createRootFolder(folderName);
                    }
                }
                logger.info("checkFolder " + fileKey + " setUploadFileRemoteFolderIdSync start folderId = " + folderId);
                // Saved even when it is -1 after a failed listing or creation; the id then stays
                // negative, so a later checkFolder() looks it up again and addFile() omits the
                // folder.
                repository.setRemoteFolderId(getUploadFile(), folderId);
                logger.info("checkFolder " + fileKey + " setUploadFileRemoteFolderIdSync finish folderId = " + folderId);
            }
        }
        // Runs whether or not a folder was found, so a folder problem does not stop the add.
        addFile();
    }

    /**
     * Returns the new folder's id, or -1 when cancelled or when the server refuses.
     */
    private long createRootFolder(String folderName) throws IOException {
        long start = System.currentTimeMillis();
        if (isCancelled()) {
            logger.info("createRootFolder isCancelled delay = " + (System.currentTimeMillis() - start));
            return -1;
        }
        logger.info("createRootFolder isCancelled delay = " + (System.currentTimeMillis() - start));
        logger.info("createRootFolder " + fileKey + " " + getUploadFile().getPath()
                + " " + getUploadFile().getStage());

        long folderId = -1;
        Response<UserFolderResponse> createFolderResponse = ServiceRegistryApi.files().createFolder(
                0L, folderName
        ).execute();
        if (createFolderResponse.isSuccessful()
                && createFolderResponse.body().isSuccess()) {
            folderId = createFolderResponse.body().getFolder().getId();
        }
        return folderId;
    }

    private String formatDate(Date date) {
        // The pattern comes from a string resource and the default locale; a new formatter per
        // call avoids sharing SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat(context.getString(R.string.history_date_format), Locale.getDefault()).format(date);
    }

    /**
     * Reloads from a new Realm only when no copy is held or the held one is invalid, then detaches
     * it with copyFromRealm so its fields stay readable apart from that Realm; returns null when
     * no record exists for the key.
     */
    private UploadFile getUploadFile() {
        Long start = System.currentTimeMillis();
        if (uploadFile == null || !uploadFile.isValid()) {
            uploadFile = repository.findFileByIdInNewRealm(fileKey);
            if (uploadFile != null)
                uploadFile = uploadFile.getRealm().copyFromRealm(uploadFile);

        }
        logger.info("getUploadFile delay = " + (System.currentTimeMillis() - start));
        return uploadFile;
    }

    /**
     * Returns true only when the record has a path, its URI opens with a length above zero, and
     * the validator, if set, accepts it; along the way it refreshes the name, dates, MIME group
     * and type-specific metadata in the cache.
     */
    private boolean prepareData() {
        logger.info("prepareData " + fileKey + " " + getUploadFile().getPath()
                + " " + getUploadFile().getStage());
        boolean valid = false;
        if (getUploadFile().getPath() != null) {
            AssetFileDescriptor fd = null;
            Uri uri = getUploadFile().getUri();
            try {
                fd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A descriptor with zero or unknown (negative) length counts as a missing file.
            if (fd != null
                    && fd.getLength() > 0) {
                repository.setName(getUploadFile(), UriUtilsKt.getFileName(context, uri));
                // Dates are refreshed only on KitKat and later; a null last-modified time falls
                // back to now, which is then used as both the filming date and the create date.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Long fileDate = UriUtilsKt.getLastModified(context, uri);
                    if (fileDate == null) {
                        fileDate = System.currentTimeMillis();
                    }
                    repository.setFilmingDateAndCreateDate(getUploadFile(), new Date(fileDate));
                }

                String contentType = context.getContentResolver().getType(uri);

                if (contentType != null) {
                    String[] contentTypeArr = contentType.split("/");
                    if (contentTypeArr.length > 0) {
                        String mimeType = contentTypeArr[0] + "/*";
                        repository.setMimeType(getUploadFile(), mimeType);
                    }
                }

                if (getUploadFile().getMimeType() != null)
                switch (getUploadFile().getMimeType()) {
                    case "image/*":
                        InputStream in = null;
                        try {
                            in = context.getContentResolver().openInputStream(uri);
                            ExifInterface ei = new ExifInterface(in);
                            ExifLocation item = new ExifLocation(ei);
                            // Stored as latitude:longitude, for example 55.75:37.61.
                            String latiLong = item.latitude + ":" + item.longitude;
                            repository.setGeoCoordinates(getUploadFile(), latiLong);
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        } finally {
                            if (in != null) {
                                try {
                                    in.close();

                                } catch (IOException ioe) {
                                    ioe.printStackTrace();
                                }
                            }
                        }
                        break;
                    case "video/*":
                        // Video duration is read through the descriptor that is already open; the
                        // retriever is released before the value is parsed.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(fd.getFileDescriptor());
                        String duration = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION);
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (duration != null) {
                            repository.setDuration(getUploadFile(), Long.parseLong(duration));
                        }
                        break;
                    case "audio/*":
                        retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(fd.getFileDescriptor());
                        String title = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_TITLE);
                        duration = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION);
                        String artist = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_ARTIST);
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Without a title tag, the file name minus its extension is used;
                        // track01.mp3 becomes track01.
                        if (title == null) {
                            title = org.apache.commons.io.FilenameUtils.removeExtension(UriUtilsKt.getFileName(context, uri));
                        }
                        if (duration != null) {
                            repository.setDuration(getUploadFile(), Long.parseLong(duration));
                        }
                        repository.setAudioTitleAndArtist(getUploadFile(), title, artist);
                        break;
                }

                // A null validator accepts every file that got this far.
                if (validator == null || validator.apply(getUploadFile())) {
                    valid = true;
                }
            }
            // Closed on both outcomes; it stays open until here because the video and audio
            // branches read from it.
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return valid;
    }

    private void uploadFile() throws IOException {
        logger.info("uploadFile " + fileKey + " " + getUploadFile().getPath()
                + " " + getUploadFile().getStage());
        // An unreadable or rejected file is marked need_cancel and the chain stops before any
        // network call.
        if (!prepareData()) {
            logger.warning("uploadFile " + fileKey + " " + getUploadFile().getPath()
                    + "file not exists, need_cancel");
            repository.setStatus(getUploadFile(), UploadStatus.need_cancel);
            return;
        }
        long start = System.currentTimeMillis();
        if (isCancelled()) {
            logger.info("uploadFile isCancelled delay = " + (System.currentTimeMillis() - start));
            return;
        }
        logger.info("uploadFile isCancelled delay = " + (System.currentTimeMillis() - start));

        // Stage recorded before the transfer; start() maps an interruption back to
        // need_upload_file.
        repository.setStageWithAttempt(getUploadFile(), UploadStage.uploading_file, true);

        // The request body is built from the content URI and the content resolver.
        ContentUriRequestBody contentUriRequestBody = new ContentUriRequestBody(context.getContentResolver(),
                getUploadFile().getUri());

        Response<UploadFileResponse> uploadFileResponse = FileRestApi.files().uploadRaw(contentUriRequestBody).execute();

        if (uploadFileResponse.isSuccessful()
                && uploadFileResponse.body().isSuccess()) {
            okhttp3.Headers headers = uploadFileResponse.headers();

            // The Set-Cookie value is stored with the remote id and sent by the thumbnail and add
            // calls; it is masked in the log.
            String cookie = headers.get("Set-Cookie");
            logger.info("uploadFile success " + fileKey + " cookie "
                    + (cookie != null ? "<hidden>" : null) + " mime = " + getUploadFile().getMimeType());
            repository.setRemoteIdAndCookie(getUploadFile(),
                    uploadFileResponse.body().getId(), cookie);

            // Only the image, video and audio groups get a thumbnail step; others go straight to
            // folder resolution.
            if ("image/*".equals(getUploadFile().getMimeType())
                    || "video/*".equals(getUploadFile().getMimeType())
                    || "audio/*".equals(getUploadFile().getMimeType())) {
                uploadThumb();
            } else {
                checkFolder();
            }

        } else {
            // A failed raw upload only logs its HTTP code; the stage stays uploading_file, which
            // start() turns into need_upload_file next time.
            int statusCode = uploadFileResponse.code();
            logger.info("getUploadFile() onFailure " + fileKey + " code = " + statusCode);
        }
    }

    @Override
    public void close() {
        Long start = System.currentTimeMillis();
        if (repository != null) {
            repository.close();
            repository = null;
            closeCount.incrementAndGet();
            logger.info("uploadInstanceCount close "
                    + Realm.getGlobalInstanceCount(RealmHelper.getConfiguration())
                    + " active = " + RealmHelper.getInstanceCount());
        }
        logger.info("close delay = " + (System.currentTimeMillis() - start));
    }

    public int getErrorCode() {
        return errorCode;
    }

    public UserFile getUserFile() {
        return userFile;
    }

    public void setFileValidator(Transformer<Boolean, UploadFile> transformer) {
        this.validator = transformer;
    }

    public void start() throws IOException {
        // Releases any cache left from an earlier run before opening a new one, so a run holds one
        // cache at a time.
        close();
        repository = UploadFileCache.newInstance();
        logger.info("uploadInstanceCount open "
                + Realm.getGlobalInstanceCount(RealmHelper.getConfiguration())
                + " active = " + RealmHelper.getInstanceCount());
        openCount.incrementAndGet();
        uploadFile = getUploadFile();
        // Only need_run and run are runnable, so a record already marked run is resumed too.
        if (uploadFile != null &&
                (UploadStatus.need_run.equals(uploadFile.getStatus())
                        || UploadStatus.run.equals(uploadFile.getStatus()))) {
            repository.setStatus(getUploadFile(), UploadStatus.run);
            logger.info("starUpload status = " + uploadFile.getStatus().name());
            logger.info("starUpload getUploadFile() id = " + fileKey + " " + getUploadFile().getStage());
            // an interrupted stage is restarted from its "need_" state
            switch (getUploadFile().getStage()) {
                case uploading_file:
                    repository.setStageWithAttempt(getUploadFile(), UploadStage.need_upload_file, false);
                    break;
                case uploading_thumb:
                    repository.setStageWithAttempt(getUploadFile(), UploadStage.need_upload_thumb, false);
                    break;
                case adding:
                    repository.setStageWithAttempt(getUploadFile(), UploadStage.need_add, false);
                    break;
                case checking_folder:
                    repository.setStageWithAttempt(getUploadFile(), UploadStage.need_check_folder, false);
                    break;
            }
            // After the remap, this dispatches on the pending stage; each step chains into the
            // later ones, so need_upload_thumb runs the thumbnail, folder and add steps in one
            // call. Other stages run nothing.
            switch (getUploadFile().getStage()) {
                case need_upload_file:
                    uploadFile();
                    break;
                case need_upload_thumb:
                    uploadThumb();
                    break;
                case need_add:
                    addFile();
                    break;
                case need_check_folder:
                    checkFolder();
                    break;
            }
        } else {
            // Either no record exists or its status is not runnable; the run ends inactive.
            active = false;
            logger.info("starUpload uploadFile is null");
        }
    }
}
