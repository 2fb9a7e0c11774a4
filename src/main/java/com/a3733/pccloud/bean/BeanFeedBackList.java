/*
 * Gson target for the feedback-list reply: data wraps a list of BeanFeedback entries, each naming
 * a game, a feedback type, the user's text and the pushed answer. Every class is Serializable, so
 * a parsed reply or a single entry can be put into an Intent or Bundle.
 */
package com.a3733.pccloud.bean;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of cloud/feedback/inform: a page of the user's game feedback and the answers. */
public class BeanFeedBackList extends JBeanBase implements Serializable {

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
         * Stays null when the reply has no list key, so it must be checked before iterating.
         */
        @SerializedName("list")
        private List<BeanFeedback> list;

        public List<BeanFeedback> getList() {
            return list;
        }

        public void setList(List<BeanFeedback> list) {
            this.list = list;
        }

    }

    public static class BeanFeedback implements Serializable {

        /**
         * Kept as a String; Gson also accepts a JSON number for a String field.
         */
        @SerializedName("game_id")
        private String game_id;
        @SerializedName("game_name")
        private String game_name;
        @SerializedName("type_name")
        private String type_name;
        @SerializedName("content")
        private String content;
        /**
         * Null when the key is absent, since Gson leaves missing keys unset.
         */
        @SerializedName("push_content")
        private String push_content;

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPush_content() {
            return push_content;
        }

        public void setPush_content(String push_content) {
            this.push_content = push_content;
        }

    }
}
