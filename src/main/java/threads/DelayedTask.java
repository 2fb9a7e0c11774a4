/*
 * Wraps a posted runnable so that running it first removes its entry from ThreadManager's task
 * map, then runs the task with every Throwable caught. Afterwards it may post a callback, either
 * to the main handler or to the looper captured when the task was posted.
 */
package threads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.config3.ServerConfig;

/**
 * 任务dispatcher
 */
public final class DelayedTask implements Runnable {
    // 完成实际操作的runnable
    public final Runnable task;
    // 任务完成之后的callback
    public final Runnable callback;
    // 产生时候的looper,任务执行完毕后在此looper执行callback
    public final Looper looper;
    // 是否强制在主线程执行callback
    public final boolean forceMain;

    /**
     * With this constructor callback is null and forceMain is false, so run only removes the map
     * entry and executes the task.
     */
    public DelayedTask(Runnable t, Looper l) {
        task = t;
        callback = null;
        forceMain = false;
        looper = l;
    }

    @Override
    public final void run() {
        // The entry is removed before the task starts, so removeTask called during or after
        // execution finds nothing to cancel. The map is keyed by the caller's runnable, not by
        // this wrapper.
        synchronized (ThreadManager.getTaskMap()) {
            ThreadManager.getTaskMap().remove(task);
        }
        // Catching Throwable keeps an exception from reaching the handler thread's looper. It is
        // logged only when ServerConfig reports enabled.
        try {
            task.run();
        } catch (Throwable t) {
            if(ServerConfig.getInstance().isEnabled()){
                Log.d("ThreadManager", "Exception Occurred", t);
            }
        }

        if (callback != null) {
            // A callback goes to the main handler if forced or if the posting looper was the main
            // looper; otherwise a new Handler on the captured looper receives it.
            if (forceMain || looper == ThreadManager.getMainHandler().getLooper()) {
                // next task on main thread
                ThreadManager.getMainHandler().post(callback);
            } else {
                // next task on bg thread
                Handler h = new Handler(looper);
                h.post(callback);
            }
        }
    }
}
