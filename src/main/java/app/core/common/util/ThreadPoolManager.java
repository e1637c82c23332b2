/*
 * Lazily creates one process-wide manager and, on the first submit or execute, a fixed-size thread
 * pool that every later task shares; the shown code has no way to shut it down.
 */
package app.core.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 作用: 线程池统一管理<br/>
 * 说明: 为App统一提供线程池实例<br/>
 */
public class ThreadPoolManager {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Always 4: min(CPU_COUNT / 2, 4) is at most 4, so max(4, ...) is 4; with 2 cores min gives 1,
     * and max still gives 4.
     */
    private static final int POOL_SIZE = Math.max(4, Math.min(CPU_COUNT / 2, 4));

    private static final Object LOCK = new Object();
    private static ThreadPoolManager instance;
    private ExecutorService executor = null;

    /**
     * 按需创建定长线程池
     */
    private synchronized void ensureExecutor() {
        // Being synchronized on the instance means concurrent first calls create only one pool.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(POOL_SIZE);
        }
    }

    /**
     * 私有构造
     */
    private ThreadPoolManager() {
    }

    /**
     * 拿到唯一实例
     *
     * @return ThreadPoolManager
     */
    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }


    public Future submit(Runnable task) {
        ensureExecutor();
        // submit captures a task's exception in the returned Future, while execute lets it reach
        // the worker thread.
        return executor.submit(task);
    }

    public void execute(Runnable task) {
        ensureExecutor();
        executor.execute(task);
    }
}
