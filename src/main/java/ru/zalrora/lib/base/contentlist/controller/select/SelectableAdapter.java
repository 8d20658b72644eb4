/*
 * Describes the selection operations a list adapter offers, addressed both by item and by
 * position, plus selection mode and clearing.
 */
package ru.zalrora.lib.base.contentlist.controller.select;

import java.util.Collection;

public interface SelectableAdapter<T, ID, SELECT_ITEMS extends Collection<ID>> {
    boolean isSelectable(T item);

    boolean isSelectedAt(int position);

    void toggleSelection(int position);

    void setItemSelected(T item, boolean select);

    boolean isSelected(T item);

    /**
     * Defaults to setItemSelected, so implementations only need to provide that one.
     */
    default void setSelected(T item, boolean select) {
        setItemSelected(item, select);
    }

    void setSelectedPosition(int position, boolean clearOld);

    ID getIdOf(T item);

    boolean hasSelection();

    void setSelectionMode(boolean selectionMode);

    void clearSelection();
}
