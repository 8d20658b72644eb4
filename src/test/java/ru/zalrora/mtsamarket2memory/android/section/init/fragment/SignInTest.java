package ru.zalrora.mtsamarket2memory.android.section.init.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.zalrora.lib.base.prefs.SessionPrefs;
import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mmbbase.common.rest.model.info.TariffStatus;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.StubSession;
import ru.zalrora.mtsamarket2memory.android.binding.AbstractButtonsBinding;
import ru.zalrora.mtsamarket2memory.android.binding.FormLayoutBinding;
import ru.zalrora.mtsamarket2memory.android.binding.FormToolbarBinding;
import ru.zalrora.mtsamarket2memory.android.binding.SwipeListBinding;
import ru.zalrora.mtsamarket2memory.android.feature.main.tariff.adapter.TariffAdapter;
import ru.zalrora.mtsamarket2memory.android.section.init.activity.InitActivity;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.NewSettingsFragmentTest;
import stub.server.StubServer;

/** Sign-in through InitActivity's screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static StubServer server;
    private Application app;
    private InitActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubSession.startServer();
    }


    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubSession.prepare(app);
    }

    @After
    public void tearDown() {
        server.setNetworkMsisdn(null);
    }

    /** The number the network reports is shown, and the primary button leads to the tariff step. */
    @Test
    public void detectedNumberLeadsToTheTariffStep() {
        toTariffStep("79120000201");

        assertEquals(R.id.authTariffFragment, destination());
        AuthTariffFragmentArgs args = AuthTariffFragmentArgs.fromBundle(StubSession.shown(activity, R.id.fragmentContainerView).requireArguments());
        assertEquals("79120000201", args.getPhoneNumber());
        assertNotNull(args.getToken());
        assertFalse(SessionPrefs.hasSession());
    }

    /**
     * Picking a tariff on the detected-number path activates the number with that tariff and
     * opens MainActivity2 with the session and the number stored.
     */
    @Test
    public void pickingATariffActivatesAndOpensTheMainScreen() {
        String phone = "79120000202";
        toTariffStep(phone);
        Tariff picked = pickOtherTariff(phone);

        StubSession.await("MainActivity2 started", () -> StubSession.nextStarted(app, MainActivity2.class) != null);
        assertTrue(SessionPrefs.hasSession());
        assertEquals(phone, AutoCopyPreferences.getMsisdn());
        assertEquals(Long.valueOf(picked.getId()), server.account(phone).tariffId());
        assertTrue(activity.isFinishing());
    }

    /**
     * Number by hand, then the SMS code: a wrong code is refused, the issued one signs in;
     * then the tariff confirmation path.
     */
    @Test
    public void smsCodeSignsInAndAWrongCodeIsRefused() {
        FormLayoutBinding pinForm = toCodeScreen("9120000203");
        String phone = "79120000203";
        StubSession.await("code issued", () -> server.codeFor(phone) != null);
        String code = server.codeFor(phone);

        pinForm.inputField.setText(code.equals("0000") ? "1111" : "0000");
        pinForm.confirmButton.performClick();
        StubSession.await("refusal shown", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(refusal.isShowing());
        assertFalse(SessionPrefs.hasSession());
        refusal.dismiss();

        pinForm.inputField.setText(code);
        pinForm.confirmButton.performClick();
        StubSession.await("tariff step", () -> destination() == R.id.authTariffFragment);
        assertTrue(SessionPrefs.hasSession());
        assertNotNull(server.account(phone));

        // Without a token: a tariff other than the current one asks for confirmation, and
        // once billing says paid the account has it and MainActivity2 opens.
        Tariff picked = pickOtherTariff(phone);
        StubSession.await("tariff dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != refusal);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen moves on a second (of the main looper's clock) after user/info answers.
        StubSession.await("MainActivity2 started", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return StubSession.nextStarted(app, MainActivity2.class) != null;
        });
        assertEquals(Long.valueOf(picked.getId()), server.account(phone).tariffId());
    }

    /** The code screen counts the three minutes until a new code can be asked for down. */
    @Test
    public void codeScreenCountsTheResendWaitDown() {
        FormLayoutBinding pinForm = toCodeScreen("9120000204");

        StubSession.await("three minutes shown", () -> pinForm.subtitleText.getText().toString().contains(" 3:00"));
        StubSession.await("a second later", () -> pinForm.subtitleText.getText().toString().contains(" 2:59"));
    }

    /** From the launcher's first screen by Change number to the code screen for the typed number. */
    private FormLayoutBinding toCodeScreen(String typed) {
        activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        FirstFragment first = StubSession.shown(activity, R.id.fragmentContainerView);
        ((AbstractButtonsBinding) DataBindingUtil.getBinding(first.requireView())).secondaryButton.performClick();
        StubSession.await("phone screen", () -> destination() == R.id.phoneFragment);

        PhoneFragment phoneScreen = StubSession.shown(activity, R.id.fragmentContainerView);
        FormToolbarBinding phoneForm = DataBindingUtil.getBinding(phoneScreen.requireView());
        phoneForm.inputField.setText(typed);
        phoneForm.submitButton.performClick();
        StubSession.await("code screen", () -> destination() == R.id.loginConfirmFragment);
        PinFragment pinScreen = StubSession.shown(activity, R.id.fragmentContainerView);
        return DataBindingUtil.getBinding(pinScreen.requireView());
    }

    /**
     * Selects a row other than the current tariff (it alone shows selected), marks it paid on the
     * stand-in and taps Next.
     */
    private Tariff pickOtherTariff(String phone) {
        AuthTariffFragment step = StubSession.shown(activity, R.id.fragmentContainerView);
        SwipeListBinding screen = DataBindingUtil.getBinding(step.requireView());
        RecyclerView list = screen.recyclerView;
        TariffAdapter tariffs = (TariffAdapter) list.getAdapter();
        StubSession.await("tariff rows", () -> tariffs.getItemCount() == 3 && list.getChildCount() > 1);

        View row = list.getChildAt(0);
        if (TariffStatus.current.equals(tariffs.getItem(list.getChildAdapterPosition(row)).getStatus())) {
            row = list.getChildAt(1);
        }
        Tariff picked = tariffs.getItem(list.getChildAdapterPosition(row));
        server.markTariffPaid(phone, picked.getId());
        int position = list.getChildAdapterPosition(row);
        row.performClick();
        NewSettingsFragmentTest.shown(list); // laid out again: the picked row alone shows selected
        for (int i = 0; i < tariffs.getItemCount(); i++) {
            assertEquals(i == position, list.findViewHolderForAdapterPosition(i).itemView.isSelected());
        }
        screen.actionButton.performClick();
        return picked;
    }

    private void toTariffStep(String phone) {
        server.setNetworkMsisdn(phone);
        activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        FirstFragment first = StubSession.shown(activity, R.id.fragmentContainerView);
        AbstractButtonsBinding screen = DataBindingUtil.getBinding(first.requireView());
        StubSession.await("number shown", () -> screen.titleText.getText().toString().contains(phone));
        screen.primaryButton.performClick();
        StubSession.await("tariff step", () -> destination() == R.id.authTariffFragment);
    }

    private int destination() {
        return StubSession.navController(activity, R.id.fragmentContainerView).getCurrentDestination().getId();
    }
}
