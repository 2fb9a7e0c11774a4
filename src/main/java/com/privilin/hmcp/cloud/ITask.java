package com.privilin.hmcp.cloud;

import java.util.List;

/** A task run over files (a check before upload...). */
public interface ITask {
    /**
     * PictureFileCheckTask runs this on its own thread, and results come through the listener.
     */
    void start(List<InternalCloudFile> files, IWorkListener listener);

    void stop();

    WorkStatus getStatus();
}
