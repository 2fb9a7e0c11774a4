/*
 * Pairs play data with an apk type, a cloud id and a StreamType value.
 */
package com.privilin.hmcp.beans;

public class SwitchStreamTypeData {
    public int apkType;
    public String mCloudId;
    public PlayStreamPayloadData playData;
    public com.privilin.hmcp.enums.StreamType streamType;
}
