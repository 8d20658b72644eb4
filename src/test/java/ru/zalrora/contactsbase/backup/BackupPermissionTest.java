package ru.zalrora.contactsbase.backup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;

/** From the contacts tab, back up now asks for the phone book and backs it up once allowed. */
@RunWith(RobolectricTestRunner.class)
public class BackupPermissionTest extends BackupFixture {

    /** Denied, nothing is sent; allowed after the next tap, the backup is made without another tap. */
    @Test
    public void backupRunsOnceThePhoneBookIsAllowed() throws Exception {
        String phone = "79001230053";
        StubSession.signInWithCode(server, phone);
        PhoneBook.names.add("Anna");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        StubSession.prepare(app);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_contacts).performClick();
        StubSession.await("contacts tab", () -> main.findViewById(R.id.buttonRefresh) != null
                && main.findViewById(R.id.buttonRefresh).isShown());

        tapAndAnswer(main, PackageManager.PERMISSION_DENIED);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.account(phone).backups().isEmpty());

        tapAndAnswer(main, PackageManager.PERMISSION_GRANTED);
        StubSession.await("backup made", () -> server.account(phone).backups().size() == 1);
    }

    /** Taps back up now and answers its permission request as the system does after the user's choice. */
    private static void tapAndAnswer(MainActivity2 main, int result) {
        main.findViewById(R.id.buttonRefresh).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
}
