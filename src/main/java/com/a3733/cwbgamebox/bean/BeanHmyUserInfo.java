/*
 * Maps a reply that carries a top-level "time" long next to the "data" object. The data object
 * holds the is_hmy_vip flag and the longs end_time and play_time. All four values are primitives,
 * so missing keys read as false or 0, and only data itself can be null.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of the cloud user-info request: VIP state and play time, with the server time. */
public class BeanHmyUserInfo extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;
    /**
     * time sits at the top level of the reply, as a sibling of data, not inside it.
     */
    @SerializedName("time")
    private long time;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public static class DataBean implements Serializable {

        @SerializedName("is_hmy_vip")
        private boolean is_hmy_vip;
        @SerializedName("end_time")
        private long end_time;
        @SerializedName("play_time")
        private long play_time;

        /**
         * The accessors are named after the JSON key instead of following the getX/setX pattern.
         * Gson reads and writes the field itself, so renaming them does not affect parsing.
         */
        public boolean is_hmy_vip() {
            return is_hmy_vip;
        }

        public void set_hmy_vip(boolean is_hmy_vip) {
            this.is_hmy_vip = is_hmy_vip;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public long getPlay_time() {
            return play_time;
        }

        public void setPlay_time(long play_time) {
            this.play_time = play_time;
        }

    }
}
