/*
 * Boots the app under Robolectric, starts the activity named by the package's launch intent, and
 * keeps starting whatever activity the current one starts until none does. It then prints the last
 * activity's visible fragment tree and visible view tree to standard output. The stub server and
 * the logging level are set in the class setup, before the Application exists.
 */
package ru.zalrora.mtsamarket2memory.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.logging.Level;
import java.util.logging.Logger;

import stub.server.StubServer;

/**
 * The start (README): starts the backend stand-in and points the app at it, boots the manifest's
 * Application under Robolectric, launches the manifest's launcher activity, follows the activity it
 * forwards to, runs the main looper and prints what the screen shows. Run only on demand:
 * mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        // Must be set before the Application is created, so the app reads the stub server's
        // address.
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
        // The screen, not the app's log, is what the start prints.
        Logger.getLogger("").setLevel(Level.WARNING);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            System.out.println("The manifest names no launcher activity.");
            return;
        }
        Activity activity = null;
        // Each pass builds the intent's activity through setup() (create, start, resume), then
        // idles the main looper so work it posts, such as a startActivity call, runs. The next
        // started intent then becomes the new target. When an activity starts nothing, the loop
        // ends with it as the one printed.
        while (intent != null) {
            // The launch intent carries an explicit component. asSubclass fails if that class is
            // not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("Activity: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            printFragments(((FragmentActivity) activity).getSupportFragmentManager(), "  ");
        }
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void printFragments(FragmentManager manager, String indent) {
        for (Fragment fragment : manager.getFragments()) {
            // Hidden fragments, and the children under them, are skipped; child managers are
            // printed two spaces deeper.
            if (fragment.isVisible()) {
                System.out.println(indent + "Fragment: " + fragment.getClass().getName());
                printFragments(fragment.getChildFragmentManager(), indent + "  ");
            }
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // An id that the resources cannot name is printed as its number instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // For example, a TextView with id title showing Hi, one level under the decor view, prints
        // as four spaces followed by: TextView #title "Hi".
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
