/*
 * Wraps the JBeanBase envelope around a "data" object whose only value is "medium_device_id"; Gson
 * fills both, and data stays null when the reply has no "data" key, so check it before calling
 * getMedium_device_id.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of the medium (ad channel) request: the device id the channel knows. */
public class BeanMedium extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("medium_device_id")
        private String medium_device_id;

        public String getMedium_device_id() {
            return medium_device_id;
        }

        public void setMedium_device_id(String medium_device_id) {
            this.medium_device_id = medium_device_id;
        }

    }
}
