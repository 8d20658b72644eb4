package ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.authenticator;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Accepts exactly the given digits. For example, with {1, 2, 3, 4} the entry [1, 2] needs more
 * digits, [1, 2, 3, 4] succeeds and [1, 2, 3, 5] fails.
 */
public class StoredPinAuthenticator implements PinValidator {

    private final int[] pin;

    /**
     * The array is kept, not copied, so it is compared as it is at each check.
     */
    public StoredPinAuthenticator(int[] pin) {
        this.pin = pin;
    }

    @Override
    public PinValidationResult validate(@NonNull ArrayList<Integer> typed) {
        if (typed.size() < pin.length) {
            return PinValidationResult.NEED_MORE_DIGIT;
        }
        if (typed.size() > pin.length) {
            return PinValidationResult.FAILURE;
        }
        for (int i = 0; i < pin.length; i++) {
            if (typed.get(i) != pin[i]) {
                return PinValidationResult.FAILURE;
            }
        }
        return PinValidationResult.SUCCESS;
    }
}
