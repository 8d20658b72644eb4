package ru.zalrora.mtsamarket2memory.android.section.main.settings.restrictions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mmbbase.common.rest.model.info.Restrictions;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import stub.server.StubServer;

/** K5: auto-copy switches limited by the tariff's restrictions (from user/info). */
@RunWith(RobolectricTestRunner.class)
public class RestrictionsDialogHelperTest {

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
     * On the start tariff (photo and video, no audio) photo auto-copy turns on and off as asked,
     * while audio auto-copy stays off and the "unavailable" dialog is shown instead.
     */
    @Test
    public void onlyTheTariffsFeaturesCanBeSwitched() throws Exception {
        StubSession.signInWithCode(server, "79160001603");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AccountViewModel account = new ViewModelProvider(activity).get(AccountViewModel.class);
        account.loadUserInfo();
        StubSession.await("user info", () -> account.getUserInfoLiveData().getValue() != null
                && account.getUserInfoLiveData().getValue().getTariff() != null);
        Restrictions restrictions = account.getUserInfoLiveData().getValue().getTariff().getRestrictions();
        RestrictionsDialogHelper helper = new RestrictionsDialogHelper(activity);

        helper.applyPhotoRestriction(true, restrictions);
        assertTrue(AutoCopyPreferences.isAutocopyImages());
        helper.applyPhotoRestriction(false, restrictions);
        assertFalse(AutoCopyPreferences.isAutocopyImages());
        assertNull("no dialog for an allowed switch", ShadowDialog.getLatestDialog());

        helper.applyAudioRestriction(true, restrictions);
        assertFalse(AutoCopyPreferences.isAutocopyMusic());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(2131952180), ((ShadowAlertDialog) org.robolectric.Shadows.shadowOf(dialog)).getMessage().toString());
    }
}
