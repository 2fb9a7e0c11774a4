/*
 * Maps a reply whose "data" object holds popup_config, a list of BeanAdConfig entries, and
 * user_data, a single BeanUserData object. One response carries both the pop-up list and the user
 * object. Either one is null when its key is absent.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of the home pop-up request: the pop-ups and the user data their conditions test. */
public class BeanIndexAdPop extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("popup_config")
        private List<BeanAdConfig> popup_config;
        @SerializedName("user_data")
        private BeanUserData user_data;

        public List<BeanAdConfig> getPopup_config() {
            return popup_config;
        }

        public void setPopup_config(List<BeanAdConfig> popup_config) {
            this.popup_config = popup_config;
        }

        public BeanUserData getUser_data() {
            return user_data;
        }

        public void setUser_data(BeanUserData user_data) {
            this.user_data = user_data;
        }

    }
}
