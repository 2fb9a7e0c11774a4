/*
 * Models a home-page response as a list of DataBean rows, each describing one section: its view
 * type, texts, ids, a game list or single game, tab actions and layout numbers such as a span
 * count. Gson maps each field from its annotated key, and it maps the outer list from the key
 * data. The game-list and tab-action getters never return null. Three text getters swap null for
 * an empty string.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UpHomeSelectIndex extends JBeanBase {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Because this class implements Serializable, Java serialization writes the held BeanGame and
     * BeanAction objects too. Those objects must be serializable as well, or writing fails with
     * NotSerializableException.
     */
    public static class DataBean extends BeanStatistics implements Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("view_type")
        private int viewType;
        @SerializedName("header_title")
        private String headerTitle;
        @SerializedName("is_show_btn")
        private boolean isShowBtn;
        /**
         * The JSON key is extra_id, but the field and its accessors are named extractId, so a
         * rename must keep the annotation value as it is.
         */
        @SerializedName("extra_id")
        private String extractId;
        @SerializedName("next_page_title")
        private String nextPageTitle;
        @SerializedName("web_url")
        private String webUrl;
        /**
         * cateId has a getter but no setter, so, apart from reflection, its value comes only from
         * the cate_id key.
         */
        @SerializedName("cate_id")
        private String cateId;
        @SerializedName("game_list")
        private List<BeanGame> gameList;
        @SerializedName("game")
        private BeanGame game;
        @SerializedName("tab_pos")
        private int tabPos;
        @SerializedName("sub_title")
        private String subTitle;
        @SerializedName("more_text")
        private String moreText;
        @SerializedName("action_code")
        private int actionCode;
        @SerializedName("span_count")
        private int spanCount;
        @SerializedName("basis_id")
        private String basisId;
        @SerializedName("tab_id")
        private String tabId;
        @SerializedName("tab_action")
        private List<BeanAction> tabActionList;
        @SerializedName("is_filter")
        private int isFilter;
        @SerializedName("bottom_text")
        private String bottomText;
        @SerializedName("sp_more_id")
        private String spMoreId;

        public DataBean() {
        }

        /**
         * Lets code build a row from a view type alone, with every other field at its default; for
         * example, a null game list, which getGameList turns into an empty list.
         */
        public DataBean(int viewType) {
            this.viewType = viewType;
        }

        public DataBean(int viewType, List<BeanGame> gameList) {
            this.viewType = viewType;
            this.gameList = gameList;
        }

        /**
         * Returns an empty string instead of null, so callers can compare or display the id
         * without a null check. The same holds for getHeaderTitle and getBottomText, but not for
         * the other string getters.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getViewType() {
            return viewType;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public String getHeaderTitle() {
            return headerTitle == null ? "" : headerTitle;
        }

        public void setHeaderTitle(String headerTitle) {
            this.headerTitle = headerTitle;
        }

        public boolean getIsShowBtn() {
            return isShowBtn;
        }

        public void setIsShowBtn(boolean showBtn) {
            isShowBtn = showBtn;
        }

        public String getExtractId() {
            return extractId;
        }

        public void setExtractId(String extractId) {
            this.extractId = extractId;
        }

        public String getNextPageTitle() {
            return nextPageTitle;
        }

        public void setNextPageTitle(String nextPageTitle) {
            this.nextPageTitle = nextPageTitle;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getCateId() {
            return cateId;
        }

        public List<BeanGame> getGameList() {
            // Same as getGameList(null), so no extra title is passed on.
            return getGameList(null);
        }

        public List<BeanGame> getGameList(String extraTitle) {
            // A missing list yields a new ArrayList that is not stored, so items added to it are
            // lost and the next call returns another empty list.
            if (gameList == null)
                return new ArrayList<>();
            // Passes the raw headerTitle field, which may be null, rather than getHeaderTitle's
            // empty-string form, and returns whatever addSectionInfo gives back.
            return BeanStatistics.addSectionInfo(gameList, headerTitle, extraTitle);
        }

        public void setGameList(List<BeanGame> gameList) {
            this.gameList = gameList;
        }

        public BeanGame getGame() {
            return game;
        }

        public void setGame(BeanGame game) {
            this.game = game;
        }

        public int getTabPos() {
            return tabPos;
        }

        public void setTabPos(int tabPos) {
            this.tabPos = tabPos;
        }

        public String getMoreText() {
            return moreText;
        }

        public void setMoreText(String moreText) {
            this.moreText = moreText;
        }

        public int getActionCode() {
            return actionCode;
        }

        public void setActionCode(int actionCode) {
            this.actionCode = actionCode;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getSpanCount() {
            return spanCount;
        }

        public void setSpanCount(int spanCount) {
            this.spanCount = spanCount;
        }

        public String getBasisId() {
            return basisId;
        }

        public void setBasisId(String basisId) {
            this.basisId = basisId;
        }

        public String getTabId() {
            return tabId;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public List<BeanAction> getTabActionList() {
            // Follows the same null rule as getGameList: a fresh empty list that is not stored.
            // Otherwise, it returns the stored list run through addSectionInfo with the raw
            // headerTitle and no extra title.
            if (tabActionList == null)
                return new ArrayList<>();
            return BeanStatistics.addSectionInfo(tabActionList, headerTitle);
        }

        public void setTabActionList(List<BeanAction> tabActionList) {
            this.tabActionList = tabActionList;
        }

        public int getIsFilter() {
            return isFilter;
        }

        public void setIsFilter(int isFilter) {
            this.isFilter = isFilter;
        }

        public String getBottomText() {
            return bottomText == null ? "" : bottomText;
        }

        public void setBottomText(String bottomText) {
            this.bottomText = bottomText;
        }

        public String getSpMoreId() {
            return spMoreId;
        }

        public void setSpMoreId(String spMoreId) {
            this.spMoreId = spMoreId;
        }
    }
}
