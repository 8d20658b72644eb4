/*
 * Decides whether an empty-content placeholder is shown and reports the opposite state to
 * listeners. Emptiness comes from the adapter's item count when an adapter is given, otherwise
 * from the collection. An optional condition can keep the placeholder hidden. With an adapter,
 * every data change posts a single refresh to the main thread, and later changes replace any
 * refresh still pending. attach registers a listener and applies the current state at once.
 */
package ru.zalrora.lib.base.ui.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import ru.zalrora.lib.base.function.Transformer;
import ru.zalrora.lib.base.lifecycle2.LifecycleAdapter;
import ru.zalrora.lib.base.logger.LoggerManager;

public abstract class ContentStateHelper extends LifecycleAdapter {

    private final long delay = 500;
    /**
     * When set, it can keep the placeholder hidden even though the content is empty; see
     * refreshVisibility.
     */
    private Transformer<Boolean, Void> condition;
    private Logger logger = LoggerManager.getLogger(ContentStateHelper.class);
    protected Collection items;
    private boolean enabled;
    private Context context;
    private List<StateListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so adapter-triggered refreshes always run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView.Adapter adapter;
    private boolean selectionMode;

    public ContentStateHelper(final Context context,
                              final Collection items) {
        enabled = true;
        this.items = items;
        this.context = context;
    }

    public ContentStateHelper(final Context context,
                              final Collection items,
                              final RecyclerView.Adapter adapter) {
        enabled = true;
        this.items = items;
        this.context = context;
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(
                    new RecyclerView.AdapterDataObserver() {

                private void refresh() {
                    refreshVisibility();
                }

                private void scheduleRefresh() {
                    // Drops every pending message on this helper's handler, so a burst of
                    // notifications in one main-loop turn ends in one refresh.
                    handler.removeCallbacksAndMessages(null);
                    // Posting defers the item count until the current main-thread message
                    // finishes.
                    handler.post(this::refresh);
                }

                @Override
                public void onChanged() {
                    super.onChanged();
                    scheduleRefresh();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    scheduleRefresh();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    super.onItemRangeChanged(positionStart, itemCount, payload);
                    scheduleRefresh();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    scheduleRefresh();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    scheduleRefresh();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    scheduleRefresh();
                }
            });
        }
    }

    /**
     * Context, items and adapter stay null here, so refreshVisibility treats the content as empty.
     */
    public ContentStateHelper() {
        enabled = true;
    }

    public abstract void setVisibility(int visibility);

    /**
     * Обновление видимости заглушки отсутствия контроллера
     * @return True - если список не пустой
     */
    public boolean refreshVisibility() {
        // When disabled, emptyContent stays false, so the placeholder is hidden and the method
        // returns true.
        boolean emptyContent = enabled;
        if (enabled) {
            if (adapter != null) {
                // The adapter count wins over items whenever both are present.
                emptyContent = adapter.getItemCount() == 0;
            } else {
                emptyContent = items == null || items.isEmpty();
            }
            if (emptyContent && condition != null) {
                // The condition is called with null. If it returns true, the placeholder stays
                // hidden: with 0 items and a true condition the view becomes GONE and the result
                // is true.
                emptyContent = !condition.apply(null);
            }
        }

        return applyVisibility(emptyContent);
    }

    /**
     * Called by the controller once the page's view exists: registers the listener (null is
     * skipped) and applies the placeholder state for the current content.
     */
    public void attach(View root, StateListener listener) {
        // Duplicates are not filtered, so the same listener added twice is notified twice.
        if (listener != null) {
            listeners.add(listener);
        }
        refreshVisibility();
    }

    /**
     * True while the list's controller is in selection (action) mode.
     */
    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Установка видимости заглушки в соответствии с заданным значением
     * @param visible True - если заглушка видима
     * @return True - если список не пустой
     */
    protected boolean applyVisibility(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);

        // Listeners get the inverse of the placeholder flag. An empty list makes the placeholder
        // VISIBLE and sends false, and the method also returns false.
        boolean result = !visible;
        for (StateListener listener : listeners) {
            if (listener != null) {
                listener.onVisibilityChanged(result);
            }
        }
        return result;
    }

    /**
     * Интерфейс оповещений о видимости контроллеров
     */
    public interface StateListener {
        /**
         * Receives true when content is shown and false when the placeholder is shown.
         */
        void onVisibilityChanged(boolean visible);
    }


}
