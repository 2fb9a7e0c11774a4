/*
 * Keeps process-wide keyed values in memory, and can remove each one after a delay on a single
 * shared scheduler thread. Every public method is synchronized on the class, so the map is used by
 * one caller at a time, including the timer task that performs expiry. Storing a key first removes
 * any existing entry for it, cancels that entry's timer and reports CANCELED to its listener. A
 * timer that fires removes its entry and reports EXPIRED. Listeners and tags are kept only on
 * entries stored with a positive expiry, and removeByTag clears entries by tag.
 */
package com.privilin.hmcp.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 缓存工具
 */
public class CacheUtil {
    /**
     * Maps each key to its entry; a plain HashMap, so every access goes through the synchronized
     * methods.
     */
    private static final Map<String, Entity> mCaches = new HashMap<>();
    /**
     * One thread runs every expiry task, so EXPIRED callbacks arrive on that thread rather than on
     * the caller's.
     */
    private static final ScheduledExecutorService mExecutor;
    private static final String TAG = CacheUtil.class.getSimpleName();

    static {
        mExecutor = Executors.newSingleThreadScheduledExecutor();
    }

    public static synchronized Object get(String key) {
        LogUtils.d(TAG, "key:" + key);
        Entity e = mCaches.get(key);
        return e == null ? null : e.getValue();
    }

    public static synchronized <T> T get(String key, Class<T> clazz) {
        LogUtils.d(TAG, "key:" + key);
        // Class.cast throws ClassCastException when the stored value is not a clazz instance; a
        // missing key yields null.
        return clazz.cast(get(key));
    }

    public static synchronized void put(String key, Object value) {
        LogUtils.d(TAG, "key:" + key);
        // Expiry 0 stores the value with no timer, so it stays until it is removed or replaced.
        put(key, value, 0);
    }

    public static synchronized void put(final String key, Object value, long expire) {
        LogUtils.d(TAG, "key:" + key + ",expire:" + expire);
        // Clears the old entry first so its pending timer cannot later delete the new value; its
        // listener, if any, hears CANCELED.
        remove(key, Listener.Status.CANCELED);
        if (expire > 0) {
            // Example: expire 3000 schedules removal 3 seconds from now, and the task re-enters
            // the synchronized remove on the scheduler thread.
            ScheduledFuture<?> future = mExecutor.schedule(() -> {
                LogUtils.d(TAG, "remove key:" + key);
                remove(key, Listener.Status.EXPIRED);
            }, expire, TimeUnit.MILLISECONDS);
            mCaches.put(key, new Entity(value, future));
        } else {
            mCaches.put(key, new Entity(value, null));
        }
    }

    public static synchronized void put(final String key, Object value, long expire, Listener listener) {
        LogUtils.d(TAG, "key:" + key + ",expire:" + expire);
        remove(key, Listener.Status.CANCELED);
        if (expire > 0) {
            ScheduledFuture<?> future = mExecutor.schedule(() -> {
                LogUtils.d(TAG, "remove key:" + key);
                remove(key, Listener.Status.EXPIRED);
            }, expire, TimeUnit.MILLISECONDS);
            Entity entity = new Entity(value, future);
            entity.setListener(listener);
            mCaches.put(key, entity);
        } else {
            mCaches.put(key, new Entity(value, null));
        }
    }

    public static synchronized void put(final String key, Object value, long expire, String tag, Listener listener) {
        LogUtils.d(TAG, "key:" + key + ",expire:" + expire);
        remove(key, Listener.Status.CANCELED);
        if (expire > 0) {
            ScheduledFuture<?> future = mExecutor.schedule(() -> {
                LogUtils.d(TAG, "remove key:" + key);
                remove(key, Listener.Status.EXPIRED);
            }, expire, TimeUnit.MILLISECONDS);
            Entity entity = new Entity(value, future);
            entity.setListener(listener);
            entity.setTag(tag);
            mCaches.put(key, entity);
        } else {
            mCaches.put(key, new Entity(value, null));
        }
    }

    /**
     * Removes an entry and returns its value, or null if the key is absent. The listener hears
     * CANCELED only when the entry had a timer, which is also the only case in which put attaches
     * a listener.
     */
    public static synchronized Object remove(String key) {
        LogUtils.d(TAG, "key:" + key);
        Entity entity = mCaches.remove(key);
        if (entity == null) {
            return null;
        }
        Future<?> future = entity.getFuture();
        if (future != null) {
            future.cancel(true);
            Listener listener = entity.getListener();
            if (listener != null) {
                listener.onCacheRemove(key, entity.getValue(), Listener.Status.CANCELED);
            }
        }
        return entity.getValue();
    }

    /**
     * Works like remove(String) but reports the given status: put passes CANCELED for a
     * replacement and the timer passes EXPIRED.
     */
    public static synchronized Object remove(String key, Listener.Status status) {
        LogUtils.d(TAG, "key:" + key);
        Entity entity = mCaches.remove(key);
        if (entity == null) {
            return null;
        }
        Future<?> future = entity.getFuture();
        if (future != null) {
            // Cancelling the pending timer keeps it from removing this key afterwards.
            future.cancel(true);
            Listener listener = entity.getListener();
            if (listener != null) {
                listener.onCacheRemove(key, entity.getValue(), status);
            }
        }
        return entity.getValue();
    }

    /**
     * Removes every entry whose tag equals the given one, each reporting CANCELED; an empty or
     * null tag matches nothing.
     */
    public static synchronized void removeByTag(String tag) {
        LogUtils.d(TAG, "key:" + tag);
        // iterate over a copy, entries are removed from mCaches inside the loop
        for (Map.Entry<String, Entity> entry : new HashMap<>(mCaches).entrySet()) {
            if (entry != null) {
                String key = entry.getKey();
                Entity entity = entry.getValue();
                if (!TextUtils.isEmpty(tag) && tag.equals(entity.getTag())) {
                    remove(key, Listener.Status.CANCELED);
                }
            }
        }
    }

    public static synchronized int size() {
        return mCaches.size();
    }

    /**
     * Holds a cached value with its optional expiry timer, removal listener and grouping tag.
     */
    public static class Entity {

        private Object value;
        private Future<?> future;
        private Listener listener;
        private String tag;

        public Entity(Object value, Future<?> future) {
            this.value = value;
            this.future = future;
        }

        public Entity(Object value, Future<?> future, Listener listener) {
            this.value = value;
            this.future = future;
            this.listener = listener;
        }

        public Future<?> getFuture() {
            return future;
        }

        public Listener getListener() {
            return listener;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public Object getValue() {
            return value;
        }
    }

    public interface Listener {

        enum Status {
            /**
             * 已经取消
             */
            CANCELED,
            /**
             * 已经过期
             */
            EXPIRED
        }

        /**
         * Runs while the class lock is held, on the scheduler thread when a timer reports EXPIRED
         * and on the caller's thread otherwise.
         */
        void onCacheRemove(String key, Object value, Status status);
    }

}
