/*
 * Holds a comment-list response that Gson builds from JSON. The top-level "data" object becomes a
 * DataBean, whose fields are matched to JSON keys by their SerializedName annotations. DataBean
 * carries integer totals, a rating, several separate BeanComment lists, a BeanAction list and
 * SumBean entries. SumBean sits one level deeper and describes the items of the "sum" array. Every
 * accessor just reads or writes its field, so a key missing from the JSON leaves ints at 0 and
 * references at null.
 */
package com.a3733.gamebox.bean;

import com.a3733.gamebox.bean.BeanRating;

import com.a3733.gamebox.bean.cy.BeanComment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The payload sits under "data", and a response without that key leaves getData returning null.
 */
public class JBeanCommentList extends JBeanBase {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Gson fills the three counters as plain ints, so an absent key reads as 0 and cannot be told
     * apart from a real zero.
     */
    public static class DataBean {

        @SerializedName("cmt_sum")
        private int cmtSum;
        @SerializedName("outer_cmt_sum")
        private int outerCmtSum;
        @SerializedName("del_count")
        private int delCount;
        @SerializedName("rating")
        private BeanRating rating;
        /**
         * comments, hots, tops, myComments and list are separate JSON arrays that all map to
         * BeanComment, so one item type is shared by every section.
         */
        @SerializedName("comments")
        private List<BeanComment> comments;
        @SerializedName("hots")
        private List<BeanComment> hots;
        @SerializedName("tops")
        private List<BeanComment> tops;
        @SerializedName("my_comments")
        private List<BeanComment> myComments;
        @SerializedName("ad_list")
        private List<BeanAction> adList;

        @SerializedName("list")
        private List<BeanComment> list;
        @SerializedName("sum")
        private List<SumBean> sum;


        public int getCmtSum() {
            return cmtSum;
        }

        public void setCmtSum(int cmtSum) {
            this.cmtSum = cmtSum;
        }

        public int getOuterCmtSum() {
            return outerCmtSum;
        }

        public void setOuterCmtSum(int outerCmtSum) {
            this.outerCmtSum = outerCmtSum;
        }

        public int getDelCount() {
            return delCount;
        }

        public void setDelCount(int delCount) {
            this.delCount = delCount;
        }

        public BeanRating getRating() {
            return rating;
        }

        public void setRating(BeanRating rating) {
            this.rating = rating;
        }

        public List<BeanComment> getComments() {
            return comments;
        }

        /**
         * Setters store the given list reference, so later changes to that list show through the
         * getter.
         */
        public void setComments(List<BeanComment> comments) {
            this.comments = comments;
        }

        public List<BeanComment> getHots() {
            return hots;
        }

        public void setHots(List<BeanComment> hots) {
            this.hots = hots;
        }

        public List<BeanComment> getTops() {
            return tops;
        }

        public void setTops(List<BeanComment> tops) {
            this.tops = tops;
        }

        public List<BeanComment> getMyComments() {
            return myComments;
        }

        public void setMyComments(List<BeanComment> myComments) {
            this.myComments = myComments;
        }

        public List<SumBean> getSum() {
            return sum;
        }

        public void setSum(List<SumBean> sum) {
            this.sum = sum;
        }

        /**
         * Unlike the game-list response, this getter returns the field as stored, so it is null
         * when "list" is absent and callers must check before iterating.
         */
        public List<BeanComment> getList() {
            return list;
        }

        public void setList(List<BeanComment> list) {
            this.list = list;
        }

        public List<BeanAction> getAdList() {
            return adList;
        }

        public void setAdList(List<BeanAction> adList) {
            this.adList = adList;
        }

        /**
         * One entry of the "sum" array, where count is kept as a String while key is an int, so
         * numeric use of count needs parsing by the caller.
         */
        public static class SumBean {

            @SerializedName("count")
            private String count;
            @SerializedName("key")
            private int key;
            @SerializedName("name")
            private String name;

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public int getKey() {
                return key;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

    }

}
