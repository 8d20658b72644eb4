/*
 * Runs a three-step PIN change on one PinView: confirm the saved PIN, type a new PIN of at least
 * four digits, then type it again. After the third step the new digits are stored in
 * AutoCopyPreferences and the fragment navigates up. Each step is an authenticator, a listener and
 * a title, and a listener's success installs the next step: changeListener leads to
 * digitsAuthenticator with confirmListener, which leads to repeatAuthenticator with doneListener.
 * pinDigits carries the candidate PIN from step two to step three. isDelegateEnabled walks one
 * step back on a back press by comparing the view's current authenticator by reference, and the
 * typed digits survive recreation through the saved-state bundle.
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
import ru.zalrora.mtsamarket2memory.android.binding.PasscodeBaseBinding;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.PinView;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.authenticator.PinValidator;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.authenticator.StoredPinAuthenticator;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.indicator.builder.IndicatorBuilder;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.internal.BasePasscodeView;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys.KeyNamesBuilder;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys.PinKeyPad;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.listener.PinAuthenticationListener;

public final class SecureEditSettingsFragment extends BindingFragment<PasscodeBaseBinding> {
    private final Logger logger = LoggerProvider.INSTANCE.getLogger(this);
    /**
     * Bundle key shared by onSaveInstanceState and onViewStateRestored.
     */
    private final String pinKey = "current_pin";
    /**
     * Candidate new PIN. It is replaced by parsePinDigits each time an entry of four or more
     * digits is accepted, and set to null whenever isDelegateEnabled steps back. It starts
     * non-null.
     */
    private int[] pinDigits = new int[4];
    /**
     * Authenticator set for the repeat step, so the back press can recognise that step.
     */
    private StoredPinAuthenticator repeatAuthenticator;
    /**
     * Accepts any entry of four or more digits without comparing it to anything and copies it into
     * pinDigits. The same instance lives for the whole fragment, which lets isDelegateEnabled
     * detect the new-PIN step with ==.
     */
    private final PinValidator digitsAuthenticator = digits -> parsePinDigits(SecureEditSettingsFragment.this, digits);
    // Old PIN accepted: ask for the new one
    private final PinAuthenticationListener changeListener = new PinAuthenticationListener() {
        @Override
        public void onAuthenticationSuccessful() {
            PasscodeBaseBinding binding = SecureEditSettingsFragment.this.getBinding();
            if (binding != null) {
                PinView pin = binding.pinView;
                if (pin != null) {
                    // Authenticator, listener and title change together as one step;
                    // isDelegateEnabled undoes exactly these three settings when going back.
                    pin.setPinAuthenticator(SecureEditSettingsFragment.getDigitsAuthenticator(SecureEditSettingsFragment.this));
                }
            }
            PasscodeBaseBinding binding2 = SecureEditSettingsFragment.this.getBinding();
            if (binding2 != null) {
                BasePasscodeView passcodeView = binding2.pinView;
                if (passcodeView != null) {
                    passcodeView.setAuthenticationListener(SecureEditSettingsFragment.getConfirmListener(SecureEditSettingsFragment.this));
                }
            }
            PasscodeBaseBinding binding3 = SecureEditSettingsFragment.this.getBinding();
            if (binding3 != null) {
                PinView pinView = binding3.pinView;
                if (pinView != null) {
                    pinView.setTitle(SecureEditSettingsFragment.this.getString(R.string.secure_pin_create));
                }
            }
        }

        @Override
        public void onAuthenticationFailed() {
        }
    };
    // New PIN entered: ask to repeat it
    private final PinAuthenticationListener confirmListener = new PinAuthenticationListener() {
        @Override
        public void onAuthenticationSuccessful() {
            PasscodeBaseBinding binding = SecureEditSettingsFragment.this.getBinding();
            if (binding != null) {
                PinView pin = binding.pinView;
                if (pin != null) {
                    // A new instance is built and stored on every pass through this step, so
                    // isDelegateEnabled always compares against the one the view currently holds.
                    StoredPinAuthenticator pinValidator = new StoredPinAuthenticator(SecureEditSettingsFragment.getPinDigits(SecureEditSettingsFragment.this));
                    SecureEditSettingsFragment.this.repeatAuthenticator = pinValidator;
                    pin.setPinAuthenticator(pinValidator);
                }
            }
            PasscodeBaseBinding binding2 = SecureEditSettingsFragment.this.getBinding();
            if (binding2 != null) {
                BasePasscodeView passcodeView = binding2.pinView;
                if (passcodeView != null) {
                    passcodeView.setAuthenticationListener(SecureEditSettingsFragment
                            .getDoneListener(SecureEditSettingsFragment.this));
                }
            }
            PasscodeBaseBinding binding3 = SecureEditSettingsFragment.this.getBinding();
            if (binding3 != null) {
                PinView pinView = binding3.pinView;
                if (pinView != null) {
                    pinView.setTitle(SecureEditSettingsFragment
                            .this.getString(R.string.secure_pin_confirm));
                }
            }
        }

        @Override
        public void onAuthenticationFailed() {
        }
    };
    private final PinAuthenticationListener doneListener = new PinAuthenticationListener() {
        @Override
        public void onAuthenticationSuccessful() {
            // The candidate is saved only after the repeat step reports success; navigateUp then
            // leaves the whole flow.
            AutoCopyPreferences.setSecurePass(SecureEditSettingsFragment.getPinDigits(SecureEditSettingsFragment.this));
            FragmentKt.findNavController(SecureEditSettingsFragment.this).navigateUp();
        }

        @Override
        public void onAuthenticationFailed() {
            // The authenticator and listener stay unchanged, so a failed repeat can be retried on
            // the same step.
            Toast.makeText(SecureEditSettingsFragment.this.requireContext(), R.string.secure_pin_error, Toast.LENGTH_LONG).show();
        }
    };

    public SecureEditSettingsFragment() {
        super(R.layout.fragment_main_settings_secure_edit);
    }

    /**
     * These static accessors let the anonymous listeners reach the fragment's fields. They return
     * the live field values; the array is not copied.
     */
    public static final PinValidator getDigitsAuthenticator(SecureEditSettingsFragment fragment) {
        return fragment.digitsAuthenticator;
    }

    public static final PinAuthenticationListener getConfirmListener(SecureEditSettingsFragment fragment) {
        return fragment.confirmListener;
    }

    public static final int[] getPinDigits(SecureEditSettingsFragment fragment) {
        return fragment.pinDigits;
    }

    public static final PinAuthenticationListener getDoneListener(SecureEditSettingsFragment fragment) {
        return fragment.doneListener;
    }

    /**
     * Returns NEED_MORE_DIGIT and leaves pinDigits untouched while fewer than four digits are
     * listed. Otherwise it replaces pinDigits with a new array holding every listed digit, each
     * read as a Number. Example: [5, 0, 9, 2] gives pinDigits {5, 0, 9, 2} and SUCCESS, while [5,
     * 0, 9] gives NEED_MORE_DIGIT. An element that is not a Number throws ClassCastException.
     */
    private static final PinValidator.PinValidationResult parsePinDigits(
            SecureEditSettingsFragment fragment,
            ArrayList pinDigits
    ) {
        if (pinDigits.size() < 4) {
            return PinValidator.PinValidationResult.NEED_MORE_DIGIT;
        } else {
            // A fresh array is allocated each time, so the array object handed to an earlier
            // StoredPinAuthenticator is never written into.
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

    // Back press handling across the PIN change steps
    @Override
    public boolean isDelegateEnabled() {
        PasscodeBaseBinding binding = getBinding();
        PinValidator pinAuthenticator;
        PinView currentPin;
        if (binding != null && (currentPin = binding.pinView) != null) {
            pinAuthenticator = currentPin.getPinAuthenticator();
        } else {
            pinAuthenticator = null;
        }

        PinView titleView;
        int titleRes;
        // Reference check: the view is on the new-PIN step only while it holds this exact
        // digitsAuthenticator. Going back from there returns to step one, dropping the candidate
        // and building a new StoredPinAuthenticator from the PIN currently saved in
        // AutoCopyPreferences.
        if (pinAuthenticator == digitsAuthenticator) {
            this.pinDigits = null;
            PasscodeBaseBinding binding2 = getBinding();
            if (binding2 != null) {
                PinView pinView = binding2.pinView;
                if (pinView != null) {
                    StoredPinAuthenticator pinValidator = new StoredPinAuthenticator(AutoCopyPreferences.getSecurePassArray());
                    pinView.setPinAuthenticator(pinValidator);
                }
            }

            binding2 = getBinding();
            if (binding2 != null) {
                BasePasscodeView passcodeView = binding2.pinView;
                if (passcodeView != null) {
                    passcodeView.setAuthenticationListener(changeListener);
                }
            }

            binding2 = getBinding();
            // If the binding or view vanishes partway, the settings already applied stay and false
            // is returned without a title change.
            if (binding2 == null) {
                return false;
            }

            titleView = binding2.pinView;
            if (titleView == null) {
                return false;
            }

            titleRes = R.string.secure_pin_current;
        } else {
            PasscodeBaseBinding binding3 = getBinding();
            PinValidator nextAuthenticator;
            PinView nextPin;
            if (binding3 != null && (nextPin = binding3.pinView) != null) {
                nextAuthenticator = nextPin.getPinAuthenticator();
            } else {
                nextAuthenticator = null;
            }

            // Any other state, including step one or a missing view, goes to the base class. A
            // missing view makes nextAuthenticator null, which never equals a non-null
            // repeatAuthenticator, and repeatAuthenticator stays null until confirmListener has
            // run once.
            if (repeatAuthenticator == null || nextAuthenticator != repeatAuthenticator) {
                return super.isDelegateEnabled();
            }

            // Going back from the repeat step drops the candidate and reinstalls the new-PIN step,
            // so the user types a new PIN again.
            this.pinDigits = null;
            binding3 = getBinding();
            if (binding3 != null) {
                PinView pinView = binding3.pinView;
                if (pinView != null) {
                    pinView.setPinAuthenticator(digitsAuthenticator);
                }
            }

            binding3 = getBinding();
            if (binding3 != null) {
                BasePasscodeView passcodeView = binding3.pinView;
                if (passcodeView != null) {
                    passcodeView.setAuthenticationListener(confirmListener);
                }
            }

            binding3 = getBinding();
            if (binding3 == null) {
                return false;
            }

            titleView = binding3.pinView;
            if (titleView == null) {
                return false;
            }

            titleRes = R.string.secure_pin_create;
        }
        titleView.setTitle(getString(titleRes));
        // Both handled branches answer false once the step has been moved back. What false means
        // to the caller is set by the base class.
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PasscodeBaseBinding binding = this.getBinding();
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

        // Only the typed digits go into the bundle. onViewCreated always installs the step-one
        // authenticator and listener, whatever step was showing.
        outState.putIntArray(this.pinKey, currentTypedPin);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PasscodeBaseBinding binding = this.getBinding();
        this.setupToolbar(binding == null ? null : binding.toolbar, false);
        Context context = this.requireContext();
        int accentColor = ThemeUtils.getThemeAttrValue(context, R.attr.colorAccent);
        PasscodeBaseBinding binding2 = this.getBinding();
        if (binding2 != null) {
            PinView pin = binding2.pinView;
            if (pin != null) {
                pin.setKey((new PinKeyPad.KeyPadBuilder(pin)).setKeySize(R.dimen.pin_key_size)
                        .setKeyTextColor(accentColor).setKeyStrokeWidth(R.dimen.pin_key_stroke_width).setKeyStrokeColor(accentColor).setKeyTextSize(R.dimen.pin_key_text_size));
                pin.setIndicator((new IndicatorBuilder(pin)).setIndicatorRadius(R.dimen.pin_indicator_radius)
                        .setFilledColor(accentColor).setStrokeColor(accentColor).setStrokeWidth(R.dimen.pin_key_stroke_width));
                // The indicator shows four digits, the same minimum that parsePinDigits enforces.
                pin.setPinLength(4);
                pin.setIsFingerPrintEnable(false);
                pin.setKeyNames((new KeyNamesBuilder()).setKeyOne(requireContext(), R.string.key_1).setKeyTwo(requireContext(), R.string.key_2)
                        .setKeyThree(requireContext(), R.string.key_3).setKeyFour(requireContext(), R.string.key_4).setKeyFive(requireContext(), R.string.key_5)
                        .setKeySix(requireContext(), R.string.key_6).setKeySeven(requireContext(), R.string.key_7).setKeyEight(requireContext(), R.string.key_8)
                        .setKeyNine(requireContext(), R.string.key_9).setKeyZero(requireContext(), R.string.key_0));
                pin.setTitle(this.getString(R.string.secure_pin_current));
                pin.setTitleColor(accentColor);
                pin.setDividerColor(accentColor);
                pin.setFingerPrintStatusTextColor(accentColor);
                // Step one is checked against the PIN saved when the view is created.
                // isDelegateEnabled reads the stored PIN again when it returns to this step.
                int[] pinDigits = AutoCopyPreferences.getSecurePassArray();
                StoredPinAuthenticator pinValidator = new StoredPinAuthenticator(pinDigits);
                pin.setPinAuthenticator(pinValidator);
                // changeListener starts the chain. Its success moves to the new-PIN step, and a
                // failure leaves step one in place.
                pin.setAuthenticationListener(changeListener);
                pin.setTitle(this.getString(R.string.secure_pin_current));
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onViewCreated, so the digits are restored onto a view that is already
        // configured.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            int[] pinArray = savedInstanceState.getIntArray(this.pinKey);
            if (pinArray != null) {
                PasscodeBaseBinding binding = this.getBinding();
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
