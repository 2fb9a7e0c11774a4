/*
 * Gson builds this object from the cloud-start reply. It holds the fields inherited from
 * JBeanBase, then a data object with the game's ids and package, launch tokens, timing values, the
 * cloud user and a list of queue lines. Each field is bound by its @SerializedName key, so
 * renaming a Java field does not change parsing, but changing a key string makes that field
 * silently keep its default. All three types are Serializable, so the whole reply can be written
 * and rebuilt as one graph. The selection flag on a queue line is transient and is dropped by both
 * JSON parsing and Java serialization.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.lib_solvevia.bean.GameInfo;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of cloud/sdk/init and cloud/sdk/getPriorityList: how to start a cloud game (ids, tokens, queue lines, the user's cloud time). */
public class HmyGameConfigBean extends JBeanBase implements Serializable {

    /**
     * Null when the reply has no "data" key or sends JSON null, since Gson leaves an absent object
     * unset instead of building an empty one; check it before reading any launch field.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A key missing from the reply leaves its field at 0, false or null, while a value that cannot
     * be read as the field's type, such as letters in an int field, makes Gson fail the whole
     * parse with a JsonSyntaxException.
     */
    public static class DataBean implements Serializable {

        @SerializedName("game_id")
        private String game_id;
        @SerializedName("game_classid")
        private String game_classid;
        @SerializedName("detailid")
        private int detailid;
        @SerializedName("pkg_name")
        private String pkg_name;
        @SerializedName("game_name")
        private String game_name;
        @SerializedName("game_icon")
        private String game_icon;
        /**
         * A primitive int, so a reply without this key and one that sends 0 look the same to
         * callers.
         */
        @SerializedName("priority")
        private int priority;
        @SerializedName("portrait")
        private int portrait;
        @SerializedName("app_channel")
        private String app_channel;
        @SerializedName("proto_data")
        private String proto_data;
        @SerializedName("extra_id")
        private String extra_id;
        @SerializedName("is_collect")
        private boolean is_collect;
        @SerializedName("keep_alive_time")
        private int keep_alive_time;
        /**
         * The only boxed number here: an absent key gives null rather than 0, and assigning the
         * getter's result to an int without a null check throws NullPointerException.
         */
        @SerializedName("virtual_operate_type")
        private Integer virtual_operate_type;
        /**
         * Gson takes the element type from this field's generic declaration; the list is null when
         * the key is absent and empty when the reply sends [].
         */
        @SerializedName("extra_params")
        private List<GameInfo.Params> extra_params;
        /**
         * A long, so values above 2147483647 fit without overflow; no unit or range is checked
         * here.
         */
        @SerializedName("free_time")
        private long free_time;
        /**
         * Java serialization of this DataBean writes the nested user object too, so its type, like
         * the elements of extra_params, must be Serializable or writing throws
         * NotSerializableException.
         */
        @SerializedName("cloud_user")
        private BeanHmyUserInfo.DataBean cloud_user;
        @SerializedName("user_id")
        private String user_id;
        @SerializedName("user_token")
        private String user_token;
        @SerializedName("c_token")
        private String c_token;
        @SerializedName("once_token")
        private String once_token;
        @SerializedName("report_play_time")
        private int report_play_time;
        @SerializedName("bid")
        private String bid;
        @SerializedName("channel_id")
        private String channel_id;
        @SerializedName("priority_list")
        private List<BeanPriority> priority_list;

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getGame_classid() {
            return game_classid;
        }

        public void setGame_classid(String game_classid) {
            this.game_classid = game_classid;
        }

        public int getDetailid() {
            return detailid;
        }

        public void setDetailid(int detailid) {
            this.detailid = detailid;
        }

        public String getPkg_name() {
            return pkg_name;
        }

        public void setPkg_name(String pkg_name) {
            this.pkg_name = pkg_name;
        }

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public String getGame_icon() {
            return game_icon;
        }

        public void setGame_icon(String game_icon) {
            this.game_icon = game_icon;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getPortrait() {
            return portrait;
        }

        public void setPortrait(int portrait) {
            this.portrait = portrait;
        }

        public String getApp_channel() {
            return app_channel;
        }

        public void setApp_channel(String app_channel) {
            this.app_channel = app_channel;
        }

        public String getProto_data() {
            return proto_data;
        }

        public void setProto_data(String proto_data) {
            this.proto_data = proto_data;
        }

        public String getExtra_id() {
            return extra_id;
        }

        public void setExtra_id(String extra_id) {
            this.extra_id = extra_id;
        }

        /**
         * Gson reads and writes the is_collect field itself, not these accessors, so their names
         * have no effect on parsing.
         */
        public boolean is_collect() {
            return is_collect;
        }

        public void set_collect(boolean is_collect) {
            this.is_collect = is_collect;
        }

        public int getKeep_alive_time() {
            return keep_alive_time;
        }

        public void setKeep_alive_time(int keep_alive_time) {
            this.keep_alive_time = keep_alive_time;
        }

        public Integer getVirtual_operate_type() {
            return virtual_operate_type;
        }

        public void setVirtual_operate_type(Integer virtual_operate_type) {
            this.virtual_operate_type = virtual_operate_type;
        }

        /**
         * Returns the held list itself, not a copy, so a caller that changes it changes what every
         * other holder of this bean sees.
         */
        public List<GameInfo.Params> getExtra_params() {
            return extra_params;
        }

        public void setExtra_params(List<GameInfo.Params> extra_params) {
            this.extra_params = extra_params;
        }

        public long getFree_time() {
            return free_time;
        }

        public void setFree_time(long free_time) {
            this.free_time = free_time;
        }

        public BeanHmyUserInfo.DataBean getCloud_user() {
            return cloud_user;
        }

        public void setCloud_user(BeanHmyUserInfo.DataBean cloud_user) {
            this.cloud_user = cloud_user;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_token() {
            return user_token;
        }

        public void setUser_token(String user_token) {
            this.user_token = user_token;
        }

        public String getC_token() {
            return c_token;
        }

        public void setC_token(String c_token) {
            this.c_token = c_token;
        }

        public String getOnce_token() {
            return once_token;
        }

        public void setOnce_token(String once_token) {
            this.once_token = once_token;
        }

        public int getReport_play_time() {
            return report_play_time;
        }

        public void setReport_play_time(int report_play_time) {
            this.report_play_time = report_play_time;
        }

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        /**
         * Same sharing as extra_params: selection flags set on these elements stay on this bean's
         * own list objects.
         */
        public List<BeanPriority> getPriority_list() {
            return priority_list;
        }

        public void setPriority_list(List<BeanPriority> priority_list) {
            this.priority_list = priority_list;
        }

    }

    /** One queue line (server group); status 0 = free, 1 = busy. */
    public static class BeanPriority implements Serializable {

        @SerializedName("priority")
        private int priority;
        @SerializedName("is_vip_priority")
        private boolean is_vip_priority;
        /**
         * A missing key leaves 0, the same value a free line has, and values other than 0 and 1
         * are not rejected here.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("title")
        private String title;
        @SerializedName("queue_text")
        private String queue_text;

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public boolean is_vip_priority() {
            return is_vip_priority;
        }

        public void set_vip_priority(boolean is_vip_priority) {
            this.is_vip_priority = is_vip_priority;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getQueue_text() {
            return queue_text;
        }

        public void setQueue_text(String queue_text) {
            this.queue_text = queue_text;
        }

        /**
         * transient keeps this flag out of Gson parsing and Java serialization, so any copy built
         * from JSON or a serialized stream starts with false and a selection must be set again on
         * it.
         */
        private transient boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Changes only this line; nothing here clears the flag on the other elements of
         * priority_list, so keeping a single selection is left to the caller.
         */
        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
