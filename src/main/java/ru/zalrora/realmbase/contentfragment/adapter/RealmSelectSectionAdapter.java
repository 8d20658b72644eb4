/*
 * Applies the same id-based selection as RealmSelectItemAdapter to the flattened section list of
 * RealmSectionAdapter. Positions and getItem include header rows, so header objects pass through
 * isSelectable and getIdOf just like data rows. Every change goes through setItemSelected, which
 * reports the selected count to the composite select listener.
 */
package ru.zalrora.realmbase.contentfragment.adapter;

import android.content.Context;

import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.Set;

import ru.zalrora.lib.base.contentlist.controller.select.SelectListener;
import ru.zalrora.lib.base.contentlist.controller.select.SelectListenerRegistrar;
import ru.zalrora.lib.base.contentlist.controller.select.SelectableAdapter;

public abstract class RealmSelectSectionAdapter<T extends RealmObject, LIST extends RealmResults<? extends T>, HEADER extends RealmObject, SELECT_ID>
		extends RealmSectionAdapter<T, LIST, HEADER>
		implements SelectableAdapter<RealmObject, SELECT_ID, Set<SELECT_ID>>,
		SelectListenerRegistrar {

	private boolean selectionMode;
	private Set<SELECT_ID> selectedIds = new HashSet<>();
	private SelectListener.CompositeSelectListener selectionListeners = new SelectListener.CompositeSelectListener();

	public RealmSelectSectionAdapter(Context context) {
		super(context);
	}

	/**
	 * Counts header rows too: a section with a header and 3 results adds 4, which toggleAll
	 * compares against the selected count.
	 */
	public int getItemTotal() {
		return getItemCount();
	}

	public int getSelectedCount() {
		return selectedIds.size();
	}

	public Set<SELECT_ID> getSelectedIds() {
		// Live set: changes made by callers alter the selection directly.
		return selectedIds;
	}

	public boolean isSelectable(RealmObject item) {
		return true;
	}

	@Override
	public boolean isSelected(RealmObject item) {
		return selectedIds.contains(getIdOf(item));
	}

	@Override
	public void setItemSelected(RealmObject item, boolean value) {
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
	 * Header positions are visited as well, so with the default isSelectable a header's id is
	 * added along with its rows.
	 */
	public void selectAll(boolean value) {
		selectedIds.clear();
		for (int i = 0; i < getItemCount(); i++) {
			setItemSelected(getItem(i), value);
		}
		selectionListeners.onItemSelected(getSelectedCount());
		notifyDataSetChanged();
	}

	public void toggleSelection(RealmObject item) {
		setItemSelected(item, !isSelected(item));
	}

	public void toggleAll() {
		selectAll(getSelectedCount() != getItemTotal());
	}

	@Override
	public boolean isSelectedAt(int position) {
		return isSelected(getItem(position));
	}

	@Override
	public void setSelectedPosition(int position, boolean value) {
		setItemSelected(getItem(position), value);
		// Redraws the row; setItemSelected has already told the listeners.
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

}
