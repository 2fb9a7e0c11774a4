package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of game/comment/clickComment: the tags offered when writing a comment. */
public class JBeanClickCommentData extends JBeanBase implements Serializable {

    /**
     * The whole data field is the list of tags. It is null when missing, so check before
     * iterating.
     */
    @SerializedName("data")
    private List<CommentTypeBean> data;

    public List<CommentTypeBean> getData() {
        return data;
    }

    public void setData(List<CommentTypeBean> data) {
        this.data = data;
    }

    /** A tag that can be put into a comment. */
    public static class CommentTypeBean implements Serializable {

        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
