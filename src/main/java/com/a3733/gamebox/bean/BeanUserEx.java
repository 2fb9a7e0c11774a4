/*
 * Holds extra profile details of a user as read from JSON by Gson: a numeric sex code, birthday,
 * contact and identity strings, an auth status and message, a list of card image strings, two int
 * flags, two hint strings and a nested BindBoxUser. Data comes in through Gson or the setters and
 * goes out through the getters. getSexStr is the only method that derives a value, turning the sex
 * code into a display label.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape; adding
 * or changing members changes it and makes previously serialized copies unreadable.
 */
public class BeanUserEx implements Serializable {

    @SerializedName("sex")
    private int sex;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("qq")
    private String qq;

    @SerializedName("id_card")
    private String idCard;

    @SerializedName("real_name")
    private String realName;

    /**
     * Uses the same "auth_status" key as BeanUser.authStatus, but the two objects are separate;
     * setting one does not update the other.
     */
    @SerializedName("auth_status")
    private int authStatus;

    @SerializedName("auth_msg")
    private String authMsg;

    /**
     * cardImgList is null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("card_img")
    private List<String> cardImgList;

    @SerializedName("is_adult")
    private int isAdult;

    @SerializedName("open_index")
    private int open_index;

    @SerializedName("hint1")
    private String hint1;
    @SerializedName("hint2")
    private String hint2;

    @SerializedName("bind_box_user")
    private BindBoxUser bindBoxUser;

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getQq() {
        return qq;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getRealName() {
        return realName;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public String getAuthMsg() {
        return authMsg;
    }

    public List<String> getCardImgList() {
        return cardImgList;
    }

    public int getIsAdult() {
        return isAdult;
    }

    public int getOpen_index() {
        return open_index;
    }

    public BindBoxUser getBindBoxUser() {
        return bindBoxUser;
    }

    public String getHint1() {
        return hint1;
    }

    public String getHint2() {
        return hint2;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setAuthMsg(String authMsg) {
        this.authMsg = authMsg;
    }

    public void setCardImgList(List<String> cardImgList) {
        this.cardImgList = cardImgList;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }

    public void setOpen_index(int open_index) {
        this.open_index = open_index;
    }

    public void setHint1(String hint1) {
        this.hint1 = hint1;
    }

    public void setHint2(String hint2) {
        this.hint2 = hint2;
    }

    public void setBindBoxUser(BindBoxUser bindBoxUser) {
        this.bindBoxUser = bindBoxUser;
    }

    /**
     * Maps sex 1 to "女", 2 to "男" and 3 to "保密". Any other value, including the default 0 left
     * when the key is missing, falls through to "". For example, sex 2 returns "男".
     */
    public String getSexStr(){
        switch (sex){
            case 1: return "女";
            case 2: return "男";
            case 3: return "保密";
        }
        return "";
    }

    /**
     * Because BindBoxUser is a non-static inner class, each instance holds a hidden reference to
     * an enclosing BeanUserEx. Java code can only create one through an outer instance, and Java
     * serialization writes that outer object along with it.
     */
    public class BindBoxUser implements Serializable{

        @SerializedName("username")
        private String username;

        @SerializedName("mobile")
        private String mobile;

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
