/*
 * Shows local files as a two-column selectable grid, binding a LocalFilesViewModel's RealmResults
 * to a LocalFileAdapter through the generic select-list controller it extends. Each emission from
 * the view model replaces the adapter's data. It supplies no floating button, view state or load
 * guard. Both directions of its Void transformer do nothing, so when it is the follow-up step of a
 * selection dispatch the screen stays as it is in either case.
 */
package ru.zalrora.mmbbase.main.picker.controller;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import java.util.Set;

import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapGridLayoutManager;
import ru.zalrora.lib.base.contentlist.controller.select.SelectContentListController;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;
import ru.zalrora.mmbbase.ui.picker.adapter.LocalFileAdapter;
import ru.zalrora.mmbbase.ui.picker.viewmodel.LocalFilesViewModel;

public abstract class LocalFilesContentController
        extends SelectContentListController<LocalFile, RealmResults<LocalFile>, String, Set<String>, LocalFileAdapter, LocalFilesViewModel>
        implements TwoWayTransformer<Void, Void> {

    public LocalFilesContentController(AppCompatActivity activity, Fragment fragment, LifecycleListener.LifecycleDispatcher lifecycleDispatcher) {
        super(activity, fragment, lifecycleDispatcher);
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        // Registered only after super.onViewCreated, so the base class has done its view setup
        // before the first update reaches the adapter.
        getViewModel().observe(getLifecycleOwner(), getAdapter()::updateData);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapGridLayoutManager(getContext(), 2);
    }

    @Override
    public FloatingActionButton createFab(View rootView) {
        return null;
    }

    @Override
    public BasePermissionHelper createViewState(View rootView) {
        return null;
    }

    @Override
    public DialogHelper createLoadGuard() {
        return null;
    }

    @Override
    public Void convert(Void value) {
        return null;
    }

    @Override
    public Void convertBack(Void o) {
        return null;
    }
}
