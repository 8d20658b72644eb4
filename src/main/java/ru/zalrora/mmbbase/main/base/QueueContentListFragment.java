/*
 * Abstract list fragment for Realm query results of UserFile, keyed by Long ids. Its view model
 * must also be an ObservableCollection of those results and a TreeNode with Long keys. Its
 * controller is fixed to a RealmSelectContentListController over the same adapter and view model.
 * On creation it builds an UploadFileSelector bound to its activity and itself.
 */
package ru.zalrora.mmbbase.main.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.mmbbase.common.queue.controller.UploadFileSelector;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.realmbase.contentfragment.RealmSelectContentListController;
import ru.zalrora.realmbase.contentfragment.adapter.RealmSelectItemAdapter;

public abstract class QueueContentListFragment <V extends ViewModel & ContentStateOwner & ObservableCollection<UserFile, RealmResults<UserFile>> & TreeNode<Long>, A extends RealmSelectItemAdapter<UserFile, Long, ? extends RecyclerView.ViewHolder>>
        extends ContentListFragment<UserFile, RealmResults<UserFile>,A, V, RealmSelectContentListController<UserFile,Long,A,V>>
{
    private boolean queueEnabled = true;
    /**
     * Created anew in every onCreate, so a recreated fragment gets a fresh instance.
     */
    private UploadFileSelector queueController;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        // Adds nothing beyond the superclass behaviour.
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Built after super.onCreate, when the fragment is attached to its activity. queueEnabled
        // is always true here because nothing else assigns it.
        queueController = new UploadFileSelector(getAppCompatActivity(), this,queueEnabled);
    }
}
