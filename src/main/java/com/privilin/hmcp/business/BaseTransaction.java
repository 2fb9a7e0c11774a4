/*
 * One-shot timeout base: startTimerTask cancels any pending task, takes a fresh BaseTimerTask from
 * the subclass's createTask and posts it on the main looper to run after mTimeOutSeconds seconds.
 * cancelTimerTask flags the task and removes it from the handler. Starting and cancelling each
 * record a ReportTimer event through CountlyUtil, keyed by task name and the task's hash code.
 */
package com.privilin.hmcp.business;

import android.content.Context;
import android.os.Handler;

import com.privilin.hmcp.beans.ReportTimer;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

public abstract class BaseTransaction
{
    private final String TAG = BaseTransaction.class.getSimpleName();
    protected BaseTimerTask mTask = null;
    protected String mTaskName;
    /**
     * Timeout in seconds, multiplied by 1000 for postDelayed, so the default 5 gives 5000 ms.
     */
    protected int mTimeOutSeconds = 5;
    protected Handler mMainHandler;

    public BaseTransaction(Context context, String taskName)
    {
        mTaskName = taskName;
        mMainHandler = new Handler(context.getMainLooper());
    }

    public abstract BaseTimerTask createTask();

    /* 新一轮交易, 启动超时 */
    public void startTimerTask()
    {
        // Cancelling first keeps at most one task pending through this method.
        cancelTimerTask();
        LogUtils.d(TAG, "start task:" + mTaskName);
        mTask = createTask();
        // A null task is only recorded as an error; the previous task is already cancelled, so no
        // timeout is armed.
        if (mTask == null || mMainHandler == null)
        {
            CountlyUtil.recordErrorEvent("baseTransaction cannot start timerTask");
            return;
        }
        mMainHandler.postDelayed(mTask, mTimeOutSeconds * 1000);
        CountlyUtil.recordErrorEventRaw(JsonUtil.toJsonString(
                new ReportTimer(mTaskName, mTask.hashCode() + "",
                        mTimeOutSeconds * 1000, false, ReportTimer.Action.CREATE)));
    }

    /* 取消定时器 */
    public void cancelTimerTask()
    {
        if (mTask == null)
        {
            return;
        }
        LogUtils.d(TAG, "cancel timer:" + mTaskName);
        CountlyUtil.recordErrorEventRaw(JsonUtil.toJsonString(
                new ReportTimer(mTaskName, mTask.hashCode() + "",
                        mTimeOutSeconds * 1000, false, ReportTimer.Action.CANCEL)));
        mTask.cancel();
        mMainHandler.removeCallbacks(mTask);
        mTask = null;
    }

    public boolean isTaskOpen()
    {
        // A task that has already fired still counts as open unless something calls cancel on it,
        // because nothing here clears mTask when it runs.
        return !(mTask == null || mTask.isCancel());
    }

    public abstract class BaseTimerTask implements Runnable
    {
        protected boolean cancel = false;

        @Override
        public void run()
        {
        }

        public void cancel()
        {
            this.cancel = true;
        }

        public boolean isCancel()
        {
            return cancel;
        }
    }
}
