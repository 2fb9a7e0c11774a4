/*
 * Pairs a tab title with an order string; both stay null when built with the empty constructor.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

/** A ranking tab from the server settings; kept in the local database. */
public class BeanConfigRankingTab implements Serializable {

    private String title;
    private String order;

    public BeanConfigRankingTab() {
    }

    /**
     * Both arguments are Strings, so passing them in the wrong order still compiles.
     */
    public BeanConfigRankingTab(String title, String order) {
        this.title = title;
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
