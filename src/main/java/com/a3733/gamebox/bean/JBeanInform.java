/*
 * Maps the inform reply with Gson: the top-level data array becomes a list of Data, one per
 * message. Each Data holds display fields (title, desc, icon, game_pic), a type code kept as a
 * String, a free-form extra String, a creation time, a read flag and routing fields (id, classid,
 * action_code). Nothing here interprets the fields; callers branch on type or actionCode and read
 * extra themselves. Absent keys leave Strings null, numbers 0 and the flag false.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of user/user/inform: a page of the user's messages. */
public class JBeanInform extends JBeanBase implements Serializable {

    /**
     * The JSON key is data but the Java field is dataList; renaming the field does not affect
     * parsing as long as the annotation stays.
     */
    @SerializedName("data")
    private List<Data> dataList;

    public List<Data> getDataList() {
        return dataList;
    }

    public void setDataList(List<Data> dataList) {
        this.dataList = dataList;
    }

    /** One message; types "410"/"420" carry a gift code in extra. */
    public static class Data implements Serializable {

        /**
         * Held as a String, so codes such as "410" must be compared with equals rather than ==.
         */
        @SerializedName("type")
        private String type;
        @SerializedName("title")
        private String title;
        @SerializedName("desc")
        private String desc;
        @SerializedName("icon")
        private String icon;
        /**
         * Left unparsed; what it contains depends on type.
         */
        @SerializedName("extra")
        private String extra;
        /**
         * Read as a JSON number into a long; it is 0 when the reply omits it.
         */
        @SerializedName("create_time")
        private long createTime;
        /**
         * The getter is isRead() and the setter setRead(), not getIsRead(); Gson maps the field by
         * its key, so the accessor names do not affect parsing.
         */
        @SerializedName("is_read")
        private boolean isRead;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean isRead) {
            this.isRead = isRead;
        }

        @SerializedName("id")
        private String id;

        @SerializedName("classid")
        private String classId;

        /**
         * An int, unlike type, so it compares with == and reads 0 when absent.
         */
        @SerializedName("action_code")
        private int actionCode;

        @SerializedName("game_pic")
        private String gamePic;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public int getActionCode() {
            return actionCode;
        }

        public void setActionCode(int actionCode) {
            this.actionCode = actionCode;
        }

        public String getGamePic() {
            return gamePic;
        }

        public void setGamePic(String gamePic) {
            this.gamePic = gamePic;
        }
    }
}
