/*
 * Gson model for a search suggestion holding a keyword and an image; Serializable for passing
 * between screens.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DefaultSearchBean implements Serializable {
    private static final long serialVersionUID = -2347786547247459102L;

    @SerializedName("img")
    private String img;
    @SerializedName("keyword")
    private String keyword;

    /**
     * Sets only keyword. img stays null until setImg or Gson fills it.
     */
    public DefaultSearchBean(String keyword) {
        this.keyword = keyword;
    }

    public String getImg() {
        return img;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
