/*
 * Holds one virtual control layout read from JSON through fastjson: three lists of view beans
 * (keyboard, xbox, fnBtns), a mouse settings object, and a config object. The config object
 * carries image references paired with MD5 strings, plus its own drawer list of view beans. copy()
 * builds an independent tree by calling copy() on the mouse, on the config and on each view bean
 * in turn, so changing nested objects in the copy does not reach the source. Strings are shared
 * between source and copy, which is harmless because Strings are immutable. Getters return the
 * stored values, except getBtn_sensitivity, which turns non-positive values into 1.0.
 */
package com.privilin.hmcp.virtual.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * Properties map to JSON keys of the same name through the getter and setter pairs. Each list
 * getter returns the stored list itself, so changing that list changes this bean.
 */
public class HmVirtualLayoutBean {

    /**
     * Each list may be null when its key is absent, and copy() keeps a null list as null rather
     * than turning it into an empty list.
     */
    private List<HmVirtualViewBean> keyboard;
    private List<HmVirtualViewBean> xbox;
    private List<HmVirtualViewBean> fnBtns;
    /**
     * Public as well as reachable through getConfig and setConfig, so callers can assign it
     * directly; copy() puts config.copy() into the new bean rather than this reference.
     */
    public ConfigDTO config;
    private MouseDTO mouse;

    /**
     * Deep copy: each list is rebuilt at its source size, item by item, so the copy keeps the same
     * length and order. A slot is null in the copy when it is null in the source, or when
     * HmVirtualViewBean.copy() rejects the item. For example, a three-item keyboard list where one
     * item has no position yields three slots, one of them null.
     */
    public HmVirtualLayoutBean copy() {
        HmVirtualLayoutBean hmVirtualLayoutBean = new HmVirtualLayoutBean();
        // Mouse and config are copied only when present; otherwise the new bean keeps its default
        // null.
        if (mouse != null) {
            hmVirtualLayoutBean.mouse = mouse.copy();
        }
        if (config != null) {
            hmVirtualLayoutBean.config = config.copy();
        }
        if (keyboard != null) {
            hmVirtualLayoutBean.keyboard = new ArrayList<>(keyboard.size());
            for (HmVirtualViewBean hmVirtualViewBean : keyboard) {
                hmVirtualLayoutBean.keyboard.add(hmVirtualViewBean == null ? null : hmVirtualViewBean.copy());
            }
        }
        if (xbox != null) {
            hmVirtualLayoutBean.xbox = new ArrayList<>(xbox.size());
            for (HmVirtualViewBean hmVirtualViewBean : xbox) {
                hmVirtualLayoutBean.xbox.add(hmVirtualViewBean == null ? null : hmVirtualViewBean.copy());
            }
        }
        if (fnBtns != null) {
            hmVirtualLayoutBean.fnBtns = new ArrayList<>(fnBtns.size());
            for (HmVirtualViewBean hmVirtualViewBean : fnBtns) {
                hmVirtualLayoutBean.fnBtns.add(hmVirtualViewBean == null ? null : hmVirtualViewBean.copy());
            }
        }
        return hmVirtualLayoutBean;
    }

    public ConfigDTO getConfig() {
        return config;
    }

    public List<HmVirtualViewBean> getFnBtns() {
        return fnBtns;
    }

    public List<HmVirtualViewBean> getKeyboard() {
        return keyboard;
    }

    public MouseDTO getMouse() {
        return mouse;
    }

    public List<HmVirtualViewBean> getXbox() {
        return xbox;
    }

    public void setConfig(ConfigDTO config) {
        this.config = config;
    }

    public void setFnBtns(List<HmVirtualViewBean> fnBtns) {
        this.fnBtns = fnBtns;
    }

    public void setKeyboard(List<HmVirtualViewBean> keyboard) {
        this.keyboard = keyboard;
    }

    public void setMouse(MouseDTO mouse) {
        this.mouse = mouse;
    }

    public void setXbox(List<HmVirtualViewBean> xbox) {
        this.xbox = xbox;
    }

    /**
     * Mouse settings made of an int mode and two float sensitivities. Because all three are
     * primitives, copy() produces a fully independent object.
     */
    public static class MouseDTO {

        private int mode;
        private float sensitivity;
        private float btn_sensitivity;

        public MouseDTO copy() {
            MouseDTO mouseDTO = new MouseDTO();
            mouseDTO.mode = mode;
            mouseDTO.sensitivity = sensitivity;
            mouseDTO.btn_sensitivity = btn_sensitivity;
            return mouseDTO;
        }

        /**
         * Falls back to 1.0 for any non-positive stored value, including the default 0 left when
         * the JSON has no btn_sensitivity. For example, 0 and -0.5 both read as 1.0, while 0.8
         * reads as 0.8. copy() transfers the raw field, so this fallback is applied again on every
         * read.
         */
        public float getBtn_sensitivity() {
            if (btn_sensitivity <= 0) {
                return 1.0f;
            }
            return btn_sensitivity;
        }

        public int getMode() {
            return mode;
        }

        public float getSensitivity() {
            return sensitivity;
        }

        public void setBtn_sensitivity(float btn_sensitivity) {
            this.btn_sensitivity = btn_sensitivity;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setSensitivity(float sensitivity) {
            this.sensitivity = sensitivity;
        }
    }

    /**
     * Layout-wide settings: xbox transparency and joystick options, a boundary scale, a default
     * layout name, a border colour, image references with MD5 strings, and a list of drawer
     * entries.
     */
    public static class ConfigDTO {

        /**
         * Starts at 1.0 rather than 0, so a JSON without xbox_alpha keeps 1.0; the other numeric
         * fields start at 0.
         */
        private float xbox_alpha = 1.0f;
        private int xbox_joystick_center_reset = 0;
        /**
         * JSONField links the camelCase field to the snake_case key center_to_boundary_scale, so
         * the JSON key differs from the Java property name.
         */
        @JSONField(name = "center_to_boundary_scale")
        private float centerToBoundaryScale;

        private String default_layout;
        /**
         * Read from and written to the JSON key drawerkey_selected_border_color instead of the
         * field name.
         */
        @JSONField(name = "drawerkey_selected_border_color")
        public volatile String drawerSelectedBorderColor;

        /**
         * The image fields are volatile, so a value written by one thread is visible to later
         * reads on another thread. Each image string is paired with a _MD5 string, and copy()
         * transfers each pair together.
         */
        public volatile String pic_common_bg_selected;
        private volatile String pic_common_bg_selected_MD5;
        public volatile String pic_common_bg_unselected;
        private volatile String pic_common_bg_unselected_MD5;
        public volatile String pic_rocker_center;
        private volatile String pic_rocker_center_MD5;
        public volatile String pic_rocker_direction;
        private volatile String pic_rocker_direction_MD5;

        public volatile String pic_common_drawer_icon;
        public volatile String pic_common_drawer_icon_MD5;
        public volatile String pic_common_drawer_bg_selected;
        public volatile String pic_common_drawer_bg_selected_MD5;
        public volatile String pic_common_drawer_bg_unselected;
        public volatile String pic_common_drawer_bg_unselected_MD5;

        /**
         * Drawer entries reuse HmVirtualViewBean, so they go through the same per-item copy and
         * rejection rules as the layout's own lists.
         */
        @JSONField(name = "drawer_list")
        public List<HmVirtualViewBean> drawerList;

        /**
         * Assigns the numeric and string fields directly, which is enough because Strings are
         * immutable, then rebuilds drawerList item by item.
         */
        public ConfigDTO copy() {
            ConfigDTO configDTO = new ConfigDTO();
            configDTO.default_layout = default_layout;
            configDTO.xbox_alpha = xbox_alpha;
            configDTO.xbox_joystick_center_reset = xbox_joystick_center_reset;
            configDTO.pic_common_bg_selected = pic_common_bg_selected;
            configDTO.pic_common_bg_selected_MD5 = pic_common_bg_selected_MD5;
            configDTO.pic_common_bg_unselected = pic_common_bg_unselected;
            configDTO.pic_common_bg_unselected_MD5 = pic_common_bg_unselected_MD5;
            configDTO.pic_rocker_center = pic_rocker_center;
            configDTO.pic_rocker_center_MD5 = pic_rocker_center_MD5;
            configDTO.pic_rocker_direction = pic_rocker_direction;
            configDTO.pic_rocker_direction_MD5 = pic_rocker_direction_MD5;
            configDTO.centerToBoundaryScale = centerToBoundaryScale;
            configDTO.pic_common_drawer_icon = pic_common_drawer_icon;
            configDTO.pic_common_drawer_icon_MD5 = pic_common_drawer_icon_MD5;
            configDTO.pic_common_drawer_bg_selected = pic_common_drawer_bg_selected;
            configDTO.pic_common_drawer_bg_selected_MD5 = pic_common_drawer_bg_selected_MD5;
            configDTO.pic_common_drawer_bg_unselected = pic_common_drawer_bg_unselected;
            configDTO.pic_common_drawer_bg_unselected_MD5 = pic_common_drawer_bg_unselected_MD5;
            // A null list stays null. A null item, or an item whose copy() returns null, becomes a
            // null slot, which keeps indexes aligned with the source list.
            if (drawerList != null) {
                configDTO.drawerList = new ArrayList<>(drawerList.size());
                for (HmVirtualViewBean hmVirtualViewBean : drawerList) {
                    configDTO.drawerList.add(hmVirtualViewBean == null ? null : hmVirtualViewBean.copy());
                }
            }
            return configDTO;
        }

        public float getCenterToBoundaryScale() {
            return centerToBoundaryScale;
        }

        public String getDefault_layout() {
            return default_layout;
        }

        public List<HmVirtualViewBean> getDrawerList() {
            return drawerList;
        }

        public String getPic_common_bg_selected() {
            return pic_common_bg_selected;
        }

        public String getPic_common_bg_selected_MD5() {
            return pic_common_bg_selected_MD5;
        }

        public String getPic_common_bg_unselected() {
            return pic_common_bg_unselected;
        }

        public String getPic_common_bg_unselected_MD5() {
            return pic_common_bg_unselected_MD5;
        }

        public String getPic_common_drawer_bg_selected() {
            return pic_common_drawer_bg_selected;
        }

        public String getPic_common_drawer_bg_selected_MD5() {
            return pic_common_drawer_bg_selected_MD5;
        }

        public String getPic_common_drawer_bg_unselected() {
            return pic_common_drawer_bg_unselected;
        }

        public String getPic_common_drawer_bg_unselected_MD5() {
            return pic_common_drawer_bg_unselected_MD5;
        }

        public String getPic_common_drawer_icon() {
            return pic_common_drawer_icon;
        }

        public String getPic_common_drawer_icon_MD5() {
            return pic_common_drawer_icon_MD5;
        }

        public String getPic_rocker_center() {
            return pic_rocker_center;
        }

        public String getPic_rocker_center_MD5() {
            return pic_rocker_center_MD5;
        }

        public String getPic_rocker_direction() {
            return pic_rocker_direction;
        }

        public String getPic_rocker_direction_MD5() {
            return pic_rocker_direction_MD5;
        }

        public float getXbox_alpha() {
            return xbox_alpha;
        }

        public int getXbox_joystick_center_reset() {
            return xbox_joystick_center_reset;
        }

        public void setCenterToBoundaryScale(float centerToBoundaryScale) {
            this.centerToBoundaryScale = centerToBoundaryScale;
        }

        public void setDefault_layout(String default_layout) {
            this.default_layout = default_layout;
        }

        public void setDrawerList(List<HmVirtualViewBean> drawerList) {
            this.drawerList = drawerList;
        }

        public void setPic_common_bg_selected_MD5(String pic_common_bg_selected_MD5) {
            this.pic_common_bg_selected_MD5 = pic_common_bg_selected_MD5;
        }

        public void setPic_common_bg_unselected_MD5(String pic_common_bg_unselected_MD5) {
            this.pic_common_bg_unselected_MD5 = pic_common_bg_unselected_MD5;
        }

        public void setPic_common_drawer_bg_selected(String pic_common_drawer_bg_selected) {
            this.pic_common_drawer_bg_selected = pic_common_drawer_bg_selected;
        }

        public void setPic_common_drawer_bg_selected_MD5(String pic_common_drawer_bg_selected_MD5) {
            this.pic_common_drawer_bg_selected_MD5 = pic_common_drawer_bg_selected_MD5;
        }

        public void setPic_common_drawer_bg_unselected(String pic_common_drawer_bg_unselected) {
            this.pic_common_drawer_bg_unselected = pic_common_drawer_bg_unselected;
        }

        public void setPic_common_drawer_bg_unselected_MD5(String pic_common_drawer_bg_unselected_MD5) {
            this.pic_common_drawer_bg_unselected_MD5 = pic_common_drawer_bg_unselected_MD5;
        }

        public void setPic_common_drawer_icon(String pic_common_drawer_icon) {
            this.pic_common_drawer_icon = pic_common_drawer_icon;
        }

        public void setPic_common_drawer_icon_MD5(String pic_common_drawer_icon_MD5) {
            this.pic_common_drawer_icon_MD5 = pic_common_drawer_icon_MD5;
        }

        public void setPic_rocker_center_MD5(String pic_rocker_center_MD5) {
            this.pic_rocker_center_MD5 = pic_rocker_center_MD5;
        }

        public void setPic_rocker_direction_MD5(String pic_rocker_direction_MD5) {
            this.pic_rocker_direction_MD5 = pic_rocker_direction_MD5;
        }

        public void setXbox_alpha(float xbox_alpha) {
            this.xbox_alpha = xbox_alpha;
        }

        public void setXbox_joystick_center_reset(int xbox_joystick_center_reset) {
            this.xbox_joystick_center_reset = xbox_joystick_center_reset;
        }
    }

}
