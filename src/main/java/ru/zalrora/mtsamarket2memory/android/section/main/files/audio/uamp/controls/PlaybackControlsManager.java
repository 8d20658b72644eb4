/*
 * Shows or hides the player control panel fragment in an activity according to the state of the
 * music service session. On create it builds a media browser for MusicService. On start it looks
 * up the panel by the controls id, hides it and connects. When the connection completes, a
 * controller is built from the session token and stored on the activity, and controllerCallback
 * re-evaluates visibility on each metadata or state change. The ControllerBinder listeners of
 * every visible BaseFragment and of the activity are then told to register, and onStop unregisters
 * the callback and disconnects the browser.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.controls;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.zalrora.lib.base.activity.BaseActivity;
import ru.zalrora.lib.base.fragment3.BaseFragment;
import ru.zalrora.lib.base.lifecycle2.LifecycleAdapter;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mtsamarket2memory.R;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.MusicService;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.ui.PlaybackControlsFragment;

/**
 * Класс отслеживает подключение панели управления плеером и скрывает / показывает плеер в
 * зависимости от текущего состояния проигрывателя.
 */

public class PlaybackControlsManager extends LifecycleAdapter {

    /**
     * Контрол для управления проигрывателем.
     */
    private PlaybackControlsFragment controlsFragment;
    private Logger logger = LoggerManager.getLogger(PlaybackControlsManager.class);
    /**
     * Подключение плеера к сервису проигрывателя.
     */
    private MediaBrowserCompat browser;
    /**
     * Активити, к которой подключена панель управления плеером.
     */
    private AppCompatActivity activity;


    public PlaybackControlsManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Extra visibility rules added through addCondition. Every non-null one must pass for the
     * panel to be shown, and an empty list adds no rule.
     */
    private List<PlaybackCondition> conditions = new ArrayList<>();

    /**
     * When not null, it is tested after the list with the same AND rule; null means no extra rule.
     */
    private PlaybackCondition extraCondition = null;

    /**
     * Обработчик события завершения подключения к сервису проигрывателя.
     */
    private final MediaBrowserCompat.ConnectionCallback connectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    logger.info("onConnected");
                    try {
                        // The session token is only available once connected, which is why the
                        // controller is built here rather than in onStart.
                        connectController(browser.getSessionToken());
                    } catch (RemoteException e) {
                        logger.log(Level.WARNING, "could not connect media controller", e);
                        // If building the controller fails, the panel is hidden rather than left
                        // in whatever state it had.
                        hidePlaybackControls();
                    }
                }
            };
    /**
     * Обработчик изменения состояния проигрывателя.
     */
    private final MediaControllerCompat.Callback controllerCallback =
            new MediaControllerCompat.Callback() {
                @Override
                public void onMetadataChanged(MediaMetadataCompat metadata) {
                    // Both handlers recompute visibility from the controller's current metadata
                    // and state through shouldShowControls, not from the argument alone, so each
                    // change is judged together with the other value and the conditions.
                    if (shouldShowControls()) {
                        showPlaybackControls();
                    } else {
                        logger.info(
                                "mediaControllerCallback.onMetadataChanged: " + "hiding controls because metadata is null");
                        hidePlaybackControls();
                    }
                }

                @Override
                public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
                    if (shouldShowControls()) {
                        showPlaybackControls();
                    } else {
                        logger.info(
                                "mediaControllerCallback.onPlaybackStateChanged: "
                                + "hiding controls because state is " + state.getState());
                        hidePlaybackControls();
                    }
                }
            };

    /**
     * Если панель управления плеером отображена на экране, то скрывает её.
     */
    public void hideControlsIfShown() {
        // The isHidden check avoids an extra hide transaction when the panel is already hidden; a
        // missing panel is left alone.
        if (controlsFragment != null && !controlsFragment.isHidden()) {
            hidePlaybackControls();
        }
    }

    /**
     * Подключается к проигрывателю в сервисе.
     * @param token - токен
     */
    private void connectController(MediaSessionCompat.Token token) throws RemoteException {
        // Storing the controller on the activity is what lets shouldShowControls, onStop and each
        // ControllerBinder find it through MediaControllerCompat.getMediaController.
        MediaControllerCompat mediaController = new MediaControllerCompat(activity, token);
        MediaControllerCompat.setMediaController(activity, mediaController);

        // Слушатель должен быть удалён в onStop()
        mediaController.registerCallback(controllerCallback);

        if (shouldShowControls()) {
            showPlaybackControls();
        } else {
            logger.info(
                    "connectionCallback.onConnected: "
                    + "hiding controls because metadata is null");
            hidePlaybackControls();
        }

        // The panel refreshes its own state now that the activity controller exists.
        if (controlsFragment != null) {
            controlsFragment.refreshControls();
        }

        // Binders that skipped registration in their own onStart, because no controller was set
        // then, get registered here.
        refreshAllFragments();
    }

    private boolean checkConditions(MediaMetadataCompat metadata, PlaybackStateCompat state) {

        logger.info("checkCondition " + conditions.size());
        // Starts true and ANDs each result, so one false condition hides the panel; for example,
        // results true, false, true give false. Since &= does not short-circuit, every condition
        // is evaluated.
        boolean result = true;
        for (PlaybackCondition condition : conditions) {
            if (condition != null) {
                result &= condition.test(metadata, state);
            }
        }
        if (extraCondition != null) {
            result &= extraCondition.test(metadata, state);
        }
        return result;
    }

    /**
     * Регистрирует обработчики проигрывателя у всех подключённых {@link ControllerBinder}.
     * @param lifecycleDispatcher - диспетчер событий жизненного цикла
     */
    protected void refreshFragmentControllers(LifecycleListener.LifecycleDispatcher lifecycleDispatcher) {

        // A null dispatcher is skipped, and only listeners that are ControllerBinder instances are
        // touched.
        if (lifecycleDispatcher != null) {
            List<LifecycleAdapter> listeners = lifecycleDispatcher.getListeners();
            for (LifecycleAdapter listener : listeners) {
                if (listener instanceof ControllerBinder) {
                    ((ControllerBinder) listener).registerCallbacks();
                }
            }
        }
    }

    /**
     * Скрывает панель управления проигрывателем.
     */
    protected void hidePlaybackControls() {
        logger.info("hidePlaybackControls");
        // Uses the platform fragment manager, the same one onStart searched for the panel, while
        // refreshAllFragments reads the support manager.
        if (controlsFragment != null) {
            activity
                    .getFragmentManager()
                    .beginTransaction()
                    .hide(controlsFragment)
                    .commit();
        }
    }

    /**
     * Обновляет состояние всех подключённых к проигрывателю фрагментов.
     */
    protected void refreshAllFragments() {

        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // Only visible BaseFragment instances have their lifecycle delegate scanned;
                // hidden or other fragments are left alone.
                if (fragment != null && fragment instanceof BaseFragment) {
                    if (fragment.isVisible()) {
                        refreshFragmentControllers(((BaseFragment) fragment).getDelegate());
                    }
                }
            }
        }

        // After the fragments, the activity's own lifecycle helper is scanned too when it is a
        // BaseActivity.
        if (activity instanceof BaseActivity) {
            refreshFragmentControllers(((BaseActivity) activity).getLifecycleHelper());
        }

    }

    /**
     * Проверяет состояние плеера. Возвращает флаг, нужно ли отрисовать панель управления.
     */
    protected boolean shouldShowControls() {
        return shouldShowControlsFor(false);
    }

    /**
     * То же, что {@link #shouldShowControls()}, но при forUpdate панель не показывается на паузе.
     */
    protected boolean shouldShowControlsFor(boolean forUpdate) {
        // A missing controller, metadata or playback state each yields false.
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
        if (mediaController == null ||
            mediaController.getMetadata() == null ||
            mediaController.getPlaybackState() == null) {
            return false;
        }

        int state = mediaController.getPlaybackState().getState();
        // NONE, STOPPED and ERROR hide the panel, and other states such as PLAYING or BUFFERING
        // pass on to the conditions. Because || short-circuits, the conditions run only when the
        // state is none of these three.
        if (state == PlaybackStateCompat.STATE_NONE ||
            state == PlaybackStateCompat.STATE_STOPPED ||
            state == PlaybackStateCompat.STATE_ERROR ||
            !checkConditions(mediaController.getMetadata(), mediaController.getPlaybackState())) {
            return false;
        }

        // Only updateControlVisibility passes true, so PAUSED shows the panel at connect and in
        // the callbacks but hides it on an explicit update.
        if (forUpdate && PlaybackStateCompat.STATE_PAUSED == state) {
            return false;
        }

        return true;
    }

    /**
     * Отображает панель управления проигрывателем.
     */
    protected void showPlaybackControls() {
        logger.info("showPlaybackControls");
        // The four animations slide in from the bottom for enter and pop-enter and out to the
        // bottom for exit and pop-exit.
        if (controlsFragment != null) {
            activity
                    .getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(
                            R.animator.slide_in_from_bottom,
                            R.animator.slide_out_to_bottom,
                            R.animator.slide_in_from_bottom,
                            R.animator.slide_out_to_bottom)
                    .show(controlsFragment)
                    .commit();
        }
    }

    /**
     * Вызывается при создании активити. Создаёт подключение к сервису проигрывателя.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The browser is created once here and reused by each connect in onStart and disconnect in
        // onStop; the null argument sends no root hints.
        browser = new MediaBrowserCompat(
                activity, new ComponentName(activity, MusicService.class), connectionCallback, null);

    }

    /**
     * Вызывается при отображении активити. Находит панель управления проигрывателем,
     * скрывает её до подключения к сервису и подключается к нему.
     */
    @Override
    public void onStart() {
        super.onStart();

        logger.info("Activity onStart");
        // Looked up again on every start, so show and hide act on the fragment currently under the
        // controls id. If none is found, both are no-ops because each checks for null.
        controlsFragment =
                (PlaybackControlsFragment)
                        activity.getFragmentManager().findFragmentById(
                                R.id.controls);
        if (controlsFragment == null) {
            logger.warning("Mising fragment with id 'controls'. Cannot continue.");
        }

        // The panel stays hidden until the connection callback decides, so it is not shown before
        // the session state is known.
        hidePlaybackControls();

        try {
            // An IllegalStateException from connect is printed and start continues instead of
            // failing the activity.
            browser.connect();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Вызывается при переходе в режим background.
     *
     * Отключает callbak на получение изменений в режиме проигрывателя.
     */
    @Override
    public void onStop() {
        super.onStop();
        logger.info("Activity onStop");

        // Removes the registration made in connectController; the controller itself stays set on
        // the activity.
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
        if (mediaController != null) {
            mediaController.unregisterCallback(controllerCallback);
        }
        // Pairs with connect in onStart, so the next start reconnects and registers afresh.
        browser.disconnect();
    }

    /**
     * Extra visibility rule. When called from checkConditions, both arguments are non-null, since
     * shouldShowControlsFor returns early otherwise.
     */
    public interface PlaybackCondition {

        boolean test(MediaMetadataCompat metadata, PlaybackStateCompat state);
    }

    /**
     * Null and duplicate conditions are accepted; null entries are skipped when checked.
     */
    public boolean addCondition(PlaybackCondition cond) {
        return conditions.add(cond);
    }

    /**
     * Unlike the callbacks, this hides only a panel that is currently shown and treats PAUSED as a
     * reason to hide.
     */
    public void updateControlVisibility() {
        if (shouldShowControlsFor(true)) {
            showPlaybackControls();
        }
        else {
            hideControlsIfShown();
        }
    }
}
