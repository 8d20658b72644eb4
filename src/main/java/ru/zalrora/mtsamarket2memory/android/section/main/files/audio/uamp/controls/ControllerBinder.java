/*
 * Keeps one media controller callback attached to the controller stored on the activity, following
 * the lifecycle. On start it gives the callback the current metadata and playback state and then
 * registers it. On stop it unregisters it. When the activity has no controller yet, nothing is
 * registered at start; PlaybackControlsManager later finds each ControllerBinder among a
 * dispatcher's listeners and calls registerCallbacks once its controller is connected.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.controls;

import android.app.Activity;
import android.support.v4.media.session.MediaControllerCompat;

import java.util.List;
import java.util.logging.Logger;

import ru.zalrora.lib.base.lifecycle2.LifecycleAdapter;

public class ControllerBinder extends LifecycleAdapter {

    private List<MediaControllerCompat.Callback> callbacks;
    private Activity activity;
    private Logger logger;
    private MediaControllerCompat.Callback controllerCallback;

    @Override
    public void onStart() {
        super.onStart();
        logger.info("onStart");
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
        // Without a controller there is nothing to register on, so registration waits for the
        // manager's refresh after it connects.
        if (mediaController != null) {
            registerCallbacks();
        }
        else {
            logger.info("controller is null");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.info("onStop");
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
        if (mediaController != null) {
            mediaController.unregisterCallback(controllerCallback);
        }

    }

    public void registerCallbacks() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        logger.info("onConnected, mediaController==null? " + (controller == null));
        if (controller != null && controllerCallback != null) {
            logger.info("onConnected callbacks.size=" + callbacks.size());
            // Current values are delivered before registering, so the callback reflects the
            // present track and state at once instead of only after the next change.
            controllerCallback.onMetadataChanged(controller.getMetadata());
            controllerCallback.onPlaybackStateChanged(controller.getPlaybackState());
            controller.registerCallback(controllerCallback);
        }
    }
}
