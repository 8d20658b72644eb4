/*
 * Routes a picker selection: an empty one goes to the subclass hook, a non-empty one is taken off
 * the upload queue, and either way an optional Void transformer is told which case happened.
 */
package ru.zalrora.mmbbase.main.picker.controller;

import android.content.Context;

import java.util.Collection;

import ru.zalrora.lib.base.function.pair.TwoWayTransformer;
import ru.zalrora.mmbbase.common.queue.controller.UploadFileSelector;

public abstract class SelectionActionController {

    private Context context;
    private UploadFileSelector queue;

    public SelectionActionController(Context context, UploadFileSelector queue) {
        this.context = context;
        this.queue = queue;
    }

    public Context getContext() {
        return context;
    }

    public void dispatchSelection(Collection<String> selectedItems, TwoWayTransformer<Void, Void> next) {
        // selectedItems must not be null, as isEmpty is called on it first. next.convert signals
        // the empty case, next.convertBack the removal.
        if(selectedItems.isEmpty()) {
            onEmptySelection();
            if(next != null)
                next.convert(null);
        } else {
            queue.removeFiles(selectedItems);
            if(next != null)
                next.convertBack(null);
        }
    }

    public abstract void onEmptySelection();
}
