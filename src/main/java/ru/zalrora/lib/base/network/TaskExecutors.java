package ru.zalrora.lib.base.network;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Pools for TaskExecutor. Their threads are daemons, so an idle pool never keeps the process
 * alive, and end after a minute idle, so a pool whose owner is cleared keeps none.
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
        return new TaskExecutor(newFixedPool(Math.max(1, Runtime.getRuntime().availableProcessors())));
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
        return new TaskExecutor(newFixedPool(2));
    }

    private static ThreadPoolExecutor newFixedPool(int threads) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<>(), DAEMON);
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
