package com.privilin.hmcp.beans;

/** A message of the instance websocket as parsed from JSON: its type, id, answer code and data. */
public class BaseWsMessage4JsonParse<T> {
    public String type;
    public String mid;
    public int code;
    public String message;
    /**
     * T is the type of the data, chosen by whoever parses the message.
     */
    public T data;
}
