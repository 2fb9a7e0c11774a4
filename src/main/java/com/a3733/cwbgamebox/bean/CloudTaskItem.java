/*
 * Maps one task: its text and image (title, desc, icon, limited_time_desc), its numbers (type,
 * duration, end_time, is_circle, num, used_num), the game it points to (classid, game_id,
 * game_title, package_name, down_a, license_md5) and the is_done state. Every other field is
 * private behind a getter and a setter. is_done is also public, so code can touch it directly or
 * through is_done() and set_done(); both reach the same int.
 */
package com.a3733.cwbgamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A welfare task: reward minutes, progress of a looping task, its game, and is_done (1 claimable, 2 done, 3 timed out). */
public class CloudTaskItem implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("icon")
    private String icon;
    /**
     * type is a boxed Integer, unlike the other numbers, so a missing or null key gives null
     * instead of 0, and unboxing it without a check throws NullPointerException.
     */
    @SerializedName("type")
    private Integer type;
    /**
     * duration is a string, so a JSON number is kept as its text, for example 30 becomes "30", and
     * a caller must convert it before doing arithmetic.
     */
    @SerializedName("duration")
    private String duration;
    /**
     * end_time, is_circle, num and used_num are primitives and read as 0 when their keys are
     * missing.
     */
    @SerializedName("end_time")
    private long end_time;
    @SerializedName("is_circle")
    private int is_circle;
    @SerializedName("num")
    private int num;
    @SerializedName("used_num")
    private int used_num;
    @SerializedName("limited_time_desc")
    private String limited_time_desc;
    @SerializedName("classid")
    private String classid;
    @SerializedName("game_id")
    private String game_id;
    @SerializedName("game_title")
    private String game_title;
    @SerializedName("package_name")
    private String package_name;
    @SerializedName("down_a")
    private String down_a;
    /**
     * The checksum is stored exactly as received; nothing in this class compares it or checks it.
     */
    @SerializedName("license_md5")
    private String license_md5;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getIs_circle() {
        return is_circle;
    }

    public void setIs_circle(int is_circle) {
        this.is_circle = is_circle;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUsed_num() {
        return used_num;
    }

    public void setUsed_num(int used_num) {
        this.used_num = used_num;
    }

    public String getLimited_time_desc() {
        return limited_time_desc;
    }

    public void setLimited_time_desc(String limited_time_desc) {
        this.limited_time_desc = limited_time_desc;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_title() {
        return game_title;
    }

    public void setGame_title(String game_title) {
        this.game_title = game_title;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getDown_a() {
        return down_a;
    }

    public void setDown_a(String down_a) {
        this.down_a = down_a;
    }

    public String getLicense_md5() {
        return license_md5;
    }

    public void setLicense_md5(String license_md5) {
        this.license_md5 = license_md5;
    }

    /** Kotlin callers read and set it as the field {@code is_done}. */
    @SerializedName("is_done")
    public int is_done;

    /**
     * Returns the same public field that Kotlin code reads. A missing key leaves 0, which is none
     * of the three states listed in the class comment.
     */
    public int is_done() {
        return is_done;
    }

    public void set_done(int is_done) {
        this.is_done = is_done;
    }

}
