/*
 * Gson target for the game-library reply: data carries a category list and a page of BeanGame
 * entries, and each CateBean gives a category's id and title. The classes are Serializable, so
 * parsed results can travel in an Intent or Bundle.
 */
package com.a3733.pccloud.bean;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of game/Library/index: the categories (first page only) and a page of games of one category. */
public class GameLibCateData extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null on later pages, where the key is absent and Gson leaves the field unset.
         */
        @SerializedName("cateList")
        private List<CateBean> cateList;
        @SerializedName("list")
        private List<BeanGame> list;

        public List<CateBean> getCateList() {
            return cateList;
        }

        public void setCateList(List<CateBean> cateList) {
            this.cateList = cateList;
        }

        public List<BeanGame> getList() {
            return list;
        }

        public void setList(List<BeanGame> list) {
            this.list = list;
        }

    }

    /** A category of the library. */
    public static class CateBean implements Serializable {

        /**
         * Reads 0 when the key is missing.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
