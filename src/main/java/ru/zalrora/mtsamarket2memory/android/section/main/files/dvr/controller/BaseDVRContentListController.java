/*
 * Binds the generic Realm select-list controller to UserFile items keyed by Long ids and to
 * FileAdapter, and supplies a wrap linear layout manager, leaving the other factory methods to
 * subclasses. The view model type parameter is bounded to a ViewModel that also owns content
 * state, publishes the files as observable RealmResults and acts as a Long tree node.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.controller;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener.LifecycleDispatcher;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.main.base.BaseRealmSelectViewModelContentListController;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.adapter.FileAdapter;

public abstract class BaseDVRContentListController<V extends ViewModel & ContentStateOwner & ObservableCollection<UserFile, RealmResults<UserFile>> & TreeNode<Long>>
        extends BaseRealmSelectViewModelContentListController<UserFile, Long, FileAdapter, V> {

    public BaseDVRContentListController(final AppCompatActivity activity, final Fragment fragment, final LifecycleDispatcher lifecycleDispatcher) {
        super(activity, fragment, lifecycleDispatcher);
    }

    /**
     * Returns a new WrapLinearLayoutManager on each call, built from the controller's context.
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapLinearLayoutManager(getContext());
    }

}
