/*
 * Maps the ad-settings reply with Gson into three levels: data, then list, then one AdConfigBean
 * per entry. A caller takes getData().getList(), picks entries by type and state, and then reads
 * appId and positionId for that SDK. When the reply omits them, the list, the data object and each
 * String field are null, and the int fields read 0.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of api/index/getAd: the ad SDK settings (app id and ad position per SDK type). */
public class JBeanIndexAdConfigExtra extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<AdConfigBean> list;

        public List<AdConfigBean> getList() {
            return list;
        }

        public void setList(List<AdConfigBean> list) {
            this.list = list;
        }

    }

    /** One ad setting: SDK type, state (which ad kind) and its ids. */
    public static class AdConfigBean implements Serializable {

        /**
         * An entry with no "type" key reads 0, which looks the same as an explicit 0 from the
         * server; the same holds for state.
         */
        @SerializedName("type")
        private int type;
        @SerializedName("state")
        private int state;
        /**
         * Both ids are kept as Strings exactly as sent, with no parsing or checks here.
         */
        @SerializedName("appId")
        private String appId;
        @SerializedName("positionId")
        private String positionId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPositionId() {
            return positionId;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

    }
}
