/*
 * Shows the main settings screen as a list of rows built from account user info and a transfer
 * count. An anonymous list controller creates the activity-scoped AccountViewModel and observes
 * its user info together with the total count of an activity-scoped TransferCountViewModel,
 * rebuilding every row whenever either changes. Rows copy the phone number, navigate to other
 * destinations, start the DVR settings activity or show dialogs. The dialog helpers are created in
 * lifecycle callbacks, logout in onCreate and appearance in onViewCreated, and the row click
 * handlers need them to be set by the time a row is tapped.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings;

import ru.zalrora.mmbbase.BR;
import ru.zalrora.mtsamarket2memory.android.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.logging.Logger;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ru.zalrora.lib.base.contentlist.bind.controller.BindContentListController;
import ru.zalrora.lib.base.contentlist.bind.controller.BindSimpleLinearContentListController;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.network.AndroidUtils;
import ru.zalrora.lib.base.network.ValueHelper;
import ru.zalrora.lib.base.contentlist.bind.BindContentListFragment;
import ru.zalrora.lib.base.binding2.BindingItem;
import ru.zalrora.lib.base.contentlist.item.ListItemModel;
import ru.zalrora.mmbbase.common.rest.model.info.UserInfo;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mtsamarket2memory.android.binding2.Bindings;
import ru.zalrora.mtsamarket2memory.android.model.Config;
import ru.zalrora.mtsamarket2memory.android.feature.main.transfer.viewmodel.TransferCountViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.fragment.menu.viewmodel.MenuItemViewModel;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.activity.DVRSettingsActivity;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.dialogs.AppearanceDialogs;
import ru.zalrora.mtsamarket2memory.android.section.main.settings.dialogs.LogoutDialog;

public final class NewSettingsFragment extends BindContentListFragment<AccountViewModel> {

    /**
     * Activity-scoped: both the store and the factory come from the host activity, so other
     * fragments of that activity share the same count. The lazy resolves on the first getValue,
     * which must come after attachment.
     */
    private final Lazy storageViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(TransferCountViewModel.class), new ActivityViewModelStoreProvider(this),
            new ActivityViewModelFactoryProvider(this));
    /**
     * Fragment-scoped, and assigned in the constructor because its store producer needs this. A
     * null factory producer makes the lazy fall back to the fragment's default factory.
     */
    private final Lazy galleryViewModel;
    /**
     * Null until onViewCreated runs; the notifications and app settings rows throw if they are
     * tapped before then.
     */
    private AppearanceDialogs settingsController;
    /**
     * Null until onCreate runs; the logout row throws if it is tapped before then.
     */
    private LogoutDialog accountController;
    private final Logger logger = LoggerManager.getLogger(NewSettingsFragment.class);

    public NewSettingsFragment() {
        FragmentOwnerProvider ownerProducer = new FragmentOwnerProvider(this);
        this.galleryViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(MenuItemViewModel.class),
                new OwnerViewModelStoreProvider(ownerProducer), null);
    }

    /**
     * Static accessors let the anonymous controller reach the enclosing fragment's private state;
     * the two controller getters return the raw field, which may be null.
     */
    public static final LogoutDialog getAccountController(final NewSettingsFragment $this) {
        return $this.accountController;
    }

    public static final AppearanceDialogs getSettingsController(final NewSettingsFragment $this) {
        return $this.settingsController;
    }

    public static final TransferCountViewModel peekStorageViewModel(final NewSettingsFragment $this) {
        return $this.getStorageViewModel();
    }

    private final MenuItemViewModel getGalleryViewModel() {
        return (MenuItemViewModel) this.galleryViewModel.getValue();
    }

    private final TransferCountViewModel getStorageViewModel() {
        return (TransferCountViewModel) this.storageViewModel.getValue();
    }

    /**
     * The context is only null-checked; the controller is built from the activity, this fragment
     * and the delegate.
     */
    @Override
    protected BindContentListController<AccountViewModel> createController(final Context c) {
        Intrinsics.checkNotNullParameter(c, "context");
        return new BindSimpleLinearContentListController<AccountViewModel>(this.getAppCompatActivity(), this, this.getDelegate()) {

            // Asks the view model to reload user info each time the list becomes visible. The call
            // is skipped while the view model is still null.
            @Override
            public void setVisible(final boolean isVisible) {
                super.setVisible(isVisible);
                AccountViewModel viewModel = this.getViewModel();
                if (viewModel != null) {
                    viewModel.loadUserInfo();
                }
            }

            @Override
            public void onViewCreated(final View rootView) {
                Intrinsics.checkNotNullParameter(rootView, "rootView");
                super.onViewCreated(rootView);
                this.getRecyclerView().addItemDecoration(new DividerItemDecoration(this.getContext(), DividerItemDecoration.VERTICAL));
                // The list is rebuilt whenever either the user info or the transfer count changes.
                this.getViewModel().getUserInfoLiveData().observe(this.getLifecycleOwner(),
                        (Observer<UserInfo>) info -> buildItems(info,
                                NewSettingsFragment.peekStorageViewModel(NewSettingsFragment.this).getTotalCount().getValue()));
                // Each observer pairs its new value with the other source's current value, which
                // stays null until that source has emitted. LiveData also delivers the latest
                // value when an observer becomes active, so the list can be built twice at start.
                NewSettingsFragment.peekStorageViewModel(NewSettingsFragment.this).getTotalCount().observe(this.getLifecycleOwner(),
                        (Observer<Integer>) count -> buildItems(
                                this.getViewModel().getUserInfoLiveData().getValue(), count));
            }

            // Rebuilds the whole list: it clears the items, adds the rows in display order and
            // publishes them at the end. Either argument may be null. For example, userInfo null
            // with totalCount 3 gives a tariff row without a subtitle, a storage row built from
            // zeros and a transfers row showing 3.
            private final void buildItems(final UserInfo userInfo, final Integer totalCount) {
                this.clearItems();
                // Phone number row. A tap copies the number as it is read again from preferences
                // at click time, not the shown text, then shows a toast.
                ListItemModel copyItem = new ListItemModel().setSelectable(true).setTitle(NewSettingsFragment.this.getString(R.string.settings_number)).setSubtitle(ValueHelper.format(AutoCopyPreferences.getMsisdn()));

                this.addItem(new BindingItem.Builder(R.layout.build_item_text_headered).withVariableId(BR.item).withVariableValue(copyItem).withClickListener(view -> {
                    AndroidUtils.copyToClipboard(this.getActivity(), ValueHelper.format(AutoCopyPreferences.getMsisdn()));
                    Toast.makeText(this.getContext(), R.string.settings_number_copied, Toast.LENGTH_SHORT).show();
                }).build());
                // A missing user info or a missing tariff gives a null subtitle instead of
                // throwing.
                ListItemModel tariffItem = new ListItemModel().setTitle(NewSettingsFragment.this.getString(R.string.settings_tariff)).setSubtitle(userInfo == null || (userInfo.getTariff()) == null ? null : userInfo.getTariff().getDescription());
                this.addItem(new BindingItem.Builder(R.layout.build_item_text_headered).withVariableId(BR.item).withVariableValue(tariffItem).build());
                ListItemModel batteryItem = new ListItemModel().setTitle(NewSettingsFragment.this.getString(R.string.settings_battery)).setExpandable(true);

                this.addItem(new BindingItem.Builder(R.layout.build_item_text_headered_accent_color).withVariableId(BR.item).withVariableValue(batteryItem).withClickListener(view -> FragmentKt.findNavController(NewSettingsFragment.this).navigate(R.id.settings_battery)).build());
                // Storage row: the description passes getUserSpaceInverse through
                // Bindings.formatDuration into settings_storage_free, mode carries the used-space
                // percentage and selected marks an unlimited tariff. Without user info these
                // become 0, 0 and false.
                Config config = new Config().setDescription(NewSettingsFragment.this.getString(R.string.settings_storage_free, Bindings.formatDuration(this.getContext(), (userInfo == null ? 0L : userInfo.getUserSpaceInverse())))).setMode(userInfo == null ? 0 : userInfo.getUsedSpaceInversePercent()).setSelected(userInfo == null ? false : userInfo.isTariffUnlimited());
                this.addItem(new BindingItem.Builder(R.layout.build_item_text_headered_progress).withVariableId(BR.item).withVariableValue(config).build());
                // The transfers row appears only for a positive count: 5 shows a row with subtitle
                // "5", while 0 or a count not yet emitted leaves it out and the rows below move
                // up.
                if (totalCount != null && totalCount > 0) {
                    ListItemModel transfersItem = new ListItemModel().setTitle(NewSettingsFragment.this.getString(R.string.queue_title)).setSubtitle(totalCount.toString()).setSelectable(true).setExpandable(true);

                    this.addItem(new BindingItem.Builder(R.layout.build_item_text_headered).withVariableId(BR.item).withVariableValue(transfersItem).withClickListener(view -> FragmentKt.findNavController(NewSettingsFragment.this).navigate(R.id.settings_transfers)).build());
                }

                ListItemModel appearanceItem = new ListItemModel().setTitle(NewSettingsFragment.this.getString(R.string.settings_appearance)).setSelectable(true).setExpandable(true);

                this.addItem(new BindingItem.Builder(R.layout.build_item_text_headered).withVariableId(BR.item).withVariableValue(appearanceItem).withClickListener(view -> FragmentKt.findNavController(NewSettingsFragment.this).navigate(R.id.settings_appearance)).build());
                ListItemModel dvrItem = new ListItemModel().setTitle(NewSettingsFragment.this.getString(R.string.settings_dvr)).setExpandable(true);

                this.addItem(new BindingItem.Builder(R.layout.build_item_text_headered).withVariableId(BR.item).withVariableValue(dvrItem).withClickListener(view -> DVRSettingsActivity.start(this.getActivity(), 0)).build());
                ListItemModel notificationsItem = new ListItemModel().setTitle(NewSettingsFragment.this.getString(R.string.settings_notifications)).setExpandable(true);

                // Shows the theme chooser of the appearance helper. The null check throws
                // UninitializedPropertyAccessException for a tap before onViewCreated has created
                // that helper.
                this.addItem(new BindingItem.Builder(R.layout.build_item_text_headered).withVariableId(BR.item).withVariableValue(notificationsItem).withClickListener(view -> {
                    AppearanceDialogs controller = NewSettingsFragment.getSettingsController(NewSettingsFragment.this);
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settingsController");
                    }
                    controller.showThemeChooser();
                }).build());
                ListItemModel callStatusItem = new ListItemModel().setTitle(NewSettingsFragment.this.getString(R.string.settings_call_status)).setExpandable(true);

                // Call status and auto-import use action directions from SettingsNavDirections,
                // while battery, transfers and appearance navigate by destination id.
                this.addItem(new BindingItem.Builder(R.layout.build_item_text_headered).withVariableId(BR.item).withVariableValue(callStatusItem).withClickListener(view -> FragmentKt.findNavController(NewSettingsFragment.this).navigate(SettingsNavDirections.createSecondNavDirections())).build());
                ListItemModel galleryItem = new ListItemModel().setSelectable(true).setTitle(NewSettingsFragment.this.getString(R.string.settings_autoimport)).setExpandable(true);

                this.addItem(new BindingItem.Builder(R.layout.build_item_text_headered).withVariableId(BR.item).withVariableValue(galleryItem).withClickListener(view -> FragmentKt.findNavController(NewSettingsFragment.this).navigate(SettingsNavDirections.createFirstNavDirections())).build());
                ListItemModel appSettingsItem = new ListItemModel().setTitle(NewSettingsFragment.this.getString(R.string.settings_app)).setExpandable(true);

                // The info dialog goes through the child fragment manager, so it is tied to this
                // fragment. The null check is the same as for the notifications row.
                this.addItem(new BindingItem.Builder(R.layout.build_item_text_headered).withVariableId(BR.item).withVariableValue(appSettingsItem).withClickListener(view -> {
                    AppearanceDialogs controller = NewSettingsFragment.getSettingsController(NewSettingsFragment.this);
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settingsController");
                    }
                    controller.showInfoDialog(NewSettingsFragment.this.getChildFragmentManager());
                }).build());
                ListItemModel logoutItem = new ListItemModel().setTitle(NewSettingsFragment.this.getString(R.string.settings_logout)).setSelectable(true);

                // The logout row is last and uses a centered layout. Its helper exists from
                // onCreate onward, so the check throws only for a tap before that.
                this.addItem(new BindingItem.Builder(R.layout.build_item_text_headered_center).withVariableId(BR.item).withVariableValue(logoutItem).withClickListener(view -> {
                    LogoutDialog controller = NewSettingsFragment.getAccountController(NewSettingsFragment.this);
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accountController");
                    }
                    controller.showLogoutDialog();
                }).build());
                // Pushes the rows added above to the list in one step, after all of them have been
                // added.
                this.submitItems();
            }

            // Returning null here and in createFab supplies no swipe-to-refresh layout and no
            // floating action button for this screen.
            @Override
            public SwipeRefreshLayout createRefreshLayout(final View root) {
                Intrinsics.checkNotNullParameter(root, "rootView");
                return null;
            }

            @Override
            public FloatingActionButton createFab(final View root) {
                Intrinsics.checkNotNullParameter(root, "rootView");
                return null;
            }

            // Looks up the view with id rv in the root view. The check fails if that view is
            // missing, and the cast fails if it is not a RecyclerView.
            @Override
            public RecyclerView createRecyclerView(final View root) {
                Intrinsics.checkNotNullParameter(root, "rootView");
                View view = root.findViewById(R.id.rv);
                Intrinsics.checkNotNullExpressionValue(view, "rootView.findViewById(R.id.rv)");
                return (RecyclerView) view;
            }

            // Scoped to the activity, so this screen shares one AccountViewModel with any other
            // component that requests it from the same activity.
            @Override
            public AccountViewModel createViewModel() {
                AppCompatActivity activity = this.getActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "activity");
                return new ViewModelProvider(activity).get(AccountViewModel.class);
            }
        };
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built as soon as the fragment is created, since it needs only the activity, which
        // requireActivity demands be attached.
        this.accountController = new LogoutDialog(this.requireActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_main_settings, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Built once the view exists. Calling getGalleryViewModel here resolves the
        // fragment-scoped lazy and creates that view model on its first use.
        this.settingsController = new AppearanceDialogs(this.requireActivity(), this, this.getGalleryViewModel());
    }

}
