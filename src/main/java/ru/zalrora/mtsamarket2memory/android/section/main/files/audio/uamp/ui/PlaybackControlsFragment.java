/*
 * Shows the current track's title and artist and a play/pause button, built in code as one
 * horizontal row. refreshControls attaches the shared callback to the activity's controller and
 * copies its current metadata and state onto the views. The callback then keeps the views up to
 * date, and onStop detaches it again. The views must exist before anything is shown, so
 * refreshControls does nothing until onCreateView has run.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Player panel at the bottom of the main screen: the playing track's title and artist and a
 * play/pause button. It follows the activity's MediaControllerCompat, which PlaybackControlsManager
 * sets once connected to MusicService, and shows nothing until then. PlaybackControlsManager shows
 * and hides the panel; this is a framework fragment because it looks the panel up in the framework
 * fragment manager.
 */
public class PlaybackControlsFragment extends Fragment {

    /**
     * These stay null until onCreateView runs, which is why refreshControls checks titleView
     * before touching any of them.
     */
    private TextView titleView;
    private TextView subtitleView;
    private ImageButton playPauseButton;
    /**
     * The controller the callback is registered on, if any.
     */
    private MediaControllerCompat controller;

    /**
     * One instance for the fragment's whole life, so unregisterCallback removes exactly the object
     * that registerCallback added, whichever controller it was on.
     */
    private final MediaControllerCompat.Callback callback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            showMetadata(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            showState(state);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp converted to pixels for the screen, e.g. 16 px at a display density of 2.0.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        root.setPadding(padding, padding, padding, padding);

        LinearLayout texts = new LinearLayout(inflater.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView = new TextView(inflater.getContext());
        subtitleView.setSingleLine(true);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(titleView);
        texts.addView(subtitleView);
        // Width 0 with weight 1 gives the text column all the width the button leaves, so long
        // titles are cut with an ellipsis instead of pushing the button off the row.
        root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        playPauseButton = new ImageButton(inflater.getContext());
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        // Kept disabled until showState sees a non-null playback state.
        playPauseButton.setEnabled(false);
        playPauseButton.setOnClickListener(v -> togglePlayback());
        root.addView(playPauseButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop dropped the controller, so starting again must attach anew, possibly to a
        // controller the activity got in the meantime.
        refreshControls();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting to null makes the next refreshControls register again, even when the activity
        // still has the same controller.
        if (controller != null) {
            controller.unregisterCallback(callback);
            controller = null;
        }
    }

    /**
     * Attaches to the activity's current media controller and shows its track and state. Does
     * nothing while the activity has no controller.
     */
    public void refreshControls() {
        // getActivity() is null once the fragment is detached, and then the panel stays as it is.
        MediaControllerCompat current = getActivity() != null ? MediaControllerCompat.getMediaController(getActivity()) : null;
        if (current == null || titleView == null) {
            return;
        }
        // Compared by identity: a new controller gets the callback moved to it, and the same one
        // is not registered twice.
        if (current != controller) {
            if (controller != null) {
                controller.unregisterCallback(callback);
            }
            controller = current;
            controller.registerCallback(callback);
        }
        // The callback reports only later changes, so the values present now are read once here.
        showMetadata(controller.getMetadata());
        showState(controller.getPlaybackState());
    }

    private void showMetadata(MediaMetadataCompat metadata) {
        // Missing metadata or description blanks both lines instead of leaving the previous
        // track's text.
        if (metadata != null && metadata.getDescription() != null) {
            titleView.setText(metadata.getDescription().getTitle());
            subtitleView.setText(metadata.getDescription().getSubtitle());
        } else {
            titleView.setText(null);
            subtitleView.setText(null);
        }
    }

    private void showState(PlaybackStateCompat state) {
        // Buffering counts as playing, so the button shows pause. togglePlayback uses the same
        // test, and the two must stay in step or the icon and the action will disagree.
        boolean playing = state != null && (state.getState() == PlaybackStateCompat.STATE_PLAYING
                || state.getState() == PlaybackStateCompat.STATE_BUFFERING);
        // A null state means nothing to control, so the button is disabled.
        playPauseButton.setEnabled(state != null);
        playPauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void togglePlayback() {
        // A click can arrive before refreshControls has attached or after onStop has detached.
        if (controller == null) {
            return;
        }
        // Decides from the controller's state at click time, not from the icon shown.
        PlaybackStateCompat state = controller.getPlaybackState();
        if (state != null && (state.getState() == PlaybackStateCompat.STATE_PLAYING
                || state.getState() == PlaybackStateCompat.STATE_BUFFERING)) {
            controller.getTransportControls().pause();
        } else {
            controller.getTransportControls().play();
        }
    }
}
