/*
 * Backs a RecyclerView list that can be narrowed by a text query through Android's Filter
 * machinery. The full list is kept in filteredItems and the shown list in items. Both start as the
 * same list, and publishing a filter result swaps items while filteredItems stays put. Whether an
 * item matches is decided per item by apply, which subclasses override. Click, long-click and
 * check listener lists are collected here for view holders, whose BaseViewHolder passes each event
 * to an adapter callback first and then to a plain view listener.
 */
package ru.zalrora.lib.base.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.ClickListener.ClickListenerList;
import ru.zalrora.lib.base.adapter.listener.ListenerList;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener.LongClickListenerList;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener.SelectListenerList;
import ru.zalrora.lib.base.function.Transformer;

/**
 * recyclerview адаптер с фильтрацией списка
 *
 * @param <T> - класс сущности, на основе которой генерим список
 */
public abstract class SearchableAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable, Transformer<Boolean, SearchableAdapter.FilterQuery<T>> {

    /**
     * The list currently shown. getItem and getItemCount read it, and publishResults replaces it.
     */
    protected List<T> items;
    /**
     * Source list that every filter pass starts from, so each query searches the whole list rather
     * than the previous result.
     */
    protected List<T> filteredItems;

    protected ClickListenerList<T> clickListeners;
    protected LongClickListenerList<T> longClickListeners;
    protected SelectListenerList<T> checkedListeners;
    protected ListenerList<T> itemCallbacks;
    protected int layoutRes;
    protected Context context;

    /**
     * Both lists point to the same object here, so until the first filter result is published,
     * getItem and getItemCount read the caller's list directly. The flag assignments repeat the
     * field initializers, which run before this body.
     */
    public SearchableAdapter(Context context, List<T> items, int layout) {
        searchActive = false;
        filterPending = false;
        notifyOnChange = true;
        clickListeners = new ClickListenerList<>();
        longClickListeners = new LongClickListenerList<>();
        checkedListeners = new SelectListenerList<>();
        itemCallbacks = new ListenerList<>();

        this.items = items;
        this.filteredItems = items;
        layoutRes = layout;
        this.context = context;
    }


    @Override
    public Filter getFilter() {
        // A new Filter is returned on every call. It reads and replaces the adapter's lists
        // through the enclosing instance.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<T> filteredList;
                String filterQuery = constraint != null ? constraint.toString() : "";

                // An empty or null constraint returns the source list itself, not a copy, so
                // publishing it makes items and filteredItems the same object again.
                if (filterQuery.isEmpty()) {
                    setSearchActive(false);
                    filteredList = getFilteredItems();
                } else {
                    setSearchActive(true);
                    filteredList = new ArrayList<T>();

                    // Example: with source [a, null, b] and query "x", only a and b are tested.
                    // Null entries are skipped before apply and never appear in a search result.
                    for (T item : getFilteredItems()) {
                        if (item != null && SearchableAdapter.this.apply(
                                new FilterQuery<T>(item, filterQuery)
                        )) {
                            filteredList.add(item);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items = (List<T>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Returns null instead of throwing for a missing list, a negative index, or an index at or
     * past the size. For example, a size of 3 with index 3 gives null. A null entry in the list is
     * also returned as null.
     */
    public synchronized T getItem(int index) {
        if (items != null && index >= 0 && items.size() > index) {
            try {
                return items.get(index);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Every position reports the same type, so RecyclerView treats all rows as one pool of view
     * holders.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public boolean addClickListener(ClickListener<T> listener) {
        return clickListeners.add(listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }


    /**
     * Inner and generic, so its T is separate from the adapter's T. Subclasses supply getItemAt to
     * turn an adapter position into an item.
     */
    public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener{

        public View itemView;

        private ClickListener<T> clickCallback;
        private LongClickListener<T> longClickCallback;
        private SelectListener<T> checkedCallback;

        private CompoundButton.OnCheckedChangeListener userCheckedListener;
        private View.OnClickListener userClickListener;
        private View.OnLongClickListener userLongClickListener;


        /**
         * onViewBound runs inside this constructor, before any subclass field initializers, so an
         * override must not rely on its own class's fields yet.
         */
        public BaseViewHolder(View itemView, ClickListener<T> clickCallback) {
            super(itemView);
            this.clickCallback = clickCallback;
            this.itemView = itemView;
            onViewBound(itemView);

        }

        public BaseViewHolder(@NonNull View itemView, ClickListener<T> clickCallback,
                              LongClickListener<T> longClickCallback, SelectListener<T> checkedCallback) {
            super(itemView);
            this.clickCallback = clickCallback;
            this.longClickCallback = longClickCallback;
            this.checkedCallback = checkedCallback;
            this.itemView = itemView;
            onViewBound(itemView);
        }

        /**
         * Hook for looking up child views of the row. It is empty by default.
         */
        protected void onViewBound(View view) {}

        public abstract T getItemAt(int position);


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // getAdapterPosition is read when the event fires, so the item passed matches the
            // row's current place in the list.
            if (checkedCallback != null) {
                checkedCallback.onSelectionChanged(buttonView, getItemAt(getAdapterPosition()), getAdapterPosition(), isChecked);
            }
            if (userCheckedListener != null) {
                userCheckedListener.onCheckedChanged(buttonView, isChecked);
            }
        }

        @Override
        public void onClick(View view) {
            if (clickCallback != null) {
                clickCallback.onItemClick(view, getItemAt(getAdapterPosition()), getAdapterPosition());
            }
            if (userClickListener != null) {
                userClickListener.onClick(view);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (longClickCallback != null) {
                longClickCallback.onItemLongClick(view, getItemAt(getAdapterPosition()), getAdapterPosition());
            }
            if (userLongClickListener != null) {
                userLongClickListener.onLongClick(view);
            }
            // Always reports the long press as handled, whether or not any callback is set.
            return true;
        }
    }

    /**
     * Set by each filter pass: true for a non-empty query, false otherwise.
     */
    private boolean searchActive = false;
    private boolean filterPending = false;
    private boolean notifyOnChange = true;

    public Context getContext() {
        return context;
    }

    public SelectListenerList<T> getCheckedListeners() {
        return checkedListeners;
    }

    public ClickListenerList<T> getClickListeners() {
        return clickListeners;
    }

    public LongClickListenerList<T> getLongClickListeners() {
        return longClickListeners;
    }

    /**
     * Returns the unfiltered source list that filtering starts from.
     */
    public List<T> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public Boolean apply(SearchableAdapter.FilterQuery<T> object) {
        return false;
    }

    /**
     * Pairs one item with the query text for a single apply call.
     */
    protected static class FilterQuery<T> {
        public FilterQuery(T item, String query) {
            this.item = item;
            this.query = query;
        }
        public T item;
        public String query;
    }

    public void setSearchActive(boolean active) {
        this.searchActive = active;
    }

}
