/*
 * Abstract base for audio list screens. It pairs a view model that owns content state, exposes an
 * observable Realm collection of UserFile and is a TreeNode keyed by Long, with the queue list
 * base and an AudioListAdapter. It also hands out the base's delegate as a lifecycle dispatcher.
 */
package ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.list.base;

import androidx.lifecycle.ViewModel;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.main.base.QueueContentListFragment;
import ru.zalrora.mtsamarket2memory.android.feature.main.files.audio.list.base.adapter.AudioListAdapter;

public abstract class AudioListFragment<V extends ViewModel & ContentStateOwner & ObservableCollection<UserFile, RealmResults<UserFile>> & TreeNode<Long>> extends QueueContentListFragment<V, AudioListAdapter>
{
    /**
     * The dispatcher the list controller registers with, so it follows this fragment's lifecycle.
     */
    public LifecycleListener.LifecycleDispatcher getListSettings() {
        return getDelegate();
    }
}
