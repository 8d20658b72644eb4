/*
 * Shows or hides one view depending on whether every registered RecyclerView adapter is empty.
 * Each added adapter gets a data observer that, on a full data change, posts refreshVisibility to
 * the main thread. refreshVisibility combines the state of all adapters and passes the result to
 * the inherited applyVisibility, while setVisibility applies a visibility value to the held view.
 */
package ru.zalrora.lib.base.contentlist.multi;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.zalrora.lib.base.ui.content.ContentStateHelper;

public class EmptyStateController extends ContentStateHelper {

    private View view;

    public EmptyStateController(View view) {
        this.view = view;
    }

    private List<RecyclerView.Adapter> adapters = new ArrayList<>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null adapters are ignored. Only onChanged is overridden, so a refresh follows
     * notifyDataSetChanged; range notifications such as notifyItemInserted reach the observer's
     * empty default methods and do not trigger it.
     */
    public void addAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                private void refresh() {
                    refreshVisibility();
                }

                @Override
                public void onChanged() {
                    super.onChanged();
                    // Posted to the main looper, so the visibility change runs on the UI thread
                    // after the current notification returns.
                    mainHandler.post(this::refresh);
                }
            });
            adapters.add(adapter);
        }
    }

    @Override
    public boolean refreshVisibility() {
        // Starts true and is ANDed once per adapter: counts 0 and 0 keep it true, counts 0 and 3
        // make it false, and a disabled helper makes it false as soon as one adapter is checked.
        // With no adapters the loop never runs and the result stays true.
        boolean isEmpty = true;
        for (RecyclerView.Adapter adapter : adapters) {
            isEmpty &=
                    isEnabled() && adapter != null && adapter.getItemCount() == 0;
        }
        return applyVisibility(isEmpty);
    }

    @Override
    public void setVisibility(int visibility) {
        if (this.view != null) {
            this.view.setVisibility(visibility);
        }
    }
}
