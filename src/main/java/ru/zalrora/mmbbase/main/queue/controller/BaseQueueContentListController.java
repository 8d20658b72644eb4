/*
 * Sets up queue screens that list FileSummary items. Once the view exists, it feeds each list the
 * view model emits into the adapter and adds vertical dividers between rows. It also supplies a
 * wrapping linear layout manager and a SimpleDialogHelper as the load guard. No refresh layout,
 * floating button or view state is created here: those three factories return null. Subclasses
 * choose the concrete view model through VM.
 */
package ru.zalrora.mmbbase.main.queue.controller;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.contentlist.controller.ContentListController;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.files.FileSummary;
import ru.zalrora.mmbbase.files.adapter2.FileAdapter;
import ru.zalrora.mmbbase.files.viewmodel2.FileListViewModel;

public abstract class BaseQueueContentListController<VM extends FileListViewModel>
        extends ContentListController<FileSummary, List<FileSummary>, FileAdapter, VM> {

    public BaseQueueContentListController(AppCompatActivity activity,
                                          Fragment fragment,
                                          LifecycleListener.LifecycleDispatcher lifecycleDispatcher) {
        super(activity, fragment, lifecycleDispatcher);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // This runs after super.onViewCreated so the parent's view setup is done before the
        // getters are used. Every list the view model emits replaces the adapter's items through
        // setItems, observed under getLifecycleOwner().
        getViewModel().observe(getLifecycleOwner(), getAdapter()::setItems);
        // The divider is added once per view creation, so a recreated view gets its own decoration
        // rather than a second one on the same list.
        getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

    @Override
    public SwipeRefreshLayout createRefreshLayout(View view) {
        // Queue lists get no pull-to-refresh layout; the FAB and view-state factories below also
        // return null.
        return null;
    }

    @Override
    public FloatingActionButton createFab(View view) {
        return null;
    }

    @Override
    public BasePermissionHelper createViewState(View view) {
        return null;
    }

    @Override
    public DialogHelper createLoadGuard() {
        // The load guard is a SimpleDialogHelper bound to the current context.
        return new SimpleDialogHelper(getContext());
    }

}
