package ru.zalrora.lib.base.task;

import ru.zalrora.lib.base.task2.DialogTask;

/**
 * DialogTask listener with empty callbacks, so a user overrides only the ones it needs.
 */
public class SimpleTaskListener<PROGRESS, RESULT> implements DialogTask.TaskListener<PROGRESS, RESULT> {

    @Override
    public void onProgress(PROGRESS... progress) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(RESULT result) {
    }
}
