/*
 * Tasks pass from WAITING to PREPARE to DOWNLOADING to FINISH, or end in PAUSE, ERROR or NONE.
 * start marks a task WAITING and submits run to a pool of MAX_RUNNING threads, keeping the Future
 * in running. run checks the task's state at each step and returns quietly once another thread has
 * changed it, which is how pause and remove end a transfer. States are saved through
 * DownloadInfoDao at start, pause, finish and failure, and each change is posted to the task's
 * listener on the main looper.
 */
package downloader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.lzy.okgo.request.BaseRequest;

import dao.DownloadInfoDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import listener.DownloadListener;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the download tasks: each task's request is executed on a small thread pool and its body is
 * written to the task's file, resuming from the bytes already on disk (a Range request). States and
 * progress go to the task's listener on the main thread. The rows live in {@link DownloadInfoDao}.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    /**
     * Pool size: at most three transfers run at once; further submitted tasks queue in the
     * executor and stay WAITING.
     */
    private static final int MAX_RUNNING = 3;
    /**
     * During a transfer, speed and progress are posted at most once per this interval.
     */
    private static final long PROGRESS_INTERVAL_MS = 300;

    private final ExecutorService executor = Executors.newFixedThreadPool(MAX_RUNNING);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Task id to the Future of its submitted run. Entries are dropped on pause, finish and
     * failure; a held-back task has none.
     */
    private final Map<String, Future<?>> running = new ConcurrentHashMap<>();

    /**
     * When false, start marks tasks WAITING but submits nothing.
     */
    private volatile boolean downloadEnabled = true;
    private volatile boolean backgroundEnabled = true;
    private volatile boolean videoRecordingAllowed;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the task (or takes up the stored one with the same key) and starts it. A finished task
     * whose file is still there is left as it is.
     */
    public void addTask(DownloadInfo info, BaseRequest request, DownloadListener listener) {
        // The id keys the stored row and the running map, so a task without one is ignored.
        if (info == null || TextUtils.isEmpty(info.getId())) {
            return;
        }
        // When a row with this id is stored, that object is reused with its state and progress.
        // The passed info is dropped, and only the request and listener move onto the stored row.
        DownloadInfo stored = DownloadInfoDao.INSTANCE.get(info.getId());
        DownloadInfo task = stored != null ? stored : info;
        task.setRequest(request);
        task.setListener(listener);
        task.setDownloadTag(task.getId());
        if (stored == null) {
            DownloadInfoDao.INSTANCE.update(task);
            post(task, listenerCall -> listenerCall.onAdd(task));
        }
        int state = task.getState();
        // A task that is already queued or transferring is not submitted a second time.
        if (state == DownloadInfo.WAITING || state == DownloadInfo.PREPARE || state == DownloadInfo.DOWNLOADING) {
            return;
        }
        // A finished task whose file is gone is downloaded again from byte 0, because run finds no
        // file to resume.
        if (state == DownloadInfo.FINISH && task.getFilePath() != null && new File(task.getFilePath()).exists()) {
            return;
        }
        // NONE, PAUSE and ERROR tasks, and finished ones without a file, restart here and resume
        // from the bytes already on disk.
        start(task);
    }

    public DownloadInfo getTask(String id) {
        return DownloadInfoDao.INSTANCE.get(id);
    }

    public List<DownloadInfo> getTaskList() {
        return DownloadInfoDao.INSTANCE.getAll();
    }

    /** With {@code includeFinished} false, only the tasks not finished yet. */
    public List<DownloadInfo> getTasks(boolean includeFinished) {
        List<DownloadInfo> tasks = new ArrayList<>();
        for (DownloadInfo info : DownloadInfoDao.INSTANCE.getAll()) {
            if (includeFinished || info.getState() != DownloadInfo.FINISH) {
                tasks.add(info);
            }
        }
        return tasks;
    }

    /** The game a task downloads, as far as the task keeps it. */
    public BeanGame getGame(String id) {
        DownloadInfo info = getTask(id);
        if (info == null) {
            return null;
        }
        // Fields that the task does not keep stay at BeanGame's defaults.
        BeanGame game = new BeanGame();
        game.setId(info.getId());
        game.setDownA(info.getUrl());
        DownloadInfo.Params params = info.getParams();
        if (params != null) {
            game.setTitle(params.getTitle());
            game.setTitlepic(params.getTitlepic());
            game.setPackageName(params.getPackageName());
            game.setVersionCode(params.getVersionCode());
        }
        return game;
    }

    public void pauseTask(String id) {
        DownloadInfo info = getTask(id);
        if (info == null) {
            return;
        }
        int state = info.getState();
        // Only active tasks change; paused, finished, failed and removed ones are left as they
        // are.
        if (state == DownloadInfo.WAITING || state == DownloadInfo.PREPARE || state == DownloadInfo.DOWNLOADING) {
            info.setState(DownloadInfo.PAUSE);
            info.setSpeed(0);
            Future<?> future = running.remove(id);
            if (future != null) {
                // cancel(false) stops a queued run from starting but does not interrupt one that
                // is running. That worker sees PAUSE at its next state check and returns, leaving
                // the bytes written so far for the next start to resume.
                future.cancel(false);
            }
            DownloadInfoDao.INSTANCE.update(info);
            post(info, listener -> listener.onProgress(info));
        }
    }

    public void pauseAllTasks() {
        for (DownloadInfo info : getTaskList()) {
            pauseTask(info.getId());
        }
    }

    /** Stops the task and drops its row; the file stays on disk. */
    public void removeTask(String id) {
        DownloadInfo info = getTask(id);
        if (info == null) {
            return;
        }
        pauseTask(id);
        // NONE, set after the pause, lets a worker that hits an IOException return without
        // reporting an error.
        info.setState(DownloadInfo.NONE);
        DownloadInfoDao.INSTANCE.delete(id);
        post(info, listener -> listener.onRemove(info));
    }

    /** Starts every task that is not running or finished and still has its request. */
    public void startAll() {
        for (DownloadInfo info : getTaskList()) {
            int state = info.getState();
            // run executes the task's request, so tasks without one are skipped.
            if (info.getRequest() != null && (state == DownloadInfo.NONE || state == DownloadInfo.PAUSE
                    || state == DownloadInfo.ERROR)) {
                start(info);
            }
        }
    }

    /** While disabled, new tasks wait; enabling starts the waiting ones. */
    public void setDownloadEnabled(boolean enabled) {
        downloadEnabled = enabled;
        if (enabled) {
            for (DownloadInfo info : getTaskList()) {
                // Tasks not in running are the ones start held back while downloads were disabled;
                // queued tasks are left alone.
                if (info.getState() == DownloadInfo.WAITING && !running.containsKey(info.getId())) {
                    start(info);
                }
            }
        }
    }

    /** Kept for the callers; the tasks here run in the app's process whether or not it is in the foreground. */
    public void setBackgroundEnabled(boolean enabled) {
        backgroundEnabled = enabled;
    }

    public void setFlags(boolean allowBackgroundDownload, boolean allowVideoRecording) {
        backgroundEnabled = allowBackgroundDownload;
        videoRecordingAllowed = allowVideoRecording;
    }

    private void start(DownloadInfo info) {
        // The state is saved and reported before the enabled check, so a held-back task still
        // shows as waiting.
        info.setState(DownloadInfo.WAITING);
        info.setSpeed(0);
        DownloadInfoDao.INSTANCE.update(info);
        post(info, listener -> listener.onProgress(info));
        if (!downloadEnabled || info.getRequest() == null) {
            return;
        }
        // The new Future replaces any earlier entry for this id.
        running.put(info.getId(), executor.submit(() -> run(info)));
    }

    private void run(DownloadInfo info) {
        // A task paused or removed while it was queued reaches here in another state and does
        // nothing.
        if (info.getState() != DownloadInfo.WAITING) {
            return;
        }
        info.setState(DownloadInfo.PREPARE);
        post(info, listener -> listener.onProgress(info));
        String path = info.getFilePath();
        if (path == null) {
            fail(info, "no target file", null);
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // The resume offset is the file's current length. For example, 4000 bytes on disk sends
        // "Range: bytes=4000-".
        long start = file.exists() ? file.length() : 0;
        BaseRequest request = info.getRequest();
        if (start > 0) {
            request.headers("Range", "bytes=" + start + "-");
        }
        try (Response response = request.execute()) {
            if (!response.isSuccessful()) {
                fail(info, "HTTP " + response.code(), null);
                return;
            }
            // Only 206 means the server honoured the range. With 200 the whole file comes again,
            // so the offset goes back to 0 and the file is overwritten instead of appended.
            if (response.code() != 206) {
                start = 0;
            }
            ResponseBody body = response.body();
            if (body == null) {
                fail(info, "empty response", null);
                return;
            }
            // A pause during the request ends the task here, and try-with-resources closes the
            // response.
            if (info.getState() != DownloadInfo.PREPARE) {
                return;
            }
            long length = body.contentLength();
            // The total is the offset plus the rest of the file: 4000 on disk plus a 6000-byte
            // body gives 10000. An unknown length (-1) keeps the total at -1, and progress is not
            // computed.
            info.setTotalSize(length >= 0 ? start + length : -1);
            info.setDownloadedSize(start);
            info.setState(DownloadInfo.DOWNLOADING);
            post(info, listener -> listener.onProgress(info));

            byte[] buffer = new byte[8192];
            long lastTime = System.currentTimeMillis();
            long lastSize = start;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // The state is checked before each write, so pause or remove stops the loop
                    // after at most one more buffer read.
                    if (info.getState() != DownloadInfo.DOWNLOADING) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    long done = info.getDownloadedSize() + read;
                    info.setDownloadedSize(done);
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= PROGRESS_INTERVAL_MS) {
                        // Speed is bytes per second over the last interval: 150000 bytes in 300 ms
                        // gives 500000.
                        info.setSpeed((done - lastSize) * 1000 / (now - lastTime));
                        lastTime = now;
                        lastSize = done;
                        if (info.getTotalSize() > 0) {
                            info.setProgress(done / (float) info.getTotalSize());
                        }
                        post(info, listener -> listener.onProgress(info));
                    }
                }
            }
            // A pause after the last read still wins over finishing.
            if (info.getState() != DownloadInfo.DOWNLOADING) {
                return;
            }
            // The final size is the bytes actually counted, which also gives a size to downloads
            // whose length was unknown.
            info.setTotalSize(info.getDownloadedSize());
            info.setProgress(1f);
            info.setSpeed(0);
            info.setState(DownloadInfo.FINISH);
            running.remove(info.getId());
            // Progress is not saved while the transfer runs; the row is written again here with
            // its final size.
            DownloadInfoDao.INSTANCE.update(info);
            post(info, listener -> {
                listener.onProgress(info);
                listener.onFinish(info);
            });
        } catch (IOException e) {
            // An I/O error on a task that was paused or removed is not reported as a failure.
            if (info.getState() == DownloadInfo.PAUSE || info.getState() == DownloadInfo.NONE) {
                return;
            }
            fail(info, e.getMessage(), e);
        }
    }

    /**
     * Marks the task failed, drops it from running, saves it and posts onProgress then onError;
     * the exception is null for HTTP, empty-body and missing-path failures.
     */
    private void fail(DownloadInfo info, String message, Exception e) {
        info.setState(DownloadInfo.ERROR);
        info.setSpeed(0);
        running.remove(info.getId());
        DownloadInfoDao.INSTANCE.update(info);
        post(info, listener -> {
            listener.onProgress(info);
            listener.onError(info, message, e);
        });
    }

    private interface ListenerCall {
        void call(DownloadListener listener);
    }

    /**
     * The listener is read when the posted block runs on the main thread, so one swapped in by
     * addTask in the meantime gets the call; with no listener the call is dropped.
     */
    private void post(DownloadInfo info, ListenerCall call) {
        mainHandler.post(() -> {
            DownloadListener listener = info.getListener();
            if (listener != null) {
                call.call(listener);
            }
        });
    }
}
