/*
 * Maps a page reply in which the "list" array of the "data" object becomes BeanGameHistory
 * entries, each with its game fields and its history fields. An empty JSON array gives an empty
 * list; a missing key leaves null.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of the play-history request: a page of games played. */
public class BeanHistoryList extends JBeanBase implements Serializable {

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
        private List<BeanGameHistory> list;

        public List<BeanGameHistory> getList() {
            return list;
        }

        public void setList(List<BeanGameHistory> list) {
            this.list = list;
        }

    }
}
