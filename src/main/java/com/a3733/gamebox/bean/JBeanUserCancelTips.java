/*
 * Maps the cancel-tip reply with Gson into a DataBean with a title and content. The class has
 * getters but no setters, so its values come from Gson, which writes the fields by reflection;
 * keys missing from the reply leave them null.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of cloud/user/cancelTip: the notice shown before an account is closed. */
public class JBeanUserCancelTips extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("title")
        private String title;

        @SerializedName("content")
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
