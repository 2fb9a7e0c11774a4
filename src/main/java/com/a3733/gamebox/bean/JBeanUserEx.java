package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of user/user/infoEx: the user's extra data (real-name state, ID card). */
public class JBeanUserEx extends JBeanBase implements Serializable {

    /**
     * The extra user data comes as one object under data. It is null when absent.
     */
    @SerializedName("data")
    private BeanUserEx data;

    public BeanUserEx getData() {
        return data;
    }

    public void setData(BeanUserEx data) {
        this.data = data;
    }

}
