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
    private int real_position = -1;

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

    public int getReal_position() {
        return real_position;
    }

    public void setReal_position(int real_position) {
        this.real_position = real_position;
    }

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
        String name = TextUtils.isEmpty(extraTitle) ? sectionName : sectionName + "-" + extraTitle;
        for (int i = 0; i < list.size(); i++) {
            T item = list.get(i);
            if (item != null) {
                item.setSection_name(name);
                item.setReal_position(i);
            }
        }
        return list;
    }
}
