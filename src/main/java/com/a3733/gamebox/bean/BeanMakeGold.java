package com.a3733.gamebox.bean;

import java.io.Serializable;

/** An installed app reported to api/integral/installedApps; kept in the local database. */
public class BeanMakeGold implements Serializable {

    /**
     * A Long, so null means not yet stored; the DAO fills it from the row id after insert.
     */
    private Long id;

    public BeanMakeGold() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
