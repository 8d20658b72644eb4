/*
 * Sets a first PIN in two steps on one PinView: type four or more digits, then type them again.
 * After the second step the digits are stored in AutoCopyPreferences and the fragment navigates
 * up. digitsAuthenticator parses the first entry into pinDigits. restartListener then installs a
 * StoredPinAuthenticator over those digits together with exitListener, whose success saves the PIN
 * and whose failure shows a toast. A non-null pinDigits marks the repeat step, and
 * isDelegateEnabled relies on that to return to the first step on a back press. The digits typed
 * so far survive recreation through the saved-state bundle under "current_pin".
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.secure.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.FragmentKt;

import com.yalantis.ucrop.R;

import java.util.ArrayList;
import java.util.logging.Logger;

import ru.zalrora.lib.base.extensions.LoggerProvider;
import ru.zalrora.lib.base.fragment3.BindingFragment;
import ru.zalrora.lib.base.network.ThemeUtils;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.binding.PinToolbarBinding;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.PinView;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.authenticator.PinValidator;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.authenticator.StoredPinAuthenticator;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.indicator.builder.IndicatorBuilder;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.internal.BasePasscodeView;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys.KeyNamesBuilder;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys.PinKeyPad;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.listener.PinAuthenticationListener;

public final class SecureSetSettingsFragment extends BindingFragment<PinToolbarBinding> {
    private final Logger logger = LoggerProvider.INSTANCE.getLogger(this);
    /**
     * Bundle key shared by onSaveInstanceState and onViewStateRestored.
     */
    private final String pinKey = "current_pin";
    /**
     * Null until an entry is accepted and replaced by every accepted entry. isDelegateEnabled checks it
     * for null.
     */
    private int[] pinDigits = null;
    /**
     * Accepts any entry of at least four digits and stores it in pinDigits. That is the change
     * that moves isDelegateEnabled into its repeat-step branch.
     */
    private final PinValidator digitsAuthenticator = digits -> parsePinDigits(SecureSetSettingsFragment.this, digits);
    // New PIN entered: ask to repeat it
    private final PinAuthenticationListener restartListener = new PinAuthenticationListener() {
        @Override
        public void onAuthenticationSuccessful() {
            PinToolbarBinding binding = SecureSetSettingsFragment.this.getBinding();
            if (binding != null) {
                PinView pin = binding.pinView;
                if (pin != null) {
                    SecureSetSettingsFragment fragment = SecureSetSettingsFragment.this;
                    // The repeat is checked against the array that parsePinDigits has just
                    // created, through the accessor below.
                    StoredPinAuthenticator pinValidator = new StoredPinAuthenticator(SecureSetSettingsFragment.getPinDigits(fragment));
                    pin.setPinAuthenticator(pinValidator);
                    pin.setAuthenticationListener(SecureSetSettingsFragment.getExitListener(fragment));
                    // Authenticator, listener and title switch together; isDelegateEnabled
                    // reverses all three.
                    pin.setTitle(fragment.getString(R.string.secure_pin_confirm));
                }
            }
        }

        @Override
        public void onAuthenticationFailed() {
        }
    };
    private final PinAuthenticationListener exitListener = new PinAuthenticationListener() {
        @Override
        public void onAuthenticationSuccessful() {
            // The PIN is stored only after the repeat step reports success; navigateUp then leaves
            // the flow.
            AutoCopyPreferences.setSecurePass(SecureSetSettingsFragment.getPinDigits(SecureSetSettingsFragment.this));
            FragmentKt.findNavController(SecureSetSettingsFragment.this).navigateUp();
        }

        @Override
        public void onAuthenticationFailed() {
            // A failed repeat leaves the authenticator and listener unchanged, so it can be
            // retried.
            Toast.makeText(SecureSetSettingsFragment.this.getContext(), R.string.secure_pin_error, Toast.LENGTH_LONG).show();
        }
    };

    public SecureSetSettingsFragment() {
        super(R.layout.fragment_main_settings_secure_set);
    }

    /**
     * Static accessors used by the anonymous listeners; they return the live fields without
     * copying.
     */
    public static final int[] getPinDigits(SecureSetSettingsFragment fragment) {
        return fragment.pinDigits;
    }

    public static final PinAuthenticationListener getExitListener(SecureSetSettingsFragment fragment) {
        return fragment.exitListener;
    }

    /**
     * Returns NEED_MORE_DIGIT and leaves pinDigits as it was, still null on the first step, while
     * fewer than four digits are listed. Otherwise it allocates a new array of every listed digit,
     * each read as a Number. Example: [3, 3, 8, 1] gives pinDigits {3, 3, 8, 1} and SUCCESS, while
     * [3, 3] gives NEED_MORE_DIGIT.
     */
    private static final PinValidator.PinValidationResult parsePinDigits(SecureSetSettingsFragment fragment, ArrayList pinDigits) {
        if (pinDigits.size() < 4) {
            return PinValidator.PinValidationResult.NEED_MORE_DIGIT;
        } else {
            fragment.pinDigits = new int[pinDigits.size()];
            int i = 0;
            for (int last = pinDigits.size() - 1; i <= last; ++i) {
                int[] digits = fragment.pinDigits;
                Object digit = pinDigits.get(i);
                digits[i] = ((Number) digit).intValue();
            }

            return PinValidator.PinValidationResult.SUCCESS;
        }
    }

    // Back press from the repeat step returns to entering the new PIN
    @Override
    public boolean isDelegateEnabled() {
        // pinDigits is non-null only once a first entry has been accepted, that is, on the repeat
        // step. On the entry step it is null, so the back press goes to the base class.
        if (this.pinDigits != null) {
            // Clearing first means a later back press defers to the base class, even if the
            // binding is gone and the view updates below are skipped.
            this.pinDigits = null;
            PinToolbarBinding binding = getBinding();
            if (binding != null) {
                PinView pinView = binding.pinView;
                if (pinView != null) {
                    pinView.setPinAuthenticator(digitsAuthenticator);
                }
            }

            binding = getBinding();
            if (binding != null) {
                PinView pinView = binding.pinView;
                if (pinView != null) {
                    pinView.setTitle(getString(R.string.secure_pin_enter));
                }
            }

            binding = getBinding();
            if (binding != null) {
                BasePasscodeView passcodeView = binding.pinView;
                if (passcodeView != null) {
                    passcodeView.setAuthenticationListener(restartListener);
                }
            }

            // False is returned after stepping back; its meaning to the caller comes from the base
            // class.
            return false;
        } else {
            return super.isDelegateEnabled();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PinToolbarBinding binding = this.getBinding();
        int[] currentTypedPin;
        if (binding == null) {
            currentTypedPin = null;
        } else {
            PinView pin = binding.pinView;
            if (pin == null) {
                currentTypedPin = null;
            } else {
                currentTypedPin = pin.getCurrentTypedPin();
            }
        }

        // Only the typed digits are saved. onViewCreated always installs the entry step, so
        // pinDigits and the current step are rebuilt from there.
        outState.putIntArray(this.pinKey, currentTypedPin);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PinToolbarBinding binding = this.getBinding();
        this.setupToolbar(binding == null ? null : binding.toolbar, false);
        Context context = this.requireContext();
        int accentColor = ThemeUtils.getThemeAttrValue(context, R.attr.colorAccent);
        PinToolbarBinding binding2 = this.getBinding();
        if (binding2 != null) {
            PinView pin = binding2.pinView;
            if (pin != null) {
                // The entry step pairs this authenticator with restartListener, which is set at
                // the end of this block.
                pin.setPinAuthenticator(digitsAuthenticator);
                pin.setKey((new PinKeyPad.KeyPadBuilder(pin)).setKeySize(R.dimen.pin_key_size)
                        .setKeyTextColor(accentColor).setKeyStrokeWidth(R.dimen.pin_key_stroke_width).setKeyStrokeColor(accentColor).setKeyTextSize(R.dimen.pin_key_text_size));
                pin.setIndicator((new IndicatorBuilder(pin)).setIndicatorRadius(R.dimen.pin_indicator_radius)
                        .setFilledColor(accentColor).setStrokeColor(accentColor).setStrokeWidth(R.dimen.pin_key_stroke_width));
                // Four indicator slots, the same minimum that parsePinDigits requires.
                pin.setPinLength(4);
                pin.setIsFingerPrintEnable(false);
                pin.setKeyNames((new KeyNamesBuilder()).setKeyOne(requireContext(), R.string.key_1).setKeyTwo(requireContext(), R.string.key_2)
                        .setKeyThree(requireContext(), R.string.key_3).setKeyFour(requireContext(), R.string.key_4).setKeyFive(requireContext(), R.string.key_5)
                        .setKeySix(requireContext(), R.string.key_6).setKeySeven(requireContext(), R.string.key_7).setKeyEight(requireContext(), R.string.key_8)
                        .setKeyNine(requireContext(), R.string.key_9).setKeyZero(requireContext(), R.string.key_0));
                pin.setTitle(this.getString(R.string.secure_pin_enter));
                pin.setTitleColor(accentColor);
                pin.setDividerColor(accentColor);
                pin.setFingerPrintStatusTextColor(accentColor);
                pin.setAuthenticationListener(restartListener);
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onViewCreated, so the typed digits land on a view that is already configured.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            int[] pinArray = savedInstanceState.getIntArray(this.pinKey);
            if (pinArray != null) {
                PinToolbarBinding binding = this.getBinding();
                PinView pin;
                if (binding == null) {
                    pin = null;
                } else {
                    pin = binding.pinView;
                }
                if (pin != null) {
                    pin.setCurrentTypedPin(pinArray);
                }
            }
        }
    }
}
