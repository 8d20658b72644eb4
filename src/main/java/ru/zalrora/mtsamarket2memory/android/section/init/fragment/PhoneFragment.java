/*
 * Collects a phone number typed by hand, formats it with a terminated RUS_PHONE_NUMBER mask as it
 * is entered, and passes it to PinFragment. The submit button only runs the FormValidator, which
 * is built with this fragment as its SubmitListener; onSubmit then performs the navigation. The
 * text is sent as it appears in the field, formatting characters included, and PinFragment strips
 * out the non-digits.
 */
package ru.zalrora.mtsamarket2memory.android.section.init.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;

import ru.zalrora.lib.base.fragment3.ToolbarFragment;
import ru.zalrora.lib.base.validation.FormValidator;
import ru.zalrora.lib.base.validation.ValidatedField;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.FormToolbarBinding;
import ru.tinkoff.decoro.MaskImpl;
import ru.tinkoff.decoro.slots.Slot;
import ru.tinkoff.decoro.slots.PredefinedSlots;
import ru.tinkoff.decoro.watchers.MaskFormatWatcher;

public class PhoneFragment extends ToolbarFragment implements FormValidator.SubmitListener {

    public static final Slot[] maskSlots = new Slot[]{
            PredefinedSlots.hardcodedSlot('(').withTags(14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot(')').withTags(14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot('-').withTags(14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit(),
            PredefinedSlots.hardcodedSlot('-').withTags(14779),
            PredefinedSlots.digit(),
            PredefinedSlots.digit()};

    private FormToolbarBinding binding;

    /**
     * phoneInputHelper is the FormValidator for the input field, and formValidator is the
     * SimpleDialogHelper checked in onSubmit.
     */
    private FormValidator phoneInputHelper;
    private SimpleDialogHelper formValidator;

    private String validatePhone(String value) {
        // Returns the error text for null or for input shorter than PredefinedSlots.RUS_PHONE_NUMBER.length; null means the
        // value is valid.
        return value == null || value.length() < PredefinedSlots.RUS_PHONE_NUMBER.length ? getString(R.string.auth_error_invalid_number) : null;
    }

    private void onSubmitClicked(View view) {
        phoneInputHelper.validate();
    }

    @Override
    public void onSubmit() {
        // Navigation goes ahead only when checkAvailability(true) returns true; otherwise onSubmit
        // does nothing.
        if (formValidator.checkAvailability(true)) {
            String number = binding.inputField.getText().toString();
            // The number is passed as the masked text, and PinFragment reduces it to digits.
            Navigation.findNavController(requireView()).navigate(R.id.toSmsConfirm, new PinFragmentArgs.Builder(number).build().toBundle());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formValidator = new SimpleDialogHelper(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FormToolbarBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The validator is created again with each view, and the phone field is added to it below.
        phoneInputHelper = new FormValidator(this);
        setupToolbar((Toolbar) view.findViewById(R.id.toolbar), false);

        // A terminated mask stops input from going past the mask's slots, and the watcher is
        // installed on the EditText inside inputLayout.
        final MaskImpl paymentMask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER);
        new MaskFormatWatcher(paymentMask).installOn(binding.inputLayout.getEditText());

        phoneInputHelper.addField(new ValidatedField.Builder()
                .withLayout(binding.inputLayout)
                .withValidator(this::validatePhone)
                .build());

        // Submit only validates; navigation happens later in onSubmit.
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }
}
