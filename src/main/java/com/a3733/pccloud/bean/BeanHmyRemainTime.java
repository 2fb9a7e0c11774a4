/*
 * Gson target for the remaining-time reply, with data holding the time left and two display texts.
 * All of it is Serializable, so it can go into an Intent or Bundle.
 */
package com.a3733.pccloud.bean;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of the remaining-play-time request. */
public class BeanHmyRemainTime extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** duration in seconds, and the texts the welfare tab shows. */
    public static class DataBean implements Serializable {

        /**
         * An int, so it reads 0 when the key is missing, the same as no time left; for example,
         * 5400 is 90 minutes.
         */
        @SerializedName("duration")
        private int duration;
        @SerializedName("can_play_time_txt")
        private String can_play_time_txt;
        @SerializedName("today_expire_txt")
        private String today_expire_txt;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getCan_play_time_txt() {
            return can_play_time_txt;
        }

        public void setCan_play_time_txt(String can_play_time_txt) {
            this.can_play_time_txt = can_play_time_txt;
        }

        public String getToday_expire_txt() {
            return today_expire_txt;
        }

        public void setToday_expire_txt(String today_expire_txt) {
            this.today_expire_txt = today_expire_txt;
        }

    }
}
