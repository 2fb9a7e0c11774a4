/*
 * Maps the collect reply with Gson: the envelope's data object becomes DataBean, which holds two
 * int flags, status and collectionStatus. Callers read getData() and then one flag. getData()
 * returns null when the reply has no data, and a missing flag reads as 0.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of cloud/resource/collect and the collect-status request: 1 = collected. */
public class JBeanGameStars extends JBeanBase implements Serializable {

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
        /**
         * Kept separate from status, with its own JSON key; both default to 0 when the reply
         * leaves them out.
         */
        @SerializedName("collectionStatus")
        private int collectionStatus;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCollectionStatus() {
            return collectionStatus;
        }

        public void setCollectionStatus(int collectionStatus) {
            this.collectionStatus = collectionStatus;
        }

    }
}
