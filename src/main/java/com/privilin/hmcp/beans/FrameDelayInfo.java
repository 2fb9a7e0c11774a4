package com.privilin.hmcp.beans;

public class FrameDelayInfo {
}
