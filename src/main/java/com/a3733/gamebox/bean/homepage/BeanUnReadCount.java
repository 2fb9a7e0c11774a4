package com.a3733.gamebox.bean.homepage;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of the unread-count request; its DataBean also travels on RxBus to the mine tab. */
public class BeanUnReadCount extends JBeanBase implements Serializable {

    /**
     * Null when the reply carries no "data" member, because Gson leaves absent fields unset.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** tz: unread notices; sum: all unread. */
    public static class DataBean implements Serializable {

        /**
         * Primitive ints, so a missing or null count in the reply reads as 0 rather than null.
         */
        @SerializedName("tz")
        private int tz;
        @SerializedName("sum")
        private int sum;

        public int getTz() {
            return tz;
        }

        public void setTz(int tz) {
            this.tz = tz;
        }

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

    }
}
