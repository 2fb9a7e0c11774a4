/*
 * Maps a reply whose JSON "data" object holds a "guess" array, and turns each element into an Item
 * with id, title, img, tag, type and web_url. A caller reads entries through getData(), then
 * getGuess(), then each Item's getters. Gson leaves fields whose keys are absent at their
 * defaults, so data and guess can both be null.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of cloud/search/youLike: the "guess you like" entries. */
public class BeaSearchGuessLike extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("guess")
        private List<Item> guess;

        public List<Item> getGuess() {
            return guess;
        }

        public void setGuess(List<Item> guess) {
            this.guess = guess;
        }

    }

    /** An entry: a game (by id) or a web page (url). */
    public static class Item implements Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("img")
        private String img;
        @SerializedName("tag")
        private String tag;
        /**
         * type is a primitive int, so a missing or null "type" key reads as 0, which a caller
         * cannot tell apart from an explicit 0.
         */
        @SerializedName("type")
        private int type;
        /**
         * The field, getter and setter keep the JSON key's underscore, so the names match the wire
         * key "web_url".
         */
        @SerializedName("web_url")
        private String web_url;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getWeb_url() {
            return web_url;
        }

        public void setWeb_url(String web_url) {
            this.web_url = web_url;
        }

    }
}
