/*
 * Wraps the activity's media controller so UserFile audio can be started or toggled. An internal
 * controller callback records the current track's id and cached-source flag from metadata, and
 * whether playback counts as active from the playback state. It then forwards each event to an
 * optional outer callback. playFile compares a request with that recorded state and either toggles
 * pause/play or asks MusicService to rebuild the playlist around the file. syncWithController
 * needs a controller already attached to the activity; the constructor calls it, and it does
 * nothing while none is attached.
 */
package ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.player;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.appcompat.app.AppCompatActivity;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.MusicService;

public class AudioPlayer {

    private Logger logger = LoggerManager.getClassLogger(AudioPlayer.class);

    private Long playlistId = null;

    /**
     * True after any playback state other than none, stopped or paused, including error.
     * togglePlayback pauses when it is true and plays when it is false.
     */
    private boolean playerEnabled = false;

    /**
     * The current track's media id as a Long, and whether its metadata marked it as coming from
     * the cached source. Together they tell playFile whether a request targets the track already
     * loaded.
     */
    private Long playingId = null;
    private boolean playingCache = false;

    private boolean needsRefresh = false;

    private AppCompatActivity activity;

    /**
     * Optional outer listener. It receives every metadata and state event after the fields above
     * are updated.
     */
    private MediaControllerCompat.Callback callback;

    private MediaControllerCompat.Callback internalCallback = new MediaControllerCompat.Callback() {

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
            // Null metadata or a null description leaves the recorded track unchanged, but the
            // event is still forwarded below.
            if (metadata != null && metadata.getDescription() != null) {
                String s = metadata.getDescription().getMediaId();
                // A media id that is not a decimal number makes Long.parseLong throw.
                playingId = s != null ? Long.parseLong(s) : null;
                // MediaMetadataCompat.getLong returns 0 for an absent key, so a track without this
                // extra reads as not cached.
                playingCache = metadata.getLong("EXTRA_SOURCE_CACHED") > 0;
                logger.info("playingId = " + playingId + " playingCache = " + playingCache);

                // A pending refresh is handled by the first metadata that arrives: it toggles
                // playback once and clears the flag.
                if (needsRefresh) {
                    needsRefresh = false;
                    togglePlayback();
                }
            }
            if (callback != null) {
                callback.onMetadataChanged(metadata);
            }

        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
            logger.info("onPlaybackStateChanged " + state);
            // A null state returns before forwarding, unlike null metadata.
            if (state == null) {
                return;
            }
            boolean enablingPlayer;
            switch (state.getState()) {
                case PlaybackStateCompat.STATE_NONE:
                case PlaybackStateCompat.STATE_STOPPED:
                case PlaybackStateCompat.STATE_PAUSED:
                    enablingPlayer = false;
                    break;
                // An error state still counts as active, so the next toggle on the same track
                // sends pause.
                case PlaybackStateCompat.STATE_ERROR:
                    logger.warning("error playbackstate: " + state.getErrorMessage());
                    enablingPlayer = true;
                    break;
                // Playing, buffering, connecting and the other remaining states count as active.
                default:
                    enablingPlayer = true;
                    break;
            }
            playerEnabled = enablingPlayer;
            logger.info("isPlayerEnabled = " + playerEnabled);
            if (callback != null) {
                callback.onPlaybackStateChanged(state);
            }
        }

    };

    /**
     * Syncing at once fills playingId and playerEnabled from whatever controller already exists.
     */
    public AudioPlayer(AppCompatActivity activity) {
        this.activity = activity;
        syncWithController();
    }

    /**
     * Needs a media controller attached to the activity, since getTransportControls is called on
     * the returned controller.
     */
    private void togglePlayback() {
        MediaControllerCompat.TransportControls controls = MediaControllerCompat.getMediaController(activity).getTransportControls();
        if (playerEnabled) {
            logger.info("pause" + playingId);
            controls.pause();
        } else {
            logger.info("pause" + playingId);
            controls.play();
        }

    }

    public void play(UserFile file) {
        playFile(file, false);
    }

    /**
     * Null files are ignored. Example: with playingId 7 and playingCache false, playFile(file 7,
     * false) toggles, while playFile(file 7, true) or playFile(file 8, false) starts a playlist
     * update.
     */
    public void playFile(UserFile file, boolean isPlayList) {
        logger.info("play");
        if (file != null) {
            // A pending refresh survives only when the requested source kind differs from the
            // current track's.
            needsRefresh = playingCache != isPlayList && needsRefresh;
            boolean toogle = file.getId().equals(playingId) && playingCache == isPlayList;
            if (toogle) {
                togglePlayback();
            } else {
                logger.info("startUpdatePlayList");
                MusicService.startUpdatePlayList(activity, playlistId, file.getId(), false, isPlayList);
            }
        }
    }

    public void setCallback(MediaControllerCompat.Callback callback) {
        this.callback = callback;
    }

    public void registerCallback() {
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
        logger.info("onConnected, mediaController==null? " + (mediaController == null));
        if (mediaController != null && internalCallback != null) {
            mediaController.unregisterCallback(internalCallback);
        }
    }

    /**
     * Pushes the controller's current metadata and state through the internal callback, so the
     * fields are right before any new event. It then registers the callback, unregistering it
     * first so a repeat call replaces the earlier registration.
     */
    public void syncWithController() {
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
        logger.info("onConnected, mediaController==null? " + (mediaController == null));
        if (mediaController != null && internalCallback != null) {
            internalCallback.onMetadataChanged(mediaController.getMetadata());
            internalCallback.onPlaybackStateChanged(mediaController.getPlaybackState());
            mediaController.unregisterCallback(internalCallback);
            mediaController.registerCallback(internalCallback);

        }
    }


}
