package com.privilin.hmcp.beans;

public class PlayStreamPayload {
    public static String data;
}
