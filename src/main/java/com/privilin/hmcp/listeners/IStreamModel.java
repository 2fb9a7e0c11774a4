package com.privilin.hmcp.listeners;

/** A stream model of the play view (WebRTC or RTMP). */
public interface IStreamModel extends IBaseStreamModel {
}
