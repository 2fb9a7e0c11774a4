package com.a3733.gamebox.bean.local;

import java.io.Serializable;

/** A scanned QR code kept in the local database. */
public class LBeanQRCode implements Serializable {

    /**
     * Boxed: null until the row is inserted and the DAO writes back the new rowid.
     */
    private Long id;

    public LBeanQRCode() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
