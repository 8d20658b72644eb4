package ru.zalrora.mtsamarket2memory.android.feature.main.tariff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.realm.OrderedRealmCollection;

import ru.zalrora.lib.base.adapter.listener.ClickListener;
import ru.zalrora.lib.base.adapter.listener.LongClickListener;
import ru.zalrora.lib.base.adapter.listener.SelectListener;
import ru.zalrora.lib.base.adapter.BindingViewHolder;
import ru.zalrora.mmbbase.common.rest.model.info.Tariff;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectItemAdapter;

/**
 * Адаптер для отображения списка тарифных планов.
 */
public class TariffAdapter extends RealmSelectItemAdapter<Tariff, Long, TariffAdapter.TariffViewHolder> {

    /**
     * Создание адаптера из реализаций объекта выбора.
     *
     * @param context       настоящий контекст.
     * @param layoutRes     layout для ячеек списка.
     * @param items         коллекция нужного типа для привязки к Realm.
     * @param autoUpdate    авто обновление.
     * @param selectable    возможность выбра.
     */
    public TariffAdapter(Context context, int layoutRes, @Nullable OrderedRealmCollection<Tariff> items, boolean selectable, boolean autoUpdate) {
        super(context, layoutRes, items, selectable, autoUpdate);
        // Stable ids let RecyclerView keep rows across updates. Ids come from the tariff id, so
        // each tariff in the list needs a distinct id.
        setHasStableIds(true);
    }

    /**
     * Selection is keyed by the tariff id.
     */
    @Override
    public Long getIdOf(Tariff item) {
        return item.getId();
    }

    @Override
    public void onBindViewHolder(@NonNull TariffViewHolder holder, int position) {
        holder.bindItem(getItem(position));
    }

    @NonNull
    @Override
    public TariffViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every holder gets the adapter's shared selection handlers, listeners and callbacks when
        // it is created.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), getLayoutRes(), viewGroup, false);
        return new TariffViewHolder(dataBinding, getSelectionHandlers(), getSelectionListeners(), getSelectionCallbacks());
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are on, so this must return the same value as getIdOf for the same tariff.
        return getItem(position).getId();
    }

    /**
     * Класс для отображения элемента списка.
     */
    protected class TariffViewHolder extends BindingViewHolder<Tariff, ViewDataBinding> {

        /**
         * Конструктор с указанием биндинга элемента списка.
         *
         * @param binding дата биндинг элемента списка.
         */
        public TariffViewHolder(ViewDataBinding binding, ClickListener<Tariff> clickListener, LongClickListener<Tariff> longClickListener, SelectListener<Tariff> selectionCallbacks) {
            super(binding, clickListener, longClickListener, selectionCallbacks);
        }

        @Override
        protected void onViewReady(final View view) {
            super.onViewReady(view);
            // The whole row takes the click and routes it to the holder's click listener.
            view.setOnClickListener(this);
        }

        /**
         * Привязывание объекта списка к элементу биндинга.
         *
         * @param item объект из базы данных.
         */
        @Override
        public void bindItem(final Tariff item) {
            getBinding().setVariable(14, item);
            // The selected flag is recomputed on every bind, so a recycled row never keeps the
            // previous tariff's state.
            getBinding().setVariable(12, isSelected(item));
            // Bindings are applied immediately, not on the next frame, so a recycled row never
            // briefly shows old data.
            getBinding().executePendingBindings();
        }

        @Override
        public Tariff getItem(int position) {
            return TariffAdapter.this.getItem(position);
        }
    }

}
