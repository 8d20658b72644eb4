/*
 * Shared base for the DVR camera recorders: it holds recording state, preview and video sizes and
 * preferences, and leaves preparing, starting, stopping and releasing the MediaRecorder to
 * subclasses, of which create always builds CameraRecorderV1. Static helpers report which 720p and
 * 480p camcorder profiles exist, whether a camera is present and whether the intro should show.
 * checkDvrFolderSize makes room by deleting the oldest DVR files so one more recording of the
 * chosen quality fits the local space limit, and createOutputFile names each segment by timestamp
 * in the shared DVR folder. The RecorderCallback and MediaRecorder info listener are held here for
 * subclasses to report through.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.zalrora.lib.base.network.StorageUtils;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.network.api.DvrApi;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.activity.DVRSettingsActivity;

public abstract class CameraRecorder<T extends View> {
    /**
     * Two minutes; the constructor copies it into segmentDurationMs.
     */
    public static final long MAX_RECORD_DURATION = TimeUnit.MINUTES.toMillis(2);
    public static int cameraStateStarted = 1;
    public static int cameraStateStopped = 0;

    protected MediaRecorder mediaRecorder;
    protected MediaRecorder.OnInfoListener infoListener;
    protected boolean recording = false;
    protected boolean stopped = false;
    protected boolean audioEnabled = true;
    /**
     * The constructor replaces this 5000 ms initializer with MAX_RECORD_DURATION.
     */
    protected long segmentDurationMs = 5000;
    protected int screenWidth, screenHeight;
    protected int videoWidth, videoHeight, rotation = 0;
    protected int frameRate;
    protected T previewView;
    protected File outputFile;
    /**
     * Millisecond precision keeps names distinct for segments started at least a millisecond
     * apart; two calls within the same millisecond produce the same name.
     */
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.getDefault());
    /**
     * Null until setCallback is called, so code that invokes it must check for null first.
     */
    protected RecorderCallback callback = null;
    protected Context context;
    protected WindowManager windowManager;
    protected SharedPreferences preferences;

    public CameraRecorder(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Needs windowManager, assigned just above. The screen size is read only once here; later
        // display changes are picked up only if readScreenMetrics runs again.
        readScreenMetrics();

        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.segmentDurationMs = MAX_RECORD_DURATION;
    }

    /**
     * Returns size strings for the 720p and 480p profiles that exist, in that order, so index 0 is
     * the larger one. If nothing was added, it falls back to one entry based on QUALITY_HIGH or
     * QUALITY_LOW, and returns an empty list if neither exists. checkDvrFolderSize uses element 0
     * as the default quality.
     */
    public static List<String> getSupportedSizes() {
        List<String> supportedSizes = new ArrayList<>();

        try {
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
                supportedSizes.add("1280x720");
            }
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
                supportedSizes.add("640x420");
            }
        } catch (Throwable throwable) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }

        if (supportedSizes.isEmpty()) {
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH)) {
                supportedSizes.add("1280x720");
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_LOW)) {
                supportedSizes.add("640x420");
            }
        }
        return supportedSizes;
    }

    /**
     * Uses the same selection as getSupportedSizes but returns CamcorderProfile quality constants.
     * It has no exception guard, so a throwing hasProfile reaches the caller.
     */
    public static List<Integer> getSupportedQualities() {
        List<Integer> supportedQualities = new ArrayList<>();
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
            supportedQualities.add(CamcorderProfile.QUALITY_720P);
        }
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
            supportedQualities.add(CamcorderProfile.QUALITY_480P);
        }

        if (supportedQualities.isEmpty()) {
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH)) {
                supportedQualities.add(CamcorderProfile.QUALITY_HIGH);
            } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_LOW)) {
                supportedQualities.add(CamcorderProfile.QUALITY_LOW);
            }
        }
        return supportedQualities;
    }

    /**
     * Returns false for a null context, for a device without the camera feature, or when
     * CameraRecorderV1 reports no cameras; the checks short-circuit in that order.
     */
    public static boolean isCameraAvailable(Context context) {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                && CameraRecorderV1.getCameraCount() > 0;
    }

    /**
     * Returns true both when the preference was never written and when context is null.
     */
    public static boolean shouldShowIntro(Context context) {
        return context == null
                || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("camera_recorder_show_intro", true);
    }

    /**
     * Always returns a CameraRecorderV1; the raw return type drops the preview view type
     * parameter.
     */
    public static CameraRecorder create(Context context) {
        return new CameraRecorderV1(context);
    }

    public static void setShowIntro(Context context, boolean show) {
        if (context != null) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putBoolean("camera_recorder_show_intro", show)
                    .apply();
        }
    }

    public static void showToast(Context context) {
        if (context == null) return;

        Toast.makeText(context, R.string.dvr_fix_smart_drops, Toast.LENGTH_LONG)
                .show();
    }

    public abstract void resetRecorder();

    public abstract void prepareRecorder();

    /**
     * Runs only while the stored size limit is 0 or absent. The server request is fire-and-forget:
     * its response is ignored and a failure is only printed. The same value is stored locally
     * right away, so later calls skip the request even if it failed.
     */
    public void setDefaultSizeLimit() {
        if (preferences.getLong("camera_recorder_key_size", 0) == 0) {
            ServiceRegistryApi.createService(DvrApi.class)
                    .setDvrSpace(5368709120L)
                    .enqueue(new Callback<Status>() {
                        @Override
                        public void onFailure(Call<Status> call, Throwable t) {
                            t.printStackTrace();
                        }

                        @Override
                        public void onResponse(Call<Status> call, Response<Status> response) {

                        }
                    });
            preferences.edit().putLong("camera_recorder_key_size", 5368709120L).apply();
        }
    }

    /**
     * Returns false only when, after any cleanup, the folder plus one recording of the current
     * quality would still exceed free space plus the folder's own size; otherwise it returns true.
     */
    protected boolean checkDvrFolderSize() {
        Log.d("CameraRecorder", "checkDVRFolderSize");

        long availableStorageBytes = StorageUtils.getAvailableStorageBytes();
        long dvrFolderSize = DVRSettingsActivity.getDvrFolderSize();
        long maxAvailableSpace = availableStorageBytes + dvrFolderSize;
        // The limit is the user's local space setting, capped by what would be available if the
        // whole DVR folder were freed.
        long priority = Math.min(preferences.getLong("camera_recorder_key_local_space", 2147483648L), maxAvailableSpace);
        // With no saved quality, the first supported size is the default.
        String quality = preferences.getString("camera_recorder_key_quality", getSupportedSizes().get(0));

        Log.d("CameraRecorder", "checkDVRFolderSize " + (DVRSettingsActivity.getQualityCost(quality) + dvrFolderSize) + " > " + maxAvailableSpace);

        long qualityCost = DVRSettingsActivity.getQualityCost(quality);
        // Example: with 1000 MB free, a 1500 MB folder and a 2048 MB setting, the limit is
        // min(2048, 2500) = 2048. A cost of 600 gives 2100 > 2048, so cleaning starts; once the
        // folder drops to 1400, 2000 < 2048 stops it.
        if (dvrFolderSize + qualityCost > priority) {
            Log.d("CameraRecorder", "checkDVRFolderSize start clean");
            File mydir = new File(Environment.getExternalStorageDirectory(), "DCIM/2MEMORY_MTS/DVR/");
            mydir.mkdirs();

            // Only plain files are listed, and sorting by last-modified time puts the oldest
            // first, so recordings are deleted from oldest to newest.
            File[] files = mydir.listFiles((FileFilter) org.apache.commons.io.filefilter.FileFileFilter.FILE);
            if (files != null && files.length > 0) {
                Arrays.sort(files, org.apache.commons.io.comparator.LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);

                for (File file : files) {
                    Log.d("CameraRecorder", "checkDVRFolderSize delete file " + file.getName());

                    if (file.exists()) {
                        file.delete();
                    }

                    // The folder is re-measured after each deletion. Deleting stops once folder
                    // plus cost is strictly below the limit, so landing exactly on it deletes one
                    // more file.
                    long folderSizeAfterDelete = DVRSettingsActivity.getDvrFolderSize();
                    Log.d("CameraRecorder", "checkDVRFolderSize after delete file "
                            + (folderSizeAfterDelete + DVRSettingsActivity.getQualityCost(quality)) + " < " + priority);

                    if (folderSizeAfterDelete + qualityCost < priority) {
                        break;
                    }
                }
            }

            // This check compares against total available space, not the user limit, so a folder
            // still over the limit but within free space returns true.
            if (DVRSettingsActivity.getDvrFolderSize() + qualityCost > maxAvailableSpace) {
                Log.d("CameraRecorder", "checkDVRFolderSize warning");
                return false;
            }

            Log.d("CameraRecorder", "checkDVRFolderSize exit");
        }

        return true;
    }

    public abstract void startRecording();

    public abstract void stopRecording();

    public abstract int getQualityProfile(int resolution);

    /**
     * Ensures the shared DVR folder exists and returns a path named DVR_ plus the timestamp plus
     * .mp4 inside it; the file itself is not created here.
     */
    protected File createOutputFile() {
        File mydir = new File(Environment.getExternalStorageDirectory(), "DCIM/2MEMORY_MTS/DVR/");
        mydir.mkdirs();

        String timeStamp = dateFormat.format(new Date());
        String videoName = "DVR_" + timeStamp + ".mp4";
        File file = new File(mydir, videoName);

        return file;
    }

    /**
     * Returns the largest rectangle with the screen's aspect ratio that fits inside the video
     * size. It matches the video width when the video is relatively narrower than the screen, and
     * the video height otherwise. Example: a 1280x720 video (ratio 1.78) on a 1080x1920 screen
     * (0.56) takes the else branch, so scale = 720/1920 = 0.375, giving 405x720.
     */
    public Pair<Integer, Integer> fitPreviewSize(int videoWidth, int videoHeight,
                                                 int screenWidth, int screenHeight) {
        float videoRatio = (1f * videoWidth) / videoHeight;
        float screenRatio = (1f * screenWidth) / screenHeight;

        float scale;
        if (videoRatio <= screenRatio) {
            scale = videoWidth / (1f * screenWidth);
        } else {
            scale = videoHeight / (1f * screenHeight);
        }

        int resultWidth = Math.round(screenWidth * scale);
        int resultHeight = Math.round(screenHeight * scale);

        return new Pair<>(resultWidth, resultHeight);
    }

    public abstract boolean isActive();

    public abstract void releaseRecorder();

    public long getSegmentDurationMs() {
        return segmentDurationMs;
    }

    public T getPreviewView() {
        return previewView;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setCallback(RecorderCallback callback) {
        this.callback = callback;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setInfoListener(MediaRecorder.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    /**
     * Fills screenWidth and screenHeight in pixels from the default display's metrics.
     */
    protected void readScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Subclasses report finished segment files and numeric error codes through this.
     */
    public interface RecorderCallback {
        void onFileSaved(File file);

        void onError(int errorCode);
    }
}
