/*
 * Describes one configurable action entry that Gson fills from JSON, with each field mapped to the
 * key in its @SerializedName, and that supports Java serialization through Serializable. Besides
 * the no-arg constructor, several constructors build entries locally by setting actionCode and a
 * few display fields such as text1, iconUrl or webUrl. Getters mostly return fields as stored.
 * getBasisId, getExtraId, getClassId and getText2 substitute an empty string in some cases, and
 * the first two also write it back into the field. The setters store values without checks.
 */
package com.a3733.gamebox.bean;

import app.text.StringUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BeanAction extends BeanStatistics implements Serializable {

    /**
     * Numeric and boolean keys absent from the JSON leave their fields at Java defaults of 0 or
     * false; scale is the exception.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("style")
    private int style;
    @SerializedName("type")
    private int type;
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("cate_id")
    private String cateId;
    /**
     * The key and the field keep the underscore form, and so do getIs_guide and setIs_guide.
     */
    @SerializedName("is_guide")
    private int is_guide;
    @SerializedName("is_filter")
    private int isFilter;
    @SerializedName("source_id")
    private String sourceId;
    @SerializedName("title")
    private String title;
    @SerializedName("bg_color")
    private String bgColor;
    @SerializedName("describe")
    private String describe;

    @SerializedName("classid")
    private String classId;
    @SerializedName("count")
    private String count;

    @SerializedName("next_page_title")
    private String nextPageTitle;

    @SerializedName("bg_img_url")
    private String bgImgUrl;
    @SerializedName("app_package_name")
    private String appPackageName;
    @SerializedName("detailid")
    private int detailid;

    @SerializedName("web_url")
    private String webUrl;
    /**
     * Gson fills this from the is_need_login key; the accessors are isNeedLogin and setNeedLogin.
     */
    @SerializedName("is_need_login")
    private boolean isNeedLogin;

    @SerializedName("tab_id")
    private String tabId;
    @SerializedName("tab_pos")
    private int tabPos;

    @SerializedName("heji_id")
    private String hejiId;

    private int iconRes;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("text1")
    private String text1;

    @SerializedName("text2")
    private String text2;

    @SerializedName("icon_lottie_zip")
    private String iconLottieZip;

    @SerializedName("basis_id")
    private String basisId;

    @SerializedName("game")
    private BeanGame game;
    @SerializedName("is_steam")
    private boolean isSteam;

    /**
     * Held as a long, read straight from update_time with no unit conversion.
     */
    @SerializedName("update_time")
    private long updateTime;

    /**
     * Stays null when the JSON has no game_list key; getGameList returns it as is.
     */
    @SerializedName("game_list")
    private List<BeanGame> gameList;

    @SerializedName("action_code")
    private int actionCode;

    @SerializedName("extra_id")
    private String extraId;

    /**
     * Because a no-arg constructor exists, Gson runs this initializer, so a JSON entry without
     * scale keeps 2.7; only the five-argument constructor and setScale replace it.
     */
    @SerializedName("scale")
    private double scale = 2.7;
    @SerializedName("radius")
    private int radius;

    @SerializedName("pop_type")
    private int popType;

    public BeanAction() {
    }

    /**
     * Sets only actionCode; every other field keeps its default.
     */
    public BeanAction(int actionCode) {
        this.actionCode = actionCode;
    }

    /**
     * Chosen over the next constructor when the third argument is an int; it stores the name into
     * text1, not into the name field, along with iconRes.
     */
    public BeanAction(int newsActionDetail, String name, int iconRes) {
        this.actionCode = newsActionDetail;
        this.text1 = name;
        this.iconRes = iconRes;
    }

    /**
     * Chosen when the third argument is a String; it records a web address and an icon URL.
     */
    public BeanAction(int newsActionWeb, String webUrl, String iconUrl) {
        this.actionCode = newsActionWeb;
        this.webUrl = webUrl;
        this.iconUrl = iconUrl;
    }

    public BeanAction(int actionCode, String iconUrl, String text1, String bgColor) {
        this.actionCode = actionCode;
        this.iconUrl = iconUrl;
        this.text1 = text1;
        this.bgColor = bgColor;
    }

    /**
     * The only constructor that sets extraId and replaces the 2.7 scale default with s.
     */
    public BeanAction(int actionCode, String extraId, String iconUrl, String text1, double s) {
        this.actionCode = actionCode;
        this.extraId = extraId;
        this.iconUrl = iconUrl;
        this.text1 = text1;
        this.scale = s;
    }

    /**
     * Every constructor except the no-arg one sets this code; the no-arg one leaves it at 0 until
     * Gson or setActionCode fills it.
     */
    public int getActionCode() {
        return actionCode;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getBasisId() {
        // Unlike getClassId, this getter overwrites the field with an empty string whenever
        // StringUtil.isEmpty accepts it. A later read or serialization then sees that empty value
        // instead of the original.
        if (StringUtil.isEmpty(basisId)) {
            basisId = "";
        }
        return basisId;
    }

    public void setBasisId(String basisId) {
        this.basisId = basisId;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public String getCateId() {
        return cateId;
    }

    public String getClassId() {
        // Returns an empty string for null without changing the field.
        if (classId == null) return "";
        return classId;
    }

    public String getCount() {
        return count;
    }

    public String getDescribe() {
        return describe;
    }

    public int getDetailid() {
        return detailid;
    }

    public String getExtraId() {
        // Same write-back as getBasisId, so calling this getter can change what extraId holds.
        if (StringUtil.isEmpty(extraId)) {
            extraId = "";
        }
        return extraId;
    }

    public BeanGame getGame() {
        return game;
    }

    public List<BeanGame> getGameList() {
        return gameList;
    }

    public String getHejiId() {
        return hejiId;
    }

    public String getIconLottieZip() {
        return iconLottieZip;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsFilter() {
        return isFilter;
    }

    public int getIs_guide() {
        return is_guide;
    }

    public String getName() {
        return name;
    }

    public String getNextPageTitle() {
        return nextPageTitle;
    }

    public int getPopType() {
        return popType;
    }

    public int getRadius() {
        return radius;
    }

    public double getScale() {
        return scale;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getStyle() {
        return style;
    }

    public String getTabId() {
        return tabId;
    }

    public int getTabPos() {
        return tabPos;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        // Null becomes an empty string only in the return value; the field stays null.
        if(text2==null) return "";
        return text2;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getTypeId() {
        return typeId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public boolean isSteam() {
        return isSteam;
    }

    public void setActionCode(int actionCode) {
        this.actionCode = actionCode;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDetailid(int detailid) {
        this.detailid = detailid;
    }

    /**
     * Stores the value as given; an empty value is normalized only later, by getExtraId.
     */
    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public void setGame(BeanGame game) {
        this.game = game;
    }

    public void setGameList(List<BeanGame> gameList) {
        this.gameList = gameList;
    }

    public void setHejiId(String hejiId) {
        this.hejiId = hejiId;
    }

    public void setIconLottieZip(String iconLottieZip) {
        this.iconLottieZip = iconLottieZip;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsFilter(int isFilter) {
        this.isFilter = isFilter;
    }

    public void setIs_guide(int is_guide) {
        this.is_guide = is_guide;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedLogin(boolean needLogin) {
        isNeedLogin = needLogin;
    }

    public void setNextPageTitle(String nextPageTitle) {

        this.nextPageTitle = nextPageTitle;
    }

    public void setPopType(int popType) {
        this.popType = popType;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Replaces the 2.7 default; no range check is applied.
     */
    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSteam(boolean steam) {
        isSteam = steam;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTabPos(int tabPos) {
        this.tabPos = tabPos;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
