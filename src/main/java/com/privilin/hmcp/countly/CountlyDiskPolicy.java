package com.privilin.hmcp.countly;

import java.util.List;

/** Where report events wait while they cannot be sent. */
public interface CountlyDiskPolicy<T> {
    void recordToDisk(T info);

    void deleteDiskCacheEvent(T info);

    /**
     * Returns the events recorded and not yet deleted.
     */
    List<T> getDiskCacheEvent();
}
