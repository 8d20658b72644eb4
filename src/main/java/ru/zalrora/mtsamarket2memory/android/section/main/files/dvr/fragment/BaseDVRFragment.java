/*
 * Fixes the content-list fragment's adapter to FileAdapter and bounds its view model type to a
 * ViewModel that owns content state, publishes UserFile RealmResults and is a Long tree node; it
 * adds no behaviour of its own.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.fragment;

import androidx.lifecycle.ViewModel;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.main.base.BaseContentListFragment;
import ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.adapter.FileAdapter;

public abstract class BaseDVRFragment<V extends ViewModel & ContentStateOwner & ObservableCollection<UserFile, RealmResults<UserFile>> & TreeNode<Long>>
        extends BaseContentListFragment<V, FileAdapter> {
}
