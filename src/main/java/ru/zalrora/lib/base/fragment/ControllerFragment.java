/*
 * Bottom-sheet counterpart of the content-list fragment. It owns one list controller, which the
 * subclass builds in onAttach and which is then bound to the context, and it attaches that
 * controller to the root view in onViewCreated. It also forwards resume and visibility hints,
 * while the inherited dispatcher still receives every lifecycle callback.
 */
package ru.zalrora.lib.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import ru.zalrora.lib.base.contentlist.controller.ContentListController;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;

public abstract class ControllerFragment<T, ITEMS extends Collection<? extends T>, ADAPTER extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>, VM extends ViewModel & ContentStateOwner, C extends ContentListController<T, ITEMS, ADAPTER, VM>>
        extends BaseBottomSheetFragment {

    /**
     * Null until onAttach; onResume and onViewCreated only run after onAttach in the fragment
     * lifecycle, so they use it without a null check.
     */
    private C controller;

    protected abstract C createController(Context context);

    public void bindView(View parent) {
            controller.attachView(parent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        controller = createController(context);
        controller.bindCallbacks(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before onAttach, while controller is still null, hence the null
        // check.
        super.setUserVisibleHint(isVisibleToUser);
        if (controller != null) {
            controller.setVisible(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(view);
    }
}
