/*
 * Checks that Robolectric starts the manifest's App and that startup creates the logger and the
 * auto-copy preferences while leaving no stored session.
 */
package ru.zalrora.mtsamarket2memory.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void manifestApplicationCreatesTheSingletons() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(LoggerManager.getInstance());
        // A fresh run starts signed out, since nothing has signed in yet.
        assertFalse(SessionPrefs.hasSession());
        assertNotNull(AutoCopyPreferences.preferences);
    }
}
