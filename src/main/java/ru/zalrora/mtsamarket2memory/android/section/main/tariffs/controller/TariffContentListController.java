/*
 * Shared controller setup for a Realm-backed tariff list driven by an AccountViewModel. It fixes
 * the layout manager, the row divider, the adapter and the load dialog. The bottom sheet subclass
 * supplies the view model, recycler view and refresh layout. The adapter is created without the
 * loaded results, so a subclass must push data into it, as the bottom sheet does through
 * observeTariffs and updateData.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.tariffs.controller;

import ru.zalrora.mtsamarket2memory.android.R;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener.LifecycleDispatcher;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mtsamarket2memory.android.feature.main.tariff.adapter.TariffAdapter;
import ru.zalrora.realmbase.contentfragment.RealmSelectContentListController;

public abstract class TariffContentListController extends RealmSelectContentListController<Tariff, Long, TariffAdapter, AccountViewModel> {

	private Logger logger = LoggerManager.getLogger(this);

	public TariffContentListController(AppCompatActivity activity, Fragment fragment, LifecycleDispatcher lifecycleDispatcher) {
		super(activity, fragment, lifecycleDispatcher);
	}

	@Override
	public void onViewCreated(View rootView) {
		super.onViewCreated(rootView);
		// The divider is added after the base setup, so the recycler view it decorates has already
		// been created.
		getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
	}

	@Override
	public RecyclerView.LayoutManager createLayoutManager() {
		return new WrapLinearLayoutManager(getContext());
	}

	@Override
	public FloatingActionButton createFab(View rootView) {
		return null;
	}

	@Override
	public BasePermissionHelper createViewState(View rootView) {
		return null;
	}

	@Override
	public TariffAdapter createAdapter(RealmResults<Tariff> loaded) {
		return new TariffAdapter(getContext(), R.layout.tariff_row_item,
				null, true, true);
	}

	@Override
	public ContentStateHelper createPlaceholderHelper(View rootView, RealmResults<Tariff> loaded) {
		return null;
	}

	@Override
	public DialogHelper createLoadGuard() {
		return new SimpleDialogHelper(getContext());
	}
}
