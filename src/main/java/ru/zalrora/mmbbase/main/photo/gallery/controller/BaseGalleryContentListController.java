/*
 * Abstract Realm select-list controller fixed to UserFile items, Long selection ids and
 * GalleryAdapter. Its view model must also expose UserFile query results as an
 * ObservableCollection and act as a TreeNode with Long keys. It declares TwoWayTransformer and
 * MenuSource but implements none of their methods itself, and its constructor only forwards the
 * activity, fragment and lifecycle dispatcher to the superclass.
 */
package ru.zalrora.mmbbase.main.photo.gallery.controller;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.account.MenuSource;
import ru.zalrora.mmbbase.gallery.adapter.GalleryAdapter;
import ru.zalrora.realmbase.contentfragment.RealmSelectContentListController;

public abstract class BaseGalleryContentListController<V extends ViewModel & ContentStateOwner & ObservableCollection<UserFile,RealmResults<UserFile>> & TreeNode<Long>>
        extends RealmSelectContentListController<UserFile, Long,GalleryAdapter,V>
        implements TwoWayTransformer<Void, Void>, MenuSource
{
    public BaseGalleryContentListController(AppCompatActivity activity, Fragment fragment, LifecycleListener.LifecycleDispatcher dispatcher) {
        super(activity, fragment, dispatcher);
    }
}
