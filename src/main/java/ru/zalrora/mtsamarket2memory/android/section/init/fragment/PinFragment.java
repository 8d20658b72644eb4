/*
 * Confirms the phone number with a code and then moves on to tariff selection. The entered number
 * arrives through PinFragmentArgs; its digits-only form is used for requests and its raw form for
 * display. A code is requested on first creation, and timer events from the activity-scoped
 * AuthViewModel drive the countdown and which controls are visible. A code that passes validatePin
 * is sent with login, and a true success event navigates to AuthTariffFragment with the number and
 * a null token.
 */
package ru.zalrora.mtsamarket2memory.android.section.init.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import java.util.concurrent.TimeUnit;

import ru.zalrora.lib.base.binding.TextBindings;
import ru.zalrora.lib.base.fragment3.ToolbarFragment;
import ru.zalrora.lib.base.validation.FormValidator;
import ru.zalrora.lib.base.validation.ValidatedField;
import ru.zalrora.lib.base.network.AndroidUtils;
import ru.zalrora.lib.base.ui.VisibilityUtils;
import ru.zalrora.lib.base.ui.keyboard.KeyboardUtils;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.FormLayoutBinding;
import ru.zalrora.mtsamarket2memory.android.login.AuthViewModel;
import ru.zalrora.mtsamarket2memory.android.ui.auth.AuthErrorDialogs;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;

public class PinFragment extends ToolbarFragment implements FormValidator.SubmitListener {

    private AuthViewModel viewModel;

    private FormLayoutBinding binding;

    private FormValidator pinInputHelper;
    private SimpleDialogHelper formValidator;
    private AuthErrorDialogs pinStateHandler;

    /**
     * phoneNumber holds only the digits of the number, while token holds the number as received,
     * formatting included.
     */
    private String phoneNumber;

    private String token;

    private void updateViewsVisibility(Boolean timerActive) {
        // The submit button uses visibilityWhenFalse and both texts use visibilityWhenTrue, so
        // they are shown in opposite timer states.
        binding.submitButton.setVisibility(VisibilityUtils.visibilityWhenFalse(timerActive));
        binding.subtitleText.setVisibility(VisibilityUtils.visibilityWhenTrue(timerActive));
        binding.titleText.setVisibility(VisibilityUtils.visibilityWhenTrue(timerActive));
    }

    private void showCountdown(Long millisUntilFinished) {
        // Milliseconds are cut down to whole seconds before formatting; for example, 59500 ms
        // becomes 59 s.
        binding.subtitleText.setText(AndroidUtils.fromHtml(getString(R.string.auth_approve_code_subtitle, TextBindings.formatDuration(getContext(), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)))));
    }

    private void onResendClicked(View view) {
        pinInputHelper.validate();
    }

    private void onClearClicked(View view) {
        // Requests a new code for the digits-only number and empties the input.
        viewModel.resendMsisdn(phoneNumber);
        binding.inputField.setText(null);
    }

    private void navigateOnSuccess(Boolean show) {
        if (show) {
            // Because token is null, AuthTariffFragment takes its number-only branch.
            Navigation.findNavController(requireView()).navigate(R.id.toLastStep, new AuthTariffFragmentArgs.Builder(phoneNumber, null).build().toBundle());
        }
    }

    private String validatePin(String value) {
        // Any value of four or more characters passes; for example, "123" fails and "1234" passes,
        // and there is no upper limit here.
        return value == null || value.length() < 4 ? getString(R.string.auth_error_invalid_code) : null;
    }

    private void onConfirmClicked(View view) {
        pinInputHelper.validate();
    }

    @Override
    public void onSubmit() {
        if (formValidator.checkAvailability(true)) {
            String pin = binding.inputField.getText().toString();
            // Login uses the digits-only number, and the keyboard is hidden after the request is
            // made.
            viewModel.login(phoneNumber, pin);
            KeyboardUtils.hideKeyboard(requireContext(), binding.inputField);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);

        formValidator = new SimpleDialogHelper(requireActivity());
        pinStateHandler = new AuthErrorDialogs(requireActivity(), formValidator);

        PinFragmentArgs args = PinFragmentArgs.fromBundle(requireArguments());
        token = args.getPhoneNumber();
        // For example, "+7 (900) 000-00-00" becomes "79000000000".
        phoneNumber = token.replaceAll("\\D", "");

        // A code is requested when the fragment is first created, before any view exists.
        if (savedInstanceState == null) {
            viewModel.resendMsisdn(phoneNumber);
        }
        // The dialog handler gets the digits-only number and the number as received.
        pinStateHandler.setPhone(phoneNumber);
        pinStateHandler.setCode(token);

        // This is observed on the fragment lifecycle rather than the view lifecycle.
        viewModel.getSuccessEvent().observe(this, this::navigateOnSuccess);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FormLayoutBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FolderViewHolder waitView = new FolderViewHolder(view.findViewById(R.id.preferences));
        // The loading flag is mapped to a visibility value and passed to the wait view.
        viewModel.getLoading().observe(getViewLifecycleOwner(), value -> waitView.setPosition(VisibilityUtils.visibilityWhenTrue(value)));

        // The hint shows the number as received, with its formatting.
        binding.titleText.setText(AndroidUtils.fromHtml(getString(R.string.auth_approve_code_hint, token)));

        pinInputHelper = new FormValidator(this);
        setupToolbar((Toolbar) view.findViewById(R.id.toolbar), false);

        pinInputHelper.addField(new ValidatedField.Builder()
                .withLayout(binding.inputLayout)
                .withValidator(this::validatePin)
                .build());

        binding.confirmButton.setOnClickListener(this::onConfirmClicked);

        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), pinStateHandler::handleAuthResult);
        viewModel.getTimerActive().observe(getViewLifecycleOwner(), this::updateViewsVisibility);
        viewModel.getTimerEvent().observe(getViewLifecycleOwner(), this::showCountdown);
        // This replaces the listener set on confirmButton above; both handlers run
        // pinInputHelper.validate().
        binding.confirmButton.setOnClickListener(this::onResendClicked);
        // submitButton is visible only while the timer is inactive, and pressing it requests a new
        // code.
        binding.submitButton.setOnClickListener(this::onClearClicked);
    }
}
