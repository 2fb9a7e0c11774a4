/*
 * Holds one id and title pair that Gson fills from the reply's "id" and "title" keys; either stays
 * null when its key is missing, and the accessors only read and write the fields.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A category entry (id and title) of the category bars. */
public class BeanIdTitle implements Serializable {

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
