/*
 * Holds the two nested types that Gson fills for a filter listing. A Category carries an int id, a
 * string key, a display name and a list of Item options, and each Item is an int id with a title.
 * The outer class declares no fields of its own, so parsing targets the nested classes directly.
 */
package com.a3733.cwbgamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** The filter categories of a game list. */
public class BeanClassifyCateAll implements Serializable {

    /** A filter row: its key, name and options. */
    public static class Category implements Serializable {

        /**
         * id is an int: Gson still parses a quoted number, but it throws on non-numeric text.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("key")
        private String key;
        @SerializedName("name")
        private String name;
        /**
         * The options come from the JSON key "list"; the list is null when the key is absent and
         * empty for an empty array.
         */
        @SerializedName("list")
        private List<Item> list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Item> getList() {
            return list;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }

    }

    /** An option of a filter row. */
    public static class Item implements Serializable {

        /**
         * Same int rule as Category.id: "7" and 7 both give 7, and text that is not a number fails
         * the parse.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
