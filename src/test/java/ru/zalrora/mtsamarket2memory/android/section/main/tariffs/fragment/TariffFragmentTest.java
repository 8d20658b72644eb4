package ru.zalrora.mtsamarket2memory.android.section.main.tariffs.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ru.zalrora.mtsamarket2memory.android.StubSession.await;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mmbbase.common.rest.model.info.TariffStatus;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.feature.main.tariff.adapter.TariffAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.NewSettingsFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.NewSettingsFragmentTest;
import stub.server.StubServer;

/**
 * M1: from the settings tab, the tariff screen lists tariff/list; a tapped tariff is asked for
 * with tariff/set, which switches only once billing says paid, and then the screen and the
 * settings list show the new tariff.
 */
@RunWith(RobolectricTestRunner.class)
public class TariffFragmentTest {
    private static final String PHONE = "79001230003";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The settings tab's or the tariff screen's list, once that screen is the one shown. */
    private static RecyclerView list(MainActivity2 main, Class<? extends Fragment> screen, int listId) {
        Fragment host = main.getSupportFragmentManager().getPrimaryNavigationFragment();
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        return screen.isInstance(shown) && shown.isResumed() ? shown.requireView().findViewById(listId) : null;
    }

    /** The row of the list (laid out as on a phone) that shows this text. */
    private static View row(RecyclerView list, String text) {
        NewSettingsFragmentTest.shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            NewSettingsFragmentTest.texts(list.getChildAt(i), texts);
            if (texts.contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The status of the tariff the screen's row of this name shows. */
    private static TariffStatus status(RecyclerView tariffs, String name) {
        RecyclerView.ViewHolder holder = tariffs.getChildViewHolder(row(tariffs, name));
        return ((TariffAdapter) tariffs.getAdapter()).getItem(holder.getAdapterPosition()).getStatus();
    }

    /**
     * Taps the tariff's row and the dialog's confirm, then waits for the answer: the wait view
     * MainActivity2 shows while tariff/set runs is on and off again.
     */
    private static void change(MainActivity2 main, RecyclerView tariffs, String name) {
        List<Boolean> wait = new ArrayList<>();
        new ViewModelProvider(main).get(AccountViewModel.class).getWaitViewVisible().observe(main, wait::add);
        row(tariffs, name).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("tariff/set answered", () -> wait.contains(true) && !wait.get(wait.size() - 1));
    }

    @Test
    public void paidChangeShowsTheNewTariffAndAnUnpaidOneLeavesIt() throws Exception {
        StubSession.prepare(RuntimeEnvironment.getApplication());
        StubSession.signIn(server, PHONE);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.navigation_settings).performClick();
        RecyclerView[] settings = new RecyclerView[1];
        await("settings with the tariff", () -> (settings[0] = list(main, NewSettingsFragment.class, R.id.rv)) != null
                && row(settings[0], "Start, 8 GB") != null);
        row(settings[0], main.getString(R.string.settings_battery)).performClick();
        RecyclerView[] tariffs = new RecyclerView[1];
        await("tariff screen", () -> (tariffs[0] = list(main, TariffFragment.class, R.id.rvMultyContentList)) != null
                && row(tariffs[0], "max") != null && row(tariffs[0], "start") != null);

        change(main, tariffs[0], "max");
        assertEquals(Long.valueOf(1), server.account(PHONE).tariffId());
        assertEquals(TariffStatus.current, status(tariffs[0], "start"));

        server.markTariffPaid(PHONE, 3);
        change(main, tariffs[0], "max");
        assertEquals(Long.valueOf(3), server.account(PHONE).tariffId());
        await("new tariff on the screen", () -> status(tariffs[0], "max") == TariffStatus.current);
        assertEquals(TariffStatus.past, status(tariffs[0], "start"));
        // The settings list, out of sight, gets the new user/info only once it is shown again.
        AccountViewModel account = new ViewModelProvider(main).get(AccountViewModel.class);
        await("user/info stored", () -> "Max, 512 GB with dash-cam".equals(account.getCachedUserInfo().getTariff().getDescription()));

        main.onBackPressed();
        await("settings list", () -> (settings[0] = list(main, NewSettingsFragment.class, R.id.rv)) != null);
        await("new tariff on the settings row", () -> row(settings[0], "Max, 512 GB with dash-cam") != null);
        assertNull(row(settings[0], "Start, 8 GB"));
    }
}
