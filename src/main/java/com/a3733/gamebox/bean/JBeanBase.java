package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope of every api reply: {@code {code, msg, data}} where code 1 means success. Each response
 * bean extends this and adds its own {@code data}. {@code points} carries reward points that the api
 * layer shows before handing the bean on.
 */
public class JBeanBase implements Serializable {

    /**
     * Reads 0 when code is missing, and isSuccess treats that as failure.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the reply carries no points.
     */
    @SerializedName("points")
    private List<BeanPoints> points;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** True when the server answered code 1. */
    public boolean isSuccess() {
        // Any other code, including a 0 from a missing field, counts as failure.
        return code == 1;
    }

    public List<BeanPoints> getPoints() {
        return points;
    }

    public void setPoints(List<BeanPoints> points) {
        this.points = points;
    }
}
