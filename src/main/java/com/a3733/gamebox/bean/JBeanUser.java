package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply carrying the user (login, user info, nickname and avatar changes). */
public class JBeanUser extends JBeanBase implements Serializable {

    /**
     * The user object is the whole data field. It is null when the reply has none.
     */
    @SerializedName("data")
    private BeanUser data;

    public BeanUser getData() {
        return data;
    }

    public void setData(BeanUser data) {
        this.data = data;
    }

}
