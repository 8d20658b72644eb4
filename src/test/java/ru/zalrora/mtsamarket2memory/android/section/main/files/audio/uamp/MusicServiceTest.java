package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.uamp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;
import static ru.zalrora.mtsamarket2memory.android.StubSession.resumedOwner;
import static ru.zalrora.mtsamarket2memory.android.StubSession.signIn;

import android.app.Application;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Process;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ru.zalrora.mmbbase.api.holder.ApiRegistry;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.player.AudioPlayer;
import ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.remote.viewmodel.AudioRemoteViewModel;
import stub.server.StubServer;

/** E6: a cloud audio file played by the background service, driven through its media session. */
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

    /**
     * A transport command as the system's session service delivers it to the session (its
     * ISessionCallback), which Robolectric's MediaController does not forward: the service's
     * MediaSessionCompat callback then handles it as on a device.
     */
    private static void send(MusicService service, String command) throws Exception {
        Field field = MusicService.class.getDeclaredField("session");
        field.setAccessible(true);
        MediaSession session = (MediaSession) ((MediaSessionCompat) field.get(service)).getMediaSession();
        Field stubField = MediaSession.class.getDeclaredField("mCbStub");
        stubField.setAccessible(true);
        Object stub = stubField.get(session);
        stub.getClass().getMethod(command, String.class, int.class, int.class)
                .invoke(stub, "com.android.systemui", Process.myPid(), Process.myUid());
    }

    @Test
    public void cloudAudioPlaysPausesAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String phone = "79160001601";
        signIn(server, phone);
        server.account(phone).addFile(0, "song.mp3", "Audio", new byte[]{1, 2, 3});
        AudioRemoteViewModel list = new AudioRemoteViewModel(app);
        AtomicReference<RealmResults<UserFile>> shown = new AtomicReference<>();
        list.observe(resumedOwner(), shown::set);
        list.setLoading(true);
        await("audio listed", () -> shown.get() != null && shown.get().size() == 1);
        UserFile song = shown.get().first();
        // The stand-in's file URL, as the player is given it, registered with the shadow player.
        String url = ApiRegistry.getInstance().getFileUrl(song, true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));

        // A tap on the row (AudioPlayer.playFile) asks the service for a new playlist starting there.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new AudioPlayer(activity).playFile(song, false);
        Intent command = shadowOf(app).getNextStartedService();
        assertNotNull(command);
        MusicService service = Robolectric.buildService(MusicService.class, command).create().startCommand(0, 1).get();
        MediaControllerCompat controller = new MediaControllerCompat(app, service.getSessionToken());

        await("playing", () -> state(controller) == PlaybackStateCompat.STATE_PLAYING);

        send(service, "onPause");
        await("paused", () -> state(controller) == PlaybackStateCompat.STATE_PAUSED);
        send(service, "onPlay");
        await("playing again", () -> state(controller) == PlaybackStateCompat.STATE_PLAYING);
        send(service, "onStop");
        await("stopped", () -> state(controller) == PlaybackStateCompat.STATE_STOPPED);
    }
}
