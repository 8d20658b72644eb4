/*
 * Reads the channels the Application has registered by the time the test runs and checks their ids
 * and importance levels. The common prefix is stripped from each id and the results go into a
 * TreeMap, so toString lists them sorted by key whatever the creation order. The values are
 * NotificationManager importance constants, for example 0 is IMPORTANCE_NONE and 4 is
 * IMPORTANCE_HIGH.
 */
package ru.zalrora.mtsamarket2memory.android.notification;

import static org.junit.Assert.assertEquals;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

/** N3: the Application creates the six notification channels, each with its importance. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void applicationCreatesTheSixChannels() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, Integer> importance = new TreeMap<>();
        for (NotificationChannel channel : manager.getNotificationChannels()) {
            // An id without the prefix is kept whole, so an unexpected channel would still show up
            // in the compared string.
            importance.put(channel.getId().replace("ru.zalrora.mtsamarket2memory.android.NOTIFICATION_CHANNEL_ID_", ""),
                    channel.getImportance());
        }
        assertEquals("{AUDIO=2, DOWNLOAD=3, DVR=2, PUSH=4, SERVICES=0, SHARED_PUSH=4}", importance.toString());
    }
}
