package com.privilin.hmcp.cloud;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudFileConfig;
import com.privilin.hmcp.business.IWebSocket;

import java.util.List;

/** A cloud-file operation: check the files, then run over the session's websocket. */
public interface ICloudFile {
    /**
     * check comes first. execute then runs on the files as InternalCloudFile.
     */
    void check(List<CloudFile> files, IBaseCheckListener checkListener);

    void execute(IWebSocket ws, List<InternalCloudFile> files, CloudFileConfig config, IWorkListener listener);

    WorkStatus getStatus();

    /**
     * Stops an execute that is running.
     */
    void interrupt();
}
