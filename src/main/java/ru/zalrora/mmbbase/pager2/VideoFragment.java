/*
 * Page that plays the video URL the view model gives for its position, using an ExoPlayer instance
 * shown in a subclass-supplied PlayerView. loadVideo builds a player only when none exists. The
 * player is released on pause, on destroy and when the page is no longer visible to the user, so
 * every return to the page rebuilds it. The started flag and the pausedByFocus and
 * playbackPosition fields record whether playback was requested and where, so a focus regain or a
 * later start can seek back and resume. Controller visibility changes post the page position to
 * the selection event, and pressing play hides the overlay image.
 */
package ru.zalrora.mmbbase.pager2;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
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
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.logger.LoggerManager;

public abstract class VideoFragment<VM extends ContentListViewModel & PageableViewModel> extends PositionFragment<VM> {

    public final Logger logger = LoggerManager.getLogger(VideoFragment.class);

    private SimpleExoPlayer player;
    private PlayerView playerView;

    private ImageView overlayImage;

    private AudioManager audioManager;

    /**
     * Set by pause when the player was asked to play. startPlayback resumes from the saved position
     * only when this is set.
     */
    public boolean pausedByFocus = false;
    /**
     * Set by startPlayback and cleared by onStopped, so the pause bookkeeping runs once per
     * started period.
     */
    private boolean started = false;

    /**
     * Milliseconds captured by pause from getCurrentPosition and sought to by resumePlayback.
     */
    private long playbackPosition = 0;

    public VideoFragment() {
        super();
    }

    public VideoFragment(int position, String viewModelKey) {
        super(position, viewModelKey);
    }

    /**
     * playerView is non-null whenever a player exists, because loadVideo builds one only when
     * playerView is set.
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
     * A second call before onStopped does nothing. It resumes only when the last pause saw
     * play-when-ready as true: a user who was playing at 12000 ms gets a seek to 12000 and play,
     * while one who had paused stays paused.
     */
    private void startPlayback() {
        if (started == false) {
            started = true;
            if (pausedByFocus) {
                resumePlayback();
            }
        }
    }

    /**
     * No-op without a player, which is the state after releasePlayer until loadVideo builds a new
     * one.
     */
    private void resumePlayback() {
        if(player != null){
            player.seekTo(playbackPosition);
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    private void initAudioManager() {
        // Called from onViewCreated, when getActivity is non-null.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * A transient loss only records the pause state and keeps focus, a full loss also abandons
     * focus, and a regain resumes only while started. Other focus changes, such as ducking, fall
     * through and are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    pause(false);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (started) {
                        resumePlayback();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    pause(true);
                    break;
            }
        }
    };

    /**
     * Requires audioManager, which initAudioManager sets in onViewCreated.
     */
    private void releaseAudioFocus() {
        audioManager.abandonAudioFocus(focusListener);
    }

    /**
     * Builds a player only when none exists, a PlayerView is present and the view model has a URL
     * for this position; otherwise it does nothing. Repeated calls from onViewCreated, onResume
     * and setUserVisibleHint therefore keep at most one player at a time.
     */
    private void loadVideo() {
        String url = getViewModel().getVideoUrl(getPosition());
        logger.info("loadVideo " + url);
        if (player == null) {
            if(playerView != null && url != null) {
                // 1. Create a default TrackSelector
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

                DefaultTrackSelector trackSelector =  new DefaultTrackSelector(videoTrackSelectionFactory);

                DefaultLoadControl loadControl = new DefaultLoadControl();
                // 2. Create the player
                DefaultRenderersFactory renderersFactory =
                        new DefaultRenderersFactory(getContext());

                // The track selector and load control built above are wired into the player here.
                player = new SimpleExoPlayer.Builder(getContext(), renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
                player.getPlaybackState();

                com.google.android.exoplayer2.audio.AudioAttributes audioAttributes = new com.google.android.exoplayer2.audio.AudioAttributes.Builder()
                        .setUsage(1)
                        .setContentType(3)
                        .build();

                // Passing true makes the player manage audio focus itself for these attributes.
                player.setAudioAttributes(audioAttributes, true);

                playerView.requestLayout();
                // Ставим плэйер
                playerView.setPlayer(player);
                // Ставим контроллер (набор кнопок )
                playerView.setUseController(true);
                playerView.requestFocus();

                Uri contentUri = Uri.parse(url);
                //Measures bandwidth during playback.
                DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter();
                //Produces DataSource instances through which media data is loaded.
                DefaultDataSourceFactory dataSourceFactory =
                        new DefaultDataSourceFactory(requireContext(),
                                Util.getUserAgent(getContext(), VideoFragment.class.getSimpleName()),
                                defaultBandwidthMeter);
                //Produces Extractor instances for parsing the media data.
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                //This is the MediaSource representing the media to be played.
               ProgressiveMediaSource videoSource =
                        new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(contentUri));

                // Preparing starts loading the media; play-when-ready is not set here, so playback
                // starts through the controls or resumePlayback.
                player.prepare(videoSource);
                player.seekTo(100);

                // The listener only logs and changes no fragment state.
                player.addListener(new Player.EventListener() {
                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        logger.info("Listener-onPlayerStateChanged..." + playbackState);
                    }

                    @Override
                    public void onRepeatModeChanged(int repeatMode) {
                        logger.info("Listener-onRepeatModeChanged...");
                    }

                    @Override
                    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException error) {
                        logger.warning("Listener-onPlayerError...");
                        // Only the three listed type values log their exception message; any other
                        // type logs just the warning above.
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
                    public void onLoadingChanged(boolean isLoading) {
                        logger.info("Listener-onLoadingChanged...isLoading:" + isLoading);
                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                        logger.info("Listener-onPlaybackParametersChanged...");
                    }

                    @Override
                    public void onPositionDiscontinuity(int i) {

                    }

                    @Override
                    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                        logger.info("Listener-oonTimelineChanged...");
                    }

                    @Override
                    public void onSeekProcessed() {

                    }
                });
            }
        }
    }

    /**
     * Pauses only while started, so state is captured and focus abandoned once per started period.
     */
    private void onStopped() {
        if (started) {
            started = false;
            pause(true);
        }
    }

    /**
     * Does not pause the player itself. It records whether playback was requested and the current
     * position for resumePlayback, and with withFocus true it also abandons audio focus. Without a
     * player the previously saved values are kept.
     */
    public void pause(boolean withFocus) {
        if (withFocus) {
            releaseAudioFocus();
        }
        if (player != null) {
            pausedByFocus = player.getPlayWhenReady();
            playbackPosition = player.getCurrentPosition();
        }
    }

    /**
     * Each time this is queried it stops the player and hides the player view, then returns the
     * base class answer; playerView must already be set.
     */
    @Override
    public boolean isDelegateEnabled() {
        logger.info("onBackPressed");
        if (player != null) {
            player.stop();
        }
        playerView.setVisibility(View.GONE);
        return super.isDelegateEnabled();
    }

    public abstract PlayerView findPlayerView(View root);
    public abstract ImageView findOverlayImage(View root);


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clear the menu items.
        menu.clear();
    }

    @Override
    public void onDestroy() {
        // Focus is abandoned before the player is released and before the base teardown.
        releaseAudioFocus();
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onStopped captures the play state and position before releasePlayer discards the player
        // that holds them.
        onStopped();
        releasePlayer();
        logger.info("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadVideo rebuilds the player that onPause released, so startPlayback has a player to
        // seek.
        loadVideo();
        startPlayback();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        playerView = findPlayerView(view);
        overlayImage = findOverlayImage(view);

        // The controller is enabled here as well as in loadVideo, so it is already set before any
        // player exists.
        playerView.setUseController(true);
        playerView.requestFocus();

        // Each show or hide of the controls reports this page's position as a selection, which
        // reaches the pager as onDataChanged.
        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                getViewModel().getSelectionEvent().setValue(getPosition());
            }
        });

        // Intercepts play requests from the controls so a play hides the overlay image; pause
        // requests pass through unchanged.
        playerView.setControlDispatcher(new DefaultControlDispatcher() {
            @Override
            public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
                logger.info("dispatchSetPlayWhenReady playWhenReady = " + playWhenReady);
                if(playWhenReady && overlayImage != null) {
                    overlayImage.setVisibility(View.GONE);
                }
                return super.dispatchSetPlayWhenReady(player, playWhenReady);
            }
        });

        loadVideo();
        // The audio manager is created only after the first loadVideo call; setUserVisibleHint
        // starts playback only once it exists.
        initAudioManager();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        logger.info("setUserVisibleHint " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                loadVideo();
            }
            if (audioManager != null) {
                startPlayback();
            }
        } else{
            onStopped();
            releasePlayer();
        }
    }
}
