/*
 * Holds one game record as Gson parses it from JSON; each annotated field names its JSON key. The
 * class is Serializable so a whole object can be serialized at once, including nested comments,
 * tags and further games. Beyond plain accessors, several getters build display values. getTitle
 * falls back through title, mainTitle and subtitle, and three getters return text passed through
 * FormatUtils.fromHtml. Some getters return an empty string in place of null, and
 * getStartTimeString turns startTime into a relative-day and date label. The no-arg constructor
 * sets scale before any parsing fills the object.
 */
package com.a3733.gamebox.bean;

import android.text.Spanned;
import android.text.TextUtils;

import com.a3733.gamebox.bean.cy.BeanComment;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import app.util2.DateUtils;
import app.util2.FormatUtils;

/**
 * For Java serialization, the runtime type of every non-transient field must also be Serializable,
 * or writing the object throws NotSerializableException. The nested classes here declare it.
 */
public class BeanGame extends BeanStatistics implements Serializable {

    /**
     * appId is an int, while game_id and id are strings under separate JSON keys; nothing here
     * converts between them.
     */
    @SerializedName("app_id")
    private int appId;
    @SerializedName("game_id")
    private String game_id;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    /**
     * getTitle reads this first and falls back to mainTitle and subtitle only when it is empty.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("main_title")
    private String mainTitle;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("smalltext")
    private String smalltext;
    @SerializedName("newstext")
    private String newstext; //详细介绍
    @SerializedName("text1")
    private String text1;
    @SerializedName("img")
    private String img; // 图片
    @SerializedName("titlepic")
    private String titlepic; // 标题图
    @SerializedName("yxftitle")
    private String yxftitle;
    @SerializedName("video_thumb")
    private String videoThumb;
    @SerializedName("version")
    private String version;
    @SerializedName("cate")
    private String cate;
    @SerializedName("cate_list")
    private List<String> cateList;
    @SerializedName("property")
    private String property;
    /**
     * Parsed from size_a_str, but getSizeA returns it only while downA is non-empty.
     */
    @SerializedName("size_a_str")
    private String sizeA;
    /**
     * A public field holding the raw string; getActivity returns it through FormatUtils.fromHtml.
     */
    @SerializedName("activity")
    public String activity;
    @SerializedName("totaldown")
    private String totaldown;
    @SerializedName("score")
    private String score;
    @SerializedName("state")
    private String state;
    @SerializedName("down_a")
    private String downA;
    @SerializedName("license_md5")
    private String licenseMd5;
    @SerializedName("features")
    private String features;

    @SerializedName("package_name")
    private String packageName; // 包名
    @SerializedName("qq_qun")
    private String qqQun;
    @SerializedName("app_md5")
    private String appMd5;

    /**
     * Filled from the JSON key is_collect; it is read and written through isFavorite and
     * setFavorite.
     */
    @SerializedName("is_collect")
    private boolean isFavorite;

    @SerializedName("button")
    private ButtonInfo button;

    @SerializedName("morepic_arr")
    private MorepicBean morePicArr;

    @SerializedName("version_code")
    private int versionCode;

    @SerializedName("uc_dl")
    public int ucDl;

    @SerializedName("kefu_qq_url") //联系客服 url
    private String kefuQqUrl;
    @SerializedName("kefu_qq") //联系客服 qq
    private String kefuQq;

    @SerializedName("classid")
    private String classid;

    @SerializedName("enable_speedup")
    private boolean canSpeedup;

    /**
     * The JSON scale value replaces the constructor's 2.25 only when the key is present.
     */
    @SerializedName("scale")
    private double scale;

    @SerializedName("h5_url")
    private String h5Url;

    @SerializedName("comment_count")
    private String commentCount;

    @SerializedName("states")
    private int states;

    @SerializedName("subscribe_num")
    public int subscribeNum;

    @SerializedName("screen_orientation")
    private int screenOrientation;

    /**
     * A value of zero or less means no start time, which getStartTimeString reports with a fixed
     * label.
     */
    @SerializedName("start_time")
    public long startTime;

    @SerializedName("top_comment")
    private List<BeanComment> topComment;

    /**
     * Holds more records of this same type, so one parsed object can carry a list of further
     * games.
     */
    @SerializedName("game_list")
    private List<BeanGame> gameList;

    @SerializedName("dl_config")
    public int dlConfig;

    private boolean isSelect;

    @SerializedName("is_steam")
    private boolean isSteam;

    private int from;

    @SerializedName("game_tag_extra_list")
    private List<AppTagBean> gameTagExtraList;

    private int downloadFrom;

    @SerializedName("type")
    private List<String> type;

    @SerializedName("view_type")
    private int viewType;

    /**
     * Describes one tag as four strings, kept exactly as parsed with no defaults.
     */
    public static class AppTagBean implements Serializable {

        @SerializedName("color")
        private String color;
        @SerializedName("icon")
        private String icon;
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;

        public String getColor() {
            return color;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public BeanGame() {
        // 9 / 4f divides by a float and gives 2.25, whereas 9 / 4 would be integer division and
        // give 2. Gson calls this no-arg constructor, so the value stays when the JSON omits
        // scale.
        scale = 9 / 4f;
    }

    @SerializedName("up_info")
    private JBeanGameDetail.UpBean upInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        // A non-empty title wins. Otherwise an empty mainTitle gives "", an empty subtitle gives
        // mainTitle alone, and if both are present the subtitle follows in full-width parentheses.
        // For example, mainTitle A with subtitle B gives A（B）. It never returns null.
        return TextUtils.isEmpty(title) ? TextUtils.isEmpty(mainTitle) ? "" :
                TextUtils.isEmpty(subtitle) ? mainTitle : mainTitle + "（" + subtitle + "）" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Spanned getActivity() {
        // Calls FormatUtils.fromHtml again on each call; the unconverted string is the public
        // activity field.
        return FormatUtils.fromHtml(activity);
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Spanned getSmalltext() {
        // getRawSmallText returns the same field unconverted.
        return FormatUtils.fromHtml(smalltext);
    }

    public String getRawSmallText() {
        return smalltext;
    }

    public String getOriginalNewstext() {
        // getOriginalNewstext returns the same field unconverted.
        return newstext;
    }

    public Spanned getNewstext() {
        return FormatUtils.fromHtml(newstext);
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Returns the same field as getMorePicArr.
     */
    public MorepicBean getMorepic() {
        return morePicArr;
    }

    public String getTitlepic() {
        return titlepic;
    }

    public void setTitlepic(String titlepic) {
        this.titlepic = titlepic;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public MorepicBean getMorePicArr() {
        return morePicArr;
    }

    public void setMorePicArr(MorepicBean morePicArr) {
        this.morePicArr = morePicArr;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getProperty() {
        return property;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public boolean isPcCloudGame() {
        // Compares strings, so classid must be exactly "150"; null or " 150" gives false.
        return "150".equals(classid);
    }

    public boolean isCanSpeedup() {
        return canSpeedup;
    }

    public void setCanSpeedup(boolean canSpeedup) {
        this.canSpeedup = canSpeedup;
    }

    public boolean isCanSpeedup2() {
        return false;
    }

    public void setSizeA(String sizeA) {
        this.sizeA = sizeA;
    }

    public String getSizeA() {
        // An empty or null downA gives "" whatever sizeA holds; for example, sizeA "12MB" with
        // downA null returns "". Otherwise sizeA comes back as is, which may be null.
        return TextUtils.isEmpty(downA) ? "" : sizeA;
    }

    public void setDownA(String downA) {
        this.downA = downA;
    }

    public String getDownA() {
        return downA;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public List<String> getCateList() {
        return cateList;
    }

    public void setCateList(List<String> cateList) {
        this.cateList = cateList;
    }

    public String getLicenseMd5() {
        // Null and empty both come back as "", so this never returns null.
        return TextUtils.isEmpty(licenseMd5) ? "" : licenseMd5;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getKefuQqUrl() {
        return kefuQqUrl;
    }

    public void setKefuQqUrl(String kefuQqUrl) {
        this.kefuQqUrl = kefuQqUrl;
    }

    public String getKefuQq() {
        return kefuQq;
    }

    public void setKefuQq(String kefuQq) {
        this.kefuQq = kefuQq;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTotaldown() {
        return totaldown;
    }

    public void setTotaldown(String totaldown) {
        this.totaldown = totaldown;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public String getQqQun() {
        return qqQun;
    }

    public void setQqQun(String qqQun) {
        this.qqQun = qqQun;
    }

    public String getPackageName() {
        // Uses the same null-to-empty rule as getLicenseMd5.
        return TextUtils.isEmpty(packageName) ? "" : packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getYxftitle() {
        // Trims surrounding whitespace but keeps null as null, unlike getFeatures.
        return yxftitle != null ? yxftitle.trim() : null;
    }

    public void setYxftitle(String yxftitle) {
        this.yxftitle = yxftitle;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getFeatures() {
        // Only null is replaced; an empty string passes through unchanged.
        return features == null ? "" : features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public JBeanGameDetail.UpBean getUpInfo() {
        return upInfo;
    }

    public ButtonInfo getButton() {
        return button;
    }

    public void setButton(ButtonInfo button) {
        this.button = button;
    }

    public void setUpInfo(JBeanGameDetail.UpBean upInfo) {
        this.upInfo = upInfo;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public String getStartTimeString(boolean isShowWeekDay) {
        // A zero or negative startTime skips all date math and returns the fixed coming-soon
        // label.
        if (startTime <= 0) {
            return "即将发布";
        }

        final Calendar now = Calendar.getInstance();
        final Calendar c = Calendar.getInstance();
        // The units of startTime are whatever DateUtils.toDate expects.
        c.setTime(DateUtils.toDate(startTime));

        String[] weekDays = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        StringBuilder sb = new StringBuilder();
        // Relative labels are added only within one calendar year. Across a year boundary, for
        // example Dec 31 against Jan 1, only the date is printed.
        if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) { //是否在同一年
            // A positive gap means the start is in the past. 1 gives the yesterday label, 0 today
            // and -1 tomorrow; any other gap adds no label. For example, now on day 64 and the
            // start on day 65 gives -1, so the tomorrow label.
            int day = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
            if (day == 1) {
                sb.append("昨天").append(" ");
            } else if (day == 0) {
                sb.append("今天").append(" ");
            } else if (day == -1) {
                sb.append("明天").append(" ");
            }
        }

        // MONTH is zero-based, so 1 is added. The int sum runs before string concatenation because
        // evaluation goes left to right, so March gives "3月", not "21月".
        sb.append(c.get(Calendar.MONTH) + 1 + "月" + c.get(Calendar.DAY_OF_MONTH) + "日").append(" ");
        // Without the weekday, the result ends with the space added after the date.
        if (isShowWeekDay) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekDays
            // from its Sunday entry.
            sb.append(weekDays[c.get(Calendar.DAY_OF_WEEK) - 1]);
        }
        return sb.toString();
    }

    public String getStartTimeString() {
        // Defaults to showing the weekday.
        return getStartTimeString(true);
    }

    public List<BeanComment> getTopComment() {
        return topComment;
    }

    public void setTopComment(List<BeanComment> topComment) {
        this.topComment = topComment;
    }

    public void setLicenseMd5(String licenseMd5) {
        this.licenseMd5 = licenseMd5;
    }

    /**
     * Groups a url, title and thumb parsed from JSON, and is Serializable like the outer class.
     */
    public static class VideoBean implements Serializable {

        @SerializedName("url")
        private String url;

        @SerializedName("title")
        private String title;

        @SerializedName("thumb")
        private String thumb;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Groups two string lists parsed from the big and small keys.
     */
    public static class MorepicBean implements Serializable {
        @SerializedName("big")
        private List<String> big;

        @SerializedName("small")
        private List<String> small;

        public List<String> getBig() {
            return big;
        }

        public void setBig(List<String> big) {
            this.big = big;
        }
    }

    public int isUcDl() {
        // Returns the public int ucDl unchanged.
        return ucDl;
    }

    public void setUcDl(int ucDl) {
        this.ucDl = ucDl;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSteam() {
        return isSteam;
    }

    public void setSteam(boolean steam) {
        isSteam = steam;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public List<AppTagBean> getGameTagExtraList() {
        return gameTagExtraList;
    }

    public void setGameTagExtraList(List<AppTagBean> gameTagExtraList) {
        this.gameTagExtraList = gameTagExtraList;
    }

    public List<BeanGame> getGameList() {
        return gameList;
    }

    public void setGameList(List<BeanGame> gameList) {
        this.gameList = gameList;
    }

    public int getDownloadFrom() {
        return downloadFrom;
    }

    public void setDownloadFrom(int downloadFrom) {
        this.downloadFrom = downloadFrom;
    }

    public int getDlConfig() {
        return dlConfig;
    }

    public void setDlConfig(int dlConfig) {
        this.dlConfig = dlConfig;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
