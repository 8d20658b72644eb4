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

import com.google.android.exoplayer2.a0;
import com.google.android.exoplayer2.a1;
import com.google.android.exoplayer2.b0;
import com.google.android.exoplayer2.f1.e_2;
import com.google.android.exoplayer2.i1.i0;
import com.google.android.exoplayer2.n0;
import com.google.android.exoplayer2.q0;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.a;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.p;
import com.google.android.exoplayer2.upstream.r;
import com.google.android.exoplayer2.w;
import com.google.android.exoplayer2.x;
import com.google.android.exoplayer2.z;
import com.google.android.exoplayer2.z0;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentListViewModel;
import ru.zalrora.lib.base.logger.LoggerManager;

/**
 * Pager page that plays its item's video. The player is built on view creation, resume or becoming
 * visible, and released on pause, hiding or destroy.
 */
public abstract class VideoFragment<VM extends ContentListViewModel & PageableViewModel> extends PositionFragment<VM> {

    public final Logger logger15 = LoggerManager.getLogger(VideoFragment.class);

    private z0 player;
    private PlayerView playerView;

    private ImageView overlayImage;

    private AudioManager audioManager;

    /**
     * Set by every call to pause. startPlayback resumes from the saved position only when this is
     * set.
     */
    public boolean pausedByFocus = false;
    private boolean started = false;

    /**
     * Position captured in pause and sought to by resumePlayback.
     */
    private long playbackPosition = 0;

    public VideoFragment() {
        super();
    }

    public VideoFragment(int position, String viewModelKey) {
        super(position, viewModelKey);
    }

    /**
     * Does nothing when there is no player, so onPause, setUserVisibleHint and onDestroy may each
     * call it. Clearing the field lets loadVideo build a new player next time.
     */
    private void releasePlayer() {
        if (player != null) {
            player.a0();
            player.E0();
            player = null;
            playerView.setPlayer(null);
        }
    }

    /**
     * The started flag makes this run once per start. onResume and setUserVisibleHint(true) both
     * call it, and onStopped resets the flag.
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
     * Does nothing once the player has been released.
     */
    private void resumePlayback() {
        if(player != null){
            player.Z(playbackPosition);
            player.z(true);
            player.m();
        }
    }

    private void initAudioManager() {
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * A transient loss pauses but keeps focus registered so that a later gain can resume. A
     * permanent loss also abandons focus. A gain resumes only while the page is started.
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

    private void releaseAudioFocus() {
        audioManager.abandonAudioFocus(focusListener);
    }

    /**
     * Builds a player only when none exists, the player view is present and the item has a URL.
     * Otherwise it does nothing, so repeated calls from view creation, resume and visibility
     * changes do not stack players.
     */
    private void loadVideo() {
        String url = getViewModel().getVideoUrl(getPosition());
        logger15.info("loadVideo " + url);
        if (player == null) {
            if(playerView != null && url != null) {
                // 1. Create a default TrackSelector
                p bandwidthMeter = new p();
                a.d_2 videoTrackSelectionFactory = new a.d_2(bandwidthMeter);

                DefaultTrackSelector trackSelector =  new DefaultTrackSelector(videoTrackSelectionFactory);

                x loadControl = new x();
                // 2. Create the player
                z renderersFactory =
                        new z(getContext());

                player = b0.a(getContext(), renderersFactory, trackSelector, loadControl);
                player.m();

                com.google.android.exoplayer2.d1.i_2 audioAttributes = new com.google.android.exoplayer2.d1.i_2.b_2()
                        .c(1)
                        .b(3)
                        .a();

                player.I0(audioAttributes, true);

                playerView.requestLayout();
                // Ставим плэйер
                playerView.setPlayer(player);
                // Ставим контроллер (набор кнопок )
                playerView.setUseController(true);
                playerView.requestFocus();

                // Uri.parse does not check the string, so a malformed URL is not rejected here.
                Uri contentUri = Uri.parse(url);
                //Measures bandwidth during playback.
                p defaultBandwidthMeter = new p();
                //Produces DataSource instances through which media data is loaded.
                r dataSourceFactory =
                        new r(requireContext(),
                                i0.M(getContext(), VideoFragment.class.getSimpleName()),
                                defaultBandwidthMeter);
                //Produces Extractor instances for parsing the media data.
                e_2 extractorsFactory = new e_2();
                //This is the MediaSource representing the media to be played.
               com.google.android.exoplayer2.source.r videoSource =
                        new com.google.android.exoplayer2.source.r(contentUri, dataSourceFactory, extractorsFactory, null, null);

                player.C0(videoSource);
                player.Z(100);

                // The listener only logs events and does not change playback.
                player.r(new q0.a() {
                    @Override
                    public void z(boolean playWhenReady, int playbackState) {
                        logger15.info("Listener-onPlayerStateChanged..." + playbackState);
                    }

                    @Override
                    public void M(int repeatMode) {
                        logger15.info("Listener-onRepeatModeChanged...");
                    }

                    @Override
                    public void v(boolean shuffleModeEnabled) {

                    }

                    @Override
                    public void j(a0 error) {
                        logger15.warning("Listener-onPlayerError...");
                        switch (error.a) {
                            case 1:
                                logger15.warning("TYPE_RENDERER: " + error.e().getMessage());
                                break;
                            case 0:
                                logger15.warning("TYPE_SOURCE: " + error.f().getMessage());
                                break;
                            case 2:
                                logger15.warning("TYPE_UNEXPECTED: " + error.g().getMessage());
                                break;
                        }
                    }

                    @Override
                    public void L(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.g_2 trackSelections) {
                        logger15.info("Listener-onTracksChanged...");
                    }

                    @Override
                    public void e(boolean isLoading) {
                        logger15.info("Listener-onLoadingChanged...isLoading:" + isLoading);
                    }

                    @Override
                    public void c(n0 playbackParameters) {
                        logger15.info("Listener-onPlaybackParametersChanged...");
                    }

                    @Override
                    public void f(int i) {

                    }

                    @Override
                    public void D(a1 timeline, Object manifest, int reason) {
                        logger15.info("Listener-oonTimelineChanged...");
                    }

                    @Override
                    public void l() {

                    }
                });
            }
        }
    }

    /**
     * Pauses only if started, so a second stop does not save the position or abandon focus again.
     */
    private void onStopped() {
        if (started) {
            started = false;
            pause(true);
        }
    }

    /**
     * Passing withFocus also abandons audio focus. Without a player the last saved position is
     * kept.
     */
    public void pause(boolean withFocus) {
        pausedByFocus = true;
        if (withFocus) {
            releaseAudioFocus();
        }
        if (player != null) {
            playbackPosition = player.B();
        }
    }

    @Override
    public boolean isDelegateEnabled() {
        logger15.info("onBackPressed");
        player.a0();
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
        releaseAudioFocus();
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must run before releasePlayer, because pause reads the position from the player, which
        // is null afterwards.
        onStopped();
        releasePlayer();
        logger15.info("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadVideo comes first so that startPlayback can find a player to seek and start.
        loadVideo();
        startPlayback();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both views are looked up before loadVideo below, which needs playerView. The overlay may
        // be null.
        playerView = findPlayerView(view);
        overlayImage = findOverlayImage(view);

        playerView.setUseController(true);
        playerView.requestFocus();

        // Showing or hiding the controls counts as selecting this page.
        playerView.setControllerVisibilityListener(new PlayerControlView.d_2() {
            @Override
            public void a(int visibility) {
                getViewModel().getSelectionEvent().setValue(getPosition());
            }
        });

        // Hides the overlay image once playback is requested, then defers to the default
        // dispatcher.
        playerView.setControlDispatcher(new w() {
            @Override
            public boolean d(q0 player, boolean playWhenReady) {
                logger15.info("dispatchSetPlayWhenReady playWhenReady = " + playWhenReady);
                if(playWhenReady && overlayImage != null) {
                    overlayImage.setVisibility(View.GONE);
                }
                return super.d(player, playWhenReady);
            }
        });

        loadVideo();
        // Set last: setUserVisibleHint treats a non-null audio manager as a sign that the view
        // exists before it starts playback.
        initAudioManager();
    }

    /**
     * Becoming visible loads and starts the video, with loading skipped before CREATED. Becoming
     * hidden stops and releases the player as onPause does.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        logger15.info("setUserVisibleHint " + isVisibleToUser);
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
