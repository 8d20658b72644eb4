/*
 * Removes the app's PIN lock once the user enters the current PIN. onCreate lays out a four-digit
 * PinView without fingerprint and checks input against the saved pass. A match clears the pass
 * from AutoCopyPreferences and finishes, while a wrong PIN changes nothing. The toolbar's up arrow
 * routes to onBackPressed, so leaving without a match keeps the lock. Typed digits are carried
 * across recreation under "current_pin".
 */
package ru.zalrora.mtsamarket2memory.android.section.secure.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ru.zalrora.lib.base.activity.BaseActivity;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.PinView;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.authenticator.StoredPinAuthenticator;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.indicator.PinIndicator;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.listener.PinAuthenticationListener;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys.KeyNamesBuilder;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys.PinKeyPad;

public class SecureDisableActivity extends BaseActivity {


    private PinView pinView;

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, unlike SecureActivity.startIfRequired, so callers pass an
     * Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SecureDisableActivity.class);
        context.startActivity(intent);
    }

    protected Toolbar toolbar;

    protected Toolbar setupDefaultToolbar() {
        return setupToolbar(R.id.toolbarSecure);
    }

    /**
     * Returns null and skips all action-bar setup when the layout has no view with the given id.
     * getSupportActionBar is non-null here only because setSupportActionBar ran just before it.
     */
    protected Toolbar setupToolbar(int toolbarId) {
        toolbar = findViewById(toolbarId);
        if(toolbar != null) {
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

            // Makes the toolbar's navigation icon behave exactly like the Back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        return toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Uses activity_secure, which must hold both the pinView id and the toolbarSecure id.
        setContentView(R.layout.activity_secure);
        pinView = findViewById(R.id.pinView);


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

        pinView.setPinLength(4);
        // With fingerprint off, only the typed PIN can remove the lock.
        pinView.setIsFingerPrintEnable(false);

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

        // Unlike the lock screen, the divider here uses the key colour rather than divider_line.
        pinView.setDividerColorRes(R.color.secure_pin_key);


        pinView.setFingerPrintStatusTextColorRes(R.color.secure_pin_key);

        // The authenticator is built from the pass saved at creation time, and a match means the
        // typed digits equal it.
        int[] pass = AutoCopyPreferences.getSecurePassArray();
        pinView.setPinAuthenticator(new StoredPinAuthenticator(pass));
        pinView.setAuthenticationListener(new PinAuthenticationListener(){

            @Override
            public void onAuthenticationSuccessful() {
                // Clearing the stored pass is what turns the lock off; only then does finish
                // return to the caller.
                AutoCopyPreferences.clearSecurePass();
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
            }
        });
        // The toolbar can only be found after setContentView has inflated the layout.
        setupDefaultToolbar();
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
        // The partial PIN is written before super saves the rest of the state.
        outState.putIntArray("current_pin", pinView.getCurrentTypedPin());
        super.onSaveInstanceState(outState);
    }
}
