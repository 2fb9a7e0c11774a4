/*
 * Static task scheduler over one main Handler and three lazily started HandlerThreads, selected by
 * an integer type. postTaskDelayed wraps each runnable in a DelayedTask and records it in taskMap
 * keyed by the original runnable. The handler then runs the wrapper, which deletes that record.
 * removeTask looks up the record and removes the wrapper from every existing handler.
 * initMainHandler must have run before removeTask or getMainHandler return anything useful;
 * postTaskDelayed calls it on first use.
 */
package threads;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.HashMap;

public final class ThreadManager {
   
    public static Handler mainHandler;
    public static Handler backgroundHandler;
    public static Handler workHandler;
    public static Handler waHandler;
    public static HandlerThread backgroundThread;
    public static HandlerThread workThread;
    public static HandlerThread waThread;
    /**
     * Maps a caller's runnable to its pending wrapper. Posting the same runnable twice overwrites
     * the entry, so removeTask can then cancel only the later wrapper.
     */
    public static HashMap<Object, TaskRecord> taskMap = new HashMap();
    
    /**
     * Returns the live map; callers lock on it, as DelayedTask does, before changing it.
     */
    public static HashMap getTaskMap(){
        return taskMap;
    }

    public static void postTask(int type, Runnable runnable) {
        postTaskDelayed(type, runnable, 0);
    }

    /**
     * A null runnable is ignored. delayMillis of 0 queues the task behind work already posted to
     * that handler.
     */
    public static void postTaskDelayed(int type, Runnable runnable, long delayMillis) {
        if(runnable == null) {
            return;
        }
        Handler handler = null;
        // Checked without a lock; initMainHandler re-checks under synchronization, so racing
        // callers still create only one handler.
        if (mainHandler == null) {
            initMainHandler();
        }
        // 0: background, 1: work, 2: main, 3: wa, anything else: main
        switch (type) {
            case 1:
                if (workHandler == null) {
                    initWorkThread();
                }
                handler = workHandler;
                break;
            case 0:
                if (backgroundHandler == null) {
                    initBackgroundThread();
                }
                handler = backgroundHandler;
                break;
            case 2:
                handler = mainHandler;
                break;
            case 3:
                if (waHandler == null) {
                    initWaThread();
                }
                handler = waHandler;
                break;
            default:
                handler = mainHandler;
                break;
        }

        if (handler == null) {
            return;
        }

        Looper current = Looper.myLooper();
        // Threads without a looper, such as executor threads, fall back to the main looper as the
        // callback target.
        current = null == current ? mainHandler.getLooper() : current;
        DelayedTask dp = new DelayedTask(runnable, current);
        synchronized (taskMap) {
            // Recorded before posting so the task can be cancelled before it runs.
            taskMap.put(runnable, new TaskRecord(dp, type));
        }
        handler.postDelayed(dp, delayMillis);
    }

    /**
     * 15 × 60000 ms is 900000 ms, so the runnable runs on the main thread 15 minutes later.
     */
    public static void postLongDelayed(Runnable runnable) {
        postTaskDelayed(2, runnable, 15 * 60000);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Because type is not consulted, removeCallbacks is tried on each handler that exists; this
     * also cancels any other posting of the same wrapper.
     */
    public static void removeTask(Runnable runnable) {
        if(runnable == null) {
            return;
        }
        TaskRecord r;
        synchronized (taskMap) {
            r = taskMap.get(runnable);
        }
        if(null == r) {
            return;
        }
        Runnable target = r.task;
        if(null != target) {
            if(backgroundHandler != null) {
                backgroundHandler.removeCallbacks(target);
            }
            if (workHandler != null) {
                workHandler.removeCallbacks(target);
            }
            if (waHandler != null) {
                waHandler.removeCallbacks(target);
            }
            if (mainHandler != null) {
                mainHandler.removeCallbacks(target);
            }
        }
        synchronized (taskMap) {
            taskMap.remove(runnable);
        }
    }

    public synchronized static void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Each init method is synchronized and checks for an existing thread, so repeated calls start
     * at most one thread per type.
     */
    public static synchronized void initBackgroundThread() {
        if (backgroundThread == null) {
            backgroundThread = new HandlerThread("BackgroundHandler", Process.THREAD_PRIORITY_BACKGROUND);
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
    }

    public static synchronized void initWorkThread() {
        if (workThread == null) {
            // Passes 5 as the HandlerThread priority, as initWaThread does.
            workThread = new HandlerThread("WorkHandler", 5);
            workThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
    }

    public static synchronized void initWaThread() {
        if (waThread == null) {
            waThread = new HandlerThread("WaHandler", 5);
            waThread.start();
            waHandler = new Handler(waThread.getLooper());
        }
    }
    
    /**
     * Pairs the DelayedTask wrapper with the type it was posted under; removeTask uses only the
     * wrapper.
     */
    public static final class TaskRecord{
        public Runnable task;
        public Integer type;
        
        public TaskRecord(Runnable t, Integer tp){
            task = t;
            type = tp;
        }
    }
}
