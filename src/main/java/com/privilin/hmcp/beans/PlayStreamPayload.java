package com.privilin.hmcp.beans;

import java.io.Serializable;

/** The service's message that a stream is ready (or changed), with its data. */
public class PlayStreamPayload implements Serializable {
    /**
     * The operation the service asks for; data carries the stream's details.
     */
    public int operation;
    public PlayStreamPayloadData data;
}
