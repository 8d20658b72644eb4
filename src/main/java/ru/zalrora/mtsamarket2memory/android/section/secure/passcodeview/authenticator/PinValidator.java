package ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.authenticator;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Judges the digits typed so far. The PinView asks after every digit, so a validator can wait for
 * more digits, accept the entry or reject it.
 */
public interface PinValidator {

    /**
     * @param pin the typed digits in order, each 0–9. It is a copy, so keeping it is safe.
     */
    PinValidationResult validate(@NonNull ArrayList<Integer> pin);

    enum PinValidationResult {
        /**
         * The entry is accepted and the listener's onAuthenticationSuccessful runs.
         */
        SUCCESS,
        /**
         * The entry stays open for another digit. Once the view's PIN length is reached it counts
         * as a failure.
         */
        NEED_MORE_DIGIT,
        /**
         * The entry is rejected and the listener's onAuthenticationFailed runs.
         */
        FAILURE
    }
}
