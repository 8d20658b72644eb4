/*
 * Runs InitActivity in two sign-in edge cases against a StubServer. With no default tariff and a
 * network number, the primary button leads to DeprecatedFragment, whose action button must start a
 * VIEW intent to the tariff-change link. With the not-supported flag set, navigation goes to the
 * unsupported dialog. tearDown clears the network number and sets the default tariff back to 1 on
 * the shared server after each test, so these settings do not carry over.
 */
package ru.zalrora.mtsamarket2memory.android.section.init.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.binding.AbstractButtonsBinding;
import ru.zalrora.mtsamarket2memory.android.binding.ActionButtonsBindingBase;
import ru.zalrora.mtsamarket2memory.android.prefs.AppPrefs;
import ru.zalrora.mtsamarket2memory.android.section.init.activity.InitActivity;
import stub.server.StubServer;

/** A number with no current tariff, and a device marked unsupported, during sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UnsupportedTest {

    private static StubServer server;
    private Application app;
    private InitActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
    }

    @After
    public void tearDown() {
        server.setNetworkMsisdn(null);
        // Undoes the null default tariff set by the first test.
        server.setDefaultTariff(1L);
    }

    /** The tariff step finds no current tariff: DeprecatedFragment, whose button opens the tariff-change link. */
    @Test
    public void numberWithoutCurrentTariffLeadsToTheDeprecatedScreen() {
        String phone = "79120000401";
        // With a null default tariff the number is given no current tariff, which sends the tariff
        // step to the deprecated screen.
        server.setDefaultTariff(null);
        server.setNetworkMsisdn(phone);
        // Built only after the server settings are in place, so sign-in sees them.
        activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        FirstFragment first = StubSession.shown(activity, R.id.fragmentContainerView);
        AbstractButtonsBinding screen = DataBindingUtil.getBinding(first.requireView());
        // Waits until the network number is in the title, so the lookup has finished before the
        // button is pressed.
        StubSession.await("number shown", () -> screen.titleText.getText().toString().contains(phone));
        screen.primaryButton.performClick();

        StubSession.await("deprecated screen", () -> destination() == R.id.deprecatedFragment);
        DeprecatedFragment deprecated = StubSession.shown(activity, R.id.fragmentContainerView);
        ActionButtonsBindingBase binding = DataBindingUtil.getBinding(deprecated.requireView());
        binding.actionButton.performClick();
        Intent link;
        // Other activities may have been started before the link, so queued starts are taken in
        // turn until a VIEW intent is found or the queue is empty.
        do {
            link = shadowOf(app).getNextStartedActivity();
        } while (link != null && !Intent.ACTION_VIEW.equals(link.getAction()));
        // A null here means no VIEW intent was queued at all.
        assertNotNull(link);
        assertEquals(app.getString(R.string.link_to_tarif_change), link.getDataString());
    }

    /** A device marked unsupported leaves FirstFragment for the unsupported dialog. */
    @Test
    public void unsupportedDeviceIsShownTheUnsupportedDialog() {
        // Set before the activity is built, so InitActivity already sees the flag when it starts.
        AppPrefs.setNotSupported(true);
        activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        StubSession.await("unsupported dialog", () -> destination() == R.id.notSupportedDialogFragment);
    }

    private int destination() {
        // The current destination of the nav controller hosted in fragmentContainerView; both
        // tests poll it because navigation happens after asynchronous work.
        return StubSession.navController(activity, R.id.fragmentContainerView).getCurrentDestination().getId();
    }
}
