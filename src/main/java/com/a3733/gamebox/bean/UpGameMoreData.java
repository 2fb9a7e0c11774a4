/*
 * Maps one page of a section's games with Gson: data.game_list becomes a list of BeanGame. Its
 * shape matches JBeanSearchIndex, but the two are separate types, so changing one reply's layout
 * does not affect the other. Missing data or a missing list reads as null.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of cloud/index/getGameListByKey: a page of a section's games. */
public class UpGameMoreData extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("game_list")
        private List<BeanGame> gameList;

        public List<BeanGame> getGameList() {
            return gameList;
        }

        public void setGameList(List<BeanGame> gameList) {
            this.gameList = gameList;
        }

    }
}
