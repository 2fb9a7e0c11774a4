/*
 * Holds the draft reply: the JBeanBase envelope plus a "data" object whose "info" is a
 * BeanComment, all filled by Gson. ItemBean is a separate nested type for one row of a drafts
 * list, with its text, its creation time and a selection flag.
 */
package com.a3733.gamebox.bean;

import com.a3733.gamebox.bean.cy.BeanComment;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of the comment-draft request: the saved draft. */
public class BeanUpDrafts extends JBeanBase implements Serializable {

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
         * Stays null when the reply's data has no "info" key, as does data itself when "data" is
         * missing.
         */
        @SerializedName("info")
        private BeanComment info;

        public BeanComment getInfo() {
            return info;
        }

        public void setInfo(BeanComment info) {
            this.info = info;
        }

    }

    /** A draft in the drafts list; isSelect is the row's selection (local). */
    public static class ItemBean implements Serializable {

        @SerializedName("content")
        private String content;
        /**
         * A long, so a missing key leaves it at 0.
         */
        @SerializedName("create_time")
        private long create_time;
        /**
         * Because it carries a SerializedName, Gson also fills it from an "isSelect" key when one
         * is present; otherwise it starts false.
         */
        @SerializedName("isSelect")
        private boolean isSelect;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

    }
}
