/*
 * Carries two level descriptions filled by Gson: an experience level given only by its name and
 * colour, and a pay level given by number, name and colour.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A user's experience and spending levels with their names and colours. */
public class BeanUserInfo implements Serializable {

    @SerializedName("expLevelName")
    private String expLevelName;
    /**
     * Colours arrive as strings in whatever form the server sends; nothing here parses or checks
     * them, so code that parses them must handle null or a bad value.
     */
    @SerializedName("expLevelColor")
    private String expLevelColor;
    /**
     * An int, so a missing key reads as level 0.
     */
    @SerializedName("payLevel")
    private int payLevel;
    @SerializedName("payLevelName")
    private String payLevelName;
    @SerializedName("payLevelColor")
    private String payLevelColor;

    public String getExpLevelName() {
        return expLevelName;
    }

    public void setExpLevelName(String expLevelName) {
        this.expLevelName = expLevelName;
    }

    public String getExpLevelColor() {
        return expLevelColor;
    }

    public void setExpLevelColor(String expLevelColor) {
        this.expLevelColor = expLevelColor;
    }

    public int getPayLevel() {
        return payLevel;
    }

    public void setPayLevel(int payLevel) {
        this.payLevel = payLevel;
    }

    public String getPayLevelName() {
        return payLevelName;
    }

    public void setPayLevelName(String payLevelName) {
        this.payLevelName = payLevelName;
    }

    public String getPayLevelColor() {
        return payLevelColor;
    }

    public void setPayLevelColor(String payLevelColor) {
        this.payLevelColor = payLevelColor;
    }

}
