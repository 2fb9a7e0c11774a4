package com.a3733.gamebox.bean;

import com.a3733.gamebox.bean.cy.BeanComment;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of a comment page request on PC games. */
public class JBeanPCComment extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("comments")
        private List<BeanComment> comments;

        public List<BeanComment> getComments() {
            return comments;
        }

        public void setComments(List<BeanComment> comments) {
            this.comments = comments;
        }

    }
}
