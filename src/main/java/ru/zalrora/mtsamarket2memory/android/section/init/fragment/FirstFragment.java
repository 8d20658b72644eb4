/*
 * Starts login by showing the state of automatic number detection and choosing the next step. The
 * activity-scoped AuthViewModel publishes a RegistrationState, which updateMsisdnStatus turns into
 * title and button text. CellularWarning.checkEnrichment is called with false once when the view
 * is created, and with true when Next is pressed before success. On success, Next navigates to
 * AuthTariffFragment with the detected msisdn and request id; the secondary button goes to manual
 * phone entry.
 */
package ru.zalrora.mtsamarket2memory.android.section.init.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import java.util.logging.Logger;

import ru.zalrora.lib.base.extensions.NavigationHelper;
import ru.zalrora.lib.base.fragment3.BaseFragment;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.AbstractButtonsBinding;
import ru.zalrora.mtsamarket2memory.android.login.AuthViewModel;
import ru.zalrora.mtsamarket2memory.android.ui.auth.CellularWarning;
import ru.zalrora.mtsamarket2memory.android.prefs.AppPrefs;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;

public class FirstFragment extends BaseFragment {

    private Logger logger = LoggerManager.getLogger(this);

    private CellularWarning msisdnRequester;

    private AuthViewModel viewModel;

    private AbstractButtonsBinding binding;

    /**
     * States other than requesting, nodDefined and success fall through the switch and leave the
     * texts unchanged.
     */
    private void updateMsisdnStatus(AuthViewModel.RegistrationState state) {
        logger.info("MsisdnLiveEvent " + state.name());

        switch (state) {
            case requesting:
                binding.titleText.setText(R.string.auth_retrieve_msisdn);
                break;
            case nodDefined:
                binding.titleText.setText(R.string.auth_enter_number_hint);
                break;
            case success:
                binding.titleText.setText(getString(R.string.auth_confirm_number_hint, viewModel.getMsisdn()));
                binding.primaryButton.setText(R.string.auth_login_p2p_cta);
                break;
        }
    }

    private void onNextClicked(View view) {
        // The current LiveData value is read at click time; a null value does not count as
        // success.
        if (AuthViewModel.RegistrationState.success.equals(viewModel.getState().getValue())) {
            logger.info("mbAutoNumber MsisdnStatus success token = " + viewModel.getRequestId());
            Navigation.findNavController(requireView()).navigate(FirstFragmentDirections.toAuthTariff(viewModel.getMsisdn(), viewModel.getRequestId()));
        } else {
            msisdnRequester.checkEnrichment(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);
        msisdnRequester = new CellularWarning(requireActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AbstractButtonsBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.secondaryButton.setOnClickListener(view1 -> Navigation.findNavController(view1).navigate(R.id.toPhone));
        // Visibility here follows the loading LiveData, observed with the fragment itself as
        // lifecycle owner.
        new FolderViewHolder(view.findViewById(R.id.preferences)).observeVisibility(this, viewModel.getLoading());

        viewModel.getState().observe(getViewLifecycleOwner(), this::updateMsisdnStatus);
        // Called with false when the view is created and with true from onNextClicked.
        msisdnRequester.checkEnrichment(false);

        binding.primaryButton.setOnClickListener(this::onNextClicked);

        // The unsupported check runs after the listeners are set and, when it is true, navigates
        // away through navigateSafely.
        if (AppPrefs.isNotSupported()) {
            NavigationHelper.navigateSafely(
                    Navigation.findNavController(view),
                    FirstFragmentDirections.toUnsupported()
            );
        }
    }
}
