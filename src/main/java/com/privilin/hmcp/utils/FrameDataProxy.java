package com.privilin.hmcp.utils;

public class FrameDataProxy {
}
