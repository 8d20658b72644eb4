/*
 * Adds to BaseRealmSelectViewModelContentListController only a constructor and the layout manager
 * choice. The constructor passes the activity, fragment and lifecycle dispatcher straight through,
 * and the adapter, menu and transformer methods are left to subclasses such as
 * AudioContentListController. V must be a ViewModel that also owns content state, exposes UserFile
 * Realm results as an observable collection and is a Long-keyed tree node.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.audio.fragment.base.controller;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentfragment.layoutmanager.WrapLinearLayoutManager;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.mmbbase.account.MenuSource;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.main.base.BaseRealmSelectViewModelContentListController;
import ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.list.base.adapter.AudioListAdapter;

/**
 * Shared base for audio list controllers. It binds Realm UserFile results, keyed by Long ids, to
 * an AudioListAdapter adapter.
 */
public abstract class BaseAudioContentListController<V extends ViewModel & ContentStateOwner & ObservableCollection<UserFile, RealmResults<UserFile>> & TreeNode<Long>>
        extends BaseRealmSelectViewModelContentListController<UserFile, Long, AudioListAdapter, V>
        implements TwoWayTransformer<Void, Void>, MenuSource {


    public BaseAudioContentListController(AppCompatActivity activity, Fragment fragment, LifecycleListener.LifecycleDispatcher dispatcher) {
        super(activity, fragment, dispatcher);
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // A new WrapLinearLayoutManager is made on each call, bound to the controller's context.
        return new WrapLinearLayoutManager(getContext());
    }
}
