/*
 * Hosts one list controller in a toolbar fragment and forwards fragment events to it. The subclass
 * builds the controller in onAttach, and it is bound to the context straight away; onViewCreated
 * then hands it the root view. Every accessor (state helper, recycler, adapter, view model) reads
 * through the controller, so these accessors work only after onAttach.
 */
package ru.zalrora.lib.base.contentlist.multi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;

import ru.zalrora.lib.base.contentlist.controller.ContentListController;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.fragment3.ToolbarFragment;
import ru.zalrora.lib.base.lifecycle2.LifecycleAdapter;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;

public abstract class ContentListFragment<T, ITEMS extends Collection<? extends T>, ADAPTER extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>, VM extends ViewModel & ContentStateOwner, C extends ContentListController<T, ITEMS, ADAPTER, VM>>
        extends ToolbarFragment {

    /**
     * Null until onAttach; each attach replaces it with a newly created controller.
     */
    private C controller;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This callback does not depend on onAttach having run, so the controller is null-checked,
        // using a local copy so that the check and the call see the same reference.
        LifecycleAdapter controller = this.controller;
        if (controller != null) {
            controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Throws NullPointerException if called before onAttach, as do the other controller-backed
     * getters below.
     */
    public ContentStateHelper getStateHolder() {
        return controller.getPlaceholderHelper();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The subclass builds the controller with the attached context; bindCallbacks runs next,
        // so the controller is wired before onViewCreated calls attachView.
        controller = createController(context);
        controller.bindCallbacks(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(view);
    }

    protected abstract C createController(Context context);

    public void bindView(View parent) {
        controller.attachView(parent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onAttach, while controller is still null, so the
        // call is skipped in that case.
        if (controller != null) {
            controller.setVisible(isVisibleToUser);
        }
    }

    public C getController() {
        return controller;
    }

    /**
     * Receives the results of the page's list operations; this is the controller.
     */
    public C getCallbackTarget() {
        return controller;
    }

    public RecyclerView getRecyclerView() {
        return controller.getRecyclerView();
    }

    public ADAPTER getAdapter() {
        return controller.getAdapter();
    }

    public VM getViewModel() {
        return controller.getViewModel();
    }
}
