/*
 * Shows the alert dialogs for a tapped tariff and applies the user's choice to the activity-scoped
 * AccountViewModel. showTariffDialog picks the dialog by status. Confirming an available tariff
 * calls changeTariff with its id. Both the confirm path and the OK path then call
 * convertBack(null) on the given callback, which the bottom sheet uses to dismiss itself.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.tariffs.controller;

import ru.zalrora.mtsamarket2memory.android.R;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.mmbbase.account.AccountViewModel;

public class TariffDialogs {

	private FragmentActivity activity;
	private AccountViewModel viewModel;

	public TariffDialogs(FragmentActivity activity) {
		this.activity = activity;
		// Activity scope makes this the same AccountViewModel that the tariff list controller
		// obtains, so changeTariff acts on the shared state.
		this.viewModel = new ViewModelProvider(activity).get(AccountViewModel.class);
	}

	/**
	 * The parameter viewModel is the completion callback, while this.viewModel is the shared
	 * AccountViewModel. A null callback just skips the notification after the change.
	 */
	private void removeTariff(Tariff tariff, TwoWayTransformer<Void, Void> viewModel, DialogInterface dialogInterface, int i) {
		this.viewModel.changeTariff(tariff.getId());
		if (viewModel != null) {
			viewModel.convertBack(null);
		}
	}

	public void showConfirmDialog(Tariff tariff, TwoWayTransformer<Void, Void> viewModel) {
		new AlertDialog.Builder(activity)
				.setTitle(tariff.getDescription())
				.setMessage(activity.getString(R.string.tariff_change_confirm, tariff.getVolume()))
				.setPositiveButton(R.string.select_tariff, (dialogInterface, i) -> {
					removeTariff(tariff, viewModel, dialogInterface, i);
				})
				.setNegativeButton(R.string.dialog_cancel, null)
				.show();
	}

	public void showPastTariffDialog(Tariff tariff, TwoWayTransformer<Void, Void> viewModel) {
		new AlertDialog.Builder(activity)
				.setTitle(tariff.getDescription())
				.setMessage(R.string.tariff_past_message)
				.setPositiveButton(R.string.dialog_ok, (dialogInterface, i) -> {
					if (viewModel != null) {
						viewModel.convertBack(null);
					}
				})
				.show();
	}

	public void showTariffDialog(Tariff tariff, TwoWayTransformer<Void, Void> viewModel) {
		switch (tariff.getStatus()) {
		case available:
			showConfirmDialog(tariff, viewModel);
			break;
		case past:
			showPastTariffDialog(tariff, viewModel);
			break;
		// Any other status shows no dialog, and the callback is not called.
		default:
			break;
		}
	}
}
