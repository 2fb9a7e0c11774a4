/*
 * Holds one pushed ad that Gson fills from the reply and that BeanPushAdDao also stores as one
 * table row. The plain fields map one to one onto that table's columns except game, which the DAO
 * never writes, so an ad read back from the database has a null game.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A pushed ad (the splash ad, a push or banner target): what it opens (tuiType with tuiTypeId/tuiCate, url, game, action), its images and how long the splash shows it. Also kept in the local database (updatedAt = when its image was cached). */
public class BeanPushAd implements Serializable {

    /**
     * The id is the database primary key; it must be non-null before an insert, since the column
     * is TEXT PRIMARY KEY NOT NULL and no row id is written back.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("tuiType")
    private String tuiType;
    @SerializedName("tuiTypeId")
    private String tuiTypeId;
    @SerializedName("tuiCate")
    private String tuiCate;
    @SerializedName("url")
    private String url;
    @SerializedName("image")
    private String image;
    @SerializedName("imageLong")
    private String imageLong;
    /**
     * action, displayTime, isFullScreen and updatedAt are primitives, so a missing JSON key leaves
     * 0 or false, and the table keeps them in NOT NULL columns.
     */
    @SerializedName("action")
    private int action;
    @SerializedName("game")
    private BeanGame game;
    @SerializedName("displayTime")
    private int displayTime;
    @SerializedName("isFullScreen")
    private boolean isFullScreen;
    /**
     * Kept as a long in UPDATED_AT; the DAO writes it with bindLong and reads it with getLong, so
     * no precision is lost.
     */
    @SerializedName("updatedAt")
    private long updatedAt;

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

    public String getTuiType() {
        return tuiType;
    }

    public void setTuiType(String tuiType) {
        this.tuiType = tuiType;
    }

    public String getTuiTypeId() {
        return tuiTypeId;
    }

    public void setTuiTypeId(String tuiTypeId) {
        this.tuiTypeId = tuiTypeId;
    }

    public String getTuiCate() {
        return tuiCate;
    }

    public void setTuiCate(String tuiCate) {
        this.tuiCate = tuiCate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageLong() {
        return imageLong;
    }

    public void setImageLong(String imageLong) {
        this.imageLong = imageLong;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public BeanGame getGame() {
        return game;
    }

    public void setGame(BeanGame game) {
        this.game = game;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    /**
     * The setter is named setFullScreen, not setIsFullScreen; the DAO calls it with true when
     * column IS_FULL_SCREEN reads back as a nonzero short.
     */
    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

}
