/*
 * RecyclerView adapter over an ordered Realm collection that also hosts listeners for item clicks,
 * long clicks and check changes. All three kinds are kept in one ListenerRegistry: the add methods
 * register into it, and the getters hand out its listener lists for view holders such as
 * ItemHolder. getItem is narrowed so that callers can test for null instead of binding a missing
 * or deleted object.
 */
package ru.zalrora.realmbase.contentfragment.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmRecyclerViewAdapter;

import ru.zalrora.lib.base.adapter.BaseViewHolder;
import ru.zalrora.lib.base.adapter.ItemListenerHost;
import ru.zalrora.lib.base.adapter.ListenerRegistry;
import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;

public abstract class RealmItemAdapter<T extends RealmModel, V extends RecyclerView.ViewHolder>
		extends RealmRecyclerViewAdapter<T, V>
		implements ItemListenerHost<T, V> {

	/**
	 * One registry shared by every listener add and get method below.
	 */
	private ListenerRegistry<T, V> selectionHelper = new ListenerRegistry<>();
	private Context context;


	public RealmItemAdapter(Context context, @Nullable OrderedRealmCollection<T> data, boolean autoUpdate, boolean animateResults) {
		super(data, autoUpdate, animateResults);
		this.context = context;
	}

	// Returns null for positions out of range and for invalidated objects
	@Nullable
	@Override
	public T getItem(int index) {
		T value = null;
		// Range check against getItemCount, so -1 (RecyclerView.NO_POSITION) or a stale position
		// past the end yields null.
		if (index >= 0 && index < getItemCount()) {
			T t = super.getItem(index);
			value = RealmObject.isValid(t) ? t : null;
		}
		return value;
	}

	@Override
	public boolean addOnItemClickListener(ClickListener<T> listener) {
		return selectionHelper.addOnItemClickListener(listener);
	}

	@Override
	public boolean addOnItemCheckedListener(SelectListener<T> listener) {
		return selectionHelper.addOnItemCheckedListener(listener);
	}

	/**
	 * Adds a long-click listener, whatever the method name suggests.
	 */
	public boolean registerSelectionCallback(LongClickListener<T> listener) {
		return selectionHelper.addLongClickListener(listener);
	}

	public Context getContext() {
		return context;
	}

	/**
	 * The getter names don't match what they return: this one gives the checked listeners, the
	 * next the click listeners and the last the long-click listeners.
	 */
	public SelectListener.SelectListenerList<T> getSelectionCallbacks() {
		return selectionHelper.getCheckedListeners();
	}

	public ClickListener.ClickListenerList<T> getSelectionHandlers() {
		return selectionHelper.getClickListeners();
	}

	public LongClickListener.LongClickListenerList<T> getSelectionListeners() {
		return selectionHelper.getLongClickListeners();
	}

	/**
	 * Non-static, so holders are created through an adapter instance; its own T is independent of
	 * the adapter's T.
	 */
	public abstract class ItemHolder<T> extends BaseViewHolder<T> {

		public ItemHolder(View itemView, ClickListener<T> clickHandler, LongClickListener<T> longClickHandler) {
			super(itemView, clickHandler, longClickHandler);
		}
	}
}
