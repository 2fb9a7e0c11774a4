/*
 * Maps one pop-up entry: its display text and images (title, txt1, ad_bg, ad_image, no_tip_text),
 * the BeanAction to run, a list of BeanCondition, and the numbers times, weight, remind_days and
 * update_time. Each JSON-backed field names its exact key in @SerializedName. Renaming a Java
 * field therefore leaves the wire format unchanged, but changing an annotation value changes it.
 * pos is transient, so neither Gson nor Java serialization carries it; the caller fills it through
 * setPos after parsing.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.BeanAction;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** A pop-up: what it shows and does, how often, its weight and the conditions for showing it. */
public class BeanAdConfig implements Serializable {

    @SerializedName("type")
    private int type;
    @SerializedName("pop_id")
    private String pop_id;
    @SerializedName("pop_type")
    private int pop_type;
    @SerializedName("title")
    private String title;
    @SerializedName("txt1")
    private String txt1;
    @SerializedName("action")
    private BeanAction action;
    /**
     * An empty JSON array gives an empty list, while a missing key leaves null, so iteration needs
     * a null check first.
     */
    @SerializedName("conditions")
    private List<BeanCondition> conditions;
    /**
     * times, weight and remind_days are primitive ints, so each reads as 0 when its key is
     * missing.
     */
    @SerializedName("times")
    private int times;
    @SerializedName("weight")
    private int weight;
    /**
     * As a long it accepts numbers past the int range, which Gson would reject for an int field.
     */
    @SerializedName("update_time")
    private long update_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPop_id() {
        return pop_id;
    }

    public void setPop_id(String pop_id) {
        this.pop_id = pop_id;
    }

    public int getPop_type() {
        return pop_type;
    }

    public void setPop_type(int pop_type) {
        this.pop_type = pop_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTxt1() {
        return txt1;
    }

    public void setTxt1(String txt1) {
        this.txt1 = txt1;
    }

    public BeanAction getAction() {
        return action;
    }

    public void setAction(BeanAction action) {
        this.action = action;
    }

    public List<BeanCondition> getConditions() {
        return conditions;
    }

    public void setConditions(List<BeanCondition> conditions) {
        this.conditions = conditions;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }


    /** The pop-up's place in the server's list (local, set when the list is filtered). */
    private transient int pos;

    /**
     * On a freshly parsed or deserialized object this returns 0, because both Gson and Java
     * serialization skip the transient field and it falls back to the int default.
     */
    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @SerializedName("ad_bg")
    private String ad_bg;

    @SerializedName("ad_image")
    private String ad_image;

    @SerializedName("no_tip_text")
    private String no_tip_text;

    @SerializedName("remind_days")
    private int remind_days;

    public String getAd_bg() {
        return ad_bg;
    }

    public void setAd_bg(String ad_bg) {
        this.ad_bg = ad_bg;
    }

    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public String getNo_tip_text() {
        return no_tip_text;
    }

    public void setNo_tip_text(String no_tip_text) {
        this.no_tip_text = no_tip_text;
    }

    public int getRemind_days() {
        return remind_days;
    }

    public void setRemind_days(int remind_days) {
        this.remind_days = remind_days;
    }
}
