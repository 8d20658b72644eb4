/*
 * Lets the user pick a tariff at the end of login, then either opens the main screen or confirms
 * the choice through the auth view model. The fragment reads phoneNumber and token from its
 * navigation arguments in onCreate and inflates SwipeListBinding in onCreateView. It hands
 * everything else to an anonymous TariffContentListController, whose onViewCreated connects the
 * view models to the list and buttons. Tariffs come from the activity-scoped AccountViewModel, and
 * login events come from the activity-scoped AuthViewModel that the other login fragments share.
 * Whether token is null decides which branch the Next button takes.
 */
package ru.zalrora.mtsamarket2memory.android.section.init.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.contactsbase.prefs.AutoCopySettings;
import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.lib.base.contentlist.select.SelectionHelper;
import ru.zalrora.lib.base.extensions.NavigationHelper;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.ConversionUtils;
import ru.zalrora.lib.base.network.ValueHelper;
import ru.zalrora.lib.base.waitview.WaitView;
import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mmbbase.common.rest.model.info.TariffStatus;
import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.SwipeListBinding;
import ru.zalrora.mtsamarket2memory.android.login.AuthViewModel;
import ru.zalrora.mtsamarket2memory.android.metrics.Analytics;
import ru.zalrora.mtsamarket2memory.android.prefs.FolderViewHolder;
import ru.zalrora.mtsamarket2memory.android.feature.main.tariff.adapter.TariffAdapter;
import ru.zalrora.mtsamarket2memory.android.section.init.activity.InitActivity;
import ru.zalrora.mtsamarket2memory.android.section.main.activity.MainActivity2;
import ru.zalrora.mtsamarket2memory.android.section.main.tariffs.controller.TariffContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.tariffs.controller.TariffDialogs;

public class AuthTariffFragment extends ContentListFragment<Tariff, RealmResults<Tariff>, TariffAdapter, AccountViewModel, TariffContentListController> {

    private Logger logger = LoggerManager.getLogger(this);

    private TariffDialogs tariffOptionSelector;

    private AuthViewModel authViewModel;

    /**
     * Both values come from AuthTariffFragmentArgs and do not change for the fragment's life;
     * whether each is null selects the branch in onNextClicked.
     */
    private String phoneNumber;
    private String token;

    private SwipeListBinding binding;

    @Override
    protected TariffContentListController createController(Context context) {
        // The anonymous controller reads binding, phoneNumber, token and authViewModel from the
        // enclosing fragment, so it relies on onCreate and onCreateView having run before its
        // onViewCreated.
        return new TariffContentListController(getAppCompatActivity(), this, getDelegate()) {

            // One observer instance is registered on two sources, the refresh event and the auth
            // success event; any value either emits, true or false, leads to startAuthApp.
            private final Observer<Boolean> authObserver = this::onAuthEvent;

            @Override
            public void onViewCreated(View view) {
                super.onViewCreated(view);

                AuthTariffFragment.this.setupToolbar(binding.toolbar, false);

                WaitView waitView = new FolderViewHolder(binding.getRoot().findViewById(R.id.preferences));
                setChangeListener(waitView);

                waitView.observeLoading(getLifecycleOwner(), authViewModel);

                // Selection is turned on from the start so that onNextClicked can read the
                // selected ids.
                getAdapter().setSelectionMode(true);
                SelectionHelper.attachSelection(getAdapter()).setEnabled(true);

                binding.subtitleText.setText(AuthTariffFragment.this.getString(R.string.auth_confirm_number_hint, ValueHelper.formatPhone(phoneNumber)));

                binding.actionButton.setOnClickListener(this::onNextClicked);

                // The adapter is refilled on every tariff update, while the active tariff only
                // preselects a row through onTariffChanged.
                getViewModel().observeAllTariffs(
                        getLifecycleOwner(),
                        getAdapter()::updateData);

                getViewModel().observeActiveTariff(
                        getLifecycleOwner(),
                        this::onTariffChanged);

                getViewModel().getRefreshed().observe(getLifecycleOwner(), authObserver);
                authViewModel.getSuccessEvent().observe(getLifecycleOwner(), authObserver);
                getViewModel().getTariffMissing().observe(getLifecycleOwner(), this::onDeprecatedCheck);

                // This observer uses the fragment's view lifecycle owner directly rather than the
                // controller's getLifecycleOwner().
                getViewModel().errorMessage.observe(AuthTariffFragment.this.getViewLifecycleOwner(), this::onErrorMessage);
            }

            @Override
            public void fetchPage(boolean isLoad) {
                // After the base refresh, user info is reloaded and tariffs are searched for this
                // fragment's phone number, so each fetch repeats both requests.
                super.fetchPage(isLoad);

                getViewModel().loadUserInfo();
                getViewModel().searchTariffs(phoneNumber);
            }

            private void onAuthEvent(Boolean aBoolean) {
                startAuthApp();
            }

            // The auto-copy flags and the number are written to preferences before MainActivity2
            // starts, so they are already set when the main screen opens; the current activity is
            // then finished.
            private void startAuthApp() {
                logger.info("startAuthApp setMSISDN present = " + (phoneNumber != null));

                AutoCopyPreferences.setAutocopyImages(true);
                AutoCopyPreferences.setAutocopyVideo(true);
                AutoCopySettings.setAutoCopyEnabled(true);
                AutoCopyPreferences.setMsisdn(phoneNumber);

                MainActivity2.start(getContext());
                AuthTariffFragment.this.finishActivity();
            }

            // With no selection, a toast is shown and nothing else happens. Otherwise the first
            // selected id is used. With token null and a number present, a found tariff whose
            // status is not TariffStatus.current is logged to analytics and its dialog is shown,
            // while a missing or current tariff goes straight to startAuthApp. With a token, a
            // found tariff is confirmed by name through authViewModel.confirm, and a missing one
            // does nothing. With neither value, InitActivity is launched.
            private void onNextClicked(View view) {
                if (getAdapter().getSelectedCount() == 0) {
                    Toast.makeText(getContext(), R.string.choose_tariff_error, Toast.LENGTH_SHORT).show();
                } else {
                    // The first id that the selected-ids iterator yields is taken.
                    Long id = getAdapter().getSelectedIds().iterator().next();
                    if (token == null && phoneNumber != null) {
                        logger.info("mbNext activate by uid");
                        Tariff tariff = getViewModel().findTariff(id);
                        if (tariff != null && !TariffStatus.current.equals(tariff.getStatus())) {
                            Analytics.logEvent("authOptionSelect", tariff.getName());

                            tariffOptionSelector.showTariffDialog(getViewModel().findTariff(id), null);
                        } else {
                            startAuthApp();
                        }
                    } else if (token != null) {
                        logger.info("mbNext activate by token");
                        Tariff tariff = getViewModel().findTariff(id);
                        if (tariff != null) {
                            authViewModel.confirm(phoneNumber, token, tariff.getName());
                        }
                    } else {
                        logger.info("mbNext InitActivity startAsNewTask");
                        InitActivity.launch(getContext());
                    }
                }
            }

            // This runs on every active-tariff update; the selected-count check keeps a choice the
            // user already made from being replaced.
            private void onTariffChanged(Tariff tariff) {
                if (tariff != null && getAdapter().getSelectedCount() == 0) {
                    getAdapter().setItemSelected(tariff, true);
                }
            }

            // Navigation happens only when the event converts to true and the controller's
            // shouldLoad() also returns true.
            private void onDeprecatedCheck(Boolean shouldLoad) {
                if (ConversionUtils.toBoolean(shouldLoad) && shouldLoad()) {
                    logger.info("getShowDeprecatedFragment == true");
                    NavigationHelper.navigateSafely(
                            Navigation.findNavController(AuthTariffFragment.this.requireView()),
                            AuthTariffFragmentDirections.toDeprecated()
                    );
                }
            }

            // The toast is gated by the load guard; on the token branch the user is also sent back
            // to InitActivity, while the number-only branch stays on this screen.
            private void onErrorMessage(String s) {
                if (getLoadGuard().canLoad(true)) {
                    Toast.makeText(AuthTariffFragment.this.requireContext(), R.string.subscriber_error, Toast.LENGTH_SHORT).show();
                    if (token != null) {
                        InitActivity.launch(getContext());
                    }
                }
            }

            // Both this view and the recycler view are taken from the fragment's binding, so they
            // exist only after onCreateView.
            @Override
            public SwipeRefreshLayout createRefreshLayout(View view) {
                return binding.swipeRefresh;
            }

            @Override
            public RecyclerView createRecyclerView(View view) {
                return binding.recyclerView;
            }

            // Because it is scoped to the activity, this AccountViewModel instance is shared with
            // other fragments of the same activity.
            @Override
            public AccountViewModel createViewModel() {
                return new ViewModelProvider(AuthTariffFragment.this.requireActivity()).get(AccountViewModel.class);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog helper and AuthViewModel are created here, before the controller's
        // onViewCreated uses them.
        tariffOptionSelector = new TariffDialogs(requireActivity());
        authViewModel = new ViewModelProvider(requireActivity()).get(AuthViewModel.class);

        // fromBundle throws IllegalArgumentException when either key is absent, but either value
        // may be null.
        AuthTariffFragmentArgs args = AuthTariffFragmentArgs.fromBundle(requireArguments());
        phoneNumber = args.getPhoneNumber();
        token = args.getToken();
        logger.info("onCreate phoneNumber present = " + (phoneNumber != null) + " token present = " + (token != null));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SwipeListBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

}
