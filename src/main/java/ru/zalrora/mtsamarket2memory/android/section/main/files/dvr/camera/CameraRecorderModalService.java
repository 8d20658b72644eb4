/*
 * Runs a camera recorder from a foreground service whose controls live in an overlay window added
 * through WindowManager, not in an activity. start() sends command 100, and onStartCommand passes
 * it to setupViews, which creates the CameraRecorder, inflates and wires the overlay, and starts
 * recording. Bound clients send Messenger codes to expand, collapse or cancel, and notification
 * actions arrive as intent actions. GPS speed, call state, notification actions, command 105 and
 * the on-screen record buttons all toggle recording through recordClickListener, which updates the
 * timer, the notification, the controls and the static isRecording flag. Saved files are stored
 * through UserFileDao and can be uploaded through DVRFileUploader. cancelRecording and
 * releaseResources tear everything down.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.ResultReceiver;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.FileUtils;
import ru.zalrora.lib.base.network.PermissionUtils;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.mmbbase.dao.AccountDao;
import ru.zalrora.mmbbase.dao.UserFileDao;
import ru.zalrora.mmbbase.upload.viewmodel.UploadViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.notification.Notifications;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.CameraActivity;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.adapter.FileAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.controller.DVRFileUploader;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.visibility.VisibilityToggle;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.viewmodel.DvrFilesViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.views.IntroView;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.views.RecordProgressButton;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.views.TouchGestureListener;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.views.VerticalTextView;

public class CameraRecorderModalService extends BaseService {

    private static final String TAG = "CamRecModalService2";

    /**
     * Static so other components can read it. After each completed toggle in recordClickListener
     * it holds recorder.isStopped(), and cancelRecording and releaseResources reset it to false.
     * Command 105 and the cancel action both read it.
     */
    public static boolean isRecording;

    /**
     * Static, and replaced by the receiver in the start intent each time setupViews runs. The
     * service sends status codes 300, 301, 302 and 303 through it.
     */
    public static ResultReceiver resultReceiver;

    /**
     * Bound clients talk to the service only through this messenger. ServiceHandler is created
     * with the service, on the main thread, so its messages run on the main looper, where the
     * overlay views live.
     */
    private final Messenger messenger = new Messenger(new ServiceHandler());

    /**
     * Binding hands out the Messenger's binder rather than the service object, so a client can
     * only send the message codes that ServiceHandler handles.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private VisibilityToggle visibilityToggle;

    @Override
    public void onCreate() {
        super.onCreate();
        // Call-state listening starts before any command arrives, so phoneStateListener may fire
        // before recorder exists. The view models and the uploader must exist before setupViews or
        // releaseResources runs, because both use them without null checks.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        uploadViewModel = new UploadViewModel(getApplication());
        dvrFilesViewModel = new DvrFilesViewModel(getApplication());
        fileUploader = new DVRFileUploader(uploadViewModel);
    }

    @Override
    public void onDestroy() {
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // releaseResources also runs from onTaskRemoved. On a second run, its overlay and timer
        // steps are skipped by their null checks.
        releaseResources();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is rejected with IllegalStateException instead of being treated as a
        // restart. START_REDELIVER_INTENT, returned below, makes the system resend the last intent
        // when it restarts the service.
        if (intent == null) {
            throw new IllegalStateException("Must start the service with intent");
        }
        Log.d(TAG, "onStartCommand startId= " + startId + " action= " + intent.getAction());
        // The orientation listener is created once and re-enabled on every command.
        // releaseResources disables it.
        if (orientationListener == null) {
            orientationListener = new DeviceOrientationListener(this);
        }
        orientationListener.enable();
        // The window manager and screen size are read again on every command. setupViews uses
        // screenWidth and screenHeight to size the preview, so they must be set before it runs.
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // The offset is subtracted from every sensor angle in DeviceOrientationListener. Each
        // command resets it to 0, so the angles are used as reported.
        orientationOffset = 0;

        // The command comes from the start_service_command extra, and start() sends 100. An intent
        // without the extra reads -1 and falls through to default, where it is matched by its
        // action instead.
        switch (intent.getIntExtra("start_service_command", -1)) {
            case 100:
                // setupViews builds the recorder and the overlay and starts recording. GPS updates
                // are requested only with fine-location permission. A minimum time and distance of
                // 0 make every fix reach speedListener.
                setupViews(intent);
                if (PermissionUtils.checkFineLocation(getApplicationContext())) {
                    LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, speedListener);
                }
                break;
            case 101:
            case 102:
            case 103:
                break;
            case 105:
                // An active recording goes through the normal toggle first, so its reset, timer
                // and notification steps run before stopSelf.
                if (isRecording) {
                    recordClickListener.onClick(null);
                }
                stopSelf();
                break;
            default:
                // start_stop toggles recording. maximize opens CameraActivity, but openActivity
                // does so only while collapsed. cancel tears down only when the overlay is
                // collapsed and isRecording is false, and otherwise does nothing.
                if (intent.getAction() != null) {
                    if (intent.getAction().equals("dvr_action_start_stop")) {
                        recordClickListener.onClick(null);
                    } else if (intent.getAction().equals("dvr_action_maximize")) {
                        openActivity();
                    } else if (intent.getAction().equals("dvr_action_cancel")) {
                        if (!expanded && !isRecording) {
                            cancelRecording();
                        }
                    }
                }

        }
        // After the system kills the service, START_REDELIVER_INTENT restarts it with the last
        // delivered intent, which runs the same command again.
        return START_REDELIVER_INTENT;
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the app's task releases the recorder, the overlay and the listeners straight
        // away, without waiting for onDestroy.
        releaseResources();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Maps sensor angles to four bands with 20-degree dead zones between them (35–55, 125–145,
     * 215–235, 305–325), so wobble near a boundary keeps the last band. Only the portrait and
     * landscape bands reach visibilityToggle; the two reverse bands only update current.
     */
    private class DeviceOrientationListener extends OrientationEventListener {
        final int portrait = 0;
        final int landscape = 90;
        final int reversePortrait = 180;
        final int reverseLandscape = 270;

        /**
         * Holds the last band matched. The current != checks stop repeated readings in the same
         * band from logging again or setting visibilityToggle again.
         */
        private int current = 0;

        public DeviceOrientationListener(Context context) {
            super(context);
            logger.info("canDetectOrientation = " + canDetectOrientation());
        }

        @Override
        public void onOrientationChanged(int angle) {
            // Example: a raw angle of 270 with offset 0 gives 270, which is inside 235..305, so
            // the landscape band is chosen and visibilityToggle switches to 1.
            // OrientationEventListener passes -1 when the angle is unknown; -1 falls below 35 and
            // counts as portrait.
            int newAngle = angle - orientationOffset;
            logger.info("onOrientationChanged " + newAngle);

            // While the intro is visible, readings are dropped and current keeps its old band, so
            // the first change after the intro is still handled.
            if (introView != null && introView.getVisibility() == View.VISIBLE) {
                return;
            }

            // определяем ориентацию
            if ((newAngle < 35 || newAngle > 325) && current != portrait) {
                // Portrait band: below 35 or above 325 degrees, wrapping through 0. It sets
                // visibilityToggle to 0.
                current = portrait;
                logger.info("onOrientationChanged PORTRAIT");
                if (visibilityToggle != null) {
                    visibilityToggle.setOrientation(0);
                }
            } else if (newAngle > 145 && newAngle < 215 && current != reversePortrait) {
                // 145..215 only records the band; visibilityToggle keeps whatever orientation it
                // had.
                current = reversePortrait;
                logger.info("onOrientationChanged REVERSE PORTRAIT");
            } else if (newAngle > 55 && newAngle < 125 && current != reverseLandscape) {
                // 55..125 is stored as reverseLandscape and, like reverse portrait, leaves
                // visibilityToggle unchanged.
                current = reverseLandscape;
                logger.info("onOrientationChanged REVERSE LANDSCAPE");
            } else if (newAngle > 235 && newAngle < 305 && current != landscape) {
                // 235..305 is the only band besides portrait that changes visibilityToggle, here
                // to 1.
                logger.info("onOrientationChanged LANDSCAPE");
                current = landscape;
                if (visibilityToggle != null) {
                    visibilityToggle.setOrientation(1);
                }
            }


        }

    }

    private DeviceOrientationListener orientationListener;

    /**
     * Message codes from bound clients: 207 cancels, 205 collapses, 206 expands, and 204 is
     * accepted and ignored. Any other code goes to Handler's default handling.
     */
    class ServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "handleMessage " + msg);
            switch (msg.what) {
                case 207:
                    cancelRecording();
                    break;
                case 205:
                    collapse();
                    break;
                case 206:
                    expand();
                    break;
                case 204:
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Set in onStartCommand. It adds, resizes and removes rootLayout, so a command must have run
     * before expand, collapse or cancelRecording use it.
     */
    private WindowManager windowManager;

    /**
     * Tears down in this order: notification, static flags, recorder reset then release, overlay
     * removal, stopSelf. rootLayout is nulled so that the releaseResources call from onDestroy
     * skips a second removeView. The overlay must still be attached here, because removeView is
     * called without a null check.
     */
    private void cancelRecording() {
        logger.log(Level.INFO, "cancel");
        removeNotification();
        isRecording = false;
        started = false;
        if (recorder != null) {
            recorder.resetRecorder();
            recorder.releaseRecorder();
        }
        windowManager.removeView(rootLayout);
        rootLayout = null;
        stopSelf();
    }

    private Logger logger = LoggerManager.getLogger("CamRecModalService2");

    private UploadViewModel uploadViewModel;

    private DvrFilesViewModel dvrFilesViewModel;

    private DVRFileUploader fileUploader;

    /**
     * rootLayout is the inflated overlay. Null means no overlay is attached; setupViews, expand,
     * collapse and releaseResources check for that.
     */
    private RelativeLayout rootLayout;
    private RelativeLayout previewContainer;
    private RelativeLayout innerLayout;
    private RelativeLayout leftPanel;
    private RelativeLayout rightPanel;

    /**
     * Sends code 300 to the receiver before tearing down. Both cancel buttons get this listener
     * only after setupViews has stored the receiver.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resultReceiver.send(300, null);
            cancelRecording();
        }
    };

    private View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Acts only while recorder.isStopped() is false. After the flip, both mute buttons
            // show selected when audio is off.
            if (!recorder.isStopped()) {
                recorder.setAudioEnabled(!recorder.isAudioEnabled());
                rootLayout.findViewById(R.id.mute_toggle).setSelected(!recorder.isAudioEnabled());
                rootLayout.findViewById(R.id.mute_toggle_alt).setSelected(!recorder.isAudioEnabled());
            }
        }
    };

    /**
     * Wired only when a quality profile exists for cameraStateStarted. While recorder.isStopped()
     * is false, it calls prepareRecorder.
     */
    private View.OnClickListener sideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!recorder.isStopped()) {
                recorder.prepareRecorder();
            }
        }
    };

    /**
     * The new state is the opposite of the clicked view's state and is copied to both toggles.
     * uploadToCloud is one-shot: onFileSaved uploads the next saved file and then clears it.
     * Without the paid feature, isDvrAvailable shows its own hint and nothing changes.
     */
    private View.OnClickListener modeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isDvrAvailable()) {
                boolean isSelected = !v.isSelected();
                setModeSelected(isSelected);
                uploadToCloud = isSelected;
                if (isSelected) {
                    showMessage(R.string.hint_will_upload);
                }
            }
        }
    };

    /**
     * Tapping a file in either list uploads it, behind the same paid-feature check. Null items are
     * ignored.
     */
    private ClickListener<UserFile> fileClickListener = new ClickListener<UserFile>() {
        @Override
        public void onItemClick(View view, UserFile item, int position) {
            if (item != null && isDvrAvailable()) {
                fileUploader.upload(item);
            }
        }
    };

    /**
     * Switches the overlay to the full-screen expandedParams. It does nothing with no overlay or
     * when already expanded, so a repeated 206 has no further effect. It calls stopRecording while
     * recorder.isStopped() is false.
     */
    private void expand() {
        if (rootLayout != null && !expanded) {
            windowManager.updateViewLayout(rootLayout, expandedParams);
            expanded = true;
            if (!recorder.isStopped()) {
                recorder.stopRecording();
            }
        }
    }

    /**
     * Shrinks the overlay to the 1x1 collapsedParams window without detaching it. If
     * recorder.isStopped() is false the recorder is released; otherwise hint_will_hide_soon is
     * shown.
     */
    private void collapse() {
        if (rootLayout != null && expanded) {
            windowManager.updateViewLayout(rootLayout, collapsedParams);
            expanded = false;
            if (!recorder.isStopped()) {
                recorder.releaseRecorder();
            } else {
                showMessage(R.string.hint_will_hide_soon);
            }
        }
    }

    /**
     * Both are built in the instance initializer, which runs when the service is constructed, so
     * they exist before any command adds the overlay.
     */
    private WindowManager.LayoutParams expandedParams;
    private WindowManager.LayoutParams collapsedParams;

    /**
     * Starts true because setupViews adds the overlay with expandedParams. Call handling, the
     * cancel action and openActivity all branch on it.
     */
    private boolean expanded = true;

    /**
     * Set only when the intro runs. DeviceOrientationListener checks introView's visibility to
     * pause orientation handling.
     */
    private IntroView introView;
    private TextView introHint;

    /**
     * Set when a low-speed stop pair has been queued, so later slow fixes don't queue it again.
     * stopRunnable clears it, and so does a rise in speed.
     */
    private boolean stopScheduled = false;

    /**
     * Created with the service on the main thread. It runs the delayed stop runnables and the
     * location-services check there.
     */
    private Handler mainHandler = new Handler();

    private boolean uploadToCloud = false;

    private int orientationOffset = 0;


    /**
     * filesList scrolls horizontally and dvrList vertically. setListVisible shows or hides both
     * together, and both adapters get the same data.
     */
    private RecyclerView filesList;
    private RecyclerView dvrList;
    private FileAdapter uploadAdapter;
    private FileAdapter dvrAdapter;

    /**
     * Reads the stored user info and its tariff restrictions. A false result also shows
     * hint_paid_feature, so any caller may produce that toast; stopRunnable, for example, shows
     * either the saving hint or the paid hint.
     */
    private boolean isDvrAvailable() {
        UserInfo userInfo = accountDao.findUserInfo();
        boolean isAvailable = userInfo != null && userInfo.isValid() && userInfo.getTariff().getRestrictions().isDvrAvailable();
        if (!isAvailable) {
            showMessage(R.string.hint_paid_feature);
        }
        return isAvailable;
    }

    /**
     * Both adapters receive the same results: user files go to updateData and upload records to
     * setUploadFiles, so the two lists show one data set.
     */
    private void onUploadFilesChanged(RealmResults<UserFile> realmResults) {
        uploadAdapter.updateData(realmResults);
        dvrAdapter.updateData(realmResults);
    }

    private void onDvrFilesChanged(RealmResults<UploadFile> realmResults) {
        uploadAdapter.setUploadFiles(realmResults);
        dvrAdapter.setUploadFiles(realmResults);
    }

    /**
     * 6 minutes is 360000 ms and 10 minutes is 600000 ms; both fit easily in an int.
     */
    public static final int STOP_DELAY_MS = (int) TimeUnit.MINUTES.toMillis(6);
    public static final int STOP_TIMEOUT_MS = (int) TimeUnit.MINUTES.toMillis(10);

    /**
     * Runs STOP_DELAY_MS after a slow fix. It shows the saving hint and clears stopScheduled but
     * does not touch the recorder.
     */
    private Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDvrAvailable()) {
                showMessage(R.string.hint_saving);
            }
            stopScheduled = false;
        }
    };

    /**
     * Runs STOP_TIMEOUT_MS after the slow fix. If recorder.isStopped() still reports true, it
     * toggles through recordClickListener.
     */
    private Runnable autoStopRunnable = new Runnable() {
        @Override
        public void run() {
            if (recorder.isStopped()) {
                recordClickListener.onClick(null);
            }
        }
    };

    private LocationListener speedListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Location speed is in m/s and is converted to km/h: 10 m/s × 3600 / 1000 = 36. A null
            // location shows 0.
            int speed = 0;
            if (location != null) {
                speed = (int) (location.getSpeed() * 3600f / 1000f);
            }
            Log.d(TAG, "onLocationChanged speed= " + speed);
            setSpeedText(String.valueOf(speed));
            // Toggles when the previous fix was 0 and this one is above 2 (for example 0 then 5)
            // while recorder.isStopped() is false. Pending stop callbacks are then dropped.
            if (lastSpeed == 0 && speed > 2 && !recorder.isStopped()) {
                recordClickListener.onClick(null);
                stopScheduled = false;
                cancelStopCallbacks();
            }
            // Queues both stop runnables once per stopScheduled cycle when speed is below 2 and
            // recorder.isStopped() is true. A speed of exactly 2 matches neither branch.
            if (speed < 2 && recorder.isStopped() && !stopScheduled) {
                stopScheduled = true;
                showMessage(R.string.hint_auto_stop);
                Log.d(TAG, "onLocationChanged stop");
                recordButton.getProgress();
                mainHandler.postDelayed(stopRunnable, STOP_DELAY_MS);
                mainHandler.postDelayed(autoStopRunnable, STOP_TIMEOUT_MS);
            }
            // Stored after both checks, so the start check always compares against the previous
            // fix.
            lastSpeed = speed;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d(TAG, "onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d(TAG, "onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d(TAG, "onProviderDisabled");
        }
    };

    /**
     * Both are closed in releaseResources. userFileDao records saved files, and accountDao feeds
     * isDvrAvailable.
     */
    private UserFileDao userFileDao = UserFileDao.createDefault();
    private AccountDao accountDao = AccountDao.createDefault();

    private int lastSpeed;

    /**
     * Each saved file is registered through FileUtils and added as a DVR local file. The lookup by
     * absolute path runs after addLocalFiles, so the new record can be found for upload.
     * Afterwards, uploadToCloud and both toggles go back to off.
     */
    private CameraRecorder.RecorderCallback recorderCallback = new CameraRecorder.RecorderCallback() {
        @Override
        public void onFileSaved(File file) {
            Log.d(TAG, "onVideoStopRecording isUploadToCloud= " + uploadToCloud);
            FileUtils.registerFile(file, getApplicationContext());
            userFileDao.addLocalFiles(FileType.DVR, file);

            if (uploadToCloud) {
                fileUploader.upload(userFileDao.findByOfflinePath(file.getAbsolutePath()));
                uploadToCloud = false;
                setModeSelected(uploadToCloud);
            }
        }

        // Forwards the recorder's error code to the receiver as code 302, under the key
        // state_code.
        @Override
        public void onError(int code) {
            Bundle bundle = new Bundle();
            bundle.putInt("state_code", code);
            resultReceiver.send(302, bundle);
        }
    };

    /**
     * Formats the clock and the date together; createTime supplies today's date.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss dd.MM.yyyy");

    /**
     * Set by startTimer; timerHandler measures elapsed time from it.
     */
    private long recordStartTime = 0;

    /**
     * Non-null only between startTimer and resetTimer. timerHandler writes the timer text only
     * while it is set.
     */
    private Timer recordTimer;

    /**
     * Gets one message per second from recordTimer's background thread and does the UI work on the
     * main looper. It skips a tick when timerText is missing or recorder.isStopped() is false.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (timerText == null || !recorder.isStopped()) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            // Example: 3725000 ms elapsed is 1 h, 2 min, 5 s, shown as 01:02:05 followed by
            // today's date.
            long time = currentTime - recordStartTime;
            int seconds = (int) (time / 1000) % 60;
            int minutes = (int) ((time / (1000 * 60)) % 60);
            int hours = (int) TimeUnit.MILLISECONDS.toHours(time);
            String str = timeFormat.format(createTime(hours, minutes, seconds));

            // Progress wraps per segment: with a 60000 ms segment, 65000 ms elapsed shows 5000.
            // Exactly one full segment stays at full because the comparison is strict.
            if (time > recorder.getSegmentDurationMs()) {
                time = time % recorder.getSegmentDurationMs();
            }
            setProgress((int) time);
            if (recordTimer != null) {
                timerText.setText(str);
                timerTextAlt.setText(str);
            }
        }
    };

    /**
     * Before Android O, overlays use TYPE_PHONE. From O on, TYPE_APPLICATION_OVERLAY is the type
     * allowed for windows drawn over other apps.
     */
    public static int overlayType() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) ? WindowManager.LayoutParams.TYPE_PHONE :
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    }

    /**
     * Writes both copies of the speed text. It has no null check, so setupViews must already have
     * found them.
     */
    public void setSpeedText(String speedText) {
        this.speedText.setText(speedText);
        this.speedTextAlt.setText(speedText);
    }

    /**
     * The null checks let this and setProgress run before the buttons are found. max is the
     * segment length in ms, and progress is the elapsed ms within it.
     */
    public void setMaxProgress(int max) {
        if (recordButton != null) {
            recordButton.setProgressMax(max);
        }
        if (recordButtonAlt != null) {
            recordButtonAlt.setProgressMax(max);
        }
    }

    public void setProgress(int progress) {
        if (recordButton != null) {
            recordButton.setProgress(progress);
        }
        if (recordButtonAlt != null) {
            recordButtonAlt.setProgress(progress);
        }
    }

    /**
     * Keeps both mode toggles in step. Unlike setProgress it has no null check, so the toggles
     * must already be found.
     */
    public void setModeSelected(boolean isSelected) {
        modeToggle.setSelected(isSelected);
        modeToggleAlt.setSelected(isSelected);
    }

    /**
     * Most controls have an Alt copy in the layout, and the setters update both. visibilityToggle
     * pairs some of them by orientation.
     */
    private TextView speedText;
    private TextView speedTextAlt;
    private ImageView modeToggle;
    private ImageView modeToggleAlt;
    private TextView timerText;
    private TextView timerTextAlt;
    private RecordProgressButton recordButton;
    private RecordProgressButton recordButtonAlt;

    /**
     * The first tick comes after 1 s, then one every 1 s at a fixed rate. Each call creates a new
     * Timer, so the previous one must be cancelled first; infoListener calls resetTimer right
     * before it.
     */
    private void startTimer() {
        recordStartTime = System.currentTimeMillis();
        recordTimer = new Timer();
        recordTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                timerHandler.sendMessage(message);
            }
        }, 1000, 1000);
    }

    /**
     * Cancels the Timer, shows 00:00:00 with today's date, and empties the progress. timerText
     * must be found before the first call, which is why setupViews calls this only after finding
     * both timer views.
     */
    private void resetTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }

        Date newDate = createTime(0, 0, 0);
        String newText = timeFormat.format(newDate);
        setProgress(0);
        timerText.setText(newText);
        timerTextAlt.setText(newText);
    }

    /**
     * Passes recorder.isStopped() when a recorder exists and the static isRecording otherwise,
     * under notification id 305, which removeNotification cancels.
     */
    private void updateNotification() {
        Notifications.showDvrNotification(getApplicationContext(), recorder != null ? recorder.isStopped() : isRecording, 305);
    }


    /**
     * Call state carried from one PhoneStateListener callback to the next, across RINGING, OFFHOOK
     * and IDLE.
     */
    private boolean inCall = false;
    private boolean maximizeOnResume = false;
    private boolean stoppedByCall = false;

    /**
     * Created by setupViews and null until command 100 arrives. recordClickListener handles a null
     * recorder by stopping the service.
     */
    private CameraRecorder recorder;

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // Ignored while collapsed. While expanded, code 301 goes to the receiver and
                    // IDLE later calls openActivity, which starts CameraActivity only if the
                    // overlay has been collapsed by then.
                    if (!expanded) {
                        return;
                    }
                    if (resultReceiver != null) {
                        resultReceiver.send(301, null);
                    }
                    maximizeOnResume = true;
                    inCall = true;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // When recorder.isStopped() reports true, the call toggles through
                    // recordClickListener and stoppedByCall records it, so IDLE toggles back after
                    // the call with the hint_dvr_sarted message.
                    if (recorder.isStopped()) {
                        recordClickListener.onClick(null);
                        showMessage(R.string.hint_will_save_call);
                        inCall = true;
                        stoppedByCall = true;
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // Acts only after a call this listener saw. The flags are cleared so the next
                    // call starts fresh.
                    if (inCall) {
                        if (maximizeOnResume) {
                            openActivity();
                            maximizeOnResume = false;
                        }
                        if (stoppedByCall) {
                            showMessage(R.string.hint_dvr_sarted);
                            recordClickListener.onClick(null);
                            stoppedByCall = false;
                        }
                        inCall = false;
                    }
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Every toggle first cancels pending auto-stop callbacks, whichever path it came from: button,
     * speed, call, notification or command 105.
     */
    private View.OnClickListener recordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            cancelStopCallbacks();
            if (recorder == null) {
                stopSelf();
                return;
            }
            // When recorder.isRecording() is false, stopRecording runs before the state is read,
            // so the branch below sees the result of that call.
            if (!recorder.isRecording()) {
                recorder.stopRecording();
            }
            // If recorder.isStopped() is true, the recorder is reset, the timer cleared, the
            // notification refreshed and the stop hint shown. Otherwise the default size limit is
            // applied and, if the recorder is active, the timer starts.
            if (recorder.isStopped()) {
                recorder.resetRecorder();
                resetTimer();
                updateNotification();
                showMessage(R.string.hint_dvr_stop);
            } else {
                recorder.setDefaultSizeLimit();
                if (recorder.isActive()) {
                    startTimer();
                    updateNotification();
                } else {
                    CameraRecorder.showToast(getApplicationContext());
                    return;
                }
            }
            // Progress restarts at 0. isRecording mirrors recorder.isStopped(), and code 303 goes
            // to the receiver when that is false.
            setProgress(0);
            isRecording = recorder.isStopped();
            if (!isRecording) {
                resultReceiver.send(303, null);
            }
            innerLayout.setSelected(recorder.isStopped());
            leftPanel.setSelected(recorder.isStopped());
            updateControls();

        }
    };

    /**
     * INVISIBLE rather than GONE keeps the controls' space, so the layout does not shift when
     * recorder.isStopped() flips. The requestLayout calls make both copies of each control
     * re-measure.
     */
    private void updateControls() {
        int visibility = recorder.isStopped() ? View.INVISIBLE : View.VISIBLE;

        rootLayout.findViewById(R.id.mute_toggle).setVisibility(visibility);
        rootLayout.findViewById(R.id.mute_toggle_alt).setVisibility(visibility);

        rootLayout.findViewById(R.id.cancel_tr).setVisibility(visibility);
        rootLayout.findViewById(R.id.cancel_bl).setVisibility(visibility);

        rootLayout.findViewById(R.id.ll_side).setVisibility(visibility);
        rootLayout.findViewById(R.id.ll_side_alt).setVisibility(visibility);

        rootLayout.findViewById(R.id.mute_toggle).requestLayout();
        rootLayout.findViewById(R.id.mute_toggle_alt).requestLayout();

        rootLayout.findViewById(R.id.cancel_tr).requestLayout();
        rootLayout.findViewById(R.id.cancel_bl).requestLayout();

        rootLayout.findViewById(R.id.ll_side).requestLayout();
        rootLayout.findViewById(R.id.ll_side_alt).requestLayout();
    }

    /**
     * When MediaRecorder reaches its maximum duration, the recorder is reset and the timer
     * restarted from zero, so the timer text and progress count from the reset. A toast is shown
     * if the recorder is then not active.
     */
    protected MediaRecorder.OnInfoListener infoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                recorder.resetRecorder();
                if (!recorder.isActive()) {
                    CameraRecorder.showToast(getApplicationContext());
                }
                resetTimer();
                startTimer();
            }
        }
    };

    /**
     * Does nothing until both lists exist.
     */
    private void setListVisible(int visible) {
        if (filesList != null && dvrList != null) {
            filesList.setVisibility(visible);
            dvrList.setVisibility(visible);

            filesList.requestLayout();
            dvrList.requestLayout();
        }
    }

    /**
     * Set on every onStartCommand from the default display's metrics.
     */
    private int screenWidth;
    private int screenHeight;


    /**
     * Shows one of three messages: no coarse-location permission and GPS off, permission missing
     * only, or GPS off only. It shows nothing when both are present.
     */
    private void checkLocationServices() {
        boolean hasFine = PermissionUtils.checkCoarseLocation(getApplicationContext());
        LocationManager manager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!hasFine && !gpsEnabled) {
            showMessage(R.string.hint_no_locaton_services);
        } else if (!hasFine) {
            showMessage(R.string.hint_no_locaton_permission);
        } else if (!gpsEnabled) {
            showMessage(R.string.hint_no_gps);
        }
    }

    private void setupViews(Intent intent) {
        // A fresh toggle starts at orientation 0 on every command 100, but pairs are added only
        // when the overlay is built below.
        visibilityToggle = new VisibilityToggle(0);

        started = true;

        // The recorder is replaced on every command 100. Its callbacks are set before recording
        // starts at the end of this method.
        recorder = CameraRecorder.create(getApplicationContext());
        recorder.setCallback(recorderCallback);
        recorder.setInfoListener(infoListener);


        // The receiver in the start intent replaces the static one, so the latest starter receives
        // the status codes.
        resultReceiver = intent.getParcelableExtra("result_receiver");

        // The overlay views are built and added to the window only while none is shown.
        if (rootLayout == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent because it is handed straight to WindowManager instead of
            // joining a view hierarchy.
            rootLayout = (RelativeLayout) inflater.inflate(R.layout.view_dvr, null, false);
            innerLayout = rootLayout.findViewById(R.id.root_inner);
            leftPanel = rootLayout.findViewById(R.id.panel_left);
            rightPanel = rootLayout.findViewById(R.id.panel_right);
            previewContainer = rootLayout.findViewById(R.id.state_expanded);

            // Each pair links two views that visibilityToggle switches between as the orientation
            // changes between 0 and 1.
            visibilityToggle.addPair(rightPanel, previewContainer);
            visibilityToggle.addPair(innerLayout, leftPanel);

            recordButton = rootLayout.findViewById(R.id.btn_record);
            recordButtonAlt = rootLayout.findViewById(R.id.btn_record_alt);

            // The button's progress maximum is the segment length in ms, matching the ms values
            // that timerHandler and infoListener write.
            setMaxProgress((int) recorder.getSegmentDurationMs());
            recordButton.setOnClickListener(recordClickListener);
            recordButtonAlt.setOnClickListener(recordClickListener);

            rootLayout.findViewById(R.id.mute_toggle).setOnClickListener(toggleClickListener);
            rootLayout.findViewById(R.id.mute_toggle_alt).setOnClickListener(toggleClickListener);

            rootLayout.findViewById(R.id.cancel_tr).setOnClickListener(cancelClickListener);
            rootLayout.findViewById(R.id.cancel_bl).setOnClickListener(cancelClickListener);

            // Without a quality profile for cameraStateStarted, the side controls are removed from
            // the layout instead of being wired.
            if (recorder.getQualityProfile(CameraRecorder.cameraStateStarted) < 0) {
                rootLayout.findViewById(R.id.ll_side).setVisibility(View.GONE);
                rootLayout.findViewById(R.id.ll_side_alt).setVisibility(View.GONE);
            } else {
                rootLayout.findViewById(R.id.ll_side).setOnClickListener(sideClickListener);
                rootLayout.findViewById(R.id.ll_side_alt).setOnClickListener(sideClickListener);
            }

            timerText = rootLayout.findViewById(R.id.timer_text);
            timerTextAlt = rootLayout.findViewById(R.id.timer_text_alt);

            // Needs timerText and timerTextAlt, found just above, because resetTimer writes to
            // them without a check.
            resetTimer();

            // The preview height is the smaller screen side, for example 1080 on a 1080x2340
            // screen, so it fits in either orientation.
            RelativeLayout.LayoutParams previewParams = (RelativeLayout.LayoutParams) rootLayout.findViewById(R.id.state_expanded).getLayoutParams();
            previewParams.height = Math.min(screenHeight, screenWidth);
            rootLayout.findViewById(R.id.state_expanded).setLayoutParams(previewParams);
            rootLayout.findViewById(R.id.state_expanded).requestLayout();

            // The overlay is attached full screen before the camera preview is placed in
            // preview_frame, centered at its own size.
            windowManager.addView(rootLayout, expandedParams);
            View preview = recorder.getPreviewView();
            FrameLayout frame = rootLayout.findViewById(R.id.preview_frame);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            frameLayoutParams.gravity = Gravity.CENTER;
            frame.addView(preview, frameLayoutParams);

            speedText = rootLayout.findViewById(R.id.speed_text);
            modeToggle = rootLayout.findViewById(R.id.mode_toggle);

            speedTextAlt = rootLayout.findViewById(R.id.speed_text_alt);
            modeToggleAlt = rootLayout.findViewById(R.id.mode_toggle_alt);

            ImageView speedIcon = rootLayout.findViewById(R.id.speed_icon);
            ImageView speedIconAlt = rootLayout.findViewById(R.id.speed_icon_alt);
            speedIcon.requestLayout();
            speedIconAlt.requestLayout();

            modeToggle.requestLayout();
            modeToggleAlt.requestLayout();

            visibilityToggle.addPair(modeToggle, modeToggleAlt);
            visibilityToggle.addPair(rootLayout.findViewById(R.id.left_icon), rootLayout.findViewById(R.id.right_icon));

            setModeSelected(uploadToCloud);
            modeToggle.setOnClickListener(modeClickListener);
            modeToggleAlt.setOnClickListener(modeClickListener);

            filesList = rootLayout.findViewById(R.id.file_list);
            dvrList = rootLayout.findViewById(R.id.file_list_alt);
            uploadAdapter = new FileAdapter(getApplication(), R.layout.item_video_list_content, null, true, true);
            dvrAdapter = new FileAdapter(getApplication(), false, R.layout.item_video_list_content, null, true, true);
            // Files scroll horizontally in one list and vertically in the other, and both share
            // one click handler.
            filesList.setLayoutManager(new WrapLinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            filesList.setAdapter(uploadAdapter);
            uploadAdapter.addOnItemClickListener(fileClickListener);
            dvrList.setLayoutManager(new WrapLinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            dvrList.setAdapter(dvrAdapter);
            dvrAdapter.addOnItemClickListener(fileClickListener);
            // observeForever has no lifecycle owner to end it, so these observers stay registered
            // and keep pushing Realm results into both adapters.
            dvrFilesViewModel.getUserFilesLiveData().observeForever(realmResults -> {
                onUploadFilesChanged(realmResults);
            });
            dvrFilesViewModel.getUploadFilesLiveData().observeForever(realmResults -> {
                onDvrFilesChanged(realmResults);
            });

            visibilityToggle.addPair(rootLayout.findViewById(R.id.list_bg), rootLayout.findViewById(R.id.list_bg_alt));

            // 0 is portrait, 1 is landscape: the lists are shown or hidden by swipes along the screen's long side
            TouchGestureListener tapGestures = new TouchGestureListener(getApplicationContext()) {
                @Override
                public void swipeUp() {
                    if (visibilityToggle.getOrientation() == 0) {
                        setListVisible(View.VISIBLE);
                    }
                }

                @Override
                public void swipeDown() {
                    if (visibilityToggle.getOrientation() == 0) {
                        setListVisible(View.GONE);
                    }
                }

                @Override
                public void swipeRight() {
                    if (visibilityToggle.getOrientation() == 1) {
                        setListVisible(View.VISIBLE);
                    }
                }

                @Override
                public void swipeLeft() {
                    if (visibilityToggle.getOrientation() == 1) {
                        setListVisible(View.GONE);
                    }
                }
            };

            // Swipes on either list handle behave as they do on the preview. A tap flips both
            // lists based on filesList's current visibility.
            TouchGestureListener fileListGestures = new TouchGestureListener(getApplicationContext()) {
                @Override
                public void swipeUp() {
                    tapGestures.swipeUp();
                }

                @Override
                public void swipeDown() {
                    tapGestures.swipeDown();
                }

                @Override
                public void swipeRight() {
                    tapGestures.swipeRight();
                }

                @Override
                public void swipeLeft() {
                    tapGestures.swipeLeft();
                }

                @Override
                public void tap() {
                    setListVisible(filesList != null && filesList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            };

            rootLayout.findViewById(R.id.list_handle).setOnTouchListener(fileListGestures);
            rootLayout.findViewById(R.id.list_handle_alt).setOnTouchListener(fileListGestures);
            // Swipes on the preview show or hide the lists only along the direction that matches
            // the current orientation.
            preview.setOnTouchListener(tapGestures);

            // The location check runs 1 s later on the main handler, after the overlay is already
            // on screen.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkLocationServices();
                }
            }, 1000);


            // Shown only while CameraRecorder.shouldShowIntro is true. The speed text shows 60
            // during the intro, and the last step clears it.
            if (CameraRecorder.shouldShowIntro(getApplicationContext())) {
                speedText.setText("60");
                introHint = rootLayout.findViewById(R.id.hint_intro);
                introView = rootLayout.findViewById(R.id.intro_view);

                introView.setVisibility(View.VISIBLE);
                introHint.setVisibility(View.VISIBLE);

                introHint.setText(isDvrAvailable() ? R.string.hint_intro : R.string.hint_intro_no_dvr);

                introView.show(recordButton, 1250);
                introView.setOnClickListener(new View.OnClickListener() {
                    // Counts clicks: 0 points at the mode toggle, 1 at the speed icon, 2 finishes.
                    // Later clicks match no case and only increment step.
                    int step = 0;

                    @Override
                    public void onClick(View v) {
                        View introTarget = null;
                        switch (step) {
                            case 0:
                                introView.setOnEndAnimationListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        introHint.setText(isDvrAvailable() ? R.string.hint_intro_dvr_mode : R.string.hint_intro_no_dvr_mode);
                                    }
                                });
                                introTarget = modeToggle;
                                break;
                            case 1:
                                introView.setOnEndAnimationListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        introHint.setText(R.string.hint_intro_speed);
                                    }
                                });
                                introTarget = speedIcon;
                                break;
                            case 2:
                                // Sets a sample progress of one third: on a 60000 ms segment, 0.33
                                // × 60000 = 19800 ms. The end listener resets it to 0.
                                setProgress((int) (0.33f * recorder.getSegmentDurationMs()));
                                introView.setOnEndAnimationListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        speedText.setText(null);
                                        introView.setVisibility(View.GONE);
                                        introHint.setVisibility(View.GONE);
                                        setProgress(0);
                                        // The flag is saved only when the last animation ends, so
                                        // the intro appears again if the service stops before
                                        // then.
                                        CameraRecorder.setShowIntro(getApplicationContext(), false);
                                    }
                                });
                                introView.showDelayed(null, 0, true);
                                break;
                        }
                        if (introTarget != null) {
                            introView.showDelayed(introTarget, 0, true);
                        }
                        step++;
                    }
                });
            }

            // Marks the preview as a transparent region of the overlay. Recording starts only
            // after all views and listeners are wired.
            rootLayout.requestTransparentRegion(preview);
            recorder.startRecording();
        }

    }

    /**
     * Acts only while collapsed. FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
     * service context.
     */
    private void openActivity() {
        if (!expanded) {
            Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("dvr_action_maximize");
            startActivity(intent);
        }
    }

    /**
     * Runs from both onTaskRemoved and onDestroy. The notification is removed before the recorder
     * is reset.
     */
    private void releaseResources() {
        logger.log(Level.INFO, "onDestroy");
        removeNotification();
        isRecording = false;
        started = false;
        // The view models and DAOs created with the service are released here, alongside the
        // recorder and the overlay.
        uploadViewModel.clearAll();
        dvrFilesViewModel.releaseResources();
        if (userFileDao != null) {
            userFileDao.close();
        }
        if (accountDao != null) {
            accountDao.close();
        }
        if (recorder != null) {
            recorder.resetRecorder();
            recorder.releaseRecorder();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(speedListener);
        // cancelRecording may already have removed and nulled the overlay; this check prevents a
        // second removeView.
        if (rootLayout != null) {
            windowManager.removeView(rootLayout);
            rootLayout = null;
        }
    }

    /**
     * Removes both queued stop runnables. It runs when speed rises and at the start of every
     * toggle.
     */
    private void cancelStopCallbacks() {
        mainHandler.removeCallbacks(stopRunnable);
        mainHandler.removeCallbacks(autoStopRunnable);
    }


    /**
     * A 1x1 translucent window at the top-left, so the overlay stays attached while taking almost
     * no space. Like the expanded form, it keeps the screen on and never takes focus.
     */
    private WindowManager.LayoutParams createCollapsedParams() {
        int overlayType = overlayType();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(1, 1, overlayType,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }

    {
        // Runs when the service is constructed, before onCreate. The expanded form is full screen
        // with opaque RGB_565 pixels. Both forms are unfocusable, so key input goes to the window
        // behind.
        expandedParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, overlayType(),
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.RGB_565);
        expandedParams.gravity = Gravity.TOP | Gravity.LEFT;
        collapsedParams = createCollapsedParams();
    }

    /**
     * Cancels only id 305, the one updateNotification posts. The foreground notification from
     * getForegroundParams uses 303 and is not touched here.
     */
    private void removeNotification() {
        logger.info("removeNotification");
        // Both cancelRecording and releaseResources call it first.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(305);
    }

    /**
     * A long, centered toast. When visibilityToggle is at 1, its text is drawn in a
     * VerticalTextView, white on btn_rect, instead of the default toast view.
     */
    private void showMessage(int messageResource) {
        Toast toast = Toast.makeText(getApplicationContext(), messageResource, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (visibilityToggle != null && visibilityToggle.getOrientation() == 1) {
            VerticalTextView verticalTextView = new VerticalTextView(getApplicationContext());
            verticalTextView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            verticalTextView.a();
            verticalTextView.setText(messageResource);
            verticalTextView.setTextColor(Color.WHITE);
            verticalTextView.setBackgroundResource(R.drawable.btn_rect);
            toast.setView(verticalTextView);
        }
        toast.show();
    }

    /**
     * On each broadcast it reads the configuration orientation and the display rotation, stores
     * them in its fields and logs them. It changes no service state.
     */
    public class OrientationBroadcastReceiver extends BroadcastReceiver {
        private int orientation, rotation;
        private WindowManager windowManager;

        @Override
        public void onReceive(Context context, Intent intent) {
            int currentOrientation = context.getResources().getConfiguration().orientation;
            orientation = currentOrientation;

            switch (currentOrientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    logger.info("Orientation is LANDSCAPE");
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    logger.info("onReceive Orientation is PORTRAIT");
                    break;
                case Configuration.ORIENTATION_SQUARE:
                    logger.info("onReceive Orientation is SQUARE");
                    break;
                case Configuration.ORIENTATION_UNDEFINED:
                default:
                    logger.info("onReceive Orientation is UNDEFINED");
                    break;
            }

// Determine what exact orientation as the device is being rotated.
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int currentRotation = windowManager.getDefaultDisplay().getRotation();
            rotation = currentRotation;
            switch (currentRotation) {
                case Surface.ROTATION_0:
                    logger.info("onReceive Rotation is 0 degrees.");
                    break;
                case Surface.ROTATION_90:
                    logger.info("onReceive Rotation is 90 degrees.");
                    break;
                case Surface.ROTATION_180:
                    logger.info("onReceive Rotation is 180 degrees.");
                    break;
                case Surface.ROTATION_270:
                    logger.info("onReceive Rotation is 270 degrees.");
                    break;

            }
        }

    }

    private OrientationBroadcastReceiver orientationReceiver = new OrientationBroadcastReceiver();

    /**
     * Returns today's date with the given clock fields and 0 ms; for example (1, 2, 5) formats as
     * 01:02:05 plus today's date. Calendar is lenient by default, so 25 hours rolls over to 01 the
     * next day.
     */
    public static Date createTime(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Entry point for command 100. The receiver travels in the intent, and ContextCompat starts a
     * foreground service on Android O and later.
     */
    public static void start(Context context, ResultReceiver receiver) {
        Intent intent = new Intent(context, CameraRecorderModalService.class);
        intent.putExtra("start_service_command", 100);
        intent.putExtra("result_receiver", receiver);
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * True from setupViews until cancelRecording or releaseResources resets it.
     */
    public static boolean started = false;

    /**
     * Gives BaseService notification id 303 with the dvr_enabled text.
     */
    @Override
    protected ForegroundParams getForegroundParams() {
        return new ForegroundParams(303, Notifications.createNotification(getApplicationContext(), R.string.dvr_enabled));
    }

}
