package com.privilin.hmcp.cloud.video.bean;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.enums.DownloadMode;

import java.util.List;

/** A download left off, handed to the app so it can be taken up again. */
public class DownloadTransferData {
    /**
     * Holds what HangUpData holds (session and files), plus the mode to take the download up again
     * in.
     */
    public String cid;
    public List<CloudFile> files;
    public DownloadMode downloadMode;
}
