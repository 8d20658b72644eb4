/*
 * Specializes the base queue controller for TransferViewModel. Once the view is created, it builds
 * a FileQueueActions through which subclasses can cancel, pause and resume queue items.
 */
package ru.zalrora.mmbbase.main.queue.controller;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.mmbbase.files.viewmodel2.TransferViewModel;

public abstract class FilesQueueContentListController extends BaseQueueContentListController<TransferViewModel> {

    private FileQueueActions actions;

    public FilesQueueContentListController(AppCompatActivity activity,
                                           Fragment fragment,
                                           LifecycleListener.LifecycleDispatcher lifecycleDispatcher) {
        super(activity, fragment, lifecycleDispatcher);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // This is built only after super.onViewCreated; until then getActions() returns null.
        actions = new FileQueueActions(getActivity(), getLoadGuard());
    }

    public FileQueueActions getActions() {
        return actions;
    }

}
