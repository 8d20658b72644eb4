/*
 * Tracks the selected items of a RecyclerView adapter as a set of ids from getIdOf, so selection
 * follows an item's id, not its position. setSelected reports the new selected count to a
 * composite select listener. The position-based and bulk methods also ask the adapter to redraw. A
 * selection-mode flag, returned by hasSelection, tells views whether to show selection, and
 * leaving that mode empties the set.
 */
package ru.zalrora.lib.base.adapter.select;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

import ru.zalrora.lib.base.contentlist.controller.select.SelectListener;
import ru.zalrora.lib.base.contentlist.controller.select.SelectListenerRegistrar;
import ru.zalrora.lib.base.contentlist.controller.select.SelectableAdapter;

public abstract class SelectionManager<T, SELECT_ID> implements SelectableAdapter<T, SELECT_ID, Set<SELECT_ID>>, SelectListenerRegistrar {
    private boolean selectAllEnabled;
    private Set<SELECT_ID> selectedIds = new HashSet<>();
    private SelectListener.CompositeSelectListener listeners = new SelectListener.CompositeSelectListener();
    private RecyclerView.Adapter adapter;

    public SelectionManager(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isSelectedAt(int position) {
        return isSelected(getItemAt(position));
    }

    @Override
    public void setSelected(T item, boolean selected) {
        // Items refused by isSelectable keep their state, but the listeners are still told the
        // current count.
        if(isSelectable(item)) {
            if (selected)
                selectedIds.add(getIdOf(item));
            else
                selectedIds.remove(getIdOf(item));
        }
        listeners.onItemSelected(getSelectedCount());
    }

    @Override
    public void setItemSelected(T item, boolean selected) {
        setSelected(item, selected);
    }

    public abstract T getItemAt(int position);

    @Override
    public void setSelectedPosition(int position, boolean selected) {
        setSelected(getItemAt(position), selected);
        adapter.notifyItemChanged(position);
    }

    @Override
    public boolean isSelected(T item) {
        // Membership is checked by id, so a different instance with an equal id counts as
        // selected.
        return selectedIds.contains(getIdOf(item));
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public void toggleSelection(int position) {
        toggle(getItemAt(position));
        adapter.notifyItemChanged(position);
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    @Override
    public void setSelectListener(final SelectListener selectListener) {
        listeners.add(selectListener);
    }

    public Set<SELECT_ID> getSelectedIds() {
        // Returns the live set itself, so changes made through it alter the selection directly.
        return selectedIds;
    }

    public boolean isSelectable(T item) {
        return true;
    }

    public void selectAll(boolean isSelected) {
        // The set is emptied first, so deselecting all leaves it empty. Each setSelected call in
        // the loop notifies listeners. Selecting 3 items reports counts 1, 2 and 3, and then 3
        // once more below.
        selectedIds.clear();
        for (int i = 0; i < adapter.getItemCount(); i++)
            setSelected(getItemAt(i), isSelected);

        listeners.onItemSelected(getSelectedCount());

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
        selectAllEnabled = selectionMode;
        if (!selectionMode)
            selectedIds.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean hasSelection() {
        // Returns the selection-mode flag, not whether any item is selected.
        return selectAllEnabled;
    }

    public void toggle(T item) {
        setSelected(item, !isSelected(item));
    }

    @Override
    public void clearSelection() {
        selectedIds.clear();
        listeners.onItemSelected(getSelectedCount());
        adapter.notifyDataSetChanged();
    }

    public void toggleAllSelection() {
        // With 5 items and 2 selected, the counts differ, so all are selected. Only when all 5 are
        // selected does it clear them.
        selectAll(getSelectedCount() != getItemCount());
    }


}
