/*
 * Abstract base for list screens of LocalFolder records, typed to the folder adapter, view model
 * and controller. An UploadFileSelector is built in onViewCreated rather than onCreate, so a new
 * one replaces the old each time the fragment's view is created.
 */
package ru.zalrora.mmbbase.ui.picker.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.RealmResults;

import ru.zalrora.lib.base.contentlist.multi.ContentListFragment;
import ru.zalrora.mmbbase.common.queue.controller.UploadFileSelector;
import ru.zalrora.mmbbase.common.realm.model.picker.LocalFolder;
import ru.zalrora.mmbbase.main.picker.controller.LocalFoldersContentController;
import ru.zalrora.mmbbase.ui.picker.adapter.LocalFolderAdapter;
import ru.zalrora.mmbbase.ui.picker.viewmodel.LocalFoldersViewModel;

public abstract class LocalFoldersFragment extends
        ContentListFragment<LocalFolder, RealmResults<LocalFolder>, LocalFolderAdapter, LocalFoldersViewModel,
                LocalFoldersContentController> {

    /**
     * Never changed in this class, so the selector is always single-select.
     */
    private boolean multiSelect = false;

    private UploadFileSelector queueController;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        queueController = new UploadFileSelector(
                getAppCompatActivity(),
                this,
                multiSelect
        );
    }
}
