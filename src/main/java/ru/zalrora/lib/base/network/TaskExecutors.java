package ru.zalrora.lib.base.network;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Pools for TaskExecutor. Their threads are daemons, so an idle pool never keeps the process
 * alive.
 */
public final class TaskExecutors {

    private static final ThreadFactory DAEMON = runnable -> {
        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        thread.setDaemon(true);
        return thread;
    };

    private TaskExecutors() {
    }

    /**
     * One thread per processor, for work that keeps the CPU busy.
     */
    public static TaskExecutor newCpuPool() {
        return new TaskExecutor(Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors()), DAEMON));
    }

    /**
     * Threads made as needed and reused, for queues of transfers.
     */
    public static TaskExecutor newCachedPool() {
        return new TaskExecutor(Executors.newCachedThreadPool(DAEMON));
    }

    /**
     * Two threads, for background work that must not crowd the others.
     */
    public static TaskExecutor newLimitedPool() {
        return new TaskExecutor(Executors.newFixedThreadPool(2, DAEMON));
    }
}
