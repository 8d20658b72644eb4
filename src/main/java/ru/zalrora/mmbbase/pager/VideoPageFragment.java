/*
 * Plays one item's media as a video page with ExoPlayer, building the player only while the page
 * is visible to the user and releasing it on pause, on losing visibility and on destroy. The media
 * URI comes from the source's getImageUrl. Starting and pausing go through the started flag and
 * audio focus: pausing saves whether the player was playing and where, and the next start seeks
 * back there and plays again. Audio focus changes from the system pause or resume through the same
 * saved state, and showing or hiding the controller publishes the page position on the source's
 * load event.
 */
package ru.zalrora.mmbbase.pager;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.logging.Logger;

import ru.zalrora.lib.base.logger.LoggerManager;

public abstract class VideoPageFragment<T> extends BasePageFragment<T> {
    private AudioManager audioManager;
    private SimpleExoPlayer player;
    private PlayerView playerView;


    public final Logger logger = LoggerManager.getLogger(VideoPageFragment.class);
    public VideoPageFragment() {
    }

    public VideoPageFragment(int position) {
        super(position);
    }

    /**
     * Stopping, releasing and nulling the player lets preparePlayer build a fresh one later; the
     * view is detached only when a player existed.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;

            playerView.setPlayer(null);
        }
    }

    /**
     * Set from getPlayWhenReady at each focus loss; only when it is true does startPlayback seek
     * back and play.
     */
    public boolean resumeRequested = false;

    /**
     * Asks for lasting focus on the music stream and reports whether it was granted at once.
     */
    private boolean requestAudioFocus() {
        return audioManager.requestAudioFocus(focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * True between startPlayback and pausePlayback, so repeated starts or pauses act only once and
     * a focus gain resumes only a started page.
     */
    boolean started = false;

    /**
     * Snapshots playWhenReady and the position before pausing so a later resume can restore them;
     * abandon also gives focus back, which a transient loss does not.
     */
    public void onAudioFocusLoss(boolean abandon) {
        if (abandon) {
            abandonAudioFocus();

        }
        if (player != null) {
            // For a video playing at 12000 ms this stores true and 12000; a paused one stores
            // false, so the next start won't play it.
            resumeRequested = player.getPlayWhenReady();
            playbackPosition = player.getCurrentPosition();
            player.setPlayWhenReady(false);
        }

    }

    /**
     * The saved position is restored and play resumed only after a focus loss that paused a
     * playing video; focus is requested after that.
     */
    private void startPlayback() {
        if (!started) {
            started = true;
            if (resumeRequested)
                resumePlayer();
            requestAudioFocus();
        }
    }

    /**
     * Saved by onAudioFocusLoss and handed back to player.seekTo on resume; starts at 0.
     */
    private long playbackPosition = 0;

    /**
     * Seeks to the saved position, which is 0 before any focus loss, and plays; without a player
     * it does nothing.
     */
    private void resumePlayer() {
        if (player != null) {
            player.seekTo(playbackPosition);
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    /**
     * Needed before startPlayback can request focus; setUserVisibleHint checks for it because
     * visibility can change before the view exists.
     */
    private void initAudioManager() {
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
    }

    private void abandonAudioFocus() {
        audioManager.abandonAudioFocus(focusListener);
    }

    private void preparePlayer() {
        // Builds only when no player exists, the view is created and the item is resolved, so the
        // calls from onViewCreated, onResume and setUserVisibleHint don't stack players.
        if (player == null && playerView != null && getCurrentItem() != null) {

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();

            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);

            DefaultLoadControl loadControl = new DefaultLoadControl();

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext());

            player =
                    new SimpleExoPlayer.Builder(getContext(), renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

            player.getPlaybackState();
            playerView.requestLayout();
            playerView.setPlayer(player);
            playerView.setUseController(true);
            playerView.requestFocus();

            Uri uri = Uri.parse(getItemSource().getImageUrl(getCurrentItem()));

            DefaultBandwidthMeter mediaBandwidthMeter = new DefaultBandwidthMeter();
            // Requests go through a default data source carrying a user agent built from this
            // class's simple name.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(),
                    Util.getUserAgent(getContext(), VideoPageFragment.class.getSimpleName()), mediaBandwidthMeter);
            com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
            // A progressive source with the default extractors, which read a plain media file from
            // the URI.
            ProgressiveMediaSource audioSource = new ProgressiveMediaSource.Factory(
                    dataSourceFactory,
                    extractorsFactory)
                    .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));


            // Preparing starts buffering, but playback waits for playWhenReady, which in this
            // class only resumePlayer sets.
            player.prepare(audioSource);

            // Most callbacks only log; none change playback state.
            player.addListener(new Player.EventListener() {
                @Override
                public void onShuffleModeEnabledChanged(boolean isLoading) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    logger.info("Listener-onPlayerStateChanged..." + playbackState);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    logger.info("Listener-onRepeatModeChanged...");
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    logger.info("Listener-onLoadingChanged...isLoading:" + isLoading);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    logger.warning("Listener-onPlayerError...");
                    // error.type holds the error type: 0 source, 1 renderer, 2 unexpected
                    switch (error.type) {
                        case 1:
                            logger.warning("TYPE_RENDERER: " + error.getRendererException().getMessage());
                            break;

                        case 0:
                            logger.warning("TYPE_SOURCE: " + error.getSourceException().getMessage());
                            break;

                        case 2:
                            logger.warning("TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                            break;
                    }
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
                    logger.info("Listener-onTracksChanged...");
                }

                @Override
                public void onSeekProcessed() {
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    logger.info("Listener-oonTimelineChanged...");
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    logger.info("Listener-onPlaybackParametersChanged...");
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                }

            });
        }
    }

    /**
     * Only a started page pauses: it saves the play state through onAudioFocusLoss and gives up
     * focus, and the callers then release the player.
     */
    private void pausePlayback() {

        if (started) {
            started = false;
            onAudioFocusLoss(true);
        }
    }

    /**
     * Gain resumes only a started page; both losses save state and pause, but only the lasting one
     * abandons focus.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // resume playback

                    if (started) resumePlayer();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                    // Lost focus for an unbounded amount of time
                    onAudioFocusLoss(true);

                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Lost focus for a short time; focus is kept for the resume
                    onAudioFocusLoss(false);

                    break;
            }
        }
    };

    /**
     * Gives focus back and frees the player before the fragment itself is torn down.
     */
    @Override
    public void onDestroy() {
        abandonAudioFocus();
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Stops playback whenever this is queried, then returns the superclass answer.
     */
    @Override
    public boolean isDelegateEnabled() {
        if (player != null) {
            player.stop();
        }
        return super.isDelegateEnabled();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears every menu item, including those added by the superclass call.
        menu.clear();

    }

    @Override
    public void onPause() {
        super.onPause();

        // Must run before releasePlayer, because onAudioFocusLoss reads the play state and
        // position from the live player.
        pausePlayback();

        releasePlayer();

        logger.info("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the player released in onPause, then starts it, only for the page the user sees.
        if (getUserVisibleHint()) {
            preparePlayer();
            startPlayback();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerView = createPlayerView(view);
        playerView.setUseController(true);
        playerView.requestFocus();
        // PagerFragment reacts to that event by calling onDataChanged.
        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                getItemSource().getLoadEvent().setValue(getPosition());
            }
        });
        preparePlayer();
        // Created after preparePlayer, which doesn't need it; startPlayback does.
        initAudioManager();

    }


    public abstract PlayerView createPlayerView(View playerView);

    /**
     * Visibility drives the player: a shown page builds it and starts it only once the audio
     * manager exists, and a hidden page saves state and releases it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        logger.info("setUserVisibleHint " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            preparePlayer();
            // Before onViewCreated there is no audio manager, so starting waits for onResume.
            if (audioManager != null) {
                startPlayback();
            }
        } else {
            pausePlayback();
            releasePlayer();
        }
    }
}
