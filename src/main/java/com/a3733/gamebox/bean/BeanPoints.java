package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One reward that came with a reply: the rule's name, a text and the number of points. */
public class BeanPoints implements Serializable {

    @SerializedName("ruleName")
    private String ruleName;
    @SerializedName("text")
    private String text;
    /**
     * The count arrives as text; parse it before any arithmetic and expect it may not be a number.
     */
    @SerializedName("num")
    private String num;

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
