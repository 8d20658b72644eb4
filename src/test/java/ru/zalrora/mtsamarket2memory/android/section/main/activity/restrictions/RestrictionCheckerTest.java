/*
 * Checks RestrictionChecker.isAllowed against a signed-in account's tariff. Photo passes and shows
 * no tariff sheet; DVR is refused and adds a TariffBottomSheetDialog, tagged with its simple class
 * name, to the activity's fragment manager. A plain AppCompatActivity hosts the checker and its
 * AccountViewModel, and the stub server's base URL is published through a system property.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.activity.restrictions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mmbbase.common.realm.model.file.FileType;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.ServerUrl;
import ru.zalrora.mtsamarket2memory.android.section.main.tariffs.dialog.TariffBottomSheetDialog;
import stub.server.StubServer;

/** M2: what the account's tariff leaves out is refused and the tariff sheet offered; what it includes passes. */
@RunWith(RobolectricTestRunner.class)
public class RestrictionCheckerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started directly, and its base URL is set under ServerUrl.PROPERTY so the
        // app's requests go to it.
        server = StubServer.start();
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void featureOutsideTheTariffIsRefusedWithTheTariffSheet() throws Exception {
        StubSession.signInWithCode(server, "79001230004");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Taken from the activity's ViewModelProvider so the test can watch the account's user
        // info arrive.
        AccountViewModel account = new ViewModelProvider(activity).get(AccountViewModel.class);
        RestrictionChecker checker = new RestrictionChecker(activity);
        // The result is ignored; the await below holds until the user info live data has a value,
        // and the checks that matter come after it.
        checker.isAllowed(FileType.Photo, false);
        StubSession.await("condition", () -> account.getUserInfoLiveData().getValue() != null);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The tariff sheet is looked up by its simple class name as the fragment tag.
        String sheet = TariffBottomSheetDialog.class.getSimpleName();

        assertTrue(checker.isAllowed(FileType.Photo, true));
        // Pending transactions are run first, so a missing tag means no sheet was added, not that
        // one is still queued.
        fragments.executePendingTransactions();
        assertNull(fragments.findFragmentByTag(sheet));

        // DVR is outside this tariff: it is refused and the sheet is now present.
        assertFalse(checker.isAllowed(FileType.DVR, true));
        fragments.executePendingTransactions();
        assertNotNull(fragments.findFragmentByTag(sheet));
    }
}
