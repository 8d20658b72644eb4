/*
 * Shows a four-digit PIN pad that asks for the saved PIN and, on success, clears it from
 * AutoCopyPreferences and goes back. onViewCreated styles the PinView with the theme accent
 * colour. It then gives the view a StoredPinAuthenticator built from the saved digits and a
 * listener whose success path does the clearing. onSaveInstanceState and onViewStateRestored carry
 * the digits typed so far across recreation under the "current_pin" key. Because onViewCreated
 * runs before onViewStateRestored in the fragment lifecycle, the pad is fully configured before
 * the typed digits are put back.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.secure.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.yalantis.ucrop.R;

import java.util.logging.Logger;

import ru.zalrora.lib.base.extensions.LoggerProvider;
import ru.zalrora.lib.base.fragment3.BindingFragment;
import ru.zalrora.lib.base.network.ThemeUtils;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.binding.PinViewBinding;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.PinView;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.authenticator.StoredPinAuthenticator;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.indicator.builder.IndicatorBuilder;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys.KeyNamesBuilder;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.keys.PinKeyPad;
import ru.zalrora.mtsamarket2memory.android.section.secure.passcodeview.listener.PinAuthenticationListener;

public final class SecureDisableSettingsFragment extends BindingFragment<PinViewBinding> {
    private final Logger logger = LoggerProvider.INSTANCE.getLogger(this);
    /**
     * Bundle key for the partly typed PIN; onSaveInstanceState writes under it and
     * onViewStateRestored reads the same key.
     */
    private final String pinKey = "current_pin";

    public SecureDisableSettingsFragment() {
        super(R.layout.fragment_main_settings_secure_disable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PinViewBinding binding = this.getBinding();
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
        // A null array is written when the binding or PinView is gone, and onViewStateRestored
        // then skips restoring.
        outState.putIntArray(this.pinKey, currentTypedPin);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PinViewBinding binding = this.getBinding();
        this.setupToolbar(binding == null ? null : binding.toolbar, false);
        Context context = this.requireContext();
        // A single colour from the theme's colorAccent attribute paints the keys, strokes,
        // indicators, title, divider and status text below.
        int accentColor = ThemeUtils.getThemeAttrValue(context, R.attr.colorAccent);
        PinViewBinding binding2 = this.getBinding();
        if (binding2 != null) {
            PinView pin = binding2.pinView;
            if (pin != null) {
                pin.setKey((new PinKeyPad.KeyPadBuilder(pin)).setKeySize(R.dimen.pin_key_size).setKeyTextColor(accentColor).setKeyStrokeWidth(R.dimen.pin_key_stroke_width).setKeyStrokeColor(accentColor).setKeyTextSize(R.dimen.pin_key_text_size));
                pin.setIndicator((new IndicatorBuilder(pin)).setIndicatorRadius(R.dimen.pin_indicator_radius).setFilledColor(accentColor).setStrokeColor(accentColor).setStrokeWidth(R.dimen.pin_key_stroke_width));
                // The pad expects four digits, and fingerprint entry is switched off for this
                // screen.
                pin.setPinLength(4);
                pin.setIsFingerPrintEnable(false);
                pin.setKeyNames((new KeyNamesBuilder()).setKeyOne(requireContext(), R.string.key_1).setKeyTwo(requireContext(), R.string.key_2).setKeyThree(requireContext(), R.string.key_3).setKeyFour(requireContext(), R.string.key_4).setKeyFive(requireContext(), R.string.key_5).setKeySix(requireContext(), R.string.key_6).setKeySeven(requireContext(), R.string.key_7).setKeyEight(requireContext(), R.string.key_8).setKeyNine(requireContext(), R.string.key_9).setKeyZero(requireContext(), R.string.key_0));
                pin.setTitle(this.getString(R.string.secure_pin_enter));
                pin.setTitleColor(accentColor);
                pin.setDividerColor(accentColor);
                pin.setFingerPrintStatusTextColor(accentColor);
                // The authenticator captures the PIN saved at the moment the view is created; a
                // later change in AutoCopyPreferences is not picked up until the view is built
                // again.
                int[] pinDigits = AutoCopyPreferences.getSecurePassArray();
                StoredPinAuthenticator pinValidator = new StoredPinAuthenticator(pinDigits);
                pin.setPinAuthenticator(pinValidator);
                pin.setAuthenticationListener(new PinAuthenticationListener() {
                    @Override
                    public void onAuthenticationSuccessful() {
                        // The saved PIN is cleared before leaving, so it is already gone when the
                        // previous screen shows.
                        AutoCopyPreferences.clearSecurePass();
                        ComponentActivity activity = SecureDisableSettingsFragment.this.getActivity();
                        if (activity != null) {
                            // With no attached activity the PIN is still cleared, but the screen
                            // stays where it is.
                            activity.onBackPressed();
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                    }
                });
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A null array means nothing usable was saved, and the view keeps whatever it shows.
            int[] pinArray = savedInstanceState.getIntArray(this.pinKey);
            if (pinArray != null) {
                PinViewBinding binding = this.getBinding();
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
