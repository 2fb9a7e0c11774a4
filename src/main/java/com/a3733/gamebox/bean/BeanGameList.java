/*
 * Gson parses a games reply into this envelope. Its data carries two separate game lists under the
 * keys "list" and "game_list", plus an optional header. Nothing here merges the two lists, and an
 * absent one stays null rather than empty, so readers have to check each.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** A page of games (rankings, a section's games); a ranking's first page also has its header ("top"). */
public class BeanGameList extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("list")
        private List<BeanGame> list;
        @SerializedName("game_list")
        private List<BeanGame> gameList;
        /**
         * Null whenever the reply has no "top" key.
         */
        @SerializedName("top")
        private TopBean top;

        public List<BeanGame> getList() {
            return list;
        }

        public void setList(List<BeanGame> list) {
            this.list = list;
        }

        public List<BeanGame> getGameList() {
            return gameList;
        }

        public void setGameList(List<BeanGame> gameList) {
            this.gameList = gameList;
        }

        public TopBean getTop() {
            return top;
        }

        public void setTop(TopBean top) {
            this.top = top;
        }

    }

    /** The header of a ranking: icon and text. */
    public static class TopBean implements Serializable {

        /**
         * Both fields are plain strings; nothing here checks that the icon can be loaded.
         */
        @SerializedName("icon")
        private String icon;
        @SerializedName("text")
        private String text;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }
}
