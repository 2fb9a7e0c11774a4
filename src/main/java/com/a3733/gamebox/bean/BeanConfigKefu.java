/*
 * Holds six contact strings and nothing else: no value is checked, and the empty constructor
 * leaves all of them null.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;

/** The customer-service contacts from the server settings; kept in the local database. */
public class BeanConfigKefu implements Serializable {

    private String qq;
    private String qqUrl;
    private String qqQun;
    private String btQun;
    private String vipQun;
    private String gmQun;

    public BeanConfigKefu() {
    }

    /**
     * All arguments are Strings taken by position, so swapping two still compiles and stores each
     * value in the wrong field. The order is qq, qqUrl, qqQun, btQun, vipQun, gmQun.
     */
    public BeanConfigKefu(String qq, String qqUrl, String qqQun, String btQun, String vipQun, String gmQun) {
        this.qq = qq;
        this.qqUrl = qqUrl;
        this.qqQun = qqQun;
        this.btQun = btQun;
        this.vipQun = vipQun;
        this.gmQun = gmQun;
    }

    /**
     * Each getter returns null until a constructor or setter supplies a value.
     */
    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQqUrl() {
        return qqUrl;
    }

    public void setQqUrl(String qqUrl) {
        this.qqUrl = qqUrl;
    }

    public String getQqQun() {
        return qqQun;
    }

    public void setQqQun(String qqQun) {
        this.qqQun = qqQun;
    }

    public String getBtQun() {
        return btQun;
    }

    public void setBtQun(String btQun) {
        this.btQun = btQun;
    }

    public String getVipQun() {
        return vipQun;
    }

    public void setVipQun(String vipQun) {
        this.vipQun = vipQun;
    }

    public String getGmQun() {
        return gmQun;
    }

    public void setGmQun(String gmQun) {
        this.gmQun = gmQun;
    }
}
