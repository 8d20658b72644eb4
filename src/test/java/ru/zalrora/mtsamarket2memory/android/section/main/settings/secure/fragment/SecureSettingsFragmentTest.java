/*
 * Robolectric tests host the settings tab's navigation graph in a bare NavHostFragment, with its
 * start destination moved to the PIN settings screen, so that screen is shown without
 * MainActivity2. open builds that host and waits for rows, rows collects the row texts, and
 * clickRow taps a row and returns the destination reached. Each test sets or leaves the stored PIN
 * before calling open, so the screen is built with that state.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.secure.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;

/** The PIN settings screen of the settings tab lists and opens what fits whether a PIN is set. */
@RunWith(RobolectricTestRunner.class)
public class SecureSettingsFragmentTest {

    /**
     * Controller of the host made by the latest open call; clickRow reads it.
     */
    private NavController nav;

    /** The settings tab's graph, opened on its PIN settings screen. */
    private RecyclerView open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        // Set as primary navigation fragment so it handles back navigation for the activity.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow();
        nav = host.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.navigation.tab_settings);
        // Overrides the graph's start destination before setGraph, so the PIN screen is the first
        // destination shown.
        graph.setStartDestination(R.id.secureSettingsFragment);
        nav.setGraph(graph);
        // Waits for the start destination's fragment to be created.
        StubSession.await("screen", () -> host.getChildFragmentManager().getPrimaryNavigationFragment() != null);
        RecyclerView list = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(R.id.rv);
        // Layout is repeated inside the poll because the adapter's rows may arrive after the first
        // pass.
        StubSession.await("rows", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        });
        return list;
    }

    /**
     * Unlike the helper in NewSettingsFragmentTest, this one does not check visibility: every
     * TextView with text counts, visible or not.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, so open must have laid the list out first.
        for (int i = 0; i < list.getChildCount(); i++) texts(list.getChildAt(i), out);
        return out;
    }

    private int clickRow(RecyclerView list, int index) {
        list.getChildAt(index).performClick();
        // Waits until the current destination is no longer the PIN screen; the returned id tells
        // where the click led.
        StubSession.await("navigated", () -> nav.getCurrentDestination().getId() != R.id.secureSettingsFragment);
        return nav.getCurrentDestination().getId();
    }

    /** Without a PIN one row, "Set a PIN", which opens the set screen. */
    @Test
    public void withoutAPinOnlySettingIsOffered() {
        RecyclerView list = open();
        List<String> expected = new ArrayList<>();
        expected.add(list.getContext().getString(R.string.secure_settings_set));
        assertEquals(expected, rows(list));
        assertEquals(R.id.secureSetSettingsFragment, clickRow(list, 0));
    }

    /** With a PIN: "Change PIN" opens the edit screen, "Turn off PIN" the disable screen. */
    @Test
    public void withAPinChangeAndTurnOffAreOffered() {
        // A stored PIN of 1, 2, 3, 4 makes the screen offer the change and turn-off rows asserted
        // below.
        AutoCopyPreferences.setSecurePass(new int[]{1, 2, 3, 4});
        RecyclerView list = open();
        List<String> expected = new ArrayList<>();
        expected.add(list.getContext().getString(R.string.secure_settings_change));
        expected.add(list.getContext().getString(R.string.secure_settings_disable));
        assertEquals(expected, rows(list));
        assertEquals(R.id.secureEditSettingsFragment, clickRow(list, 0));
        // Goes back from the edit screen on the old host; the turn-off row is then tried on a
        // freshly opened host.
        nav.popBackStack();
        // open() is evaluated as the argument before clickRow's body runs, so nav already points
        // at the new host when the click is awaited.
        assertEquals(R.id.secureDisableSettingsFragment, clickRow(open(), 1));
    }
}
