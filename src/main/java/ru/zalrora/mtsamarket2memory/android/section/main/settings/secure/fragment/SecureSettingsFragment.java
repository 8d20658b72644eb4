/*
 * Shows a settings list of one or two tappable rows that route to the secure-code screens,
 * depending on whether a secure pass is stored. The anonymous controller rebuilds the rows on
 * every fetchPage. It reads AutoCopyPreferences.hasSecurePass once and picks the first row's title
 * and destination from that flag. It adds a second row only when the flag is true, then submits
 * the rows. Navigation goes through the fragment's NavController using the directions from
 * SecureSettingsDirections. The inflated layout must contain the toolbar and the rv recycler view
 * that the controller looks up.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.settings.secure.fragment;

import ru.zalrora.mmbbase.BR;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.bind.BindContentListFragment;
import ru.zalrora.lib.base.contentlist.bind.controller.BindContentListController;
import ru.zalrora.lib.base.contentlist.bind.controller.BindSimpleLinearContentListController;
import ru.zalrora.lib.base.binding2.BindingItem;
import ru.zalrora.lib.base.contentlist.item.ListItemModel;
import ru.zalrora.lib.base.extensions.LoggerProvider;
import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mmbbase.prefs.AutoCopyPreferences;
import ru.zalrora.mtsamarket2memory.android.R;

public final class SecureSettingsFragment extends BindContentListFragment<AccountViewModel> {

	private final Logger logger = LoggerProvider.INSTANCE.getLogger(this);

	@Override
	protected BindContentListController<AccountViewModel> createController(Context context) {
		return new BindSimpleLinearContentListController<AccountViewModel>(getAppCompatActivity(), this,
				getDelegate()) {

			@Override
			public void fetchPage(boolean pendingLoaded) {
				// The base fetch runs first. The rows are then rebuilt from clearItems onward on
				// each call, so a repeated fetch starts from an empty item list.
				super.fetchPage(pendingLoaded);
				addSettingsItems();
			}

			private void addSettingsItems() {
				clearItems();
				// The flag is read once per build and captured by both click lambdas. If a pass is
				// set or removed elsewhere, the rows and their targets stay as built until the
				// next fetchPage.
				boolean secure = AutoCopyPreferences.hasSecurePass();
				BindingItem setCode = new BindingItem.Builder(R.layout.build_item_text_headered)
						// binding variable id
						.withVariableId(BR.item)
						.withVariableValue(new ListItemModel()
								.setSelectable(true)
								.setTitle(SecureSettingsFragment.this.getString(secure ? R.string.secure_settings_change
										: R.string.secure_settings_set))
								.setExpandable(true))
						.withClickListener((view) -> {
							// The row titled with secure_settings_change leads to
							// action_create_secure_settings. The secure_settings_set row, shown
							// when no pass is stored, leads to the third destination.
							if (secure) {
								FragmentKt.findNavController(SecureSettingsFragment.this)
										.navigate(SecureSettingsDirections.createSecureSettingsAction());
							} else {
								FragmentKt.findNavController(SecureSettingsFragment.this)
										.navigate(SecureSettingsDirections.createThirdAction());
							}
						}).build();
				addItem(setCode);
				// The disable row exists only when a pass is stored. With none, the list holds the
				// single set-code row.
				if (secure) {
					BindingItem deletePin = new BindingItem.Builder(R.layout.build_item_text_headered)
							.withVariableId(BR.item)
							.withVariableValue(new ListItemModel()
									.setTitle(SecureSettingsFragment.this.getString(R.string.secure_settings_disable))
									.setExpandable(true))
							.withClickListener((view) -> {
								FragmentKt.findNavController(SecureSettingsFragment.this)
										.navigate(SecureSettingsDirections.createSecondAction());
							}).build();
					addItem(deletePin);
				}
				submitItems();
			}

			@Override
			public void onViewCreated(View rootView) {
				super.onViewCreated(rootView);
				getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
			}

			@Override
			public SwipeRefreshLayout createRefreshLayout(View rootView) {
				return null;
			}

			@Override
			public FloatingActionButton createFab(View rootView) {
				return null;
			}

			@Override
			public AccountViewModel createViewModel() {
				// Scoping to the activity makes this the same AccountViewModel instance that other
				// fragments of that activity get from ViewModelProvider.
				AppCompatActivity activity = getActivity();
				return new ViewModelProvider(activity).get(AccountViewModel.class);
			}

			@Override
			public RecyclerView createRecyclerView(View rootView) {
				return rootView.findViewById(R.id.rv);
			}
		};
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main_settings_secure, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupToolbar(view.findViewById(R.id.toolbar), false);
	}
}
