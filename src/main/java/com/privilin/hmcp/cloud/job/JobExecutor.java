/*
 * Runs queued Runnable jobs one at a time on a single-thread executor. Callers add jobs with
 * addJob() and start them with startNextJob(), which polls one job and submits it. Nothing here
 * advances the queue after a job ends, so the caller must call startNextJob() again. isRunning
 * only reflects those calls and setRunning().
 */
package com.privilin.hmcp.cloud.job;

import com.privilin.hmcp.utils.LogUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class JobExecutor {

    private static final String TAG = "JobExecutor";
    private ExecutorService executorService;
    private Future<?> currentFuture;  // 用于跟踪当前任务
    private Queue<Runnable> jobQueue;
    private volatile boolean isRunning = false;

    public JobExecutor() {
        executorService = Executors.newSingleThreadExecutor();
        jobQueue = new ConcurrentLinkedQueue<>();
    }

    // 添加任务到队列
    public synchronized void addJob(Runnable job) {
        jobQueue.add(job);
    }

    // 取消所有任务
    public synchronized void cancelAllJobs() {


        // 取消当前任务
        if (currentFuture != null) {
            // cancel(true) interrupts the worker thread if the job has started. A job that ignores
            // interruption can keep running.
            currentFuture.cancel(true);  // 取消当前正在执行的任务
            currentFuture = null;        // 清除当前任务引用
        }

        // 清空任务队列
        jobQueue.clear();

        // 标记为不再执行任务
        isRunning = false;
    }

    // 提交指定任务执行
    public void executeJob(Runnable job) {
        LogUtils.d(TAG, "jobQueue isEmpty");
        // Only the latest Future is kept, so cancelAllJobs() can cancel only the most recently
        // submitted job.
        currentFuture = executorService.submit(job);
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    // 关闭ExecutorService
    public synchronized void shutdown() {
        // Queued jobs are dropped first, then the executor is shut down and accepts no further
        // submissions.
        cancelAllJobs();
        executorService.shutdownNow();  // 关闭ExecutorService
    }

    // 开始执行队列中的下一个任务
    public void startNextJob() {
        if (jobQueue.isEmpty()) {
            isRunning = false;
            LogUtils.d(TAG, "jobQueue isEmpty");
            return;
        }

        isRunning = true;
        Runnable nextJob = jobQueue.poll();
        if (nextJob != null) {
            executeJob(nextJob);
        }
    }
}
