/*
 * Feeds RemoteMessages built from a Bundle into a MyFirebaseMessagingService created by
 * Robolectric, then reads back through shadows the notification posted and the intent saved in its
 * content PendingIntent. The first test maps the type and ver fields to a channel and a target:
 * "global" with ver "5.0" gives a market VIEW link for the app's package, "global" with "4.0.9" or
 * no type gives MainActivity2, and "mmb" gives the SHARED_PUSH channel with its own action. The
 * second test signs in on the stub server and waits until a token passed to onNewToken is stored
 * on the account.
 */
package ru.zalrora.mtsamarket2memory.android.section.common.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import stub.server.StubServer;

/**
 * N2: a push is shown on the channel its type picks, opening the store (global), shared-for-me (mmb)
 * or the app; N1: a refreshed token is registered with the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * Prefix shared by every channel id; it is stripped so the results name a channel by its
     * suffix.
     */
    private static final String CHANNEL = "ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_";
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
     * A null type or ver leaves that key out, for messages that do not carry it.
     */
    private static RemoteMessage push(String type, String ver) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "1234567890");
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Title");
        bundle.putString("gcm.n.body", "Body");
        if (type != null) bundle.putString("type", type);
        if (ver != null) bundle.putString("ver", ver);
        return new RemoteMessage(bundle);
    }

    /** "channel|action|target" of the notification shown. */
    private static String shown(MyFirebaseMessagingService service, RemoteMessage message) {
        service.onMessageReceived(message);
        // Every assertion reads the notification posted under id 0, so each message here is
        // checked through that id.
        Notification n = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        // The app's intents name a component, while the market one has no component and carries a
        // data URI instead.
        String target = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
        // An unset action prints as "null", as the expected strings show.
        return n.getChannelId().replace(CHANNEL, "") + "|" + intent.getAction() + "|" + target;
    }

    @Test
    public void pushTypePicksChannelAndTarget() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        String app = MainActivity2.class.getName();

        assertEquals("PUSH|android.intent.action.VIEW|market://details?id=" + service.getPackageName(),
                shown(service, push("global", "5.0")));
        // Same type as above, but with ver "4.0.9" the target is the app rather than the market
        // link.
        assertEquals("PUSH|null|" + app, shown(service, push("global", "4.0.9")));
        assertEquals("SHARED_PUSH|gcm_action_show_shared_for_me|" + app, shown(service, push("mmb", null)));
        assertEquals("PUSH|null|" + app, shown(service, push(null, null)));
    }

    @Test
    public void refreshedTokenReachesPushRegister() {
        StubSession.signIn(server, "79001230081");
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-2");
        // Polls until SessionPrefs no longer reports token-2 as changed, and only then checks what
        // the server stored.
        StubSession.await("token registered", () -> !SessionPrefs.isFcmTokenChanged("token-2"));
        assertEquals("token-2", server.account("79001230081").pushToken());
    }
}
