/*
 * Runs Runnables on an ExecutorPool built lazily on first use, with corePoolSize core threads, at
 * most five threads, a one-hour keep-alive, a TaskQueue and an AbortPolicy rejection handler. Both
 * execute and remove ignore null runnables.
 */
package app.transfer;

import executor.ExecutorPool;
import executor.TaskQueue;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static final int MAX_POOL_SIZE = 5;
    public static final int DEFAULT_CORE_SIZE = 1;
    public static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.HOURS;

    public ExecutorPool pool;
    public int corePoolSize = DEFAULT_CORE_SIZE;

    public void execute(Runnable runnable) {
        if (runnable != null)
            getPool().execute(runnable);
    }

    public ExecutorPool getPool() {
        if (pool == null) {
            synchronized (TaskExecutor.class) {
                if (pool == null) {
                    pool = new ExecutorPool(corePoolSize, MAX_POOL_SIZE, 1L, KEEP_ALIVE_UNIT, new TaskQueue(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
                }
            }
        }
        return pool;
    }

    public void remove(Runnable runnable) {
        if (runnable != null)
            getPool().remove(runnable);
    }

    public void setPoolSize(int corePoolSize) {
        // The value is clamped to 1..5, so 0 becomes 1 and 9 becomes 5; it takes effect only if
        // getPool has not yet built the pool.
        if (corePoolSize <= 0) corePoolSize = 1;
        if (corePoolSize > MAX_POOL_SIZE) corePoolSize = MAX_POOL_SIZE;
        this.corePoolSize = corePoolSize;
    }
}
