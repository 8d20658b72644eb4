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
import android.view.ViewGroup;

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
import stub.server.StubServer;

/** E6: a cloud audio file tapped on the audio page plays in the background service, driven from its notification. */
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

    private static int state(MediaControllerCompat controller) {
        PlaybackStateCompat s = controller.getPlaybackState();
        return s == null ? -1 : s.getState();
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void setField(Object owner, Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /**
     * What the system's session service does between the service's media session and the
     * notification's controller, which Robolectric leaves unconnected: the metadata the session
     * sets reach the controller, and the controller's transport commands (play, pause, stop) reach
     * the session's callback (its ISessionCallback), as from another process.
     */
    private static void connectNotificationToSession(MusicService service) throws Exception {
        MediaSession session = (MediaSession) ((MediaSessionCompat) field(service, MusicService.class, "session")).getMediaSession();
        Object notifications = field(service, MusicService.class, "notificationManager");
        MediaController controller = (MediaController) ((MediaControllerCompat)
                field(notifications, MediaNotificationManager.class, "mediaController")).getMediaController();
        Object toSystem = field(session, MediaSession.class, "mBinder");
        Object callbacks = field(session, MediaSession.class, "mCbStub");
        Class<?> sessionType = toSystem.getClass().getInterfaces()[0];
        setField(session, MediaSession.class, "mBinder", Proxy.newProxyInstance(sessionType.getClassLoader(),
                new Class<?>[]{sessionType}, (proxy, method, args) -> {
                    if (method.getName().equals("setMetadata")) shadowOf(controller).setMetadata((MediaMetadata) args[0]);
                    return method.invoke(toSystem, args);
                }));
        Object fromController = field(controller, MediaController.class, "mSessionBinder");
        Class<?> controllerType = fromController.getClass().getInterfaces()[0];
        setField(controller, MediaController.class, "mSessionBinder", Proxy.newProxyInstance(controllerType.getClassLoader(),
                new Class<?>[]{controllerType}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (!name.equals("play") && !name.equals("pause") && !name.equals("stop")) return method.invoke(fromController, args);
                    callbacks.getClass().getMethod("on" + Character.toUpperCase(name.charAt(0)) + name.substring(1),
                            String.class, int.class, int.class).invoke(callbacks, args[0], Process.myPid(), Process.myUid());
                    return null;
                }));
    }

    @Test
    public void tappedAudioPlaysAndTheNotificationPausesAndStopsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
        String phone = "79160001601";
        signIn(server, phone);
        long id = server.account(phone).addFile(0, "song.mp3", "Audio", new byte[]{1, 2, 3});
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_files).performClick();
        StubSession.tapRow(main.getWindow().getDecorView(), "Audio");
        ViewGroup[] host = new ViewGroup[1];
        await("audio listed", () -> (host[0] = main.findViewById(R.id.audio_remote_nav_host_fragment)) != null
                && row(host[0].findViewById(R.id.rv), 0) != null);
        // The stand-in's file URL, as the player is given it, registered with the shadow player.
        UserFile song = Realm.getDefaultInstance().where(UserFile.class).equalTo("id", id).findFirst();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ApiRegistry.getInstance().getFileUrl(song, true)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));

        row((RecyclerView) host[0].findViewById(R.id.rv), 0).performClick();
        Intent command = StubSession.nextStartedService(app, MusicService.class);
        assertNotNull(command);
        ServiceController<MusicService> started = Robolectric.buildService(MusicService.class, command).create();
        connectNotificationToSession(started.get());
        started.startCommand(0, 1);
        MusicService service = started.get();
        MediaControllerCompat controller = new MediaControllerCompat(app, service.getSessionToken());
        await("playing", () -> state(controller) == PlaybackStateCompat.STATE_PLAYING);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(app.getString(R.string.label_pause), notification.actions[0].title.toString());
        notification.actions[0].actionIntent.send();
        await("paused", () -> state(controller) == PlaybackStateCompat.STATE_PAUSED);
        // The notification's cancel button and its swipe-away send the same stop intent.
        notification.deleteIntent.send();
        await("stopped", () -> state(controller) == PlaybackStateCompat.STATE_STOPPED);
    }
}
