/*
 * Adds id-based selection to RealmItemAdapter. The selection is a set of ids produced by getIdOf
 * for each item. Every single-item change goes through setItemSelected, which updates the set and
 * reports the new count to the composite select listener; the position-based methods also redraw
 * that row. A selection-mode flag is kept apart from the set.
 */
package ru.zalrora.realmbase.contentfragment.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;

import java.util.HashSet;
import java.util.Set;

import ru.zalrora.lib.base.contentlist.controller.select.SelectListener;
import ru.zalrora.lib.base.contentlist.controller.select.SelectListenerRegistrar;
import ru.zalrora.lib.base.contentlist.controller.select.SelectableAdapter;

public abstract class RealmSelectItemAdapter<T extends RealmModel, SELECT_ID, V extends RecyclerView.ViewHolder> extends RealmItemAdapter<T, V> implements SelectableAdapter<T, SELECT_ID, Set<SELECT_ID>>, SelectListenerRegistrar {

	private boolean selectionMode;
	private Set<SELECT_ID> selectedIds = new HashSet<>();
	private SelectListener.CompositeSelectListener selectionListeners = new SelectListener.CompositeSelectListener();
	/**
	 * Only stored and returned by getLayoutRes; nothing here inflates it.
	 */
	private int layoutRes;

	public RealmSelectItemAdapter(Context context, int layoutRes,  @Nullable OrderedRealmCollection<T> data, boolean autoUpdate, boolean animateResults) {
		super(context, data, autoUpdate, animateResults);
		this.layoutRes = layoutRes;
	}

	/**
	 * Hook for subclasses: items it rejects are never added to or removed from the set, but
	 * listeners are still told the count.
	 */
	public boolean isSelectable(T item) {
		return true;
	}

	@Override
	public boolean isSelected(T item) {
		return selectedIds.contains(getIdOf(item));
	}

	@Override
	public void setItemSelected(T item, boolean value) {
		if (isSelectable(item)) {
			if (value) {
				selectedIds.add(getIdOf(item));
			} else {
				selectedIds.remove(getIdOf(item));
			}
		}
		selectionListeners.onItemSelected(getSelectedCount());
	}

	/**
	 * Clears first, then visits every position, so with false the set ends empty and with true it
	 * holds the id of each selectable item. Listeners fire once per item and once more at the end,
	 * and then all rows redraw.
	 */
	public void selectAll(boolean value) {
		selectedIds.clear();
		for (int i = 0; i < getItemCount(); i++) {
			setItemSelected(getItem(i), value);
		}
		selectionListeners.onItemSelected(getSelectedCount());
		notifyDataSetChanged();
	}

	public void toggleSelection(T item) {
		setItemSelected(item, !isSelected(item));
	}

	public void toggleAll() {
		// Selects all unless everything is already selected: 3 of 5 selected selects all 5, while
		// 5 of 5 clears the set.
		selectAll(getSelectedCount() != getItemTotal());
	}

	@Override
	public boolean isSelectedAt(int position) {
		return isSelected(getItem(position));
	}

	@Override
	public void setSelectedPosition(int position, boolean value) {
		setItemSelected(getItem(position), value);
		notifyItemChanged(position);
	}

	@Override
	public void toggleSelection(int position) {
		toggleSelection(getItem(position));
		notifyItemChanged(position);
	}

	@Override
	public void setSelectListener(SelectListener listener) {
		selectionListeners.add(listener);
	}

	@Override
	public void setSelectionMode(boolean selectionMode) {
		this.selectionMode = selectionMode;
		// Leaving selection mode drops the ids without notifying the select listeners.
		if (!selectionMode) {
			selectedIds.clear();
		}
		notifyDataSetChanged();
	}

	@Override
	public boolean hasSelection() {
		// Reports the mode flag, not whether any id is selected.
		return selectionMode;
	}

	@Override
	public void clearSelection() {
		selectedIds.clear();
		selectionListeners.onItemSelected(getSelectedCount());
	}

	public int getLayoutRes() {
		return layoutRes;
	}

	public int getItemTotal() {
		return getItemCount();
	}

	public int getSelectedCount() {
		return selectedIds.size();
	}

	public Set<SELECT_ID> getSelectedIds() {
		// Returns the live set, so changes made by callers alter the selection directly.
		return selectedIds;
	}
}
