package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

/** A reply whose data is a single String. */
public class JBeanBaseString extends JBeanBase {

    /**
     * Null when the reply carries no data field.
     */
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
