/*
 * Adds item selection to BaseRecyclerAdapter by forwarding each selection call to one
 * SelectionManager. The manager reads items by position through the subclass's getItem and maps
 * them to SELECT_ID values through the adapter's getIdOf. Unlike the list-based variant, this
 * adapter also exposes the selected ID set and a toggle over all items. The adapter keeps no
 * selection state itself, so every query and change goes through the manager.
 */
package ru.zalrora.lib.base.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Set;

import ru.zalrora.lib.base.contentlist.controller.select.SelectListener;
import ru.zalrora.lib.base.contentlist.controller.select.SelectListenerRegistrar;
import ru.zalrora.lib.base.contentlist.controller.select.SelectableAdapter;
import ru.zalrora.lib.base.adapter.select.SelectionManager;

public abstract class BaseSelectRecyclerAdapter<T, ITEMS extends Collection<? extends T>, VH extends BaseViewHolder<? extends T>, SELECT_ID>
        extends BaseRecyclerAdapter<T, ITEMS, VH>
        implements SelectableAdapter<T, SELECT_ID, Set<SELECT_ID>>, SelectListenerRegistrar {
    /**
     * Anonymous subclass whose two hooks call back into the adapter. Both depend on the collection
     * last passed to setItems, because getItem indexes into it.
     */
    private SelectionManager<T, SELECT_ID> selectionHelper = new SelectionManager<T, SELECT_ID>(this) {
        @Override
        public T getItemAt(int position) {
            // Routes to the abstract getItem, so the subclass's indexing defines which item each
            // position means.
            return BaseSelectRecyclerAdapter.this.getItem(position);
        }

        @Nullable
        @Override
        public SELECT_ID getIdOf(T item) {
            // The adapter's getIdOf decides identity, so two items with equal IDs are treated
            // alike wherever the manager compares by ID.
            return BaseSelectRecyclerAdapter.this.getIdOf(item);
        }
    };

    public BaseSelectRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Typed as a Set, so equal IDs appear only once in the result.
     */
    public Set<SELECT_ID> getSelectedIds() {
        return selectionHelper.getSelectedIds();
    }

    /**
     * Only this recycler-based variant exposes a toggle over every item. The list-based adapter
     * has no matching method.
     */
    public void toggleAllSelection() {
        selectionHelper.toggleAllSelection();
    }

    /**
     * Every item is selectable unless a subclass says otherwise.
     */
    @Override
    public boolean isSelectable(T item) {
        return selectionHelper.isSelectable(item);
    }

    @Override
    public boolean isSelectedAt(int position) {
        return selectionHelper.isSelectedAt(position);
    }

    @Override
    public void setItemSelected(T t, boolean isSelected) {
        selectionHelper.setSelected(t, isSelected);
    }

    @Override
    public void setSelectedPosition(int position, boolean isSelected) {
        selectionHelper.setSelectedPosition(position, isSelected);
    }

    @Override
    public boolean isSelected(T t) {
        return selectionHelper.isSelected(t);
    }

    @Override
    public void toggleSelection(int position) {
        selectionHelper.toggleSelection(position);
    }

    @Override
    public void setSelectListener(SelectListener listener) {
        selectionHelper.setSelectListener(listener);
    }

    @Override
    public void setSelectionMode(boolean active) {
        // Mode changes are handled entirely by the manager, and the adapter stores no mode flag.
        selectionHelper.setSelectionMode(active);
    }

    @Override
    public boolean hasSelection() {
        return selectionHelper.hasSelection();
    }

    @Override
    public void clearSelection() {
        selectionHelper.clearSelection();
    }
}
