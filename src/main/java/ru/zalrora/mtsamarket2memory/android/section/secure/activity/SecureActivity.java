/*
 * Lock screen that asks for the stored PIN before the app can be used. startIfRequired launches it
 * only when isPinRequired holds, that is when AutoCopyPreferences reports a saved pass, since
 * isSecureAvailable always returns true. onCreate sets up a four-digit PinView with fingerprint
 * enabled and checks input against the saved pass. A match finishes the activity, while Back goes
 * to the home screen instead of closing the lock. Digits typed so far survive recreation under the
 * key "current_pin".
 */
package ru.zalrora.mtsamarket2memory.android.section.secure.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ru.zalrora.lib.base.activity.BaseFullscreenActivity;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.PinView;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.authenticator.StoredPinAuthenticator;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.indicator.PinIndicator;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.listener.PinAuthenticationListener;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys.KeyNamesBuilder;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys.PinKeyPad;

public class SecureActivity extends BaseFullscreenActivity {

    private PinView pinView;

    /**
     * True only when a secure pass has been saved, because the availability check below is
     * constant.
     */
    public static boolean isPinRequired() {
        return isSecureAvailable() && AutoCopyPreferences.hasSecurePass();
    }

    public static boolean isSecureAvailable() {
        return true;
    }

    /**
     * Does nothing when no PIN is set, so callers can call it unconditionally.
     */
    public static void startIfRequired(Context context) {
        if (isPinRequired()) {
            Intent intent = new Intent(context, SecureActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets the launch work from a Context that is not an Activity,
            // such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Send the app to the home screen instead of leaving the lock screen
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the activity_main layout, which must contain the pinView id.
        setContentView(R.layout.activity_main);

        pinView = findViewById(R.id.pinView);

        // The saved pass is read once here, so a pass changed while this screen is open is not
        // picked up.
        int[] pass = AutoCopyPreferences.getSecurePassArray();
        pinView.setPinAuthenticator(new StoredPinAuthenticator(pass));
        pinView.setKey(new PinKeyPad
                .KeyPadBuilder(pinView)
                .setKeyBackground(R.drawable.key_background)
                .setKeyTextColor(R.color.secure_pin_key)
                .setDeleteKeyBackground(R.drawable.pin_filled)
                .setDeleteKeyColor(R.color.secure_pin_key)
                .setFingerprintKeyBackground(R.drawable.key_finger_background));

        pinView.setIndicator(new PinIndicator
                .IndicatorBuilder(pinView)
                .setEmptyDrawable(R.drawable.pin_empty)
                .setEmptyColor(R.color.secure_pin_key)
                .setFilledColor(R.color.secure_pin_key)
                .setFilledDrawable(R.drawable.pin_filled));

        // Sets the PIN length to four digits, the same minimum that the set and edit screens
        // enforce.
        pinView.setPinLength(4);
        // Fingerprint is enabled only on this lock screen; the disable, edit and set screens turn
        // it off.
        pinView.setIsFingerPrintEnable(true);
        pinView.setKeyNames(new KeyNamesBuilder()
                .setKeyOne(this, R.string.txt_btn_one)
                .setKeyTwo(this, R.string.txt_btn_two)
                .setKeyThree(this, R.string.txt_btn_three)
                .setKeyFour(this, R.string.txt_btn_four)
                .setKeyFive(this, R.string.txt_btn_five)
                .setKeySix(this, R.string.txt_btn_six)
                .setKeySeven(this, R.string.txt_btn_seven)
                .setKeyEight(this, R.string.txt_btn_eight)
                .setKeyNine(this, R.string.txt_btn_nine)
                .setKeyZero(this, R.string.txt_btn_zero));
        pinView.setTitle(getString(R.string.txt_enter_pin));
        pinView.setTitleColorResource(R.color.secure_pin_key);
        pinView.setDividerColorRes(R.color.divider_line);
        pinView.setFingerPrintStatusTextColorRes(R.color.secure_pin_key);

        pinView.setAuthenticationListener(new PinAuthenticationListener() {
            @Override
            public void onAuthenticationSuccessful() {

                // Closing the lock screen on a match reveals whatever activity lies beneath it.
                finish();
            }

            @Override
            public void onAuthenticationFailed() {

            }
        });


    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onCreate, so pinView is already bound when the typed
        // digits are put back.
        pinView.setCurrentTypedPin(savedInstanceState.getIntArray("current_pin"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the partially typed PIN under the same key that onRestoreInstanceState reads back.
        outState.putIntArray("current_pin", pinView.getCurrentTypedPin());
        super.onSaveInstanceState(outState);
    }
}
