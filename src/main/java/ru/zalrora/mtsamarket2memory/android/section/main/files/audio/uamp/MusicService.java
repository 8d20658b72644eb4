/*
 * Plays a list of tracks with one local MediaPlayer behind a MediaSessionCompat. An ACTION_CMD
 * intent makes MusicProvider load its catalog, onPlaylistLoaded copies the tracks into playlist,
 * and play starts the chosen entry. The session callback maps transport controls onto play, pause,
 * seek and skip over that list, and updatePlaybackState is the one place the session state is set,
 * together with the actions it allows. player, prepared, playlist and current are shared by all
 * these paths, and MusicProvider feeds changed metadata back through onTrackUpdated.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.model.MusicProvider;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.model.RealmMusicSource;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.playback.listener.MetadataListener;

/**
 * Plays the audio files of a folder, or all cached audio, through a media session. Clients
 * connect with a MediaBrowserCompat and drive playback with the session's transport controls;
 * startUpdatePlayList loads a new playlist and starts one of its files. MediaNotificationManager
 * shows the notification and keeps the service in the foreground while playing.
 */
public class MusicService extends MediaBrowserServiceCompat implements MetadataListener {

    private static final Logger LOG = LoggerManager.getLogger(MusicService.class);

    /**
     * These action and key strings are the contract between startUpdatePlayList and
     * onStartCommand; both sides must use the same values.
     */
    private static final String ACTION_CMD = "ru.zalrora.mtsamarket2memory.android.audio.uamp.ACTION_CMD";
    private static final String CMD_NAME = "CMD_NAME";
    private static final String CMD_STOP_CASTING = "CMD_STOP_CASTING";
    private static final String CMD_UPDATE_PLAYLIST = "CMD_UPDATE_PLAYLIST";
    private static final String EXTRA_PARENT_ID = "EXTRA_PARENT_ID";
    private static final String EXTRA_START_ID = "EXTRA_START_ID";
    private static final String EXTRA_SHOW_DELETED = "EXTRA_SHOW_DELETED";
    private static final String EXTRA_ALL_AUDIO = "EXTRA_ALL_AUDIO";

    private final MusicProvider provider = new MusicProvider();
    private MediaSessionCompat session;
    private MediaNotificationManager notificationManager;
    private MediaPlayer player;
    /**
     * True from the player's onPrepared until the next releasePlayer; start, pause, seek and
     * getCurrentPosition are called only while it is true.
     */
    private boolean prepared;
    /**
     * The playlist taken from the provider when it was last loaded, and the position in it.
     */
    private List<MediaMetadataCompat> playlist = new ArrayList<>();
    /**
     * -1 means no track; play sets it to the index it starts.
     */
    private int current = -1;

    /**
     * Loads the audio of folder parentId (null is the root) into the playlist, or with allAudio
     * every cached audio file, and starts the file startId. showDeleted is passed on to
     * MusicProvider.configureSource.
     */
    public static void startUpdatePlayList(Context context, Long parentId, Long startId, boolean showDeleted, boolean allAudio) {
        Intent intent = new Intent(context, MusicService.class);
        intent.setAction(ACTION_CMD);
        intent.putExtra(CMD_NAME, CMD_UPDATE_PLAYLIST);
        // A null id is left out of the intent, and onStartCommand reads the missing extra back as
        // null.
        if (parentId != null) {
            intent.putExtra(EXTRA_PARENT_ID, parentId.longValue());
        }
        if (startId != null) {
            intent.putExtra(EXTRA_START_ID, startId.longValue());
        }
        intent.putExtra(EXTRA_SHOW_DELETED, showDeleted);
        intent.putExtra(EXTRA_ALL_AUDIO, allAudio);
        // startService delivers the intent to onStartCommand, creating the service first if it is
        // not running.
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        provider.setListener(this);

        session = new MediaSessionCompat(this, "MusicService");
        setSessionToken(session.getSessionToken());
        session.setCallback(sessionCallback);
        // With current at -1 the first state offers only play, pause, play-pause, stop and seek.
        updatePlaybackState(PlaybackStateCompat.STATE_NONE, null);

        try {
            notificationManager = new MediaNotificationManager(this);
        } catch (RemoteException e) {
            // Creation fails here rather than leaving the service without a notification manager.
            throw new IllegalStateException("Could not create a MediaNotificationManager", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_CMD.equals(intent.getAction())) {
            String command = intent.getStringExtra(CMD_NAME);
            if (CMD_UPDATE_PLAYLIST.equals(command)) {
                // hasExtra restores the null the caller passed; the 0 default is never used
                // because the key is present.
                Long parentId = intent.hasExtra(EXTRA_PARENT_ID) ? intent.getLongExtra(EXTRA_PARENT_ID, 0) : null;
                // Media ids are strings, so the start id is converted; e.g. startId 42 becomes
                // "42" and is compared with each track's METADATA_KEY_MEDIA_ID.
                final String startMediaId = intent.hasExtra(EXTRA_START_ID)
                        ? String.valueOf(intent.getLongExtra(EXTRA_START_ID, 0)) : null;
                provider.configureSource(parentId,
                        intent.getBooleanExtra(EXTRA_SHOW_DELETED, false),
                        intent.getBooleanExtra(EXTRA_ALL_AUDIO, false));
                // The lambda captures this command's start id, so each load starts the file its
                // own command asked for.
                provider.retrieveAsync(success -> onPlaylistLoaded(success, startMediaId));
            } else if (CMD_STOP_CASTING.equals(command)) {
                // Playback here is always local, so there is no cast session to end.
                LOG.info("stop casting: nothing is cast");
            }
        }
        // START_NOT_STICKY: after the process is killed the service is not recreated just to
        // receive a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        notificationManager.stopNotification();
        session.release();
        super.onDestroy();
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        return new BrowserRoot("__ROOT__", null);
    }

    @Override
    public void onLoadChildren(@NonNull final String parentId, @NonNull final Result<List<MediaBrowserCompat.MediaItem>> result) {
        if (provider.isInitialized()) {
            result.sendResult(provider.getMediaItems(parentId, getResources()));
        } else {
            // Answered once the catalog is loaded.
            result.detach();
            // detach was called first, which is what lets sendResult run later from the load
            // callback; the items are sent whether or not the load succeeded.
            provider.retrieveAsync(success -> result.sendResult(provider.getMediaItems(parentId, getResources())));
        }
    }

    /**
     * Keeps the session's metadata in step when the playing track gets new metadata.
     */
    @Override
    public void onTrackUpdated(MediaMetadataCompat metadata) {
        // Only a match with the playing track counts; updates for other ids leave playlist and
        // session unchanged.
        MediaMetadataCompat playing = getCurrentTrack();
        String id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        if (playing != null && id != null && id.equals(playing.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))) {
            // Storing it in playlist means a later play of this index starts with the new
            // metadata, such as a known duration.
            playlist.set(current, metadata);
            session.setMetadata(metadata);
        }
    }

    private void onPlaylistLoaded(boolean success, String startMediaId) {
        if (!success) {
            updatePlaybackState(PlaybackStateCompat.STATE_ERROR, "Could not load the playlist");
            return;
        }
        // The tracks are copied into a new list, so the provider's later changes reach the
        // playlist only through onTrackUpdated or the next load.
        playlist = new ArrayList<>(provider.getTracks());
        // Index 0 is used when startMediaId is null or matches no track; e.g. id "42" at position
        // 3 gives index 3.
        int index = 0;
        for (int i = 0; i < playlist.size(); i++) {
            if (playlist.get(i).getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).equals(startMediaId)) {
                index = i;
                break;
            }
        }
        // An empty list stops playback and the service instead of starting anything.
        if (playlist.isEmpty()) {
            current = -1;
            stopPlayback();
        } else {
            play(index);
        }
    }

    @Nullable
    private MediaMetadataCompat getCurrentTrack() {
        return current >= 0 && current < playlist.size() ? playlist.get(current) : null;
    }

    /**
     * Starts the playlist entry at index from its beginning.
     */
    private void play(int index) {
        // Releasing first keeps a single MediaPlayer at a time and resets prepared to false.
        releasePlayer();
        current = index;
        final MediaMetadataCompat track = playlist.get(index);
        session.setActive(true);
        session.setMetadata(track);
        // Keeps the service running after the clients unbind.
        startService(new Intent(this, MusicService.class));
        // BUFFERING lasts until onPrepared; the position is reported as unknown because prepared
        // is false.
        updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING, null);

        player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(mp -> {
            // prepared is set before start, so the PLAYING state below reports a real position.
            prepared = true;
            mp.start();
            // Files without a stored duration get the one the player found.
            if (track.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) <= 0 && mp.getDuration() > 0) {
                // updateTrack goes through MusicProvider, which reports replaced metadata to
                // onTrackUpdated; the matching id then puts it into playlist and the session.
                provider.updateTrack(track.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
                        RealmMusicSource.withDuration(track, mp.getDuration()));
            }
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, null);
        });
        player.setOnCompletionListener(mp -> {
            // Example: with 3 tracks, finishing index 1 plays index 2, and finishing index 2 stops
            // playback and the service.
            if (current + 1 < playlist.size()) {
                play(current + 1);
            } else {
                stopPlayback();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            LOG.warning("player error " + what + "/" + extra);
            releasePlayer();
            updatePlaybackState(PlaybackStateCompat.STATE_ERROR, "Playback error " + what);
            // Returning true marks the error as handled, so MediaPlayer does not call the
            // completion listener afterwards, which would skip to the next track.
            return true;
        });
        try {
            // The playable location travels in the metadata under the custom key __SOURCE__.
            player.setDataSource(track.getString("__SOURCE__"));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            LOG.log(Level.WARNING, "could not play " + track.getString("__SOURCE__"), e);
            releasePlayer();
            updatePlaybackState(PlaybackStateCompat.STATE_ERROR, e.getMessage());
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    private void stopPlayback() {
        releasePlayer();
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED, null);
        // The stopped state is published before the session goes inactive and the service stops.
        session.setActive(false);
        stopSelf();
    }

    private void updatePlaybackState(int state, @Nullable String error) {
        // These five actions are always offered; skips are added only where a neighbour track
        // exists.
        long actions = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_STOP
                | PlaybackStateCompat.ACTION_SEEK_TO;
        // Example: current 0 of 3 tracks adds only skip-next, current 2 of 3 only skip-previous,
        // and current -1 neither.
        if (current > 0) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }
        if (current >= 0 && current + 1 < playlist.size()) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }
        long position = player != null && prepared ? player.getCurrentPosition() : PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(actions)
                .setState(state, position, state == PlaybackStateCompat.STATE_PLAYING ? 1f : 0f, SystemClock.elapsedRealtime());
        if (error != null) {
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_APP_ERROR, error);
        }
        session.setPlaybackState(builder.build());
        // The notification is started for playing and paused only; stopped and error states leave
        // it as it is, and onDestroy stops it.
        if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
            notificationManager.startNotification();
        }
    }

    private final MediaSessionCompat.Callback sessionCallback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            // A prepared player resumes where it paused; while it is still buffering, play does
            // nothing.
            if (player != null && prepared) {
                player.start();
                updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, null);
            } else if (player == null && getCurrentTrack() != null) {
                play(current);
            }
        }

        @Override
        public void onPause() {
            if (player != null && prepared && player.isPlaying()) {
                player.pause();
                updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, null);
            }
        }

        @Override
        public void onStop() {
            stopPlayback();
        }

        @Override
        public void onSkipToNext() {
            if (current + 1 < playlist.size()) {
                play(current + 1);
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (current > 0) {
                play(current - 1);
            }
        }

        @Override
        public void onSeekTo(long position) {
            if (player != null && prepared) {
                // MediaPlayer.seekTo takes milliseconds as an int, so the long position is
                // narrowed.
                player.seekTo((int) position);
                updatePlaybackState(player.isPlaying() ? PlaybackStateCompat.STATE_PLAYING
                        : PlaybackStateCompat.STATE_PAUSED, null);
            }
        }
    };
}
