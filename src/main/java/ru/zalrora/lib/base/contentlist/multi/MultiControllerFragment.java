/*
 * Hosts several list controllers in one toolbar fragment and relays fragment events to all of them
 * in list order. The subclass fills the controller list in onAttach, and each controller is then
 * bound to the context. onViewCreated attaches every controller to the root view. When
 * concatenation is on, it also gives the first controller's RecyclerView one ConcatAdapter that
 * holds every controller's adapter. Activity results, resume and visibility hints go to each
 * non-null controller.
 */
package ru.zalrora.lib.base.contentlist.multi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.zalrora.lib.base.contentlist.controller.ContentListController;
import ru.zalrora.lib.base.fragment3.ToolbarFragment;
import ru.zalrora.lib.base.lifecycle2.LifecycleAdapter;

public abstract class MultiControllerFragment extends ToolbarFragment {

    /**
     * Filled only by createControllers; it is shared by every callback below and kept across a
     * re-attach.
     */
    private List<ContentListController> controllers = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Iterator<ContentListController> iterator = controllers.iterator();
        while (iterator.hasNext()) {
            LifecycleAdapter lifecycleController = iterator.next();
            if (lifecycleController != null) {
                lifecycleController.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Adds controllers to this fragment's own list; the order in which they are added is the order
     * their adapters appear in when concatenated.
     */
    protected abstract void createControllers(Context context, List<ContentListController> controllers);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Subclasses add to this list once; a later onAttach of the same instance keeps the
        // controllers already created and bound.
        if (controllers.isEmpty()) {
            createControllers(context, controllers);

            for (ContentListController controller : this.controllers) {
                controller.bindCallbacks(context);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (ContentListController controller : this.controllers) {
            if (controller != null) controller.onResume();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Controllers attach first, so the ConcatAdapter is set last and is what the first
        // RecyclerView ends up showing.
        bindView(view);
        // Needs at least one controller: with an empty list, controllers.get(0) throws
        // IndexOutOfBoundsException.
        if (isConcatEnabled()) {
            // all controllers' adapters are merged into the first controller's RecyclerView
            RecyclerView recyclerView = controllers.get(0).getRecyclerView();
            // Raw List because the raw ContentListController type yields raw adapters; the
            // ConcatAdapter keeps them in this order.
            List adapters = new ArrayList<>();
            for (ContentListController controller : controllers) {
                adapters.add(controller.getAdapter());
            }
            recyclerView.setAdapter(new ConcatAdapter(createConcatConfig(), adapters));
        }
    }

    /**
     * Off by default; override it to return true so that all controllers' adapters are shown in
     * one RecyclerView.
     */
    protected boolean isConcatEnabled() {
        return false;
    }

    public void bindView(View parent) {
        for (ContentListController controller : this.controllers) {
            if (controller != null) {
                controller.attachView(parent);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        for (ContentListController controller : this.controllers) {
            if (controller != null) controller.setVisible(isVisibleToUser);
        }
    }

    /**
     * With setIsolateViewTypes(false), the ConcatAdapter passes each adapter's own view type ids
     * through and shares ViewHolders between adapters that use the same id, so the adapters must
     * agree on what each id means.
     */
    protected ConcatAdapter.Config createConcatConfig() {
        return new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build();
    }
}
