/*
 * Lets a fragment or activity pick existing documents or capture a new photo or video, and passes
 * each result to one FilesAddedListener as a list of PickedFile entries. All result launchers are
 * registered in the constructor; callers then start a flow with selectFiles or a camera permission
 * request. For a capture, a granted permission creates a timestamped file in the pictures
 * directory and keeps its uri and file. The camera result handler then reports that uri with a
 * MIME pattern and the file path. Document picks carry only a uri.
 */
package ru.zalrora.lib.base.ui.picker;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.zalrora.lib.base.lifecycle2.LifecycleAdapter;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.AndroidUtils;

public class FilePicker extends LifecycleAdapter {
    /**
     * Supplies the storage directories, the file uris and the toast context.
     */
    private final Context context;
    private final ActivityResultCaller caller;
    private final Logger log;
    private final String photoPrefix;
    private final String videoPrefix;
    private String lastValue;
    private String lastName;
    private String lastPath;
    private final ActivityResultLauncher<String[]> pickDocumentLauncher;
    private final ActivityResultLauncher<String[]> pickDocumentsLauncher;
    private final ActivityResultLauncher<Uri> takePictureLauncher;
    private final ActivityResultLauncher<Uri> takeVideoLauncher;
    private final ActivityResultLauncher<String> cameraPermissionLauncher;
    private final ActivityResultLauncher<String> videoPermissionLauncher;
    /**
     * Uri and file of the capture in progress; set before the camera app launches and read when
     * its result arrives.
     */
    private Uri pendingUri;
    private File cameraFile;
    private String errorMessage;
    /**
     * Starts as a no-op so the multiple-permission result can invoke it without a null check.
     */
    private Function1<? super Boolean, Unit> permissionCallback;
    private FilesAddedListener listener;
    private final ActivityResultLauncher<String[]> multiplePermissionsLauncher;
    public static final Companion companion = new Companion(null);

    /**
     * Static so it can run inside the this(...) call; requireContext throws if the fragment is not
     * attached to a context.
     */
    private static final Context requireContextOf(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "fragment.requireContext()");
        return requireContext;
    }

    public FilePicker(Fragment fragment) {
        this(requireContextOf(fragment), fragment);
    }

    /**
     * Must be built early in the caller's lifecycle (before it is started), because AndroidX only
     * allows result launchers to be registered then; every launcher here is registered during
     * construction.
     */
    public FilePicker(Context context, ActivityResultCaller caller) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(caller, "activityResultCaller");
        this.context = context;
        this.caller = caller;
        this.log = LoggerManager.getLoggerFor(this);
        this.photoPrefix = "IMG_";
        this.videoPrefix = "VID_";
        this.lastValue = "";
        this.lastName = "";
        this.lastPath = "";

        ActivityResultLauncher<String[]> documentLauncher = caller.registerForActivityResult(
                new ActivityResultContracts.OpenDocument(), uri -> {
                    // A cancelled pick delivers null and is ignored; a result that arrives with no
                    // listener set is dropped.
                    if (uri != null) {
                        FilesAddedListener listener = this.listener;
                        if (listener != null) {
                            listener.onFilesAdded(companion.wrapUris(null, CollectionsKt.listOf(uri)));
                        }
                    }
                });
        Intrinsics.checkNotNullExpressionValue(documentLauncher, "activityResultCaller.reg\u2026)\n            }\n        }");
        this.pickDocumentLauncher = documentLauncher;

        ActivityResultLauncher<String[]> documentsLauncher = caller.registerForActivityResult(
                new ActivityResultContracts.OpenMultipleDocuments(), list -> {
                    if (list != null) {
                        FilesAddedListener listener = this.listener;
                        if (listener != null) {
                            // Each uri becomes a PickedFile with a null type and a null path.
                            listener.onFilesAdded(companion.wrapUris(null, list));
                        }
                    }
                });
        Intrinsics.checkNotNullExpressionValue(documentsLauncher, "activityResultCaller.reg\u2026)\n            }\n        }");
        this.pickDocumentsLauncher = documentsLauncher;

        ActivityResultLauncher<Uri> pictureLauncher = caller.registerForActivityResult(
                new ActivityResultContracts.TakePicture(), taken -> {
                    // Only a saved capture is reported; false (cancelled or not saved) reports
                    // nothing.
                    if (taken) {
                        onFileAdded("image/*");
                    }
                });
        Intrinsics.checkNotNullExpressionValue(pictureLauncher, "activityResultCaller.reg\u2026)\n            }\n        }");
        this.takePictureLauncher = pictureLauncher;

        ActivityResultLauncher<Uri> videoLauncher = caller.registerForActivityResult(
                new ActivityResultContracts.TakeVideo(), thumbnail -> {
                    // Unlike the photo handler, this reports the file whether or not a thumbnail
                    // came back; the log records which.
                    this.log.info(Intrinsics.stringPlus("takeVideo = ", Boolean.valueOf(thumbnail != null)));
                    onFileAdded("video/*");
                });
        Intrinsics.checkNotNullExpressionValue(videoLauncher, "activityResultCaller.reg\u2026ile(TYPE_VIDEO)\n        }");
        this.takeVideoLauncher = videoLauncher;

        ActivityResultLauncher<String> cameraLauncher = caller.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), admitted -> {
                    if (admitted) {
                        makePhoto();
                    } else if (this.errorMessage != null) {
                        Toast.makeText(getContext(), this.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
        Intrinsics.checkNotNullExpressionValue(cameraLauncher, "activityResultCaller.reg\u2026)\n            }\n        }");
        this.cameraPermissionLauncher = cameraLauncher;

        ActivityResultLauncher<String> videoPermission = caller.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), admitted -> {
                    if (admitted) {
                        // cameraFile is assigned from the return value so onFileAdded can report
                        // the path when the video result comes back.
                        this.cameraFile = makeVideo();
                    } else if (this.errorMessage != null) {
                        Toast.makeText(getContext(), this.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
        Intrinsics.checkNotNullExpressionValue(videoPermission, "activityResultCaller.reg\u2026)\n            }\n        }");
        this.videoPermissionLauncher = videoPermission;

        this.permissionCallback = NoOpBooleanCallback.INSTANCE;

        ActivityResultLauncher<String[]> permissionsLauncher = caller.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), map -> {
                    // true only when every requested permission was granted
                    boolean allowed = true;
                    // Once any value is false, allowed stays false: {true, false, true} gives
                    // false, and an empty map gives true.
                    for (Boolean value : map.values()) {
                        if (allowed) {
                            if (value) {
                                continue;
                            }
                        }
                        allowed = false;
                    }
                    // Called once per multiple-permission result with the combined answer.
                    this.permissionCallback.invoke(allowed);
                });
        Intrinsics.checkNotNullExpressionValue(permissionsLauncher, "activityResultCaller.reg\u2026uested(allowed)\n        }");
        this.multiplePermissionsLauncher = permissionsLauncher;
    }

    /**
     * Records cameraFile and pendingUri before launching so the result handler knows what was
     * captured; if no uri is produced, nothing launches.
     */
    private final void makePhoto() {
        File photoDir = this.getPhotoDir();
        File file = companion.createTimestampedFile(photoDir, this.photoPrefix, ".jpg");
        this.cameraFile = file;
        Uri uri = this.pendingUri = AndroidUtils.getFileUri(this.context, file);
        this.log.info(Intrinsics.stringPlus("makePhoto uri = ", uri));
        if (this.pendingUri != null) {
            this.takePictureLauncher.launch(this.pendingUri);
        }

    }

    /**
     * Works like makePhoto with the video prefix and .mp4, but leaves storing the file to its
     * caller.
     */
    private final File makeVideo() {
        File photoDir = this.getPhotoDir();
        File file = companion.createTimestampedFile(photoDir, this.videoPrefix, ".mp4");
        Uri uri = AndroidUtils.getFileUri(this.context, file);
        this.pendingUri = uri;
        if (uri != null) {
            this.takeVideoLauncher.launch(uri);
        }

        return file;
    }

    /**
     * Reports one entry: the pending uri, the given MIME pattern, and the absolute path, or null
     * when no file is recorded. With no pending uri or no listener, nothing is sent.
     */
    private final void onFileAdded(String fileType) {
        this.log.info("onAddCaptureFile cameraFile!=null = " + (this.cameraFile != null) + " fileType = " + fileType);
        Uri uri = this.pendingUri;
        if (uri != null) {
            FilesAddedListener listener = this.listener;
            if (listener != null) {
                File file = this.cameraFile;
                listener.onFilesAdded(CollectionsKt.listOf(new PickedFile(uri, fileType, file == null ? null : file.getAbsolutePath())));
            }
        }

    }

    /**
     * Prefers the app-specific external pictures directory and creates it if missing; when
     * external storage is unavailable, getExternalFilesDir returns null and the cache directory is
     * used.
     */
    protected final File getPhotoDir() {
        File picDir = this.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (picDir != null) {
            picDir.mkdirs();
        }

        if (picDir == null) {
            File cacheDir = this.context.getCacheDir();
            Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
            picDir = cacheDir;
        }

        return picDir;
    }

    /**
     * Replaces any earlier listener; results that arrive before the first call are lost.
     */
    public final void setOnAddFileListener(FilesAddedListener onAddFileListener) {
        Intrinsics.checkNotNullParameter(onAddFileListener, "onAddFileListener");
        this.listener = onAddFileListener;
    }

    /**
     * Both requests ask only for the camera permission; the launcher that gets the grant decides
     * whether a photo or a video is captured.
     */
    public final void requestCameraPermission() {
        this.cameraPermissionLauncher.launch("android.permission.CAMERA");
    }

    public final void requestVideoPermission() {
        this.videoPermissionLauncher.launch("android.permission.CAMERA");
    }

    /**
     * Opens the document picker for any number of files of any type; they reach the listener.
     */
    public final void selectFiles() {
        this.pickDocumentsLauncher.launch(new String[]{"*/*"});
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * One picked or captured file: uri, MIME type or pattern, and filesystem path; the type and
     * path may be null.
     */
    public static class PickedFile {
        private Uri uri;
        private String type;
        private String path;

        public final String getType() {
            return this.type;
        }

        public final Uri getUri() {
            return this.uri;
        }

        public final String getPath() {
            return this.path;
        }

        // fileUri may be null: MediaFileItem (device media lists) has a path and no uri.
        public PickedFile(Uri fileUri, String type, String path) {
            this.uri = fileUri;
            this.type = type;
            this.path = path;
        }

        // bits of mask select which optional arguments fall back to null
        public PickedFile(Uri uri, String type, String path, int mask, DefaultConstructorMarker marker) {
            this(uri, (mask & 2) != 0 ? null : type, (mask & 4) != 0 ? null : path);
        }

        /**
         * Equality and hashCode use only uri, so entries with the same uri but a different type or
         * path are equal.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof PickedFile)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.uri, ((PickedFile) other).uri);
            }
        }

        @Override
        public int hashCode() {
            return this.uri.hashCode();
        }
    }

    public interface FilesAddedListener {
        void onFilesAdded(List<? extends PickedFile> files);
    }

    /**
     * Holds static helpers, shared through the single companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final List<PickedFile> wrapUris(String contentType, List<? extends Uri> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            List<PickedFile> files = new ArrayList<>();
            for (Uri uri : list) {
                // Mask 4 sets only bit 4, so path becomes null while the given contentType is
                // kept.
                files.add(new PickedFile(uri, contentType, null, 4, null));
            }
            return files;
        }

        public final File createTimestampedFile(File dir, String prefix, String postfix) {
            Intrinsics.checkNotNullParameter(prefix, "prefix");
            Intrinsics.checkNotNullParameter(postfix, "postfix");
            // Name is the prefix, the date as yyyyMMdd, the time as HHmmss, then unpadded
            // milliseconds and the postfix; two calls within the same millisecond give the same
            // name.
            String fileName = prefix + (new SimpleDateFormat("yyyyMMdd_HHmmss_S", Locale.getDefault())).format(new Date()) + postfix;
            return new File(dir, fileName);
        }

        /**
         * The marker argument is ignored; this only forwards to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
