/*
 * Gson-mapped model for a response whose "data" object holds a banner list and a game list.
 * JBeanIndexIndex wraps one DataBean. DataBean holds lists of BannerBean and BeanGame. Each
 * BannerBean carries display values, an optional game and action, and layout numbers.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JBeanIndexIndex extends JBeanBase {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Either list is null when its key is absent. No empty-list substitution happens here, so
     * callers must null-check before iterating.
     */
    public static class DataBean {
        @SerializedName("banner")
        private List<BannerBean> banner;
        @SerializedName("game_list")
        private List<BeanGame> gameList;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<BeanGame> getGameList() {
            return gameList;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public void setGameList(List<BeanGame> gameList) {
            this.gameList = gameList;
        }

    }

    /**
     * Extends BeanStatistics, so a banner also carries whatever that base type maps.
     */
    public static class BannerBean extends BeanStatistics {
        @SerializedName("icon")
        private String icon;
        @SerializedName("game")
        private BeanGame game;
        @SerializedName("titleimg")
        private String titleimg;
        @SerializedName("title")
        private String title;
        @SerializedName("extra")
        private String extra;
        @SerializedName("type")
        private String type;
        @SerializedName("action_code")
        private int actionCode;
        @SerializedName("action")
        private BeanAction action;
        @SerializedName("id")
        private String id;
        @SerializedName("classid")
        private String classid;
        /**
         * padding and radius are ints and read 0 when absent.
         */
        @SerializedName("padding")
        private int padding;
        @SerializedName("radius")
        private int radius;
        /**
         * Gson builds BannerBean through its no-arg constructor, so this default stays when the
         * key is missing. A banner without "scale" reads 2.66, while one with "scale": 2 reads
         * 2.0.
         */
        @SerializedName("scale")
        private double scale = 2.66;
        /**
         * Filled from the key heji_id, not from a key named after the field.
         */
        @SerializedName("heji_id")
        private String collectId;

        public BeanAction getAction() {
            return action;
        }

        public int getActionCode() {
            return actionCode;
        }

        public String getClassid() {
            return classid;
        }

        public BeanGame getGame() {
            return game;
        }

        public String getTitleimg() {
            return titleimg;
        }

        public String getTitle() {
            return title;
        }

        public String getExtra() {
            return extra;
        }

        public String getType() {
            return type;
        }

        /**
         * Maps a null icon to "" on each read without storing it. setIcon(null) still leaves null
         * in the field.
         */
        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getId() {
            return id;
        }

        public int getPadding() {
            return padding;
        }

        public int getRadius() {
            return radius;
        }

        public double getScale() {
            return scale;
        }

        public String getCollectId() {
            return collectId;
        }

        public void setAction(BeanAction action) {
            this.action = action;
        }

        public void setActionCode(int actionCode) {
            this.actionCode = actionCode;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public void setGame(BeanGame game) {
            this.game = game;
        }

        public void setTitleimg(String titleimg) {
            this.titleimg = titleimg;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPadding(int padding) {
            this.padding = padding;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public void setScale(double scale) {
            this.scale = scale;
        }

        public void setCollectId(String collectId) {
            this.collectId = collectId;
        }
    }

}
