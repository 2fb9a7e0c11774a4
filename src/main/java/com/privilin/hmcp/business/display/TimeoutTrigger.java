/*
 * Runnable that carries one payload and hands it to its listener when run; if no listener is set,
 * running it does nothing.
 */
package com.privilin.hmcp.business.display;

/**
 * 超时触发
 */
class TimeoutTrigger<T> implements Runnable {

    private TimeoutListener<T> listener;
    private T t;

    public TimeoutTrigger() {
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onTimeout(t);
        }
    }

    public void setData(T t) {
        this.t = t;
    }

    public void setTimeoutListener(TimeoutListener<T> listener) {
        this.listener = listener;
    }
}
