/*
 * Obtains a Firebase Cloud Messaging token once Google Play services are available and registers
 * it with the backend through a Retrofit call. The token is saved in SessionPrefs only after the
 * server confirms it. initialize waits for Play services, then registerFcmToken starts Firebase
 * and requests the token asynchronously, and sendTokenToServer posts it. sendTokenToServer is
 * package-visible so the messaging service can forward refreshed tokens through the same path.
 * checkVersionUpdate is separate: it reads push extras and opens the store page when the installed
 * version name does not contain the advertised one.
 */
package ru.zalrora.mtsamarket2memory.android.section.common.fcm;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mmbbase.common.rest.model.response.Status;
import ru.zalrora.mmbbase.rest.ServiceRegistryApi;
import ru.zalrora.mtsamarket2memory.android.network.api.MmbToolsApi;

public class FcmHelper {

    public static void initialize(Activity activity) {
        // Registration runs only from the success listener, so if Play services cannot be made
        // available, no token is requested and nothing is logged here.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity).addOnSuccessListener(v -> registerFcmToken(activity));
    }

    private static void registerFcmToken(Activity activity) {

        Logger logger = LoggerManager.getLogger(FcmHelper.class);
        // Initialize Firebase
        FirebaseApp.initializeApp(activity);

        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        // With auto-init enabled, Firebase generates and refreshes the token on its own.
        firebaseMessaging.setAutoInitEnabled(true);
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // On failure the exception is logged at SEVERE and no server call is made, and
                    // the token request is not retried from here.
                    if (!task.isSuccessful()) {
                        logger.log(Level.SEVERE, "getInstanceId failed", task.getException());
                        return;
                    }
                    // Get new Instance ID token
                    String token = task.getResult();
                    logger.info("FCM token: " + token);
                    sendTokenToServer(token);
                });
    }

    /**
     * Registers a token with push/register, the first one from initialize and each refreshed one
     * from MyFirebaseMessagingService.onNewToken.
     */
    static void sendTokenToServer(String token) {
        // The request is sent only when SessionPrefs.isFcmTokenChanged returns true for this
        // token.
        if (SessionPrefs.isFcmTokenChanged(token)) {
            ServiceRegistryApi.createService(MmbToolsApi.class).registerPush(token, "android", 1)
                    .enqueue(new Callback<Status>() {
                        @Override
                        public void onFailure(Call<Status> call, Throwable t) {
                            t.printStackTrace();
                        }

                        @Override
                        public void onResponse(Call<Status> call, Response<Status> response) {
                            // The token is saved only when the HTTP call succeeds and the body's
                            // status reports success. In every other case, including onFailure,
                            // SessionPrefs is left as it was.
                            if (response.isSuccessful() && response.body().isSuccess()) {
                                // The check is repeated because the response arrives
                                // asynchronously, after the check that started the request.
                                if (SessionPrefs.isFcmTokenChanged(token)) {
                                    SessionPrefs.saveFcmToken(token);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * This acts only for a non-null bundle whose "type" is "global". For example, ver "2.3" with
     * an installed "2.3.1" does nothing, while an installed "2.2.0" opens the store. A missing ver
     * becomes "", which every string contains, so nothing opens. If the package lookup fails,
     * currentVer stays "" and any non-empty ver opens the store.
     */
    public static void checkVersionUpdate(Activity activity, Bundle data) {
        if (data != null) {
            String type = data.getString("type");
            if (type != null && type.equals("global")) {
                String ver = data.getString("ver");
                if (ver == null) ver = "";
                String currentVer = "";
                try {
                    PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                    currentVer = pInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (!currentVer.contains(ver)) {
                    Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                }
            }
        }
    }

}
