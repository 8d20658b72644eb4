/*
 * Shows a list of virtual friends from Realm: the view-model comes from the fragment's
 * ViewModelProvider, and each result it emits is pushed into the adapter through updateFriends.
 * The adapter starts with no data and is filled only by those emissions. The class is abstract, so
 * a subclass supplies whatever the base still leaves open.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.friends.controller;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener.LifecycleDispatcher;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.lib.base.ui.permission.BasePermissionHelper;
import ru.zalrora.mmbbase.common.realm.model.file.virtual.VirtualFriend;
import ru.zalrora.mtsamarket2memory.android.R;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.friends.adapter.VirtualFriendsAdapter;
import ru.zalrora.mtsamarket2memory.android.section.main.files.shared.fragment.virtual.friends.viewmodel.VirtualFriendsViewModel;
import ru.zalrora.realmbase.contentfragment.RealmContentListController;

public abstract class VirtualFriendsController extends RealmContentListController<VirtualFriend, VirtualFriendsAdapter, VirtualFriendsViewModel> {

    private Logger logger = LoggerManager.getLogger(VirtualFriendsController.class);


    public VirtualFriendsController(AppCompatActivity activity, Fragment fragment, LifecycleDispatcher dispatcherBuilder) {
        super(activity, fragment, dispatcherBuilder);
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);

        logger.info("onInitViews");

        // Observing starts only after the base view setup, and on the controller's lifecycle
        // owner; each emission replaces the adapter's whole data set.
        getViewModel().observe(getLifecycleOwner(), this::updateFriends);

    }

    @Override
    public BasePermissionHelper createViewState(View root) {
        // No permission helper is used for this list.
        return null;
    }

    @Override
    public VirtualFriendsViewModel createViewModel() {
        // Scoped to the fragment, so the same view-model instance is returned for as long as that
        // fragment's ViewModelStore lives.
        return new ViewModelProvider(getFragment()).get(VirtualFriendsViewModel.class);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

    @Override
    public VirtualFriendsAdapter createAdapter(RealmResults<VirtualFriend> items) {
        // The items argument is ignored: the adapter is built with null data and gets its rows
        // only when updateFriends runs.
        return new VirtualFriendsAdapter(getContext(), null, true, true, R.layout.item_virtual_friend);
    }

    private void updateFriends(RealmResults<VirtualFriend> virtualFriends) {
        // A null result logs size 0 and is still handed to the adapter unchanged.
        logger.info("virtualFriends size = " + (virtualFriends == null? 0 : virtualFriends.size()));

        getAdapter().updateData(virtualFriends);
    }
}
