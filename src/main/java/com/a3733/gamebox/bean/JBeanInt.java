package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

/** A reply whose data is a single int. */
public class JBeanInt extends JBeanBase {

    /**
     * Reads 0 when data is missing, which cannot be told apart from a real 0.
     */
    @SerializedName("data")
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
