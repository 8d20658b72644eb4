/*
 * Keeps one label per digit key in a ten-slot array indexed by the digit. Each setter reads a
 * string resource through the given context and overwrites one slot, and the keypad reads the
 * slots back by digit while it builds its keys.
 */
package ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * Labels for the ten digit keys. A key whose label is not set shows its digit, so a new builder
 * labels the keys "0" to "9".
 */
public class KeyNamesBuilder {

    /**
     * Slot i holds the label for digit i, so the array must keep exactly ten entries for setKey
     * and getKeyName to accept 0 to 9.
     */
    private final String[] names = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    private KeyNamesBuilder setKey(int digit, Context context, @StringRes int name) {
        // The resource is read once, here, and the builder keeps the resulting String rather than
        // the resource id.
        names[digit] = context.getString(name);
        return this;
    }

    public KeyNamesBuilder setKeyZero(@NonNull Context context, @StringRes int name) {
        return setKey(0, context, name);
    }

    public KeyNamesBuilder setKeyOne(@NonNull Context context, @StringRes int name) {
        return setKey(1, context, name);
    }

    public KeyNamesBuilder setKeyTwo(@NonNull Context context, @StringRes int name) {
        return setKey(2, context, name);
    }

    public KeyNamesBuilder setKeyThree(@NonNull Context context, @StringRes int name) {
        return setKey(3, context, name);
    }

    public KeyNamesBuilder setKeyFour(@NonNull Context context, @StringRes int name) {
        return setKey(4, context, name);
    }

    public KeyNamesBuilder setKeyFive(@NonNull Context context, @StringRes int name) {
        return setKey(5, context, name);
    }

    public KeyNamesBuilder setKeySix(@NonNull Context context, @StringRes int name) {
        return setKey(6, context, name);
    }

    public KeyNamesBuilder setKeySeven(@NonNull Context context, @StringRes int name) {
        return setKey(7, context, name);
    }

    public KeyNamesBuilder setKeyEight(@NonNull Context context, @StringRes int name) {
        return setKey(8, context, name);
    }

    public KeyNamesBuilder setKeyNine(@NonNull Context context, @StringRes int name) {
        return setKey(9, context, name);
    }

    /**
     * The label of the key that types {@code digit} (0–9).
     */
    public String getKeyName(int digit) {
        // A digit outside 0 to 9 throws ArrayIndexOutOfBoundsException.
        return names[digit];
    }
}
