/*
 * Gives every factory of the list controller a null default, so subclasses override only the
 * widgets they need. With null results onViewCreated skips the RecyclerView, refresh layout,
 * placeholder and view-model wiring, but it still needs a non-null adapter to set its restoration
 * policy.
 */
package ru.zalrora.lib.base.contentlist.controller;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collection;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;

public class SimpleContentListController<
		T, ITEMS extends Collection<T>,
		ADAPTER extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>,
		VM extends ViewModel & ContentStateOwner>
		extends ContentListController<T, ITEMS, ADAPTER, VM> {

	/**
	 * No activity, fragment or dispatcher means getLifecycleOwner is null and bindCallbacks
	 * registers nothing.
	 */
	protected SimpleContentListController() {
		super(null, null, null);
	}

	@Override
	public RecyclerView.LayoutManager createLayoutManager() {
		return null;
	}

	@Override
	public SwipeRefreshLayout createRefreshLayout(View view) {
		return null;
	}

	@Override
	public ContentStateHelper createPlaceholderHelper(View view, ITEMS items) {
		return null;
	}

	@Override
	public FloatingActionButton createFab(View view) {
		return null;
	}

	@Override
	public VM createViewModel() {
		// A null view model leaves fetchPage with nothing to forward to, so load requests have no
		// effect.
		return null;
	}

	@Override
	public ADAPTER createAdapter(ITEMS items) {
		return null;
	}

	@Override
	public BasePermissionHelper createViewState(View view) {
		return null;
	}

	@Override
	public DialogHelper createLoadGuard() {
		// Without a guard canLoad always returns true.
		return null;
	}

	@Override
	public RecyclerView createRecyclerView(View view) {
		return null;
	}

}
