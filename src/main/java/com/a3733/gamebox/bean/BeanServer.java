package com.a3733.gamebox.bean;

import java.io.Serializable;

/** A game server entry kept in the local database. */
public class BeanServer implements Serializable {

    /**
     * Null until the row is inserted. The DAO then stores the generated row id here.
     */
    private Long id;

    public BeanServer() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
