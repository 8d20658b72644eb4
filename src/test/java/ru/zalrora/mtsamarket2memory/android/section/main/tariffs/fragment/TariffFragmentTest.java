package ru.zalrora.mtsamarket2memory.android.section.main.tariffs.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.ServerUrl;
import ru.zalrora.mtsamarket2memory.android.feature.main.tariff.adapter.TariffAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.tariffs.controller.TariffDialogs;
import stub.server.StubServer;

/** M1: the tariff screen lists tariff/list; picking one asks tariff/set, which switches only once billing says paid. */
@RunWith(RobolectricTestRunner.class)
public class TariffFragmentTest {
    private static final String PHONE = "79001230003";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }


    private static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tariffName);
            if (name.contentEquals(title.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * What a tap on the row does (TariffFragment.onTariffSelected) after its analytics call, which
     * cannot run here: AppMetrica is never activated, and the Crashlytics fallback needs a FirebaseApp.
     */
    private static void pick(AppCompatActivity activity, RecyclerView list, String name) {
        Tariff tariff = ((TariffAdapter) list.getAdapter()).getItem(list.getChildAdapterPosition(row(list, name)));
        new TariffDialogs(activity).showTariffDialog(tariff.getRealm().copyFromRealm(tariff), null);
    }

    private static String currentTariff(AccountViewModel account) {
        UserInfo info = account.getUserInfoLiveData().getValue();
        return info == null || info.getTariff() == null ? null : info.getTariff().getDescription();
    }

    @Test
    public void tariffChangeSwitchesOnlyWhenPaid() throws Exception {
        StubSession.signInWithCode(server, PHONE);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TariffFragment()).commitNow();
        AccountViewModel account = new ViewModelProvider(activity).get(AccountViewModel.class);
        account.loadUserInfo(); // as MainActivity2, the screen's host, does on creation
        RecyclerView list = activity.findViewById(R.id.rvMultyContentList);
        StubSession.await("condition", () -> row(list, "start") != null && row(list, "plus") != null && row(list, "max") != null);
        StubSession.await("condition", () -> "Start, 8 GB".equals(currentTariff(account)));

        List<Boolean> waitView = new ArrayList<>();
        account.getWaitViewVisible().observe(activity, waitView::add);
        pick(activity, list, "max");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubSession.await("condition", () -> waitView.contains(true) && !waitView.get(waitView.size() - 1));
        assertEquals(Long.valueOf(1), server.account(PHONE).tariffId());

        server.markTariffPaid(PHONE, 3);
        pick(activity, list, "max");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubSession.await("condition", () -> "Max, 512 GB with dash-cam".equals(currentTariff(account)));
        assertEquals(Long.valueOf(3), server.account(PHONE).tariffId());
    }
}
