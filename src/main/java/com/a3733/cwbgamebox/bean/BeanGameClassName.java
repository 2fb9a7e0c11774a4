/*
 * Maps a reply whose "data" object holds two id-to-name tables: cate_ids as CateBean entries (id,
 * title) and class_ids as ClassBean entries (classid, classname). Both tables use string ids, so
 * lookups compare strings. A caller that builds a map from either list decides what happens on a
 * duplicate id. Either list is null when its key is missing.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of v2025/setting/getGameClassName: the names of the game categories (cate_ids) and classes (class_ids) by id. */
public class BeanGameClassName extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("cate_ids")
        private List<CateBean> cate_ids;
        @SerializedName("class_ids")
        private List<ClassBean> class_ids;

        public List<CateBean> getCate_ids() {
            return cate_ids;
        }

        public void setCate_ids(List<CateBean> cate_ids) {
            this.cate_ids = cate_ids;
        }

        public List<ClassBean> getClass_ids() {
            return class_ids;
        }

        public void setClass_ids(List<ClassBean> class_ids) {
            this.class_ids = class_ids;
        }

    }

    public static class CateBean implements Serializable {

        /**
         * Ids are strings, so a numeric JSON id is read as its text: 12 becomes "12".
         */
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    public static class ClassBean implements Serializable {

        /**
         * ClassBean uses the keys "classid" and "classname", not "id" and "title", so the two
         * entry types are not interchangeable even though both pair an id with a name.
         */
        @SerializedName("classid")
        private String classid;
        @SerializedName("classname")
        private String classname;

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

    }
}
