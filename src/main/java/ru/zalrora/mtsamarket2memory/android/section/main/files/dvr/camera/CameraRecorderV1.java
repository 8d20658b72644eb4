/*
 * Records video through the legacy android.hardware.Camera API, with the preview shown in an
 * AutoFitSurfaceView. stopRecording (re)opens the camera whose id is held in rotation, picks
 * preview and video sizes, sets display orientation and starts the preview, while the surface
 * callback reruns that setup when the surface is created or changes. isActive then builds a
 * MediaRecorder on the unlocked camera and starts it, and resetRecorder stops it and reports the
 * saved file. prepareRecorder switches between camera ids 0 and 1. The static camera,
 * mediaRecorder, and the stopped and recording flags are the state these methods share.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.camera;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.views.AutoFitSurfaceView;

/**
 * Class for video recording using Android Camera API
 */
@SuppressWarnings("deprecation")
public class CameraRecorderV1 extends CameraRecorder<AutoFitSurfaceView> {
    private static Logger logger = LoggerManager.getLogger("CameraRecorderV1");

    private Camera.Size previewSize;
    /**
     * Static, so one opened camera is shared by every instance; openCamera reuses it instead of
     * opening a second one.
     */
    private static Camera camera;
    private Camera.Size videoSize;
    /**
     * Last rotation computed by setUpCameraDisplayOrientation, in degrees 0, 90, 180 or 270.
     */
    private int displayOrientation = 0;
    private boolean cameraEnabled = true;

    public CameraRecorderV1(Context context) {
        super(context);
        previewView = new AutoFitSurfaceView(context);
        // Layers this surface above other surface views in the same window.
        previewView.setZOrderMediaOverlay(true);
        // Fills videoWidth, videoHeight and frameRate from the stored quality before any camera is
        // opened.
        setUpCamcorderProfiles();
    }

    public static int getCameraCount (){
        return Camera.getNumberOfCameras();
    }

    /** Chooses the best video size, both preview and video recording use same params
     * at first look at same aspectRatio and then filter by minimal delta to desired dimension */
    private static Camera.Size chooseOptimalSize(Camera.Size[] sizes, float aspectRatio, Camera.Size desired) {
        // Sizes are first narrowed to exact aspect matches, and only then compared by area.
        List<Camera.Size> sameAspectSizes = getSameAspectRatioSizes(sizes,aspectRatio);
        Camera.Size optimalSize = getSizeWithMinDelta(sameAspectSizes, desired);

        // No exact aspect match, so every supported size competes on area alone; sizes must be
        // non-empty, or optimalSize is still null below.
        if (optimalSize == null) {
            optimalSize = getSizeWithMinDelta(Arrays.asList(sizes), desired);
            logger.warning("getOptimalSize Couldn't find any suitable video size " +
                    "with same aspect ratio");
        }
        logger.info("getOptimalSize w= "+ optimalSize.width + " h=" + optimalSize.height );
        return optimalSize;
    }

    /**
     * Orientation hint for the recorded video, inverted for camera 1
     * @return rotation hint
     */
    private int getOrientationHint(){
        // Camera id 1 gets the mirrored hint: a displayOrientation of 270 gives (360 - 270) % 360
        // = 90, and 0 stays 0.
        if (rotation == 1) {
            return (360 - displayOrientation) % 360;
        }
        return displayOrientation;
    }

    /** returns list of camera sizes with same aspect ratio */
    public static List<Camera.Size> getSameAspectRatioSizes(Camera.Size[] sizes, float aspectRatio) {
        List<Camera.Size> sameAspectSizes = new ArrayList<>();
        for (Camera.Size size: sizes) {
            // The int width is compared as a float, so only exact products match; either
            // orientation counts. With aspectRatio 0.5625 (1080/1920), 1920x1080 matches because
            // 1080 / 0.5625 = 1920.0.
            if (size.width == size.height * aspectRatio ||
                    size.width == size.height / aspectRatio)
            {
                logger.info("getSameAspectRatioSizes add to list: w= " + size.width + " h=" + size.height);
                sameAspectSizes.add(size);
            }
        }
        return sameAspectSizes;
    }

    /** Returns list element with minimal diff against given parameter */
    public static Camera.Size getSizeWithMinDelta(List<Camera.Size> sameAspectSizes, Camera.Size desired) {
        List<Integer> deltaList = new ArrayList<>();
        // Distance is the absolute area difference. For desired 1920x1080 (2073600), 1280x720
        // scores 1152000 and 1920x1080 scores 0, so 1920x1080 wins.
        int desiredArea = desired.height * desired.width;
        for (Camera.Size size: sameAspectSizes)
            deltaList.add(Math.abs(desiredArea - size.height * size.width));
        if (!deltaList.isEmpty()) {
            // indexOf returns the first minimum, so on a tie the earlier size in the list is
            // chosen; an empty list falls through to null.
            int minIndex = deltaList.indexOf(Collections.min(deltaList));
            if (minIndex >=0 ) {
                Camera.Size result = sameAspectSizes.get(minIndex);
                if (result != null)
                    logger.info("getSizeWithMinDelta: w= " + result.width + " h=" + result.height);
                return result;
            }
        }
        return null;
    }

    /** open camera with given cameraID */
    private boolean openCamera() {
        try {
            // Only a fresh open registers the surface callback, which keeps it from being added
            // twice while the camera stays open; releaseRecorder removes it.
            if (camera == null) {
                // rotation is passed as the camera id here.
                camera = Camera.open(rotation);
                previewView.getHolder().addCallback(surfaceCallback);
            }
            return true;
        } catch (Throwable e) {
            logger.log(Level.INFO, "openCamera exception ", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            // Any failure, including a camera already held elsewhere, is reported as error code
            // 100 and the method returns false.
            if (callback != null)
                callback.onError(100);
            return false;
        }
    }

    /**
     * Prepare mediaRecorder
     * @return false if error
     */
    private boolean prepareMediaRecorder() {
        if (camera == null)
            return false;
        try {
            // The camera must be unlocked before MediaRecorder can take it over. releaseMediaRecorder
            // locks it again.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // frameRate is used as the quality argument. If this camera id has no profile for it,
            // the single-argument get falls back to the default camera's profile.
            CamcorderProfile profile = CamcorderProfile.hasProfile(rotation, frameRate)
                    ? CamcorderProfile.get(rotation, frameRate)
                    : CamcorderProfile.get(frameRate);
            // MediaRecorder needs its sources set before the output format, and the encoders after
            // it, so this order must be kept.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            if (audioEnabled)
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoFrameRate(profile.videoFrameRate);
            mediaRecorder.setVideoSize(videoSize.width, videoSize.height);
            mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // Audio settings are applied only when audio is on and the profile quality lies
            // outside the time-lapse range.
            if (audioEnabled && !((profile.quality >= CamcorderProfile.QUALITY_TIME_LAPSE_LOW) &&
                    (profile.quality <= CamcorderProfile.QUALITY_TIME_LAPSE_QVGA))) {
                mediaRecorder.setAudioEncodingBitRate(profile.audioBitRate);
                mediaRecorder.setAudioChannels(profile.audioChannels);
                mediaRecorder.setAudioSamplingRate(profile.audioSampleRate);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            // Each prepare writes into a new file, and resetRecorder later reports that file as
            // saved.
            outputFile = createOutputFile();
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
            mediaRecorder.setPreviewDisplay(previewView.getHolder().getSurface());
            mediaRecorder.setOrientationHint(getOrientationHint());
            // Caps each recording at one segment; the cast to int requires segmentDurationMs to
            // fit in an int.
            mediaRecorder.setMaxDuration((int) segmentDurationMs);
            mediaRecorder.setOnInfoListener(infoListener);
            mediaRecorder.prepare();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // On any failure the recorder is reset and released and the camera relocked, so the
            // preview can continue.
            releaseMediaRecorder();
            return false;
        }
    }

    /**
     * Stops recording and release the recorder
     */
    private void releaseMediaRecorder() {
        if (mediaRecorder != null){
            // reset comes before release so that a recorder still running is stopped first.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            // The camera is locked again only when a recorder existed, which matches the unlock
            // done in prepareMediaRecorder.
            if (camera != null)
                camera.lock();
        }
    }

    /** Picks the camcorder profile from the stored quality setting */
    private void setUpCamcorderProfiles(){
        List<Integer> supportedQualities = getSupportedQualities();
        // With no supported qualities, videoWidth keeps whatever value it already had.
        if (!supportedQualities.isEmpty()) {
            List<String> supportedSizeStrings = getSupportedSizes();
            //get the stored value for a picture size, by default select the first one
            String desiredSizeString = preferences
                    .getString("camera_recorder_key_quality", supportedSizeStrings.get(0));
            // The size strings and qualities are parallel lists. A stored value that isn't in the
            // list falls back to index 0, and supportedSizeStrings must be non-empty here.
            int index = (supportedSizeStrings.indexOf(desiredSizeString) >= 0) ? supportedSizeStrings.indexOf(desiredSizeString) : 0;
            videoWidth = supportedQualities.get(index);
        }
        // The selected quality becomes frameRate, which prepareMediaRecorder passes to
        // CamcorderProfile.get.
        frameRate = videoWidth;
        logger.info("setUpCamcoderProfiles camcoderProfileFrontId= " + videoHeight);
        // Quality 4 is kept in videoHeight, and prepareRecorder copies it into frameRate when it
        // switches to camera id 1.
        videoHeight = 4;
    }


    /** Set up camera rotation in preview */
    private void setUpCameraDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(rotation, info);
        // The surface rotation constant becomes degrees in the switch below; any other value
        // leaves degrees at 0.
        int orientation = windowManager.getDefaultDisplay().getRotation();

        int degrees = 0;
        switch (orientation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        int r;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera example: info.orientation 270 with degrees 0 gives 270, which the
            // mirror step turns into 90.
            r = (info.orientation + degrees) % 360;
            r = (360 - r) % 360;  // compensate the mirror
        } else {  // back-facing
            // Back camera example: info.orientation 90 with degrees 90 gives (90 - 90 + 360) % 360
            // = 0; adding 360 keeps the value from going negative.
            r = (info.orientation - degrees + 360) % 360;
        }
        // Kept for getOrientationHint, so this must run before prepareMediaRecorder.
        displayOrientation = r;
        logger.info("setUpCameraDisplayOrientation r= " + r + " facing= "
                +info.facing + " orient= "+ info.orientation + " rot= " + orientation);
        camera.setDisplayOrientation(r);
    }

    /**  Set up optimal camera preview size parameters:
     * Priority of camera parameters:
     * 1) aspect ratio (width/height) nearest to device display size
     * 2) pixel different from expected - to minimal (area of surface)
     * @return  false if failed
     */
    @SuppressWarnings({"SuspiciousNameCombination", "ConstantConditions"})
    private boolean setUpPreviewSize() {
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;
            int height = displaymetrics.heightPixels;
            // The target size is the full display in pixels, and its ratio below drives both the
            // preview and the video choice.
            Camera.Size surfaceSize = camera.new Size(width, height);
            Camera.Parameters parameters = camera.getParameters();
            float aspectRatio = (float) width / height;
            logger.info("setUpPreviewSize screen width= " + width  + " height= " +height
                    + " aspectRatio= " + aspectRatio);
            /** Select preview size from sizes supported by device which matched with desired settings */
            previewSize = chooseOptimalSize(parameters.getSupportedPreviewSizes()
                    .toArray(new Camera.Size[parameters.getSupportedPreviewSizes().size()]),
                    aspectRatio, surfaceSize);
            logger.info("setUpPreviewSize optimalPreviewSize w= " + previewSize.width
                    + " h= " +previewSize.height);
            // The preview size is only set on parameters here; it is applied by the setParameters
            // call inside the loop.
            parameters.setPreviewSize(previewSize.width, previewSize.height);

            /** picture size is set to the video size */
            List<Camera.Size> sizes = getVideoSizes(camera);

            // Continuous video focus is enabled only when the device lists it.
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            boolean isVideoSizeValid = false;
            /** there can be a case when no device supported params matched with desired - just take nearest */
            boolean tryAnother= true;
            // Each rejected video size is removed and the next best one is tried, until
            // setParameters succeeds or the list is empty. An empty list makes chooseOptimalSize
            // yield null, and the outer catch then returns false.
            while (tryAnother){
                videoSize = chooseOptimalSize(sizes.toArray(new Camera.Size[sizes.size()]),
                        aspectRatio, surfaceSize);
                logger.info("setUpPreviewSize optimalPreviewSize w= " + previewSize.width
                        + " h= " +previewSize.height);
                logger.info("setUpPreviewSize optimalVideoSize w= " + videoSize.width
                        + " h= " +videoSize.height);
                parameters.setPictureSize(videoSize.width, videoSize.height);
                try{
                    camera.setParameters(parameters);
                    tryAnother = false;
                    isVideoSizeValid = true;
                } catch (Throwable t) {
                    logger.log(Level.INFO, "setUpPreviewSize exception ", t);
                    sizes.remove(videoSize);
                    logger.info("remove optimalVideoSize w= " +  videoSize.width +
                            " h= " + videoSize.height);
                    tryAnother = !sizes.isEmpty();
                }
            }
            // If every size was rejected, error 100 is reported, yet true is still returned, so
            // stopRecording goes on to the aspect ratio and preview.
            if (!isVideoSizeValid){
                FirebaseCrashlytics.getInstance().recordException(new Exception("Tried all video sizes, but its not works :("));

                if (callback != null) {
                    callback.onError(100);
                }
            }
            return true;
        } catch (Throwable e) {
            logger.log(Level.INFO, "setUpPreviewSize exception ", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            if (callback != null)
                callback.onError(100);
            return false;
        }
    }

    /**
     * This method fully stops and releases the recorder
     */
    @Override
    public void resetRecorder() {
        // stopped is true only after isActive has started the recorder, so this does nothing when
        // no recording is running.
        if (mediaRecorder != null && stopped){
            try {
                mediaRecorder.stop();
                releaseMediaRecorder();
                // onFileSaved fires only when stop succeeded; a failed stop releases the recorder
                // without reporting the file.
                if (callback != null)
                    callback.onFileSaved(outputFile);
            } catch (Throwable e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                releaseMediaRecorder();
            } finally {
                // Cleared in every case so that surfaceChanged may reopen the camera again.
                stopped = false;
            }
        }

    }

    /**
     * disable shutter sound if the API is 17 or higher, this method only works
     * for api 17 and higher
     * @return true when successfully disabled the sound
     */
    public boolean disableShutterSound(int cameraId) {
        boolean result = false;
        // canDisableShutterSound and enableShutterSound exist only from API 17. The camera must
        // already be open, and false is returned on older devices or when the camera forbids it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            result = info.canDisableShutterSound;
            if (result) {
                camera.enableShutterSound(false);
            }
        }
        return result;
    }

    /**
     * When getSupportedVideoSizes method returns null,
     * the getSupportedPreviewSizes are used instead*/
    public List<Camera.Size> getVideoSizes(Camera camera) {
        // Devices without separate video sizes return null here, so preview sizes stand in for
        // them.
        if (camera.getParameters().getSupportedVideoSizes() != null) {
            logger.info("getSupportedVideoSizes not null");
            return camera.getParameters().getSupportedVideoSizes();
        } else {
            logger.info("getSupportedVideoSizes is null, return SupportedPreviewSizes");
            return camera.getParameters().getSupportedPreviewSizes();
        }
    }

    public void startPreview(SurfaceHolder surfaceHolder){
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            // recording becomes true only if both preview calls succeed; a failure, including a
            // null camera, is only logged.
            recording = true;
        } catch(Exception e) {
            logger.log(Level.SEVERE,"previewCamera Cannot start preview", e);
        }
    }

    /** set up aspect ratio according to created preview sizes */
    public void updatePreviewAspectRatio() {
        readScreenMetrics();
        // previewSize must already be set by setUpPreviewSize.
        int width = previewSize.width;
        int height = previewSize.height;
        int maxSize =  Math.max(width,height);
        int minSize =  Math.min(width,height);
        Pair<Integer,Integer> fittingSize;

        // On a landscape screen the longer preview side is passed first, and on a portrait screen
        // the shorter. A 1280x720 preview gives (1280, 720) or (720, 1280).
        if (screenHeight < screenWidth)
            fittingSize = fitPreviewSize(screenWidth, screenHeight, maxSize, minSize);
        else
            fittingSize = fitPreviewSize(screenWidth, screenHeight, minSize, maxSize);
        previewView.setAspectRatio(fittingSize.first, fittingSize.second);
    }

    @Override
    public void prepareRecorder() {
        // Toggles between camera ids 0 and 1, with any other value going to 0. The quality stored
        // for that camera becomes frameRate before the reopen below.
        if (rotation == 0) {
            rotation = 1;
            frameRate = videoHeight;
        } else  {
            rotation = 0;
            frameRate = videoWidth;
        }
        stopRecording();
    }

    @Override
    public int getQualityProfile(int facing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Returns the first camera id whose facing matches, or -1 if none does. With back=0 and
        // front=1, CAMERA_FACING_FRONT gives 1.
        for (int i = 0; i < getCameraCount(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing)
                return i;
        }
        return -1;
    }

    @Override
    public void startRecording() {
        // Only opens the camera; the preview is set up by the surface callback that openCamera
        // registers.
        openCamera();
    }

    @Override
    public void stopRecording() {
        // The old camera is released first so that openCamera below opens the one now selected by
        // rotation.
        if (recording || camera != null){
            releaseRecorder();
        }
        if (openCamera()) {
            disableShutterSound(rotation);
            // The order matters: the preview size is needed by updatePreviewAspectRatio, and
            // displayOrientation must be set before the preview and any later
            // prepareMediaRecorder.
            if (setUpPreviewSize()) {
                updatePreviewAspectRatio();
                setUpCameraDisplayOrientation();
                startPreview(previewView.getHolder());
            }
        }
    }

    @Override
    public boolean isActive() {
        try {
            // Recording starts only when the folder check passes. The result is true in that case
            // even if prepareMediaRecorder failed.
            if (checkDvrFolderSize()) {
                if (prepareMediaRecorder()) {
                    try {
                        // A failed start releases the recorder, and the rethrow reaches the outer
                        // catch, which returns false.
                        mediaRecorder.start();
                    } catch (RuntimeException e) {
                        releaseMediaRecorder();
                        throw e;
                    }
                    // Marks a running recording for resetRecorder and stops surfaceChanged from
                    // restarting the camera.
                    stopped = true;
                } else
                    releaseMediaRecorder();
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return false;
    }

    @Override
    public void releaseRecorder() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            // Removing the callback stops surface events from reopening the camera after it is
            // released.
            previewView.getHolder().removeCallback(surfaceCallback);
            camera.release();
            // Nulled so that the next openCamera opens a new camera.
            camera = null;
        }
        recording = false;
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            logger.info("surfaceChanged w= " + width  + " h= " +height);
            // While a recording runs (stopped is true), surface changes leave the camera alone;
            // otherwise the camera is fully reopened.
            if (!stopped)
                stopRecording();
        }

        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Recomputes the sizes for the open camera when the surface first appears, but does
            // not start the preview.
            if (setUpPreviewSize())
                updatePreviewAspectRatio();
        }

        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            Log.d("CameraRecorderV1","surfaceDestroyed");
        }
    };
}
