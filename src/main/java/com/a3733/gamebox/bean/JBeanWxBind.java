/*
 * Maps the WeChat-bind reply with Gson: data becomes a DataBean whose only field, wxNickname, is
 * the nickname of the bound account. getData() returns null when data is missing, and
 * getWxNickname() returns null when the nickname is missing.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of api/user/wxBind: the WeChat nickname bound. */
public class JBeanWxBind extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("wxNickname")
        private String wxNickname;

        public String getWxNickname() {
            return wxNickname;
        }

        public void setWxNickname(String wxNickname) {
            this.wxNickname = wxNickname;
        }

    }
}
