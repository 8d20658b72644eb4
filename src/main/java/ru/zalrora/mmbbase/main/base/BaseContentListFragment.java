package ru.zalrora.mmbbase.main.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.fragment3.ToolbarFragment;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectItemAdapter;

/**
 * List fragment for Realm UserFile rows with Long ids, driven by a select controller. The
 * controller is created on attach and registered with this fragment's lifecycle dispatcher; it
 * binds to the view in bindView. Unlike ContentListFragment it does not expose the controller's
 * view model, so subclasses are free to keep a getViewModel of their own.
 */
public abstract class BaseContentListFragment<V extends ViewModel & ContentStateOwner & ObservableCollection<UserFile, RealmResults<UserFile>> & TreeNode<Long>,
        A extends RealmSelectItemAdapter<UserFile, Long, ? extends RecyclerView.ViewHolder>>
        extends ToolbarFragment {

    /**
     * Set in onAttach.
     */
    private BaseRealmSelectViewModelContentListController<UserFile, Long, A, V> controller;

    protected abstract BaseRealmSelectViewModelContentListController<UserFile, Long, A, V> createController(Context context);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        controller = createController(context);
        controller.bindCallbacks(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(view);
    }

    public void bindView(View rootView) {
        controller.attachView(rootView);
    }

    public LifecycleListener.LifecycleDispatcher getLifecycleDispatcher() {
        return getDelegate();
    }

    /**
     * Binds the toolbar with id toolbarId inside root; homeEnable shows the up arrow.
     */
    public Toolbar setupToolbar(View root, int toolbarId, boolean homeEnable) {
        return initToolbar(root, toolbarId, homeEnable);
    }
}
