package com.a3733.gamebox.bean.local;

import java.io.Serializable;

/** A news read time kept in the local database. */
public class LocalBeanNewsTime implements Serializable {

    /**
     * Boxed: null until insert, when the DAO writes back the assigned rowid.
     */
    private Long id;

    public LocalBeanNewsTime() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
