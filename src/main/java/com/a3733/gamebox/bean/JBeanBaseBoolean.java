package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

/** A reply whose data is a single boolean. */
public class JBeanBaseBoolean extends JBeanBase {

    /**
     * Reads false when data is missing, the same as a real false.
     */
    @SerializedName("data")
    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
