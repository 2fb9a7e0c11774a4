package com.privilin.hmcp.cloud.video.bean;

import com.privilin.hmcp.beans.CloudFile;

import java.util.ArrayList;
import java.util.List;

/** A download left off (the session was hung up): its session and the files still to fetch. */
public class HangUpData {
    public String mHangUpCid;
    /**
     * Starts as an empty list, so a fresh instance can be iterated with no null check.
     */
    public List<CloudFile> mHangUpFiles = new ArrayList<>();
}
