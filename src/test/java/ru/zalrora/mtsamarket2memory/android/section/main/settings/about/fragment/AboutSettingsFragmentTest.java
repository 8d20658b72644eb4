/*
 * A single Robolectric test hosts AboutSettingsFragment in a plain AppCompatActivity and reads the
 * version title through the fragment's data binding. It reuses NewSettingsFragmentTest.shown to
 * lay the list out and read its rows, then taps the terms row and checks the intent that the tap
 * starts.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.about.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ru.zalrora.mtsamarket2memory.android.binding.CatalogLayoutBinding;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.NewSettingsFragmentTest;

/** The about screen shows the installed version and the share, rules and agreement rows. */
@RunWith(RobolectricTestRunner.class)
public class AboutSettingsFragmentTest {

    @Test
    public void showsVersionAndRowsAndRulesOpenTheRulesPage() throws Exception {
        StubSession.prepare(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AboutSettingsFragment screen = new AboutSettingsFragment();
        // commitNow creates the view synchronously, so requireView below does not throw.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        StubSession.await("idle", () -> true);

        // Fetches the binding already attached to the fragment's root view, giving typed access to
        // the title and the list.
        CatalogLayoutBinding binding = DataBindingUtil.getBinding(screen.requireView());
        assertEquals("Version 4.0.9-9", binding.titleText.getText().toString());
        RecyclerView list = binding.rvList;
        // Lays the list out so its rows are attached before they are read.
        List<String> rows = NewSettingsFragmentTest.shown(list);
        assertEquals("[Share the app, Terms of use, User agreement]", rows.toString());

        // Child 1 is "Terms of use", the second text in the order asserted above.
        list.getChildAt(1).performClick();
        // Takes the intent that the activity recorded as started by the click.
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rules.getAction());
        assertEquals(activity.getString(R.string.rules_url), rules.getDataString());
    }
}
