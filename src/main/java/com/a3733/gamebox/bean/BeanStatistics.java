package com.a3733.gamebox.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * What the analytics need to know about an item in a list: the section (module) it was shown in and its
 * position there. {@link #addSectionInfo} tags each item of a list with both.
 */
public class BeanStatistics implements Serializable {

    private String section_name;
    private String section_id;
    /**
     * Stays -1 until addSectionInfo sets an index, so -1 means no position was set.
     */
    private int real_position = -1;
    /** The server's id for clicks on this item, reported with the click. */
    private String click_id;
    /** Set once the item's exposure has been reported, so it is reported once. */
    private transient boolean addedExposure;

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getClick_id() {
        return click_id;
    }

    public void setClick_id(String click_id) {
        this.click_id = click_id;
    }

    public boolean isAddedExposure() {
        return addedExposure;
    }

    public void setAddedExposure(boolean addedExposure) {
        this.addedExposure = addedExposure;
    }

    public int getReal_position() {
        return real_position;
    }

    public void setReal_position(int real_position) {
        this.real_position = real_position;
    }

    /**
     * Uses no extra title, so every item's section name is sectionName alone.
     */
    public static <T extends BeanStatistics> List<T> addSectionInfo(List<T> list, String sectionName) {
        return addSectionInfo(list, sectionName, null);
    }

    /**
     * Sets each item's section name (with the extra title after a "-" when there is one) and its index
     * in the list. The same list is returned; null stays null.
     */
    public static <T extends BeanStatistics> List<T> addSectionInfo(List<T> list, String sectionName,
                                                                    String extraTitle) {
        if (list == null) {
            return null;
        }
        // Example: "hot" with extra title "new" gives "hot-new". A null or empty extra title gives
        // just "hot".
        String name = TextUtils.isEmpty(extraTitle) ? sectionName : sectionName + "-" + extraTitle;
        for (int i = 0; i < list.size(); i++) {
            T item = list.get(i);
            // Null items are skipped but still use up their index, so each position equals the
            // item's list index.
            if (item != null) {
                item.setSection_name(name);
                // Positions start at 0 and count only within this list.
                item.setReal_position(i);
            }
        }
        return list;
    }
}
