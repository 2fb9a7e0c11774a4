package com.privilin.hmcp.business.display.ws;

/** A message of the instance websocket: who sends it (bid, cid), its id and type, and its data. */
public class HmScreenOrientationBaseMsg<T> {
    public String type;
    public String cid;
    public String bid;
    /**
     * Neither constructor sets mid, so it stays null until assigned.
     */
    public String mid;
    public T data;

    public HmScreenOrientationBaseMsg() {
    }

    public HmScreenOrientationBaseMsg(String type, String cid, String bid) {
        this.type = type;
        this.cid = cid;
        this.bid = bid;
    }
}
