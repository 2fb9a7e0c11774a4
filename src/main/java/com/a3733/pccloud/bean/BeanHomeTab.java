/*
 * Gson target for a tab-list reply whose data is a JSON array, mapped straight to a List with one
 * DataBean per tab.
 */
package com.a3733.pccloud.bean;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of cloud/index/tab (home tabs) and game/ranking/rankingList (ranking tabs). */
public class BeanHomeTab extends JBeanBase implements Serializable {

    /**
     * Unlike the other replies here, data is a list, not an object; it stays null if the key is
     * absent.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One tab: type 1 is the ranking tab, others show the topic topicId. */
    public static class DataBean implements Serializable {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private int type;
        /**
         * The JSON key is camelCase, unlike the snake_case keys elsewhere. When absent it reads 0,
         * as does type, which then does not match the ranking value 1.
         */
        @SerializedName("topicId")
        private int topicId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

    }
}
