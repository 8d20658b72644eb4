/*
 * Serves as a file filter (a Transformer from UploadFile to Boolean) and as a lifecycle observer:
 * apply forwards each file to backgroundConditionCallback and returns its answer, or true when no
 * callback is set. The lifecycle hooks do nothing.
 */
package ru.zalrora.mmbbase.common.queue.controller;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.zalrora.lib.base.function.Transformer;
import ru.zalrora.mmbbase.common.realm.model.upload.UploadFile;

public final class UploadFileCoroutineController implements Transformer<Boolean, UploadFile>, LifecycleObserver {

    public static final Companion Companion = new Companion(null);

    private Transformer<Boolean, UploadFile> backgroundConditionCallback;

    public final static class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public synchronized Boolean apply(UploadFile it) {
        if (backgroundConditionCallback != null) {
            Transformer<Boolean, UploadFile> transformer = this.backgroundConditionCallback;
            UploadFile param = it;
            // The callback is read into a local before use; a null local yields false rather than
            // the default true.
            return transformer != null ? transformer.apply(param) : false;
        }
        return true;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onActive() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onInactive() {

    }
}
