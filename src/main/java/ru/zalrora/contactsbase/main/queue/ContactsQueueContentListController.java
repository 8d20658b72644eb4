/*
 * Queue list controller bound to UploadViewModel that, once its view is created, builds a
 * QueueActions from the view model and the base load guard, which QueueActions uses for its
 * connectivity checks.
 */
package ru.zalrora.contactsbase.main.queue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ru.zalrora.contactsbase.main.queue.actions.QueueActions;
import ru.zalrora.contactsbase.main.queue.upload.UploadViewModel;
import ru.zalrora.lib.base.lifecycle2.LifecycleListener;
import ru.zalrora.mmbbase.main.queue.controller.BaseQueueContentListController;

public abstract class ContactsQueueContentListController extends BaseQueueContentListController<UploadViewModel> {

    private QueueActions actions;

    public ContactsQueueContentListController(AppCompatActivity activity, Fragment fragment, LifecycleListener.LifecycleDispatcher dispatcher) {
        super(activity, fragment, dispatcher);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        actions = new QueueActions(getViewModel(), getLoadGuard());
    }

    /**
     * Returns null until onViewCreated has run.
     */
    public QueueActions getActions() {
        return actions;
    }

}
