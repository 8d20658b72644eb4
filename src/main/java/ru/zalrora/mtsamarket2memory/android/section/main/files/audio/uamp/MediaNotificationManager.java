/*
 * Keeps a foreground media notification in step with the music service's media session. The
 * constructor binds a MediaControllerCompat to the service's session token and prepares six
 * broadcast PendingIntents for the notification buttons. startNotification reads the current
 * metadata and playback state, builds the notification, registers the controller callback and this
 * receiver, and puts the service in the foreground. Controller callbacks rebuild and repost the
 * notification when metadata or state change, and remove it on STOPPED or NONE. Button taps come
 * back through onReceive and become transport-control calls, while artwork loads asynchronously
 * and is applied only to the notification built most recently.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.ThemeUtils;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mmbbase.image.ImageLoaderHolder;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;

/**
 * Keeps track of a notification and updates it automatically for a given MediaSession.
 */
public class MediaNotificationManager extends BroadcastReceiver {

    private static final Logger LOG = LoggerManager.getLogger(MediaNotificationManager.class);
    private PlaybackStateCompat playbackState;
    private MediaMetadataCompat metadata;
    private final MusicService service;
    private MediaControllerCompat mediaController;
    private MediaSessionCompat.Token sessionToken;
    private MediaControllerCompat.TransportControls transportControls;
    /**
     * Guards start and stop so callback and receiver registration happen at most once per started
     * period.
     */
    private boolean started = false;
    /**
     * Builder of the newest notification; a finished artwork load compares against it to drop
     * results meant for an older build.
     */
    private NotificationCompat.Builder currentBuilder;

    private final int accentColor;
    private final PendingIntent pausePendingIntent;
    private final PendingIntent playPendingIntent;
    private final PendingIntent prevPendingIntent;
    private final PendingIntent nextPendingIntent;
    private final PendingIntent stopPendingIntent;
    private final PendingIntent stopCastPendingIntent;
    private final NotificationManager notificationManager;

    /**
     * updateSessionToken runs first, so the controller and transport controls exist before
     * startNotification and onReceive use them.
     */
    public MediaNotificationManager(MusicService service) throws RemoteException {
        this.service = service;
        updateSessionToken();

        // Resolves colorPrimary from the service theme, passing dark gray as the fallback color.
        accentColor = ThemeUtils.getThemeColor(service,
                com.yalantis.ucrop.R.attr.colorPrimary, Color.DKGRAY);
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        String pkg = service.getPackageName();
        // All six broadcasts share REQUEST_CODE but differ in action, so the system keeps them
        // as separate PendingIntents. FLAG_CANCEL_CURRENT replaces any left over from an earlier
        // instance.
        pausePendingIntent = PendingIntent.getBroadcast(service, REQUEST_CODE,
                new Intent("ru.zalrora.mtsamarket2memory.android.audio.uamp.pausePlayer").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        playPendingIntent = PendingIntent.getBroadcast(service, REQUEST_CODE,
                new Intent("ru.zalrora.mtsamarket2memory.android.audio.uamp.play").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        prevPendingIntent = PendingIntent.getBroadcast(service, REQUEST_CODE,
                new Intent("ru.zalrora.mtsamarket2memory.android.audio.uamp.prev").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        nextPendingIntent = PendingIntent.getBroadcast(service, REQUEST_CODE,
                new Intent("ru.zalrora.mtsamarket2memory.android.audio.uamp.next").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        stopPendingIntent = PendingIntent.getBroadcast(service, REQUEST_CODE,
                new Intent("ru.zalrora.mtsamarket2memory.android.audio.uamp.stop").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);
        stopCastPendingIntent = PendingIntent.getBroadcast(service, REQUEST_CODE,
                new Intent("ru.zalrora.mtsamarket2memory.android.audio.uamp.stop_cast").setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT);

        // Cancel a notification that may still be shown with this id.
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Posts the notification and starts tracking the session to keep it
     * updated.
     */
    public void startNotification() {
        // A second call while started does nothing; after stopNotification a new call registers
        // everything again.
        if (!started) {
            // Both values are captured first because createNotification returns null unless both
            // are present.
            metadata = mediaController.getMetadata();
            playbackState = mediaController.getPlaybackState();

            Notification notification = createNotification();
            // When no notification can be built, nothing is registered and started stays false, so
            // a later call can try again.
            if (notification != null) {
                mediaController.registerCallback(mediaControllerCallback);
                IntentFilter filter = new IntentFilter();
                filter.addAction("ru.zalrora.mtsamarket2memory.android.audio.uamp.next");
                filter.addAction("ru.zalrora.mtsamarket2memory.android.audio.uamp.pausePlayer");
                filter.addAction("ru.zalrora.mtsamarket2memory.android.audio.uamp.play");
                filter.addAction("ru.zalrora.mtsamarket2memory.android.audio.uamp.prev");
                filter.addAction("ru.zalrora.mtsamarket2memory.android.audio.uamp.stop");
                filter.addAction("ru.zalrora.mtsamarket2memory.android.audio.uamp.stop_cast");
                // The filter lists exactly the six actions the PendingIntents send and onReceive
                // handles.
                service.registerReceiver(this, filter);

                // Posting through startForeground uses NOTIFICATION_ID, the same id that notify
                // and cancel use, so later updates replace this notification.
                service.startForeground(NOTIFICATION_ID, notification);
                started = true;
            }
        }
    }

    /**
     * Removes the notification and stops tracking the session.
     */
    public void stopNotification() {
        // started is cleared first, so an artwork load that finishes after this point does not
        // repost the notification.
        if (started) {
            started = false;
            mediaController.unregisterCallback(mediaControllerCallback);
            try {
                notificationManager.cancel(NOTIFICATION_ID);
                service.unregisterReceiver(this);
            } catch (IllegalArgumentException ex) {
                // ignore if the receiver is not registered.
            }
            // Passing true removes the foreground notification as well as leaving the foreground
            // state.
            service.stopForeground(true);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        LOG.info("Received intent with action " + action);
        // Each notification button maps to one transport-control call on the current session.
        switch (action) {
            case "ru.zalrora.mtsamarket2memory.android.audio.uamp.pausePlayer":
                transportControls.pause();
                break;
            case "ru.zalrora.mtsamarket2memory.android.audio.uamp.play":
                transportControls.play();
                break;
            case "ru.zalrora.mtsamarket2memory.android.audio.uamp.next":
                transportControls.skipToNext();
                break;
            case "ru.zalrora.mtsamarket2memory.android.audio.uamp.prev":
                transportControls.skipToPrevious();
                break;
            case "ru.zalrora.mtsamarket2memory.android.audio.uamp.stop":
                transportControls.stop();
                break;
            // Stop-casting does not go through the session; it sends a stop-casting command intent
            // back to MusicService.
            case "ru.zalrora.mtsamarket2memory.android.audio.uamp.stop_cast":
                Intent i = new Intent(context, MusicService.class);
                i.setAction("ru.zalrora.mtsamarket2memory.android.audio.uamp.ACTION_CMD");
                i.putExtra("CMD_NAME", "CMD_STOP_CASTING");
                service.startService(i);
                break;
            default:
                // Any other action is only logged and ignored.
                LOG.warning("Unknown intent ignored. Action=" + action);
        }
    }

    /**
     * Update the state based on a change on the session token. Called either when
     * we are running for the first time or when the media session owner has destroyed the session
     * (see {@link android.media.session.MediaController.Callback#onSessionDestroyed()})
     */
    private void updateSessionToken() throws RemoteException {
        // The condition holds when a token appears for the first time, or when the current token
        // changes or disappears. A repeated identical token leaves the controller untouched.
        MediaSessionCompat.Token freshToken = service.getSessionToken();
        if (sessionToken == null && freshToken != null ||
                sessionToken != null && !sessionToken.equals(freshToken)) {
            if (mediaController != null) {
                // The callback is detached from the old controller, so the old session's events
                // stop reaching this manager.
                mediaController.unregisterCallback(mediaControllerCallback);
            }
            sessionToken = freshToken;
            if (sessionToken != null) {
                mediaController = new MediaControllerCompat(service, sessionToken);
                transportControls = mediaController.getTransportControls();
                // The callback is re-attached only while started, because startNotification
                // attaches it on its own otherwise.
                if (started) {
                    mediaController.registerCallback(mediaControllerCallback);
                }
            }
        }
    }

    /**
     * Builds the tap action that opens MainActivity2 in single-top mode with the full-screen flag
     * and, when present, the current media description.
     */
    private PendingIntent createContentIntent(MediaDescriptionCompat description) {
        Intent openUI = new Intent(service, MainActivity2.class);
        openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        openUI.putExtra("ru.zalrora.mtsamarket2memory.android.EXTRA_START_FULLSCREEN", true);
        if (description != null) {
            openUI.putExtra("ru.zalrora.mtsamarket2memory.android.CURRENT_MEDIA_DESCRIPTION", description);
        }
        // FLAG_CANCEL_CURRENT replaces the PendingIntent from the previous build, so the extras
        // always match the notification being built.
        return PendingIntent.getActivity(service, REQUEST_CODE, openUI,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // The channel is created only if it does not exist yet; an existing channel is left
        // unchanged.
        if (notificationManager.getNotificationChannel("ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_AUDIO") == null) {
            NotificationChannel notificationChannel =
                    new NotificationChannel("ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_AUDIO",
                            service.getString(R.string.notification_channel),
                            NotificationManager.IMPORTANCE_LOW);

            notificationChannel.setDescription(service.getString(R.string.notification_channel_description));

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private Notification createNotification() {
        LOG.info("updateNotificationMetadata. mMetadata=" + metadata);
        // Returns null while either the metadata or the playback state is missing, and every
        // caller then skips posting.
        if (metadata == null || playbackState == null) {
            return null;
        }

        MediaDescriptionCompat description = metadata.getDescription();
        // A default image serves as the large icon until loadArtwork supplies the file's
        // thumbnail.
        Bitmap art = BitmapFactory.decodeResource(service.getResources(), R.drawable.tmp_default_image);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(service, "ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_AUDIO");
        // Replacing currentBuilder here makes any artwork load started by an earlier build stale.
        currentBuilder = notificationBuilder;

        List<Integer> mActionIndicesList = addPlaybackActions(notificationBuilder);

        // setShowActionsInCompactView takes an int array, so the index list is copied into one.
        int[] mActionsToShow = new int[mActionIndicesList.size()];
        for (int i=0; i < mActionIndicesList.size(); i++) {
            mActionsToShow[i] = mActionIndicesList.get(i);
        }

        // The cancel button and the delete intent both send the stop broadcast, so closing or
        // swiping away the notification stops playback.
        androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(mActionsToShow)
                .setShowCancelButton(true)
                .setCancelButtonIntent(stopPendingIntent)
                .setMediaSession(sessionToken);

        notificationBuilder
                .setStyle(style)
                .setDeleteIntent(stopPendingIntent)
                .setColor(accentColor)
                .setSmallIcon(R.drawable.ic_notification)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setContentIntent(createContentIntent(description))
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setLargeIcon(art);

        // The stop-casting action is added after the playback actions, so the compact-view indices
        // from addPlaybackActions still point at the right buttons.
        if (mediaController != null && mediaController.getExtras() != null) {
            String castName = mediaController.getExtras().getString("ru.zalrora.mtsamarket2memory.android.audio.uamp.CAST_NAME");
            if (castName != null) {
                notificationBuilder.setSubText(service.getResources().getString(R.string.casting_to_device, castName));
                notificationBuilder.addAction(R.drawable.ic_close_white,
                        service.getString(R.string.stop_casting), stopCastPendingIntent);
            }
        }

        // Sets whether the notification is ongoing from the playback state, or leaves the
        // foreground state when not started.
        updatePlaybackState(notificationBuilder);

        // MediaMetadataCompat.getLong returns 0 for a missing key, so a thumbnail is requested
        // only when the flag is explicitly 1.
        if (metadata.getLong("EXTRA_UFD_HAS_THUMBNAIL") == 1) {
            loadArtwork(metadata.getLong("EXTRA_UFD_ID"), notificationBuilder);
        }

        return notificationBuilder.build();
    }

    @SuppressWarnings({"unchecked", "RestrictedApi"})
    private List<Integer> addPlaybackActions(NotificationCompat.Builder notificationBuilder) {
        LOG.info("updatePlayPauseAction " + ((playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0));
        List<Integer> mActionIndicesList = new ArrayList<Integer>();

        // Each compact index is the position of the action among those added so far. With previous
        // and next both allowed the list is [0, 1, 2]; with only next it is [0, 1]; with neither
        // it is [0].
        if ((playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
            notificationBuilder.addAction(R.drawable.exo_controls_previous,
                    service.getString(R.string.label_previous), prevPendingIntent);
            mActionIndicesList.add(0); // index of Prev button
        }

        NotificationCompat.Action action;
        // Shows a pause button while playing and a play button in every other state.
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            action = new NotificationCompat.Action(R.drawable.exo_controls_pause,
                    service.getString(R.string.label_pause), pausePendingIntent);
        } else {
            action = new NotificationCompat.Action(R.drawable.exo_controls_play,
                    service.getString(R.string.label_play), playPendingIntent);
        }
        notificationBuilder.addAction(action);
        // The list size equals the number of actions added so far, which is the new button's
        // index.
        mActionIndicesList.add(mActionIndicesList.size()); // index of Pause/Play button

        if ((playbackState.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
            notificationBuilder.addAction(R.drawable.exo_controls_next,
                    service.getString(R.string.label_next), nextPendingIntent);
            mActionIndicesList.add(mActionIndicesList.size()); // index of Next button
        }
        return mActionIndicesList;
    }

    private void updatePlaybackState(NotificationCompat.Builder builder) {
        LOG.info("updateNotificationPlaybackState. mPlaybackState=" + playbackState);
        // With no playback state or when not started, the service leaves the foreground, its
        // notification is removed, and the builder is left unchanged.
        if (playbackState == null || !started) {
            LOG.info("updateNotificationPlaybackState. cancelling notification!");
            service.stopForeground(true);
            return;
        }

        // Make sure that the notification can be dismissed by the user when we are not playing:
        builder.setOngoing(playbackState.getState() == PlaybackStateCompat.STATE_PLAYING);
    }

    private void loadArtwork(final long id, final NotificationCompat.Builder builder) {

        // Requests the audio file's thumbnail asynchronously; the notification is already shown
        // and gets updated only when the bitmap arrives.
        ImageLoaderHolder.getLoader().loadThumbnail( this.service, id, true, FileType.Audio, new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                LOG.info("fetchBitmapFromURLAsync onResourceReady id = " + id);

                if (resource != null) {
                    // new Handler() uses the Looper of the thread that runs this listener, and the
                    // icon is applied on that thread in a later message.
                    new Handler().post(() -> applyLargeIcon(builder, resource));
                }
                // Returning false lets Glide continue its normal delivery to the target instead of
                // treating the event as handled.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                LOG.info("fetchBitmapFromURLAsync onLoadFailed id = " + id);
                return false;
            }

            private void applyLargeIcon(final NotificationCompat.Builder notificationBuilder, Bitmap bitmap) {
                // Skips the update if the notification was stopped or rebuilt since the load
                // began, so stale art neither reposts a removed notification nor overwrites newer
                // content.
                if (!started || notificationBuilder != currentBuilder) {
                    return;
                }
                notificationBuilder.setLargeIcon(bitmap);
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
            }
        });
    }


    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor calls updateSessionToken.
     */
    private final MediaControllerCompat.Callback mediaControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            MediaNotificationManager.this.metadata = metadata;
            LOG.info("Received new metadata " + metadata);
            Notification notification = createNotification();
            if (notification != null) {
                // Reposting under the same id replaces the visible notification with one built
                // from the new metadata.
                notificationManager.notify(NOTIFICATION_ID, notification);
            }
        }

        @Override
        public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
            MediaNotificationManager.this.playbackState = state;
            LOG.info("Received new playback state" + state);
            // STOPPED and NONE remove the notification and unregister everything; every other
            // state reposts a rebuilt notification.
            if (state.getState() == PlaybackStateCompat.STATE_STOPPED ||
                    state.getState() == PlaybackStateCompat.STATE_NONE) {
                stopNotification();
            } else {
                Notification notification = createNotification();
                if (notification != null) {
                    notificationManager.notify(NOTIFICATION_ID, notification);
                }
            }
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            LOG.info("Session was destroyed, resetting to the new session token");
            try {
                // Re-reads the service's token, so a replacement session gets a new controller; a
                // RemoteException is only logged.
                updateSessionToken();
            } catch (RemoteException e) {
                LOG.log(Level.WARNING, "could not connect media controller", e);
            }
        }
    };

    /**
     * Shared by startForeground, notify and cancel, so they all act on the same notification.
     */
    private static final int NOTIFICATION_ID = 412;
    /**
     * All broadcast and activity PendingIntents use this code; they are told apart by their
     * intents.
     */
    private static final int REQUEST_CODE = 100;
}
