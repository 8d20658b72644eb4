/*
 * Builds an about-style settings screen: a layout binding holds a toolbar, a title text and a
 * recycler view, and a list controller fills that recycler with three clickable rows (share, rules
 * link, agreement link). The binding field is set in onCreateView, and both the controller's
 * createRecyclerView and this fragment's onViewCreated read it, so they need onCreateView to have
 * run first or they throw. Each load request clears and rebuilds the rows. The title text shows
 * the installed version name read from the package manager. The view model comes from the hosting
 * activity's store rather than the fragment's own.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.about.fragment;

import ru.zalrora.mmbbase.BR;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.logging.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import ru.zalrora.lib.base.contentlist.bind.BindContentListFragment;
import ru.zalrora.lib.base.contentlist.bind.controller.BindContentListController;
import ru.zalrora.lib.base.contentlist.bind.controller.BindSimpleLinearContentListController;
import ru.zalrora.lib.base.binding2.BindingItem;
import ru.zalrora.lib.base.contentlist.item.ListItemModel;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.binding.CatalogLayoutBinding;

public final class AboutSettingsFragment extends BindContentListFragment<AccountViewModel> {
    /**
     * Null until onCreateView assigns it; every read below goes through a null check that throws
     * Kotlin's UninitializedPropertyAccessException instead of a plain NullPointerException.
     */
    private CatalogLayoutBinding binding;
    private final Logger logger = LoggerManager.getLogger(AboutSettingsFragment.class);

    @Override
    protected BindContentListController<AccountViewModel> createController(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new BindSimpleLinearContentListController<AccountViewModel>(getAppCompatActivity(), this, getDelegate()) {
            @Override
            public RecyclerView createRecyclerView(View view) {
                Intrinsics.checkNotNullParameter(view, "rootView");
                CatalogLayoutBinding catalogLayoutBinding = AboutSettingsFragment.this.binding;
                // Throws if the controller asks for the recycler before onCreateView has inflated
                // the binding.
                if (catalogLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    catalogLayoutBinding = null;
                }
                RecyclerView recyclerView = catalogLayoutBinding.rvList;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvList");
                return recyclerView;
            }

            @Override
            public SwipeRefreshLayout createRefreshLayout(View view) {
                Intrinsics.checkNotNullParameter(view, "rootView");
                // Null is returned here and in createFab, so the controller gets neither a
                // swipe-refresh layout nor a floating action button from this screen.
                return null;
            }

            @Override
            public FloatingActionButton createFab(View view) {
                Intrinsics.checkNotNullParameter(view, "rootView");
                return null;
            }

            @Override
            public AccountViewModel createViewModel() {
                AboutSettingsFragment aboutSettingsFragment = AboutSettingsFragment.this;
                // The view model is shared with the hosting activity
                return (AccountViewModel) FragmentViewModelLazyKt.createViewModelLazy(aboutSettingsFragment, Reflection.getOrCreateKotlinClass(AccountViewModel.class),
                        () -> aboutSettingsFragment.requireActivity().getViewModelStore(),
                        () -> aboutSettingsFragment.requireActivity().getDefaultViewModelProviderFactory()).getValue();
            }

            @Override
            public void onViewCreated(View view) {
                Intrinsics.checkNotNullParameter(view, "rootView");
                super.onViewCreated(view);
                // Orientation 1 is DividerItemDecoration.VERTICAL, drawing a divider line between
                // stacked rows of the linear list.
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1);
                getRecyclerView().addItemDecoration(dividerItemDecoration);
            }

            @Override
            public void requestLoad(boolean full) {
                super.requestLoad(full);
                // Runs after the base load so the static rows are rebuilt on every load request,
                // whether full or not.
                addMenuItems();
            }

            private final void addMenuItems() {
                // Clearing first keeps repeated load requests from stacking duplicate copies of
                // the three rows.
                clearItems();
                // Each row inflates item_settings and binds its ListItemModel to the layout
                // variable BR.item.
                BindingItem.Builder withVariableId = new BindingItem.Builder(R.layout.item_settings).withVariableId(BR.item);
                // Only the share row is marked selectable; all three rows are marked expandable.
                ListItemModel expandable = new ListItemModel().setSelectable(true).setExpandable(true);
                AboutSettingsFragment aboutSettingsFragment = AboutSettingsFragment.this;
                BindingItem.Builder add = withVariableId.withVariableValue(expandable.setTitle(aboutSettingsFragment.getString(R.string.share))).withClickListener(view -> shareBySms(aboutSettingsFragment, view));
                addItem(add.build());
                BindingItem.Builder withVariableId2 = new BindingItem.Builder(R.layout.item_settings).withVariableId(BR.item);
                // The rules row opens the URL held in the rules_url string resource.
                BindingItem.Builder add2 = withVariableId2.withVariableValue(new ListItemModel().setTitle(aboutSettingsFragment.getString(R.string.text_rules)).setExpandable(true)).withClickListener(view -> openFirstLink(aboutSettingsFragment, view));
                addItem(add2.build());
                // The agreement row opens the URL held in the agreement_url string resource.
                BindingItem.Builder add3 = new BindingItem.Builder(R.layout.item_settings).withVariableId(BR.item).withVariableValue(new ListItemModel().setTitle(AboutSettingsFragment.this.getString(R.string.agreement)).setExpandable(true)).withClickListener(view -> openSecondLink(aboutSettingsFragment, view));
                addItem(add3.build());
                // Called once after all three rows are added, so the list is handed over as a
                // whole rather than row by row.
                submitItems();
            }

            private static final void shareBySms(AboutSettingsFragment aboutSettingsFragment, View view) {
                Intrinsics.checkNotNullParameter(aboutSettingsFragment, "aboutSettingsFragment");
                // Builds a SEND intent carrying the share_app_content text as plain text.
                Intent intent = new Intent("android.intent.action.SEND", Uri.parse("sms:"));
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", aboutSettingsFragment.getString(R.string.share_app_content));
                // Wrapping the intent in a chooser lets the user pick the target app each time,
                // with the share string as the chooser title.
                Intent createChooser = Intent.createChooser(intent, aboutSettingsFragment.getString(R.string.share));
                aboutSettingsFragment.startActivity(createChooser);
            }

            private static final void openFirstLink(AboutSettingsFragment aboutSettingsFragment, View view) {
                Intrinsics.checkNotNullParameter(aboutSettingsFragment, "aboutSettingsFragment");
                // A VIEW intent on the parsed URL lets the system choose an app able to open that
                // link.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(aboutSettingsFragment.getString(R.string.rules_url)));
                aboutSettingsFragment.startActivity(new Intent(intent));
            }

            private static final void openSecondLink(AboutSettingsFragment aboutSettingsFragment, View view) {
                Intrinsics.checkNotNullParameter(aboutSettingsFragment, "aboutSettingsFragment");
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(aboutSettingsFragment.getString(R.string.agreement_url)));
                aboutSettingsFragment.startActivity(new Intent(intent));
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned root view to
        // the container itself.
        CatalogLayoutBinding inflate = CatalogLayoutBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        // Ties the binding to the view's lifecycle, not the fragment's, so observed data stops
        // updating once the view is destroyed.
        inflate.setLifecycleOwner(getViewLifecycleOwner());
        CatalogLayoutBinding catalogLayoutBinding = this.binding;
        if (catalogLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            catalogLayoutBinding = null;
        }
        return catalogLayoutBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        CatalogLayoutBinding catalogLayoutBinding = this.binding;
        if (catalogLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            catalogLayoutBinding = null;
        }
        setupToolbar(catalogLayoutBinding.toolbar, false);
        try {
            // Looks up this app's own package with flag 0, because only versionName is needed and
            // no extra package details are requested.
            PackageInfo packageInfo = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0);
            CatalogLayoutBinding catalogLayoutBinding2 = this.binding;
            if (catalogLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                catalogLayoutBinding2 = null;
            }
            // The version name fills the placeholder in prefs_about_version_string; for a format
            // of "Version %s" and a versionName of "2.1", the title would read "Version 2.1".
            catalogLayoutBinding2.titleText.setText(getString(R.string.prefs_about_version_string, packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
