/*
 * Holds a game-detail response that Gson builds from JSON, with "data" becoming a DataBean that
 * carries one BeanGame under "detail" and a BeanGame list under "game_list". The outer class and
 * both nested classes implement Serializable, so instances can be written with Java serialization
 * as far as their field types allow it. UpBean is a separate nested type for a user record mapped
 * from keys such as "user_id", "avatar" and "nickname".
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class JBeanGameDetail extends JBeanBase implements Serializable {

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
         * A missing "detail" key leaves this field null, so getDetail may return null and callers
         * must check it.
         */
        @SerializedName("detail")
        private BeanGame detail;
        @SerializedName("game_list")
        private List<BeanGame> gameList;

        @SerializedName("up_game_list")
        public BeanGame getDetail() {
            return detail;
        }

        public void setDetail(BeanGame detail) {
            this.detail = detail;
        }

        public List<BeanGame> getGameList() {
            return gameList;
        }

        public void setGameList(List<BeanGame> gameList) {
            this.gameList = gameList;
        }

    }


    /**
     * Plain holder for one user record, where each field is filled by Gson from the JSON key named
     * in its annotation.
     */
    public static class UpBean implements Serializable{

        /**
         * userId is a long, so ids above the int range deserialize without overflow, and the same
         * holds for user_from, fans_count and focus_count.
         */
        @SerializedName("user_id")
        private long userId;
        @SerializedName("avatar_review")
        private int avatarReview;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("user_from")
        private long userFrom;
        @SerializedName("desc")
        private String desc;
        @SerializedName("is_focus")
        private int isFocus;
        @SerializedName("fans_count")
        private long fansCount;
        @SerializedName("focus_count")
        private long focusCount;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getAvatarReview() {
            return avatarReview;
        }

        public void setAvatarReview(int avatarReview) {
            this.avatarReview = avatarReview;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }


}
