/*
 * Abstract base for list screens of LocalFile records. It fixes the generic content list to its
 * adapter, view model and controller types. onCreate builds an UploadFileSelector for the
 * fragment's activity, and getQueueController exposes it to subclasses and callers.
 */
package ru.zalrora.mmbbase.ui.picker.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.mmbbase.common.queue.controller.UploadFileSelector;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFile;
import ru.zalrora.mmbbase.main.picker.controller.LocalFilesContentController;
import ru.zalrora.mmbbase.ui.picker.adapter.LocalFileAdapter;
import ru.zalrora.mmbbase.ui.picker.viewmodel.LocalFilesViewModel;

public abstract class LocalFilesFragment extends
        ContentListFragment<LocalFile, RealmResults<LocalFile>, LocalFileAdapter, LocalFilesViewModel,
                LocalFilesContentController> {

    /**
     * Only assigned here, so the selector is created in single-select mode.
     */
    private boolean multiSelect = false;

    private UploadFileSelector queueController;

    public UploadFileSelector getQueueController() {
        // Returns null until onCreate has run.
        return queueController;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queueController = new UploadFileSelector(
                getAppCompatActivity(),
                this,
                multiSelect
        );
    }
}
