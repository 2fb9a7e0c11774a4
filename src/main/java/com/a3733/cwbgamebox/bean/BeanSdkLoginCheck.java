/*
 * Maps a reply whose "data" object carries a single int, status, to which this class gives no
 * meaning. A missing data object leaves getData() null, and a missing status reads as 0, so
 * readers check data before reading status.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of the SDK login check. */
public class BeanSdkLoginCheck extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("status")
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }
}
