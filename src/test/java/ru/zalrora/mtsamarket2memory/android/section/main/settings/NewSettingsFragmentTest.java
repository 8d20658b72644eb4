package ru.zalrora.mtsamarket2memory.android.section.main.settings;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import stub.server.StubServer;

/** K1: the settings list shows the number, the tariff and the free storage from user/info. */
@RunWith(RobolectricTestRunner.class)
public class NewSettingsFragmentTest {
    private static final String PHONE = "79001230041";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    public static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        texts(list, out);
        return out;
    }

    @Test
    public void listShowsNumberTariffAndFreeSpace() throws Exception {
        StubSession.signInWithCode(server, PHONE);
        server.account(PHONE).addFile(0, "a.bin", "Other", new byte[52 << 20]); // 8 GB - 52 MB free
        AutoCopyPreferences.setMsisdn(PHONE); // as the sign-in's last step (AuthTariffFragment.startAuthApp)
        StubSession.prepare(RuntimeEnvironment.getApplication());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewSettingsFragment()).commitNow();
        new ViewModelProvider(activity).get(AccountViewModel.class).loadUserInfo(); // as MainActivity2, the host, does on creation
        RecyclerView list = activity.findViewById(R.id.rv);
        List<String>[] rows = new List[1];
        StubSession.await("user info shown", () -> (rows[0] = shown(list)).contains("Start, 8 GB"));
        assertEquals("[My number, 79001230041, Tariff, Start, 8 GB, Battery saving, Free: 7.9 GB]", rows[0].subList(0, 6).toString());
    }
}
