/*
 * Wires a selectable adapter to a listener that reacts to both item taps and check changes by
 * rewriting the adapter's selection. attachSelection creates the listener and registers it for
 * both kinds of event, so either event runs selectPosition. selectPosition clears the selection,
 * re-applies it according to the mode, records the resulting position and redraws the whole list.
 */
package ru.zalrora.lib.base.contentlist.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.logging.Logger;

import ru.zalrora.lib.base.adapter.ItemListenerHost;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.lib.base.contentlist.controller.select.SelectableAdapter;
import ru.zalrora.lib.base.logger.LoggerManager;

public class SelectionHelper {

    /**
     * The adapter must be a RecyclerView adapter, a SelectableAdapter and an ItemListenerHost at
     * once, because registration and selection both go through it. The listener is returned so the
     * caller can set its mode.
     */
    public static <T, A extends RecyclerView.Adapter & SelectableAdapter<T, ?, ? extends Collection<?>> & ItemListenerHost<T, ? extends RecyclerView.ViewHolder>> SingleSelectionListener<T, A> attachSelection(A adapter) {
        SingleSelectionListener<T, A> selectionListener = new SingleSelectionListener<>(adapter);
        adapter.addOnItemCheckedListener(selectionListener);
        adapter.addOnItemClickListener(selectionListener);
        return selectionListener;
    }

    /**
     * Listener to manage single selection
     *
     * @param <T> type of model of related adapter
     * @param <A> type of adapter
     */
    public static class SingleSelectionListener<T, A extends RecyclerView.Adapter & SelectableAdapter<T, ?, ? extends Collection<?>> & ItemListenerHost<T, ? extends RecyclerView.ViewHolder>>
            implements SelectListener<T>, ClickListener<T> {

        private A adapter;

        private Logger logger = LoggerManager.getLogger(SingleSelectionListener.class);

        /**
         * False by default, so the non-single branch of selectPosition runs until
         * setSingleSelection(true) is called.
         */
        private boolean singleSelection = false;

        /**
         * -1 means that no position was left selected by the last selectPosition call.
         */
        private int selectedPosition = -1;

        public SingleSelectionListener(A adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onSelectionChanged(View view, T item, int position, boolean isSelected) {
            selectPosition(position);
        }

        public SingleSelectionListener<T, A> setSingleSelection(boolean singleSelection) {
            this.singleSelection = singleSelection;
            return this;
        }

        /**
         * Same as setSingleSelection: on, a tap always leaves exactly the tapped item selected.
         */
        public SingleSelectionListener<T, A> setEnabled(boolean enabled) {
            return setSingleSelection(enabled);
        }

        /**
         * Select item with specified position.
         * Depending of listener mode "single selection" or "multiple"
         *
         * @param position position of the item in the adapter
         */
        public SingleSelectionListener<T, A> selectPosition(int position) {
            // Read before clearSelection, which would otherwise erase this state.
            boolean isSelectedBefore = adapter.isSelectedAt(position);
            logger.info("selectedBefore = " + isSelectedBefore);
            adapter.clearSelection();
            // Traced: in single mode, tapping 2 clears everything and selects 2. Otherwise,
            // tapping 2 when it was selected clears everything and then toggles 2, and tapping 2
            // when it was not selected leaves everything cleared.
            if (singleSelection) {
                logger.info("oneSelectedAlways");
                adapter.setSelectedPosition(position, true);
            } else if (isSelectedBefore) {
                adapter.toggleSelection(position);
                logger.info("selectedBefore swapItemSelected");
            }
            // Taken from the adapter after the change, so it matches what the adapter holds: for
            // example 2 after a single-mode tap on 2, or -1 if position 2 ended up unselected.
            selectedPosition = adapter.isSelectedAt(position) ? position : -1;
            logger.info("selectedPosition = " + selectedPosition);
            // A full refresh, since clearSelection may have changed any row, not only the tapped
            // one.
            adapter.notifyDataSetChanged();
            return this;
        }

        @Override
        public void onItemClick(View view, T item, int position) {
            selectPosition(position);
        }
    }
}
