/*
 * Plays a cloud file through MusicService and checks the player panel and the notification,
 * supplying the system links Robolectric lacks. The test builds the service before
 * StubSession.prepare, opens the audio page, registers the file's URL with ShadowMediaPlayer, taps
 * the row, and feeds the recorded start intent into that same service. Before starting,
 * connectToSession splices reflective proxies into the framework MediaSession and into two
 * controllers: the notification's and the activity's. This must follow the tap and precede
 * startCommand, so metadata set during playback reaches both controllers and their play, pause and
 * stop calls reach the session.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.row;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Process;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ru.zalrora.mmbbase.api.holder.ApiRegistry;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp.ui.PlaybackControlsFragment;
import stub.server.StubServer;

/** A cloud audio file tapped on the audio page plays in the background service, shown in the player panel and driven from its notification. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * -1 stands for "no state yet"; every PlaybackStateCompat state constant is zero or above, so
     * it never clashes with a real state.
     */
    private static int state(MediaControllerCompat controller) {
        PlaybackStateCompat s = controller.getPlaybackState();
        return s == null ? -1 : s.getState();
    }

    /**
     * getDeclaredField finds only fields declared on type itself, not inherited ones, so type must
     * be the class that declares name.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Overwrites a private field in place; connectToSession uses this to swap binders for proxies.
     */
    private static void setField(Object owner, Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /**
     * What the system's session service does between the service's media session and the
     * controllers of its token (the notification's, the player panel's), which Robolectric leaves
     * unconnected: the metadata the session sets reach the controllers and their callbacks, and the
     * controllers' transport commands (play, pause, stop) reach the session's callback (its
     * ISessionCallback), as from another process.
     */
    private static void connectToSession(MusicService service, MediaController... controllers) throws Exception {
        // Unwraps the compat session held in MusicService's private session field down to the
        // framework MediaSession, whose binder fields are replaced below.
        MediaSession session = (MediaSession) ((MediaSessionCompat) field(service, MusicService.class, "session")).getMediaSession();
        // mBinder is the session's outgoing link to the system session service; mCbStub is the
        // stub that receives commands from controllers.
        Object toSystem = field(session, MediaSession.class, "mBinder");
        Object callbacks = field(session, MediaSession.class, "mCbStub");
        // The proxy implements the binder's first interface, so every call the session makes
        // through mBinder now passes through the handler.
        Class<?> sessionType = toSystem.getClass().getInterfaces()[0];
        setField(session, MediaSession.class, "mBinder", Proxy.newProxyInstance(sessionType.getClassLoader(),
                new Class<?>[]{sessionType}, (proxy, method, args) -> {
                    // Only setMetadata is mirrored: each controller's shadow stores the metadata
                    // and fires onMetadataChanged. Every call, including this one, then goes on to
                    // the original binder.
                    if (method.getName().equals("setMetadata")) {
                        for (MediaController controller : controllers) {
                            shadowOf(controller).setMetadata((MediaMetadata) args[0]);
                            shadowOf(controller).executeOnMetadataChanged((MediaMetadata) args[0]);
                        }
                    }
                    return method.invoke(toSystem, args);
                }));
        for (MediaController controller : controllers) {
            // mSessionBinder is the controller's link to the session. Only play, pause and stop
            // are rerouted; every other call goes to the original binder.
            Object fromController = field(controller, MediaController.class, "mSessionBinder");
            Class<?> controllerType = fromController.getClass().getInterfaces()[0];
            setField(controller, MediaController.class, "mSessionBinder", Proxy.newProxyInstance(controllerType.getClassLoader(),
                    new Class<?>[]{controllerType}, (proxy, method, args) -> {
                        String name = method.getName();
                        if (!name.equals("play") && !name.equals("pause") && !name.equals("stop")) return method.invoke(fromController, args);
                        // Builds the callback name from the command (play → onPlay, pause →
                        // onPause, stop → onStop). It calls that method with the controller's
                        // first argument plus this process's pid and uid.
                        callbacks.getClass().getMethod("on" + Character.toUpperCase(name.charAt(0)) + name.substring(1),
                                String.class, int.class, int.class).invoke(callbacks, args[0], Process.myPid(), Process.myUid());
                        // These commands return nothing, so null is returned.
                        return null;
                    }));
        }
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals text; views that are
     * not ViewGroups have no children to visit.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * A tapped cloud file plays in the service; MainActivity2's player panel shows it; the
     * notification's pause pauses it and its stop (cancel button, swipe-away) stops it, and the
     * panel goes.
     */
    @Test
    public void tappedAudioPlaysInThePanelAndTheNotificationPausesAndStopsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created first and handed to prepare, so the start command later goes to
        // this same instance and not to a new service.
        ServiceController<MusicService> player = Robolectric.buildService(MusicService.class).create();
        StubSession.prepare(app, player.get());
        String phone = "79160001601";
        signIn(server, phone);
        long id = server.account(phone).addFile(0, "song.mp3", "Audio", new byte[]{1, 2, 3});
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_files).performClick();
        StubSession.tapRow(main.getWindow().getDecorView(), "Audio");
        // A one-element array lets the await lambda keep the host it found, since captured locals
        // must be effectively final.
        ViewGroup[] host = new ViewGroup[1];
        // The wait also covers the activity's MediaController, which connectToSession needs below.
        await("audio listed, panel connected", () -> (host[0] = main.findViewById(R.id.audio_remote_nav_host_fragment)) != null
                && row(host[0].findViewById(R.id.rv), 0) != null && MediaControllerCompat.getMediaController(main) != null);
        // The stand-in's file URL, as the player is given it, registered with the shadow player.
        UserFile song = Realm.getDefaultInstance().where(UserFile.class).equalTo("id", id).findFirst();
        // Registered with a 60000 ms duration and a 0 ms preparation delay, so the shadow player
        // can prepare and start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApiRegistry.getInstance().getFileUrl(song, true)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));

        row((RecyclerView) host[0].findViewById(R.id.rv), 0).performClick();
        Intent command;
        // Keeps taking recorded starts until one carries extras, stopping at null if none is left.
        do {
            command = StubSession.nextStartedService(app, MusicService.class);
        } while (command != null && command.getExtras() == null); // the panel's binding is recorded as a start too
        assertNotNull(command);
        MusicService service = player.get();
        // The notification's controller comes from the private mediaController of the service's
        // notificationManager, and the activity's from MediaControllerCompat. Both are wired
        // before the command runs.
        connectToSession(service,
                (MediaController) ((MediaControllerCompat) field(field(service, MusicService.class, "notificationManager"),
                        MediaNotificationManager.class, "mediaController")).getMediaController(),
                (MediaController) MediaControllerCompat.getMediaController(main).getMediaController());
        // withIntent hands the tap's command to the already-created service.
        player.withIntent(command).startCommand(0, 1);
        MediaControllerCompat controller = new MediaControllerCompat(app, service.getSessionToken());
        await("playing", () -> state(controller) == PlaybackStateCompat.STATE_PLAYING);
        // Looked up by R.id.controls in the activity's framework fragment manager.
        PlaybackControlsFragment panel = (PlaybackControlsFragment) main.getFragmentManager().findFragmentById(R.id.controls);
        // The panel must be visible and contain a TextView with the file's name.
        await("panel shows the track", () -> !panel.isHidden() && shows(panel.getView(), "song.mp3"));

        // The notification the service last put in the foreground; while playing, its first action
        // must be titled Pause.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(app.getString(R.string.label_pause), notification.actions[0].title.toString());
        // Sending the action's PendingIntent runs the pause; the state is awaited rather than
        // asserted at once.
        notification.actions[0].actionIntent.send();
        await("paused", () -> state(controller) == PlaybackStateCompat.STATE_PAUSED);
        // deleteIntent is what a swipe-away sends; after it the state must reach STOPPED and the
        // panel must hide.
        notification.deleteIntent.send();
        await("stopped", () -> state(controller) == PlaybackStateCompat.STATE_STOPPED);
        await("panel gone", panel::isHidden);
    }
}
