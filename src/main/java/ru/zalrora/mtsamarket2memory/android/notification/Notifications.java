/*
 * Sets up the app's notification channels and builds its notifications. On Android O and later,
 * createNotificationChannels must run before anything is posted, because the builders refer to the
 * channel ids by string and createChannel is its shared helper. buildNotification and
 * createNotification make a tap-to-open notification on the services channel that launches
 * MainActivity2. showDvrNotification posts a custom-layout notification on the dvr channel whose
 * buttons send actions to CameraRecorderModalService.
 */
package ru.zalrora.mtsamarket2memory.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import ru.zalrora.mtsamarket2memory.android.R;

import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.camera.CameraRecorderModalService;

public class Notifications {

    /**
     * Only builds the channel object with the given lights, vibration, light colour and
     * lock-screen visibility; registering it is left to the caller.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static NotificationChannel createChannel(String channelId, String channelName, int importance, boolean lights, boolean vibration, int lightColor, int lockScreenVisibility) {
        NotificationChannel channel = null;
        channel = new NotificationChannel(channelId, channelName, importance);
        channel.enableLights(lights);
        channel.enableVibration(vibration);
        channel.setLightColor(lightColor);
        channel.setLockscreenVisibility(lockScreenVisibility);
        return channel;
    }

    public static void createNotificationChannels(Context context) {
        // Channels exist only from Android O, so older versions and a null context skip all setup;
        // re-creating a channel with an existing id does not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context != null) {
            NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = null;

            channel = createChannel(
                    "ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_DOWNLOAD",
                    context.getString(R.string.notification_channel_download),
                    NotificationManager.IMPORTANCE_DEFAULT,
                    true,
                    false,
                    Color.RED,
                    Notification.VISIBILITY_PRIVATE
            );
            notifManager.createNotificationChannel(channel);

            channel = createChannel(
                    "ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_DVR",
                    context.getString(R.string.notification_channel_dvr),
                    NotificationManager.IMPORTANCE_LOW,
                    false,
                    false,
                    Color.RED,
                    Notification.VISIBILITY_PRIVATE
            );
            notifManager.createNotificationChannel(channel);

            // Unlike the other channels, the audio channel is registered only when absent, and
            // gets a description instead of the createChannel options.
            if(notifManager.getNotificationChannel("ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_AUDIO") == null) {
                channel = new NotificationChannel("ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_AUDIO", context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW);
                channel.setDescription(context.getString(R.string.notification_channel_description));
                notifManager.createNotificationChannel(channel);
            }

            channel = createChannel(
                    "ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_SHARED_PUSH",
                    context.getString(R.string.notification_channel_shared_push),
                    NotificationManager.IMPORTANCE_HIGH,
                    true,
                    true,
                    Color.RED,
                    Notification.VISIBILITY_PRIVATE
            );
            notifManager.createNotificationChannel(channel);

            // IMPORTANCE_NONE channels do not show their notifications in the shade, and
            // VISIBILITY_SECRET hides them on the lock screen; this is the channel
            // buildNotification posts to.
            channel = createChannel(
                    "ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_SERVICES",
                    context.getString(R.string.notification_channel_services),
                    NotificationManager.IMPORTANCE_NONE,
                    false,
                    false,
                    Color.RED,
                    Notification.VISIBILITY_SECRET
            );
            notifManager.createNotificationChannel(channel);

            channel = createChannel(
                    "ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_PUSH",
                    context.getString(R.string.notification_channel_push),
                    NotificationManager.IMPORTANCE_HIGH,
                    true,
                    true,
                    Color.RED,
                    Notification.VISIBILITY_PRIVATE
            );
            notifManager.createNotificationChannel(channel);

        }
    }

    /**
     * From Lollipop the small icon is drawn as a plain silhouette, so a white drawable is used
     * there and the launcher mipmap on older versions.
     */
    public static int getSmallIconResId() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.ic_launcher_white : R.mipmap.ic_launcher;
    }

    /**
     * Resolves the text resource and delegates to buildNotification; a null context yields null
     * instead of throwing, so callers must handle null.
     */
    public static Notification createNotification(Context context, int resId) {
        if (context != null) {
            return buildNotification(context, context.getString(resId));
        } else {
            return null;
        }
    }

    public static Notification buildNotification(Context context, String title) {
        if (context != null) {
            Notification notification = null;
            Intent intent = new Intent(
                    context,
                    MainActivity2.class
            );
            // With CLEAR_TOP, if MainActivity2 is already in the task, the activities above it are
            // finished instead of a new copy being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // FLAG_ONE_SHOT makes this pending intent usable only once, so after the first tap it
            // no longer launches the activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            // Both branches set the same fields. From O the platform builder takes the channel id
            // directly; below O, NotificationCompat is used and the channel id has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notification = new Notification.Builder(context, "ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_SERVICES")
                        .setSmallIcon(getSmallIconResId())
                        .setColor(ContextCompat.getColor(context, R.color.notification_color))
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(title)
                        .setContentIntent(pendingIntent)
                        .build();
            } else {
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_SERVICES")
                        .setSmallIcon(getSmallIconResId())
                        .setColor(ContextCompat.getColor(context, R.color.notification_color))
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(title)
                        .setContentIntent(pendingIntent);
                notification = notificationBuilder.build();
            }

            return notification;
        } else {
            return null;
        }
    }

    public static void showDvrNotification(Context context, boolean isRecording, int id) {
        // The three service intents share request code 1 and flags 0 but differ by action, so the
        // system treats them as distinct pending intents instead of merging them.
        Intent stopService = new Intent(context, CameraRecorderModalService.class);
        stopService.setAction("dvr_action_start_stop");
        PendingIntent pStopService = PendingIntent.getService(context, 1, stopService, 0);

        Intent maximizeDialog = new Intent(context, CameraRecorderModalService.class);
        maximizeDialog.setAction("dvr_action_maximize");
        PendingIntent pMaximizeDialog = PendingIntent.getService(context, 1, maximizeDialog, 0);

        Intent closeAll = new Intent(context, CameraRecorderModalService.class);
        closeAll.setAction("dvr_action_cancel");
        PendingIntent pCloseAll = PendingIntent.getService(context, 1, closeAll, 0);

        // While recording, auto-cancel is off and setOngoing below marks the notification ongoing,
        // so it cannot be swiped away; when recording has stopped, both are reversed.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_DVR")
                .setSmallIcon(getSmallIconResId())
                .setTicker("notification")
                .setAutoCancel(!isRecording);

        // The custom layout replaces the standard content. Its record button swaps between stop
        // and start icons and fires the start/stop action, and the maximize view fires the
        // maximize action.
        RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.dvr_notification);

        String message = null;
        if (isRecording) {
            notificationLayout.setImageViewResource(R.id.buttonRecord, R.drawable.ic_record_stop);
            message = "Идёт запись";
        } else {
            notificationLayout.setImageViewResource(R.id.buttonRecord, R.drawable.ic_record_start);
            message = "Запись остановлена";
        }
        notificationLayout.setTextViewText(R.id.text, message);
        notificationLayout.setOnClickPendingIntent(R.id.buttonRecord, pStopService);
        notificationLayout.setOnClickPendingIntent(R.id.maximize, pMaximizeDialog);

        builder.setContent(notificationLayout);
        builder.setOngoing(isRecording);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with the same id replaces the earlier notification, so calling again with the
        // same id updates the shown state.
        notificationManager.notify(id, builder.build());
    }
}
