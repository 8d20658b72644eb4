/*
 * Adds item selection to BaseListAdapter by forwarding every selection call to one
 * SelectionManager. The manager is an anonymous subclass that reads items by position through the
 * adapter's getItem. It maps each item to a SELECT_ID through the adapter's getIdOf, so subclasses
 * decide item identity by implementing getIdOf. The adapter keeps no selection state of its own,
 * and every query and change goes through the manager.
 */
package ru.zalrora.lib.base.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Set;

import ru.zalrora.lib.base.contentlist.controller.select.SelectListener;
import ru.zalrora.lib.base.contentlist.controller.select.SelectListenerRegistrar;
import ru.zalrora.lib.base.contentlist.controller.select.SelectableAdapter;
import ru.zalrora.lib.base.adapter.select.SelectionManager;

public abstract class BaseSelectListAdapter<T, ITEMS extends List<? extends T>, VH extends BaseViewHolder<? extends T>, SELECT_ID>
        extends BaseListAdapter<T, ITEMS, VH>
        implements SelectableAdapter<T, SELECT_ID, Set<SELECT_ID>>, SelectListenerRegistrar {
    /**
     * Built in a field initializer, so it exists before any selection method can be called. It
     * receives this adapter at construction, when only the BaseListAdapter constructor has
     * finished.
     */
    private final SelectionManager<T, SELECT_ID> selectionHelper = new SelectionManager<T, SELECT_ID>(this) {
        @Override
        public T getItemAt(int position) {
            // getItem reads the list ListAdapter currently holds, so a position refers to the
            // latest list whose diff has been applied.
            return BaseSelectListAdapter.this.getItem(position);
        }

        @Nullable
        @Override
        public SELECT_ID getIdOf(@Nullable T item) {
            // Delegates to the getIdOf the adapter declares through SelectableAdapter. The item
            // passed in may be null.
            return BaseSelectListAdapter.this.getIdOf(item);
        }
    };

    public BaseSelectListAdapter(Context context, DiffUtil.ItemCallback<T> diffUtil) {
        super(context, diffUtil);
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
    public void setItemSelected(T item, boolean active) {
        selectionHelper.setSelected(item, active);
    }

    @Override
    public void setSelectedPosition(int position, boolean active) {
        selectionHelper.setSelectedPosition(position, active);
    }

    @Override
    public boolean isSelected(T item) {
        return selectionHelper.isSelected(item);
    }

    @Override
    public void toggleSelection(int position) {
        selectionHelper.toggleSelection(position);
    }

    @Override
    public void setSelectListener(SelectListener onSelectContentChangedListener) {
        selectionHelper.setSelectListener(onSelectContentChangedListener);
    }

    @Override
    public void setSelectionMode(boolean active) {
        // Turning selection mode on or off is handled entirely by the manager, and the adapter
        // keeps no mode flag.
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
