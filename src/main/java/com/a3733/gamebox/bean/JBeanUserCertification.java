/*
 * Maps the certification reply with Gson: data becomes a DataBean with one field, img, which holds
 * the image to show as a String. getData() returns null when the reply has no data, and getImg()
 * returns null when img is absent.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of the certification requests: the image shown after submitting. */
public class JBeanUserCertification extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("img")
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

    }
}
