/*
 * Shows the tariff list in a fragment dialog and turns a tap on a row into a confirm or info
 * dialog. Its anonymous controller calls loadTariffs on the activity-scoped AccountViewModel on
 * each fetchPage. It observes the tariffs into the adapter and hands a detached copy of the tapped
 * tariff to TariffDialogs. The fragment itself is the TwoWayTransformer callback passed along, so
 * when the user confirms a change or acknowledges a past tariff, convertBack dismisses the sheet.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.tariffs.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.realm.RealmResults;

import ru.zalrora.lib.base.fragment.ControllerFragment;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mmbbase.account.AccountViewModel;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.feature.main.tariff.adapter.TariffAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.tariffs.controller.TariffContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.tariffs.controller.TariffDialogs;

public class TariffBottomSheetDialog extends ControllerFragment<Tariff, RealmResults<Tariff>, TariffAdapter, AccountViewModel,
		TariffContentListController> implements TwoWayTransformer<Void, Void> {

	public static void showDialog(FragmentManager manager) {
		new TariffBottomSheetDialog().show(manager, TariffBottomSheetDialog.class.getSimpleName());
	}

	private TariffDialogs dialogs;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must be set before any tariff click, since onTariffClicked uses it without a null
		// check.
		dialogs = new TariffDialogs(requireActivity());
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tariff_bottom_sheet, container, false);
	}

	@Override
	protected TariffContentListController createController(Context context) {
		return new TariffContentListController((AppCompatActivity) getActivity(), this, this.getDelegate()) {
			@Override
			public void onViewCreated(View rootView) {
				super.onViewCreated(rootView);
				// Observation is tied to the controller's lifecycle owner. Each emitted list
				// replaces the adapter's data, which createAdapter leaves empty.
				getViewModel().observeTariffs(getLifecycleOwner(), getAdapter()::updateData);
				getAdapter().addOnItemClickListener((view, tariff, pos) -> onTariffClicked(view, tariff, pos));
			}

			private void onTariffClicked(View view, Tariff tariff, int pos) {
				// isValid filters out Realm objects that were deleted or whose Realm was closed.
				// copyFromRealm then gives the dialog an unmanaged copy that it can still read
				// after the managed object changes.
				if (tariff != null && tariff.isValid()) {
					dialogs.showTariffDialog(tariff.getRealm().copyFromRealm(tariff), TariffBottomSheetDialog.this);
				}
			}

			@Override
			public void fetchPage(boolean pendingLoaded) {
				super.fetchPage(pendingLoaded);
				getViewModel().loadTariffs();
			}

			@Override
			public SwipeRefreshLayout createRefreshLayout(View rootView) {
				return null;
			}

			@Override
			public AccountViewModel createViewModel() {
				return new ViewModelProvider(TariffBottomSheetDialog.this.requireActivity()).get(AccountViewModel.class);
			}

			@Override
			public RecyclerView createRecyclerView(View rootView) {
				return rootView.findViewById(R.id.rv);
			}
		};
	}

	@Override
	public Void convert(Void input) {
		return null;
	}

	@Override
	public Void convertBack(Void input) {
		// Called by TariffDialogs after a tariff change is confirmed or a past-tariff notice is
		// acknowledged, closing the sheet.
		dismiss();
		return null;
	}
}
