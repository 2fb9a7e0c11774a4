/*
 * Describes one on-screen virtual control read from compact JSON, where fastjson maps short keys
 * such as n, ks, p and kT onto the name, key bindings, position and key type. A control holds
 * KeysDTO bindings, one PositionDTO, image references with MD5 strings, and may nest further
 * controls in drawerList. copy() is what the layout beans call for each item: it first validates
 * the control and returns null for one it rejects. Otherwise it builds a new bean with new
 * position, key and drawer objects. getName and getScale replace null and negative stored values
 * with "" and 1.0.
 */
package com.privilin.hmcp.virtual.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class HmVirtualViewBean {

    private String uuid;

    /**
     * The one- and two-letter JSON keys keep each serialized control short; the Java names are
     * used only in code and in toString.
     */
    @JSONField(name = "n")
    private String name;

    @JSONField(name = "ks")
    private List<KeysDTO> keys;

    @JSONField(name = "p")
    private PositionDTO position;

    /**
     * Chooses the validation in copy(): the values 13, -2 and -1 need only a position, while any
     * other value also needs a non-null keys list.
     */
    @JSONField(name = "kT")
    private int keyType;

    @JSONField(name = "sT")
    private int sendType;

    /**
     * Stored raw; getScale reports 1.0 for negative values, but copy() passes the raw value
     * through unchanged.
     */
    @JSONField(name = "s")
    private float scale;

    private String drawerSelectedBorderColor;

    /**
     * Boxed Float, so a missing sens key stays null instead of becoming 0, and copy() passes that
     * null on.
     */
    @JSONField(name = "sens")
    private Float sensitivity;

    /**
     * Excluded from both serialization and deserialization, so it exists only in memory; copy()
     * still carries it over, so a copied bean keeps the checked state.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean sensitivityFnBtnChecked;

    /**
     * Boxed Long, so a missing drawer_id reads as null rather than 0.
     */
    @JSONField(name = "drawer_id")
    private Long drawerId;

    @JSONField(name = "pic_center")
    private String picCenter;

    @JSONField(name = "pic_center_MD5")
    private String picCenterMD5;

    @JSONField(name = "pic_selected")
    private String picSelected;

    @JSONField(name = "pic_selected_MD5")
    private String picSelectedMD5;

    @JSONField(name = "pic_unselected")
    private String picUnselected;

    @JSONField(name = "pic_unselected_MD5")
    private String picUnselectedMD5;

    @JSONField(name = "cross_pic_rocker_direction")
    private String crossPicRockerDirection;

    @JSONField(name = "cross_pic_rocker_direction_MD5")
    private String crossPicRockerDirectionMD5;

    @JSONField(name = "hide_text")
    private boolean hideText;

    @JSONField(name = "text_rocker_center")
    private String textRocketCenter;

    /**
     * Nested controls of the same type; copy() recurses into each item, so drawers inside drawers
     * are copied to any depth.
     */
    @JSONField(name = "drawer_list")
    private List<HmVirtualViewBean> drawerList;

    /**
     * Prints only a subset of the fields; the selected, unselected and rocker images, the text
     * fields and the sensitivity are left out.
     */
    @Override
    public String toString() {
        return "HmVirtualViewBean{" +
                "uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", keys=" + keys +
                ", position=" + position +
                ", keyType=" + keyType +
                ", sendType=" + sendType +
                ", scale=" + scale +
                ", drawerId=" + drawerId +
                ", drawerList=" + drawerList +
                ", picCenter='" + picCenter + '\'' +
                ", picCenterMD5='" + picCenterMD5 + '\'' +
                '}';
    }

    /**
     * Returns null for a control that fails validation, and callers store that null as a list
     * slot. For example, keyType 5 with keys null returns null. keyType -1 with a position but no
     * keys is copied, and its keys stay null.
     */
    public HmVirtualViewBean copy() {
        HmVirtualViewBean hmVirtualViewBean = new HmVirtualViewBean();

        if (!(keyType == 13 || keyType == -2 || keyType == -1)) {
            if (position == null || keys == null) {
                return null;
            }
        } else {
            if (position == null) {
                return null;
            }
        }

        // Scalars and strings are assigned directly; the Float and Long values are immutable
        // boxes, so the two beans cannot affect each other through them.
        hmVirtualViewBean.setName(name);
        hmVirtualViewBean.setKeyType(keyType);
        hmVirtualViewBean.setSendType(sendType);

        hmVirtualViewBean.setScale(scale);
        hmVirtualViewBean.setSensitivity(sensitivity);
        hmVirtualViewBean.sensitivityFnBtnChecked = sensitivityFnBtnChecked;

        hmVirtualViewBean.setUuid(uuid);
        hmVirtualViewBean.setDrawerId(drawerId);
        hmVirtualViewBean.setPicCenter(picCenter);
        hmVirtualViewBean.setPicCenterMD5(picCenterMD5);

        // A new PositionDTO is built even when the source has one, so moving the copied control
        // does not move the source control.
        PositionDTO positionDTOCopy = new PositionDTO();
        if (position != null) {
            positionDTOCopy.setX(position.getX());
            positionDTOCopy.setY(position.getY());
            positionDTOCopy.setH(position.getH());
            positionDTOCopy.setW(position.getW());
        } else {
            positionDTOCopy.setX(0.5);
            positionDTOCopy.setY(0.5);
            positionDTOCopy.setW(108);
            positionDTOCopy.setH(108);
        }

        hmVirtualViewBean.setPosition(positionDTOCopy);

        // Each binding becomes a new KeysDTO with the same key and code, so rebinding a key in the
        // copy leaves the source untouched.
        if (keys != null) {
            List<KeysDTO> keysDTOCopy = new ArrayList<>();
            for (KeysDTO keysDTO : keys) {
                KeysDTO keysDTOItem = new KeysDTO();
                keysDTOItem.setCode(keysDTO.getCode());
                keysDTOItem.setKey(keysDTO.getKey());
                keysDTOCopy.add(keysDTOItem);
            }
            hmVirtualViewBean.setKeys(keysDTOCopy);
        }

        hmVirtualViewBean.setPicSelected(picSelected);
        hmVirtualViewBean.setPicSelectedMD5(picSelectedMD5);

        hmVirtualViewBean.setPicUnselected(picUnselected);
        hmVirtualViewBean.setPicUnselectedMD5(picUnselectedMD5);
        hmVirtualViewBean.setCrossPicRockerDirection(crossPicRockerDirection);
        hmVirtualViewBean.setCrossPicRockerDirectionMD5(crossPicRockerDirectionMD5);

        hmVirtualViewBean.setTextRocketCenter(textRocketCenter);
        hmVirtualViewBean.setHideText(hideText);
        hmVirtualViewBean.setDrawerSelectedBorderColor(drawerSelectedBorderColor);

        // Drawer items are copied recursively, and an item whose own copy() rejects it is added as
        // null, keeping list positions aligned with the source.
        if (drawerList != null) {
            List<HmVirtualViewBean> drawerBeanListCopy = new ArrayList<>();
            for (HmVirtualViewBean hmVirtualViewBeanItem : drawerList) {
                drawerBeanListCopy.add(hmVirtualViewBeanItem.copy());
            }
            hmVirtualViewBean.setDrawerList(drawerBeanListCopy);
        }
        return hmVirtualViewBean;
    }

    public String getCrossPicRockerDirection() {
        return crossPicRockerDirection;
    }

    public String getCrossPicRockerDirectionMD5() {
        return crossPicRockerDirectionMD5;
    }

    public Long getDrawerId() {
        return drawerId;
    }

    public List<HmVirtualViewBean> getDrawerList() {
        return drawerList;
    }

    public String getDrawerSelectedBorderColor() {
        return drawerSelectedBorderColor;
    }

    public boolean getHideText() {
        return hideText;
    }

    public int getKeyType() {
        return keyType;
    }

    public List<KeysDTO> getKeys() {
        return keys;
    }

    /**
     * Never returns null: a missing n key reads as an empty string. copy() reads the field
     * directly, so a copied bean keeps the null.
     */
    public String getName() {
        if (name == null) return "";
        return name;
    }

    public String getPicCenter() {
        return picCenter;
    }

    public String getPicCenterMD5() {
        return picCenterMD5;
    }

    public String getPicSelected() {
        return picSelected;
    }

    public String getPicSelectedMD5() {
        return picSelectedMD5;
    }

    public String getPicUnselected() {
        return picUnselected;
    }

    public String getPicUnselectedMD5() {
        return picUnselectedMD5;
    }

    public PositionDTO getPosition() {
        return position;
    }

    /**
     * Only negative values are replaced: -1 reads as 1.0, while 0 is not negative and is returned
     * as 0.
     */
    public float getScale() {
        if (scale < 0) {
            return 1.0f;
        }
        return scale;
    }

    public int getSendType() {
        return sendType;
    }

    public Float getSensitivity() {
        return sensitivity;
    }

    public String getTextRocketCenter() {
        return textRocketCenter;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCrossPicRockerDirection(String crossPicRockerDirection) {
        this.crossPicRockerDirection = crossPicRockerDirection;
    }

    public void setCrossPicRockerDirectionMD5(String crossPicRockerDirectionMD5) {
        this.crossPicRockerDirectionMD5 = crossPicRockerDirectionMD5;
    }

    public void setDrawerId(Long drawerId) {
        this.drawerId = drawerId;
    }

    public void setDrawerList(List<HmVirtualViewBean> drawerList) {
        this.drawerList = drawerList;
    }

    public void setDrawerSelectedBorderColor(String drawerSelectedBorderColor) {
        this.drawerSelectedBorderColor = drawerSelectedBorderColor;
    }

    public void setHideText(boolean hideText) {
        this.hideText = hideText;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public void setKeys(List<KeysDTO> keys) {
        this.keys = keys;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicCenter(String picCenter) {
        this.picCenter = picCenter;
    }

    public void setPicCenterMD5(String picCenterMD5) {
        this.picCenterMD5 = picCenterMD5;
    }

    public void setPicSelected(String picSelected) {
        this.picSelected = picSelected;
    }

    public void setPicSelectedMD5(String picSelectedMD5) {
        this.picSelectedMD5 = picSelectedMD5;
    }

    public void setPicUnselected(String picUnselected) {
        this.picUnselected = picUnselected;
    }

    public void setPicUnselectedMD5(String picUnselectedMD5) {
        this.picUnselectedMD5 = picUnselectedMD5;
    }

    public void setPosition(PositionDTO position) {
        this.position = position;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setSensitivity(Float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setTextRocketCenter(String textRocketCenter) {
        this.textRocketCenter = textRocketCenter;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * One key binding: a key string under the JSON key k and an int code under c.
     */
    public static class KeysDTO {

        @JSONField(name = "k")
        private String key;
        @JSONField(name = "c")
        private int code;

        /**
         * No-argument constructor used by copy(), which then sets both fields through the setters.
         */
        public KeysDTO() {
        }

        public KeysDTO(String key, int code) {
            this.key = key;
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public String getKey() {
            return key;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setKey(String key) {
            this.key = key;
        }


        @Override
        public String toString() {
            return "KeysDTO{" +
                    "key='" + key + '\'' +
                    ", code=" + code +
                    '}';
        }
    }

    /**
     * Position and size of a control: x and y are doubles, w and h are ints, and copy() transfers
     * all four.
     */
    public static class PositionDTO {

        private double x;
        private double y;
        private int w;
        private int h;

        public int getH() {
            return h;
        }

        public int getW() {
            return w;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setW(int w) {
            this.w = w;
        }

        public void setX(double x) {
            this.x = x;
        }

        public void setY(double y) {
            this.y = y;
        }

        @Override
        public String toString() {
            return "PositionDTO{" +
                    "x=" + x +
                    ", y=" + y +
                    ", w=" + w +
                    ", h=" + h +
                    '}';
        }
    }
}
