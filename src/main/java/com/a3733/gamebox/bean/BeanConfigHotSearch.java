/*
 * Plain holder of three strings. The empty constructor leaves all of them null, and the other
 * constructor sets them in the order keyword, gameId, textColor.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

/** A hot-search keyword from the server settings (with its game and colour); kept in the local database. */
public class BeanConfigHotSearch implements Serializable {

    private String keyword;
    private String gameId;
    /**
     * Stored exactly as given; no colour format is checked here.
     */
    private String textColor;

    public BeanConfigHotSearch() {
    }

    public BeanConfigHotSearch(String keyword, String gameId, String textColor) {
        this.keyword = keyword;
        this.gameId = gameId;
        this.textColor = textColor;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
