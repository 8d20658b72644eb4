/*
 * Handles incoming FCM messages and token refreshes. A message whose sender contains
 * "wake_up_topic" schedules a one-time auto import. Payloads are logged, and sendNotification then
 * builds a notification from the message. Any Throwable is printed and reported to Crashlytics
 * instead of escaping the service. Refreshed tokens go to FcmHelper.sendTokenToServer.
 * sendNotification picks the channel and the tap target from the data "type": "global" may send
 * the user to the store, "mmb" tags the main-screen intent with an action, and anything else uses
 * the default push channel.
 */
package ru.zalrora.mtsamarket2memory.android.section.common.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.common.autoimport.AutoImportScheduler;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            try {
                Log.d(TAG, "From: " + remoteMessage.getFrom());

                // For topic messages, getFrom reports the topic path, so the substring test
                // matches the topic name.
                if (remoteMessage.getFrom() != null && remoteMessage.getFrom().contains("wake_up_topic")) {
                    AutoImportScheduler.enqueueOneTime(this);
                }

                // Check if message contains a data payload.
                if (remoteMessage.getData().size() > 0) {
                    Log.d(TAG, "Message data payload: " + remoteMessage.getData());
                    onDataPayload();
                }

                // Check if message contains a notification payload.
                if (remoteMessage.getNotification() != null) {
                    Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
                    Log.d(TAG, "Message Notification Title: " + remoteMessage.getNotification().getTitle());
                }

                // This is called for every message, but data-only messages carry no notification
                // payload and so show nothing.
                sendNotification(remoteMessage);
            } catch (Throwable ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }

    private void onDataPayload() {
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        // Registration and its saving rules are shared with the first token through FcmHelper.
        sendTokenToServer(token);
    }

    private void sendTokenToServer(String token) {
        FcmHelper.sendTokenToServer(token);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param remoteMessage FCM message body received.
     */
    private void sendNotification(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Without a notification payload the method returns and no notification is posted.
        if (notification != null) {
            String messageBody = notification.getBody();
            String title = notification.getTitle();
            // A missing title falls back to the app name.
            if (title == null) title = getString(R.string.app_name);

            Log.d(TAG, "sendNotification " + messageBody);

            String type = "";
            Map<String, String> data = remoteMessage.getData();
            if (data != null) {
                type = data.get("type");
            }
            Log.d(TAG, "sendNotification type = " + type);

            // A missing "type" key gives null. It is normalized to "" here because a switch on a
            // null String throws NullPointerException.
            if (type == null) type = "";

            // This is the default tap target. CLEAR_TOP brings an existing MainActivity2 forward
            // instead of stacking a new one.
            Intent intent = new Intent(this, MainActivity2.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            NotificationCompat.Builder notificationBuilder;

            switch (type) {
                case "global":
                    String ver = data.get("ver");
                    Log.d(TAG, "ver = " + ver);
                    if (ver == null) ver = "";
                    notificationBuilder = new NotificationCompat.Builder(this,
                            "ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_PUSH");
                    String currentVer = "";
                    try {
                        PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
                        currentVer = pInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "currentVer = " + currentVer);
                    // An absent ver becomes "", which currentVer always contains, so the tap keeps
                    // opening MainActivity2. For example, ver "3.0" with currentVer "2.9.1"
                    // switches the tap to the store page.
                    if (!currentVer.contains(ver)) {
                        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                        // The replacement intent drops the CLEAR_TOP flag set earlier.
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                    }
                    break;
                case "mmb":
                    // The action is the only thing that sets this intent apart from the default
                    // case's intent.
                    intent.setAction("gcm_action_show_shared_for_me");
                    notificationBuilder = new NotificationCompat.Builder(this,
                            "ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_SHARED_PUSH");
                    break;
                default:
                    notificationBuilder = new NotificationCompat.Builder(this,
                            "ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_PUSH");
                    break;
            }

            // With FLAG_ONE_SHOT the pending intent can be sent only once, so a second tap target
            // from the same notification will not fire.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            notificationBuilder.setSmallIcon(R.drawable.ic_status_bar_blue_24dp)
                    .setColor(ContextCompat.getColor(this, R.color.colorAccentSecondary))
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Every notification uses id 0, so each new one replaces the previously shown one.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
