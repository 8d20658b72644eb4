/*
 * Shows a camera screen that hands recording over to CameraRecorderModalService and talks to that
 * service in both directions. The activity binds to the service in onStart and sends it integer
 * command codes through a Messenger. The service reports back through the ResultReceiver, which is
 * handed over either when the service is started or through its static field. updateRecordingView
 * runs from onCreate, from the start button and from permission or overlay results. It checks
 * permissions, then either starts the service after a 500 ms delay or attaches the receiver to a
 * service that is already running. The serviceBound and bindingRequested flags decide whether
 * commands are sent and whether unbinding happens.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.lib.base.network.PermissionUtils;
import ru.zalrora.mtsamarket2memory.R;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.camera.CameraRecorderModalService;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.camera.CameraRecorder;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.views.RecordProgressButton;

public class CameraActivity extends AppCompatActivity {
  private final String logTag = "CameraActivity";
  private View recordingView;

  private View permissionView;

  /**
   * Matched in onActivityResult to recognise the return from the overlay settings screen opened by
   * checkPermissions.
   */
  private int overlayRequestCode = 1235;
  private View startButton;
  /**
   * Non-null only between onServiceConnected and a disconnect; sendCommand reads it only when
   * serviceBound is true.
   */
  private Messenger serviceMessenger = null;
  private boolean serviceBound;
  /**
   * Set as soon as bindService is called, before any connection exists, so disconnectService
   * unbinds only after a bind request and only once.
   */
  private boolean bindingRequested;
  private CameraActivity activity = null;
  /**
   * Keeps fine location from being added to more than one permission request per activity
   * instance, so a denial does not prompt again on every check.
   */
  private boolean locationRequested = false;

  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      serviceMessenger = new Messenger(service);
      serviceBound =  true;
      // Binding completes asynchronously, usually after onResume has already sent 206 while
      // unbound and had it dropped, so the command is sent again here.
      sendCommand(206);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      serviceMessenger = null;
      // bindingRequested stays true, so a later disconnectService still calls unbindService.
      serviceBound = false;
    }
  };

  /**
   * The no-argument Handler uses the looper of the thread creating the activity, so results arrive
   * on the main thread, where the views can be changed.
   */
  private ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
      switch (resultCode) {
        case 300:
          disconnectService();
          finish();
          break;
        case 301:
          sendCommand(205);
          finish();
          break;
        case 302:
          int serviceState = resultData.getInt("state_code");
          // Only state 100 triggers anything; other states are ignored.
          if (serviceState == 100){
            sendCommand(207);
            disconnectService();
            // Brings back the in-activity layout that updateRecordingView hid when it handed
            // recording to the service.
            recordingView.setVisibility(View.VISIBLE);

          }
          break;
      }
    }
  };
  public static void start(Context context)
  {
    Intent intent = new Intent(context, CameraActivity.class);
    context.startActivity(intent);
  }

  ////Сервисные методы

  private void sendCommand(int param){
    // Commands sent before the connection or after unbinding are dropped, not queued.
    if(!serviceBound) return;
    // The command code travels as the message's what field; arg1 and arg2 are zero and no replyTo
    // is set.
    Message msg = Message.obtain(null, param, 0, 0);
    try{
      serviceMessenger.send(msg);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  private void updateRecordingView()
  {
    final View view;
    // checkPermissions may open the overlay settings or a permission dialog and return false. The
    // permission layout then shows, and the flow continues from onActivityResult or
    // onRequestPermissionsResult.
    if (checkPermissions()) {
      permissionView.setVisibility(View.GONE);
      if (CameraRecorder.isCameraAvailable(this)) {
        if(CameraRecorderModalService.started){
          // The running service only gets this instance's receiver, so its results reach the
          // current activity; no second start is issued.
          CameraRecorderModalService.resultReceiver = resultReceiver;

        }else {
          Handler handler = new Handler();
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            CameraRecorderModalService.start(CameraActivity.this.getApplicationContext(), resultReceiver);
            }
          }, 500L);
        }
        // Returning early skips the final setVisibility, so in this branch both layouts end up
        // hidden.
        recordingView.setVisibility(View.GONE);
        return;
      }
      // The camera is unavailable, so the recording layout is shown in place of the permission
      // layout.
      view = recordingView;
    } else {
      view = permissionView;
    }
    view.setVisibility(View.VISIBLE);
  }

  private void disconnectService(){
    if(bindingRequested){
      unbindService(serviceConnection);
      // Resetting both flags makes a second call a no-op, for example onStop followed by
      // onDestroy.
      bindingRequested = false;
      serviceBound = false;
    }
  }

  @Override
  public void onBackPressed() {
     // Sends 205 while recording, otherwise 207. onStop then sees isFinishing true and may send
     // 207 again before unbinding.
     sendCommand(CameraRecorderModalService.isRecording ? 205 : 207);
    Log.d(logTag, "onBackPressed");
    super.onBackPressed();
  }

  @Override
  @TargetApi(Build.VERSION_CODES.M)
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // If overlay permission is still denied, nothing reruns and the permission layout stays until
    // the start button is pressed.
    if (requestCode == this.overlayRequestCode && Settings.canDrawOverlays(this)) {
      updateRecordingView();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //запрещаем ориентацию
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    setContentView(R.layout.activ_a_camera);
    ImageView topLeftOval = (ImageView) findViewById(R.id.recordingTopLeftOval);
    ImageView topRightOval = (ImageView) findViewById(R.id.recordingTopRightOval);
    ImageView bottomRightOval = (ImageView) findViewById(R.id.recordingBottomRightOval);
    ImageView bottomLeftOval = (ImageView) findViewById(R.id.recordingBottomLeftOval);
    RecordProgressButton outerRecordButton = (RecordProgressButton) findViewById(R.id.outerRecordButton);
    RecordProgressButton innerRecordButton = (RecordProgressButton) findViewById(R.id.innerRecordButton);

    this.permissionView = findViewById(R.id.permissionLayout);
    this.recordingView = findViewById(R.id.recordingLayout);

    startButton = findViewById(R.id.buttonStart);
    startButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        updateRecordingView();
      }
    });

    findViewById(R.id.toolbarButtonBack).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    this.updateRecordingView();
  }

  @Override
  public void onDestroy() {
    disconnectService();
    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Counting starts from the current grants, so a request that asked for only one of the two
    // still counts the other. Location is re-checked in updateRecordingView.
    boolean hasWriteStorage = PermissionUtils.checkWriteStorage(this);
    boolean hasCamera = PermissionUtils.checkCamera(this);
    boolean hasRecordAudio = PermissionUtils.checkRecordAudio(this);

    // Bounded by the shorter array. Only CAMERA and RECORD_AUDIO results change a flag, and only
    // from false to true. For example, if only CAMERA was requested and granted while audio and
    // storage were already held, all three flags are true and the view refreshes.
    for (int i = 0; i < Math.min(permissions.length, grantResults.length); i++)
    {
      switch (permissions[i])
      {
        case Manifest.permission.CAMERA:
          if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
            hasCamera = true;
          break;

        case Manifest.permission.RECORD_AUDIO:
          if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
            hasRecordAudio = true;
          break;
      }
    }

    // Fine location is not required here.
    if (hasCamera && hasRecordAudio && hasWriteStorage)
    {
        updateRecordingView();
    }
  }

  @Override
  public void onResume()
  {
    // Sent before the binding is usually ready, in which case sendCommand drops it.
    sendCommand(206);
    super.onResume();
  }

  @Override
  public void onStart() {
    super.onStart();
    // BIND_ABOVE_CLIENT is used without BIND_AUTO_CREATE, so binding does not create the service;
    // the connection arrives only once the service is running.
    bindService(new Intent(this, CameraRecorderModalService.class), serviceConnection,
        Context.BIND_ABOVE_CLIENT);
    bindingRequested = true;
  }

  @Override
  public void onStop() {
    Log.d(logTag, "onStop isFinish= " + isFinishing());
    // When finishing, the activity sends 207 unless recording and then unbinds. Otherwise, as when
    // going to the background or to the settings screen, it sends 205 and keeps the binding.
    if(isFinishing()){
      if(!CameraRecorderModalService.isRecording)
      sendCommand(207);
      disconnectService();
    }else{
      sendCommand(205);
    }

    super.onStop();
  }

  public boolean checkPermissions() {
    // Below API 23, runtime permissions are granted at install, so the method returns true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!Settings.canDrawOverlays(this)) {
        // Opens the system overlay settings for this package; the outcome returns through
        // onActivityResult with overlayRequestCode.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        Toast.makeText(getApplicationContext(), "Для корректной работы видео регистратора необходимо разрешить наложение поверх других окон", Toast.LENGTH_LONG).show();
        startActivityForResult(intent, this.overlayRequestCode);
        return false;
      }
      boolean hasWriteStorage = PermissionUtils.checkWriteStorage(this);
      boolean hasCamera = PermissionUtils.checkCamera(this);
      boolean hasMicrophone = PermissionUtils.checkRecordAudio(this);
      boolean hasFineLocation = PermissionUtils.checkFineLocation(this);
      List<String> permissions = new ArrayList<>();

      if (!hasWriteStorage)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

      if (!hasCamera)
        permissions.add(Manifest.permission.CAMERA);

      if (!hasMicrophone)
        permissions.add(Manifest.permission.RECORD_AUDIO);

      // For example, with the other three granted, location missing and shouldShowIntro true, the
      // first call requests location and returns false, and the next call returns true.
      if (!this.locationRequested && CameraRecorder.shouldShowIntro(this) && !hasFineLocation) {
        this.locationRequested = true;
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
      }

      if (!permissions.isEmpty())
        PermissionUtils.requestPermissions(this, permissions);

      // True only when nothing needed to be requested.
      return permissions.isEmpty();
    }

    return true;
  }




}
