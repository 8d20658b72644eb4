/*
 * Changes the PIN in three steps on one PinView by swapping its authenticator, listener and title.
 * Step one checks the current pass through pinEntryListener. Step two accepts any new PIN of at
 * least four digits through newPinValidator, which stores it in newPin, and hands off to
 * pinConfirmListener. Step three asks for the new PIN again against a StoredPinAuthenticator over
 * newPin, and pinSaveListener saves it and finishes. The current step is read from whether the
 * authenticator is newPinValidator and whether newPin is set; onBackPressed and onStart both rely
 * on that.
 */
package ru.zalrora.mtsamarket2memory.android.section.secure.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import ru.zalrora.lib.base.activity.BaseActivity;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.PinView;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.authenticator.PinValidator;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.authenticator.StoredPinAuthenticator;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.indicator.PinIndicator;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.listener.PinAuthenticationListener;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys.KeyNamesBuilder;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys.PinKeyPad;

public class SecureEditActivity extends BaseActivity {


    private PinView pinView;
    /**
     * Null during steps one and two. newPinValidator fills it once four or more digits are
     * entered, and it is cleared whenever Back leaves step three or step two.
     */
    private int[] newPin;
    protected Toolbar toolbar;

    public static void start(Context context) {
        Intent intent = new Intent(context, SecureEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * Back goes one step back rather than leaving, and it leaves only from step one. The
     * authenticator test comes first because in step two newPin can already be set by the
     * validator. For example, in step three the authenticator is a StoredPinAuthenticator and
     * newPin holds {1,2,3,4}, so the second branch returns the user to step two.
     */
    @Override
    public void onBackPressed() {
        if (pinView.getPinAuthenticator() == newPinValidator) {
            newPin = null;
            // The stored pass is read again when step one is restored, rather than reusing the one
            // read in onCreate.
            pinView.setPinAuthenticator(new StoredPinAuthenticator( AutoCopyPreferences.getSecurePassArray()));
            pinView.setAuthenticationListener(pinEntryListener);
            pinView.setTitle(getString(R.string.txt_enter_pin_current));
            return;
        }
        if (newPin != null) {
            newPin = null;
            pinView.setPinAuthenticator(newPinValidator);
            pinView.setAuthenticationListener(pinConfirmListener);
            // newPin is cleared above so the validator records a fresh value in step two.
            pinView.setTitle(getString(R.string.txt_enter_pin_new));
            return;
        }

        super.onBackPressed();
    }

    protected Toolbar setupDefaultToolbar() {
        return setupToolbar(R.id.toolbarSecure);
    }

    protected Toolbar setupToolbar(int toolbarId) {
        toolbar = findViewById(toolbarId);
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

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
        pinView.setTitle(getString(R.string.txt_enter_pin_current));
        pinView.setTitleColorResource(R.color.secure_pin_key);

        pinView.setDividerColorRes(R.color.secure_pin_key);


        pinView.setFingerPrintStatusTextColorRes(R.color.secure_pin_key);

        // Step one starts here: the input is compared with the saved pass, and a match advances
        // through pinEntryListener.
        int[] pass = AutoCopyPreferences.getSecurePassArray();
        pinView.setPinAuthenticator(new StoredPinAuthenticator(pass));
        pinView.setAuthenticationListener(pinEntryListener);
        pinView.setTitle(getString(R.string.txt_enter_pin_current));
        setupDefaultToolbar();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pinView.setCurrentTypedPin(savedInstanceState.getIntArray("current_pin"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the digits typed so far are saved; newPin and the current step are not, so a
        // recreated activity starts again at step one from onCreate.
        outState.putIntArray("current_pin", pinView.getCurrentTypedPin());
        super.onSaveInstanceState(outState);
    }

    // Accepts any PIN of at least 4 digits and remembers it as the new one
    private PinValidator newPinValidator = new PinValidator() {
        @Override
        public PinValidationResult validate(@NonNull ArrayList<Integer> pin) {
            if (pin.size() < 4)
                return PinValidationResult.NEED_MORE_DIGIT;
            newPin = new int[pin.size()];
            for (int i = 0; i < pin.size(); i++) {
                newPin[i] = pin.get(i);
            }
            return PinValidationResult.SUCCESS;
        }
    };

    private PinAuthenticationListener pinEntryListener = new PinAuthenticationListener() {
        @Override
        public void onAuthenticationSuccessful() {
            // The current PIN matched, so this moves to step two, where the validator accepts any
            // new PIN.
            pinView.setPinAuthenticator(newPinValidator);
            pinView.setAuthenticationListener(pinConfirmListener);
            pinView.setTitle(getString(R.string.txt_enter_pin_new));
        }

        @Override
        public void onAuthenticationFailed() {
        }
    };
    private PinAuthenticationListener pinConfirmListener = new PinAuthenticationListener() {
        @Override
        public void onAuthenticationSuccessful() {


            // Step three checks that the repeated digits equal the new PIN recorded by the
            // validator.
            pinView.setPinAuthenticator(new StoredPinAuthenticator(newPin));
            pinView.setAuthenticationListener(pinSaveListener);
            pinView.setTitle(getString(R.string.txt_repeat_pin));
        }

        @Override
        public void onAuthenticationFailed() {
        }
    };

    private PinAuthenticationListener pinSaveListener = new PinAuthenticationListener() {
        @Override
        public void onAuthenticationSuccessful() {

            // The new PIN replaces the stored pass only after it has been entered twice
            // identically.
            AutoCopyPreferences.setSecurePass(newPin);

            finish();
        }

        @Override
        public void onAuthenticationFailed() {
                // The error toast appears only for a mismatch in step three; a wrong current PIN
                // in step one shows nothing.
                Toast.makeText(SecureEditActivity.this,
                        R.string.txt_pin_error,
                        Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Because onStop detaches the listener, this picks the one for the current step. The
        // validator as authenticator means step two, a set newPin with any other authenticator
        // means step three, and otherwise it is step one.
        if (pinView.getPinAuthenticator() == newPinValidator) {
            pinView.setAuthenticationListener(pinConfirmListener);
        } else if (newPin != null) {
            pinView.setAuthenticationListener(pinSaveListener);
        } else {
            pinView.setAuthenticationListener(pinEntryListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // With no listener attached, authentication results that arrive while stopped are not
        // acted on.
        pinView.setAuthenticationListener(null);
    }
}
