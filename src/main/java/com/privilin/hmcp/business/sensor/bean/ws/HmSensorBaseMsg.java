package com.privilin.hmcp.business.sensor.bean.ws;

/** A sensor message of the instance websocket: its type, who sends it (cid, bid) and its data. */
public class HmSensorBaseMsg<T> {
    public String type;
    public String cid;
    public String bid;
    /**
     * Neither constructor sets mid, so it stays null until assigned.
     */
    public String mid;
    public T data;

    public HmSensorBaseMsg() {
    }

    public HmSensorBaseMsg(String type, String cid, String bid) {
        this.type = type;
        this.cid = cid;
        this.bid = bid;
    }
}
