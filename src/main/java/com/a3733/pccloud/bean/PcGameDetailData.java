/*
 * Models a JSON response that Gson parses: the outer object wraps a "data" object that pairs a
 * game bean with extra review information, namely a comment count, a score and a list of top
 * comments. @SerializedName binds each field to its JSON key, and all three classes are
 * Serializable, so the parsed result can be passed along as one object.
 */
package com.a3733.pccloud.bean;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PcGameDetailData extends JBeanBase implements Serializable {

    /**
     * Holds the whole payload; Gson leaves it null when the response has no "data" key.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("extra_info")
        private ExtraInfo extraInfo;

        @SerializedName("game")
        private BeanGame game;

        public ExtraInfo getExtraInfo() {
            return extraInfo;
        }

        public BeanGame getGame() {
            return game;
        }

        public void setExtraInfo(ExtraInfo extraInfo) {
            this.extraInfo = extraInfo;
        }

        public void setGame(BeanGame game) {
            this.game = game;
        }

    }

    public static class ExtraInfo implements Serializable {

        /**
         * Count and score arrive as strings, so callers must parse them before doing arithmetic.
         */
        @SerializedName("comment_count")
        private String commentCount;

        @SerializedName("score")
        private String score;

        /**
         * Keeps the top comments in the order the JSON lists them, or null when the key is
         * missing.
         */
        @SerializedName("top_comment")
        private List<BeanComment> topComment;

        public String getCommentCount() {
            return commentCount;
        }

        public String getScore() {
            return score;
        }

        public List<BeanComment> getTopComment() {
            return topComment;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setTopComment(List<BeanComment> topComment) {
            this.topComment = topComment;
        }

    }
}
