package ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.authenticator.PinValidator;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.indicator.PinIndicator;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.indicator.builder.IndicatorBuilder;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.internal.BasePasscodeView;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys.KeyNamesBuilder;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys.PinKeyPad;

/**
 * PIN entry: a keypad, a row of dots and the title. After every digit the authenticator judges
 * the digits typed so far. SUCCESS and FAILURE clear the entry and then tell the listener;
 * NEED_MORE_DIGIT waits for the next digit, or fails once the PIN length is reached.
 */
public class PinView extends BasePasscodeView {

    private final ArrayList<Integer> typedPin = new ArrayList<>();
    private int pinLength = 4;
    private PinValidator pinAuthenticator;
    private PinKeyPad.KeyPadBuilder keyStyle;
    private KeyNamesBuilder keyNames = new KeyNamesBuilder();
    private PinIndicator indicator;

    private final PinKeyPad.OnKeyClickListener keyListener = new PinKeyPad.OnKeyClickListener() {
        @Override
        public void onDigitClick(int digit) {
            if (typedPin.size() < pinLength) {
                typedPin.add(digit);
                refreshIndicator();
                checkPin();
            }
        }

        @Override
        public void onDeleteClick() {
            if (!typedPin.isEmpty()) {
                typedPin.remove(typedPin.size() - 1);
                refreshIndicator();
            }
        }
    };

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Plain keys and dots until the screen sets its own.
        setKey(new PinKeyPad.KeyPadBuilder(this));
        setIndicator(new IndicatorBuilder(this));
    }

    private void checkPin() {
        if (pinAuthenticator == null) {
            return;
        }
        PinValidator.PinValidationResult result = pinAuthenticator.validate(new ArrayList<>(typedPin));
        if (result == PinValidator.PinValidationResult.NEED_MORE_DIGIT && typedPin.size() < pinLength) {
            return;
        }
        typedPin.clear();
        refreshIndicator();
        if (result == PinValidator.PinValidationResult.SUCCESS) {
            dispatchSuccess();
        } else {
            dispatchFailure();
        }
    }

    private void refreshIndicator() {
        indicator.update(pinLength, typedPin.size());
    }

    private void rebuildKeys() {
        keyContainer.removeAllViews();
        keyContainer.addView(keyStyle.build(keyNames, isFingerPrintAvailable(), keyListener));
    }

    public PinValidator getPinAuthenticator() {
        return pinAuthenticator;
    }

    /**
     * Takes effect from the next digit; the digits already typed are kept.
     */
    public void setPinAuthenticator(PinValidator pinAuthenticator) {
        this.pinAuthenticator = pinAuthenticator;
    }

    public void setKey(@NonNull PinKeyPad.KeyPadBuilder keyStyle) {
        this.keyStyle = keyStyle;
        rebuildKeys();
    }

    public void setKeyNames(@NonNull KeyNamesBuilder keyNames) {
        this.keyNames = keyNames;
        rebuildKeys();
    }

    public void setIndicator(@NonNull IndicatorBuilder style) {
        indicatorContainer.removeAllViews();
        indicator = new PinIndicator(getContext(), style);
        indicatorContainer.addView(indicator);
        refreshIndicator();
    }

    /**
     * Number of digits an entry may have. Typed digits beyond it are dropped.
     */
    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        while (typedPin.size() > pinLength) {
            typedPin.remove(typedPin.size() - 1);
        }
        refreshIndicator();
    }

    @Override
    public void setIsFingerPrintEnable(boolean enable) {
        super.setIsFingerPrintEnable(enable);
        // Shows or hides the fingerprint key.
        rebuildKeys();
    }

    /**
     * The digits typed so far, e.g. {5, 0} after typing 5 and 0.
     */
    public int[] getCurrentTypedPin() {
        int[] pin = new int[typedPin.size()];
        for (int i = 0; i < pin.length; i++) {
            pin[i] = typedPin.get(i);
        }
        return pin;
    }

    /**
     * Puts back digits saved with getCurrentTypedPin, up to the PIN length, without checking them.
     * Null clears the entry.
     */
    public void setCurrentTypedPin(@Nullable int[] pin) {
        typedPin.clear();
        if (pin != null) {
            for (int i = 0; i < pin.length && i < pinLength; i++) {
                typedPin.add(pin[i]);
            }
        }
        refreshIndicator();
    }
}
