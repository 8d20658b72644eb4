/*
 * Base list fragment for gallery screens whose ViewModel supplies content state, a Realm
 * collection of user files and a tree parent. It creates the upload file selector in onCreate, and
 * its other callbacks only call super and log. The autoRefresh flag is read only when that
 * selector is built, so setAutoRefresh takes effect only if called before onCreate.
 */
package ru.zalrora.mmbbase.gallery.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import io.realm.RealmResults;

import java.util.logging.Logger;

import ru.zalrora.lib.base.contentlist.viewmodel.ContentStateOwner;
import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.lib.base.logger.LoggerManager;
import ru.zalrora.mmbbase.common.queue.controller.UploadFileSelector;
import ru.zalrora.mmbbase.common.realm.model.file.UserFile;
import ru.zalrora.mmbbase.livedata.ObservableCollection;
import ru.zalrora.mmbbase.livedata.TreeNode;
import ru.zalrora.mmbbase.main.photo.gallery.controller.BaseGalleryContentListController;
import ru.zalrora.mmbbase.gallery.adapter.GalleryAdapter;

public abstract class BaseGalleryFragment<V extends ViewModel
        & ContentStateOwner
        & ObservableCollection<UserFile, RealmResults<UserFile>>
        & TreeNode<Long>>
        extends ContentListFragment<UserFile, RealmResults<UserFile>, GalleryAdapter, V,
        BaseGalleryContentListController<V>> {

    private Logger logger = LoggerManager.getLogger(this);

    /**
     * Null until onCreate has run.
     */
    private UploadFileSelector queueController;
    /**
     * Defaults to true unless setAutoRefresh changes it before onCreate.
     */
    private boolean autoRefresh = true;


    public UploadFileSelector getQueueController() {
        return queueController;
    }


    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logger.info("onActivityCreated");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate with the controller's activity, this fragment and the
        // autoRefresh value current at this moment.
        queueController = new UploadFileSelector(getController().getActivity(), this, autoRefresh);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only logs the request code after super has handled the result.
        logger.info("onRequestPermissionsResult requestCode = " + requestCode);

    }
}
