/*
 * Keeps one shared registry of transfer tasks, created lazily with double-checked locking,
 * together with an UploadUIHandler and a TaskExecutor. addTask wraps an already built body request
 * in a DownloadTask titled with the URL, appends it and attaches an UploadTask. Nothing here
 * starts the task, so running it is left to the callers of getTasks and getExecutor.
 */
package app.transfer;

import com.a3733.gamebox.okserver.upload.UploadUIHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseBodyRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listener.TaskListener;

public class TaskManager {

    public static TaskManager instance;

    public List<DownloadTask> tasks;
    public UploadUIHandler uiHandler;

    public TaskExecutor executor;

    public TaskManager() {
        // Single add and get calls are synchronized, but code that iterates the list returned by
        // getTasks must hold the list's own lock.
        tasks = Collections.synchronizedList(new ArrayList<DownloadTask>());
        uiHandler = new UploadUIHandler();
        executor = new TaskExecutor();
    }

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null)
                    instance = new TaskManager();
            }
        }
        return instance;
    }

    public static final int STATE_NONE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_UPLOADING = 2;
    public static final int STATE_FINISHED = 3;
    public static final int STATE_ERROR = 4;

    public <T> void addTask(String url, BaseBodyRequest request, TaskListener<T> taskListener) {
        DownloadTask task = new DownloadTask();
        task.setTitle(url);
        task.setState(STATE_NONE);
        task.setRequest(request);
        // The task enters the list before its upload handler is set, so a concurrent reader can
        // briefly see a null handler.
        tasks.add(task);

        com.a3733.gamebox.okserver.upload.UploadTask<T> uploadTask = new com.a3733.gamebox.okserver.upload.UploadTask<>(task, taskListener);
        task.setUploadHandler(uploadTask);
    }
    @Deprecated
    public <T> void addFileTask(String url, File file, String name, TaskListener<T> taskListener) {
        // Builds a POST that sends the file as a form parameter under the given name.
        BaseBodyRequest request = OkGo.post(url).params(name, file);
        addTask(url, (PostRequest) request, taskListener);
    }



    public List<DownloadTask> getTasks() {
        return tasks;
    }
    public UploadUIHandler getUiHandler() {
        return uiHandler;
    }

    public TaskExecutor getExecutor() {
        return executor;
    }
}
