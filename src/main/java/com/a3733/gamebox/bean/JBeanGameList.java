/*
 * Holds a game-list response that Gson builds from JSON, with "data" mapped to a DataBean holding
 * a count string and two BeanGame lists read from "game_list" and "list".
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JBeanGameList extends JBeanBase {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * count is a String, so callers needing a number must parse it.
         */
        @SerializedName("count")
        private String count;
        @SerializedName("game_list")
        private List<BeanGame> gameList;
        @SerializedName("list")
        private List<BeanGame> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<BeanGame> getGameList() {
            return gameList;
        }

        public void setGameList(List<BeanGame> gameList) {
            this.gameList = gameList;
        }

        /**
         * A null list is replaced by an empty ArrayList that is stored and returned, so callers
         * can iterate without a null check, while getGameList can still return null.
         */
        public List<BeanGame> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<BeanGame> list) {
            this.list = list;
        }

    }

}
