/*
 * Configures the period list: a vertical linear layout with divider lines, no pull-to-refresh, no
 * floating button and no permission view. The adapter is created empty, and its data comes from
 * the view model's observable Realm results once the view exists. Subclasses supply the view model
 * and the RecyclerView.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.filter.controller;

import ru.zalrora.mtsamarket2memory.android.R;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.ui.content.ContentStateHelper;
import ru.zalrora.lib.base.ui.content.ListContentHelper;
import ru.zalrora.lib.base.ui.dialog.DialogHelper;
import ru.zalrora.lib.base.ui.dialog.SimpleDialogHelper;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener.LifecycleDispatcher;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mtsamarket2memory.android.section.main.photo.gallery.filter.adapter.GalleryFilterAdapter;
import ru.zalrora.realmbase.contentfragment.RealmSelectContentListController;

/**
 * V must be a ViewModel that also owns content state and exposes the period results as an
 * observable collection, which onViewCreated subscribes the adapter to.
 */
public abstract class GalleryFilterContentListController<V extends ViewModel & ContentStateOwner & ObservableCollection<UserFile, RealmResults<UserFile>>> extends RealmSelectContentListController<UserFile, Long, GalleryFilterAdapter, V> {

    public GalleryFilterContentListController(AppCompatActivity appCompatActivity, Fragment fragment, LifecycleDispatcher delegate) {
        super(appCompatActivity, fragment, delegate);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Subscribing triggers the view model's first query, and each later re-query replaces the
        // adapter's data through updateData.
        getViewModel().observe(getLifecycleOwner(), getAdapter()::updateData);
        getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

    @Override
    public SwipeRefreshLayout createRefreshLayout(View view) {
        // This list has no pull-to-refresh layout; results change only through filter toggles.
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
    public GalleryFilterAdapter createAdapter(RealmResults<UserFile> results) {
        // The results argument is not used; the adapter starts with no data and is filled by the
        // observer registered in onViewCreated. Selection and auto-update are enabled.
        return new GalleryFilterAdapter(getContext(), R.layout.fragment_main_photo_gallery_filter_date_row_item, null, true, true);
    }

    @Override
    public ContentStateHelper createPlaceholderHelper(View view, RealmResults<UserFile> results) {
        // The placeholder helper is given the results passed in here, separately from the
        // adapter's data.
        return new ListContentHelper(getContext(), results);
    }

    @Override
    public DialogHelper createLoadGuard() {
        return new SimpleDialogHelper(getContext());
    }

}
