/*
 * Plain record for one row of LBEAN_UPDATE_ALERT: a nullable id that the database assigns, plus
 * three values kept in NOT NULL integer columns.
 */
package com.a3733.gamebox.bean.local;

import java.io.Serializable;

/** How often an app update (by its id) was offered, and when last. */
public class LBeanUpdateAlert implements Serializable {

    private Long id;
    /**
     * Primitive fields start at 0, so a record saved without setters stores 0 in each of these
     * columns.
     */
    private int updateId;
    private int alertCount;
    private long lastAlertAt;

    public LBeanUpdateAlert() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUpdateId() {
        return updateId;
    }

    public void setUpdateId(int updateId) {
        this.updateId = updateId;
    }

    public int getAlertCount() {
        return alertCount;
    }

    public void setAlertCount(int alertCount) {
        this.alertCount = alertCount;
    }

    public long getLastAlertAt() {
        return lastAlertAt;
    }

    public void setLastAlertAt(long lastAlertAt) {
        this.lastAlertAt = lastAlertAt;
    }
}
