/*
 * Sets a first PIN in two steps on one PinView. newPinValidator accepts any PIN of at least four
 * digits and stores it in newPin. pinEntryListener then swaps in a StoredPinAuthenticator over
 * newPin so the user must repeat it, and pinConfirmListener saves the repeated PIN and finishes,
 * showing an error toast on a mismatch. A non-null newPin marks the repeat step, and onBackPressed
 * and onStart rely on that.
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

public class SecureSetActivity extends BaseActivity {

   

    private PinView pinView;
    /**
     * Null until the first entry passes the validator; after that it holds the digits the repeat
     * must match.
     */
    private int[] newPin;

    public static void start(Context context) {
        Intent intent = new Intent(context, SecureSetActivity.class);
        context.startActivity(intent);
    }

    protected Toolbar toolbar;

    protected Toolbar setupDefaultToolbar() {
        return setupToolbar(R.id.toolbarSecure);
    }

    protected Toolbar setupToolbar(int toolbarId) {
        toolbar = findViewById(toolbarId);
        if(toolbar != null) {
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

    /**
     * In the repeat step Back returns to the first entry, resetting the authenticator, the title
     * and the listener; only from the first entry does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if(newPin != null) {
            newPin = null;
            pinView.setPinAuthenticator(newPinValidator);
            pinView.setTitle(getString(R.string.txt_enter_pin));


            pinView.setAuthenticationListener(pinEntryListener);

        } else
            super.onBackPressed();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_secure);
        pinView = findViewById(R.id.pinView);
        // The validator is installed before the keypad and indicator are configured, so the very
        // first input goes through it.
        pinView.setPinAuthenticator(newPinValidator);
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
        pinView.setTitle(getString(R.string.txt_enter_pin));
        pinView.setTitleColorResource(R.color.secure_pin_key);

        pinView.setDividerColorRes(R.color.secure_pin_key);


        pinView.setFingerPrintStatusTextColorRes(R.color.secure_pin_key);


      // Starts at the first-entry step; onStart sets the listener again from newPin.
      pinView.setAuthenticationListener(pinEntryListener);
        setupDefaultToolbar();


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
        // The repeat is checked against the digits the validator just recorded.
        pinView.setPinAuthenticator(new StoredPinAuthenticator(newPin));
        pinView.setAuthenticationListener(pinConfirmListener);
        pinView.setTitle(getString(R.string.txt_repeat_pin));
    }

    @Override
    public void onAuthenticationFailed() {
    }
};
private PinAuthenticationListener pinConfirmListener = new PinAuthenticationListener() {
    @Override
    public void onAuthenticationSuccessful() {



        // The PIN is saved only after the second entry matched the first.
        AutoCopyPreferences.setSecurePass(newPin);

        finish();
    }

        @Override
    public void onAuthenticationFailed() {
                // A mismatch in the repeat step keeps newPin, so the user can try to repeat it
                // again.
                Toast.makeText(SecureSetActivity.this,
                        R.string.txt_pin_error,
                        Toast.LENGTH_LONG).show();
    }
};



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onRestoreInstanceState runs after onCreate, so pinView is already bound when the typed
        // digits are put back.
        pinView.setCurrentTypedPin(savedInstanceState.getIntArray("current_pin"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the typed digits are saved; newPin is not, so a recreated activity starts again at
        // the first entry.
        outState.putIntArray("current_pin", pinView.getCurrentTypedPin());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reattaches the listener that onStop removed, choosing the repeat step when newPin is set
        // and the first entry otherwise.
        pinView.setAuthenticationListener(newPin != null ? pinConfirmListener : pinEntryListener);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // With no listener attached, authentication results that arrive while stopped are not
        // acted on.
        pinView.setAuthenticationListener(null);
    }
}
