/*
 * Wraps the JBeanBase envelope around a "data" object of three strings, text1 to text3, that Gson
 * copies unchanged from the reply; data is null when the reply has no "data" key.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of the about-us request: three HTML texts. */
public class JBeanAboutUs extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Each text stays null when its key is missing, and nothing here escapes or checks the
         * markup, so the screen that shows it gets the server's text as is.
         */
        @SerializedName("text1")
        private String text1;
        @SerializedName("text2")
        private String text2;
        @SerializedName("text3")
        private String text3;

        public String getText1() {
            return text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getText2() {
            return text2;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public String getText3() {
            return text3;
        }

        public void setText3(String text3) {
            this.text3 = text3;
        }

    }
}
