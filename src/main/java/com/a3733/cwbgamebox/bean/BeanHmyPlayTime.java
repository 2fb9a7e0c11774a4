/*
 * Maps a reply whose "data" object carries two longs, play_time and free_time. Both are
 * primitives, so a missing key reads as 0 rather than null, and a caller cannot tell a missing
 * value from a zero one. This class does not fix their units.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of cloud/sdk/reportPlay: the play time and free time left. */
public class BeanHmyPlayTime extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("play_time")
        private long play_time;
        @SerializedName("free_time")
        private long free_time;

        public long getPlay_time() {
            return play_time;
        }

        public void setPlay_time(long play_time) {
            this.play_time = play_time;
        }

        public long getFree_time() {
            return free_time;
        }

        public void setFree_time(long free_time) {
            this.free_time = free_time;
        }

    }
}
