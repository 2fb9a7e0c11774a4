/*
 * Holds one row of the local login history as a plain bean that BeanUserLoginDao reads and writes.
 * It has no Gson annotations and a no-argument constructor, which the DAO's readEntity calls
 * before it sets each field.
 */
package com.a3733.gamebox.bean.local;

import java.io.Serializable;

/** An account logged in on this device (login history): name, password as LoginHistory stores it, avatar and when. */
public class BeanUserLogin implements Serializable {

    /**
     * A boxed Long, so null means no row id yet; the DAO sets it to the row id after an insert.
     */
    private Long id;
    private String username;
    private String password;
    private String ivAvatar;
    private long loginMillis;

    public BeanUserLogin() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIvAvatar() {
        return ivAvatar;
    }

    public void setIvAvatar(String ivAvatar) {
        this.ivAvatar = ivAvatar;
    }

    public long getLoginMillis() {
        return loginMillis;
    }

    public void setLoginMillis(long loginMillis) {
        this.loginMillis = loginMillis;
    }
}
