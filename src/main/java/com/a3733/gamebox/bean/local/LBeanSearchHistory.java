package com.a3733.gamebox.bean.local;

import java.io.Serializable;

/** A search keyword kept in the local database. */
public class LBeanSearchHistory implements Serializable {

    /**
     * Boxed: stays null until the DAO stores the rowid assigned on insert.
     */
    private Long id;

    public LBeanSearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
