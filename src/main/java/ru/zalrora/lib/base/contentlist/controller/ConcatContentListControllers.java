/*
 * Switches off the base controller's automatic adapter attachment, so onViewCreated builds the
 * adapter and widgets but leaves the RecyclerView without an adapter.
 */
package ru.zalrora.lib.base.contentlist.controller;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;

public abstract class ConcatContentListControllers<
		T,
		ITEMS extends Collection<? extends T>,
		ADAPTER extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>,
		VM extends ViewModel & ContentStateOwner
		> extends ContentListController<T, ITEMS, ADAPTER, VM> {

	@Override
	public void onViewCreated(View view) {
		// Must be set before super.onViewCreated, because the base method reads the flag when it
		// decides whether to call setAdapter.
		setDeferAdapterAttach(true);
		super.onViewCreated(view);
	}

	protected ConcatContentListControllers() {
		// With activity, fragment and dispatcher all null there is no lifecycle owner to observe,
		// and bindCallbacks registers nothing.
		super(null, null, null);
	}

}
