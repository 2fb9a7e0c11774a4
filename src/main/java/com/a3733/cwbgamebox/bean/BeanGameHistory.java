/*
 * Extends BeanGame with three history fields that Gson reads from the same JSON object: a
 * record_id string and the longs last_open_time and play_time. As a subclass, one JSON entry fills
 * both the inherited game fields and these.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.BeanGame;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A game in the play history: when it was last opened and the time played (seconds). */
public class BeanGameHistory extends BeanGame implements Serializable {

    @SerializedName("record_id")
    private String record_id;
    /**
     * Both longs read as 0 when their keys are missing, which a caller cannot tell apart from a
     * real zero.
     */
    @SerializedName("last_open_time")
    private long last_open_time;
    @SerializedName("play_time")
    private long play_time;

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public long getLast_open_time() {
        return last_open_time;
    }

    public void setLast_open_time(long last_open_time) {
        this.last_open_time = last_open_time;
    }

    public long getPlay_time() {
        return play_time;
    }

    public void setPlay_time(long play_time) {
        this.play_time = play_time;
    }

}
