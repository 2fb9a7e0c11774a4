package com.privilin.hmcp.beans;

public class SdkStreamPayloadData {
    public String dataTrafficOwner;
}
