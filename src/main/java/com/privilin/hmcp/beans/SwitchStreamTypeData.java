package com.privilin.hmcp.beans;

public class SwitchStreamTypeData {
    public int apkType;
    public String mCloudId;
    public PlayStreamPayloadData playData;
    public String streamType;
}
