package ru.zalrora.lib.base.network;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Runs AsyncTasks on its own executor and remembers them, so an owner can cancel all of its
 * unfinished tasks at once (view models do so in onCleared).
 */
public class TaskExecutor {

    private final Executor executor;
    private final List<AsyncTask<?, ?, ?>> tasks = new ArrayList<>();

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    /**
     * Starts the task on this executor and returns it.
     */
    @SafeVarargs
    public final <P, G, R> AsyncTask<P, G, R> execute(AsyncTask<P, G, R> task, P... params) {
        synchronized (tasks) {
            // Finished tasks are dropped here, so the list holds only live ones.
            Iterator<AsyncTask<?, ?, ?>> it = tasks.iterator();
            while (it.hasNext()) {
                if (it.next().getStatus() == AsyncTask.Status.FINISHED) {
                    it.remove();
                }
            }
            tasks.add(task);
        }
        return task.executeOnExecutor(executor, params);
    }

    /**
     * Cancels every task started here that has not finished, interrupting running ones.
     */
    public void cancelAll() {
        synchronized (tasks) {
            for (AsyncTask<?, ?, ?> task : tasks) {
                if (task.getStatus() != AsyncTask.Status.FINISHED) {
                    task.cancel(true);
                }
            }
            tasks.clear();
        }
    }
}
