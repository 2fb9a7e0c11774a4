/*
 * Serves as one node of a comment tree that Gson fills from the server. replies holds child
 * BeanComment objects, and parentContent and parentReplyContent point up to what is answered, so
 * one reply can carry nested copies of other comments. Gson and Java serialization both skip
 * transient fields, so childPage and spanClicked go back to 0 and false after any round trip.
 * Besides the comment fields, the class also maps status, collectionStatus and model.
 */
package com.a3733.gamebox.bean.cy;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanUser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.melsavio.libraries.photoviewer.PhotoItem;

/**
 * One comment or reply on a game: its author and the user it answers, text (plain and HTML), images, the
 * game it is about, likes, replies (first page, with {@code replyCount} in all) and, for a reply, the
 * content it answers. {@code childPage} and {@code spanClicked} are local list state, not sent.
 */
public class BeanComment implements Serializable {
    /**
     * commentId and sourceId are Strings, while replyOuterId is an int that reads 0 when its key
     * is absent.
     */
    @SerializedName("commentId")
    private String commentId;
    @SerializedName("sourceId")
    private String sourceId;
    @SerializedName("replyOuterId")
    private int replyOuterId;
    /**
     * The author of this entry; user, and replyUser below, stay null whenever the JSON omits them.
     */
    @SerializedName("user")
    private BeanUser user;
    @SerializedName("replyUser")
    private BeanUser replyUser;
    @SerializedName("supportCount")
    private int supportCount;
    /**
     * An int flag rather than a boolean, so the server sends it as a number, and it reads 0 when
     * absent. setIsSupport and setSupportCount are separate, so a local like toggle has to update
     * both to keep them in step.
     */
    @SerializedName("isSupport")
    private int isSupport;
    /**
     * Set only from JSON or by setReplyCount; adding items to replies does not change it.
     */
    @SerializedName("replyCount")
    private int replyCount;
    /**
     * Self-referencing fields: Gson builds these nested BeanComment objects recursively, each with
     * its own fields, so a deep chain in the JSON yields an equally deep chain of objects.
     */
    @SerializedName("parentContent")
    private BeanComment parentContent;
    @SerializedName("parentReplyContent")
    private BeanComment parentReplyContent;
    @SerializedName("kefuType")
    private int kefuType;
    /**
     * Declared as ArrayList, so the getter returns an ArrayList; Gson creates an ArrayList for
     * this field, and the field is null when images is absent.
     */
    @SerializedName("images")
    private ArrayList<PhotoItem> images;
    @SerializedName("playTime")
    private String playTime;
    /**
     * gameInfo and game are separate keys that both map to BeanGame; either may be null, depending
     * on which one the reply sends.
     */
    @SerializedName("gameInfo")
    private BeanGame gameInfo;
    @SerializedName("game")
    private BeanGame game;
    @SerializedName("replies")
    private List<BeanComment> replies;
    /**
     * content is plain text and htmlContent is its marked-up form; the two are not kept in sync
     * here, so setting one leaves the other unchanged.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("htmlContent")
    private String htmlContent;
    @SerializedName("title")
    private String title;
    @SerializedName("htmlTitle")
    private String htmlTitle;
    @SerializedName("contentTitle")
    private String contentTitle;
    @SerializedName("contentType")
    private String contentType;
    /**
     * Dates stay as the server's Strings; nothing here parses them.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("newEvaluationTime")
    private String newEvaluationTime;
    @SerializedName("ipLocation")
    private String ipLocation;
    /**
     * Kept as an int code; it reads 0 when the JSON omits it.
     */
    @SerializedName("deleteStatus")
    private int deleteStatus;
    /**
     * The getter is isReplyOuterExist() and the setter setReplyOuterExist(); Gson ignores these
     * names because it maps fields by key.
     */
    @SerializedName("isReplyOuterExist")
    private boolean isReplyOuterExist;
    /** The page of replies loaded so far (local). */
    private transient int childPage;
    /** Set while a clickable span in the text handles a tap, so the row click is skipped (local). */
    private transient boolean spanClicked;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getReplyOuterId() {
        return replyOuterId;
    }

    public void setReplyOuterId(int replyOuterId) {
        this.replyOuterId = replyOuterId;
    }

    public BeanUser getUser() {
        return user;
    }

    public void setUser(BeanUser user) {
        this.user = user;
    }

    public BeanUser getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(BeanUser replyUser) {
        this.replyUser = replyUser;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public BeanComment getParentContent() {
        return parentContent;
    }

    public void setParentContent(BeanComment parentContent) {
        this.parentContent = parentContent;
    }

    public BeanComment getParentReplyContent() {
        return parentReplyContent;
    }

    public void setParentReplyContent(BeanComment parentReplyContent) {
        this.parentReplyContent = parentReplyContent;
    }

    public int getKefuType() {
        return kefuType;
    }

    public void setKefuType(int kefuType) {
        this.kefuType = kefuType;
    }

    public ArrayList<PhotoItem> getImages() {
        return images;
    }

    public void setImages(ArrayList<PhotoItem> images) {
        this.images = images;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public BeanGame getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(BeanGame gameInfo) {
        this.gameInfo = gameInfo;
    }

    public BeanGame getGame() {
        return game;
    }

    public void setGame(BeanGame game) {
        this.game = game;
    }

    public List<BeanComment> getReplies() {
        return replies;
    }

    public void setReplies(List<BeanComment> replies) {
        this.replies = replies;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtmlTitle() {
        return htmlTitle;
    }

    public void setHtmlTitle(String htmlTitle) {
        this.htmlTitle = htmlTitle;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNewEvaluationTime() {
        return newEvaluationTime;
    }

    public void setNewEvaluationTime(String newEvaluationTime) {
        this.newEvaluationTime = newEvaluationTime;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public void setIpLocation(String ipLocation) {
        this.ipLocation = ipLocation;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public boolean isReplyOuterExist() {
        return isReplyOuterExist;
    }

    public void setReplyOuterExist(boolean isReplyOuterExist) {
        this.isReplyOuterExist = isReplyOuterExist;
    }

    /**
     * Starts at 0 on every new or deserialised object because the field is transient, so paging
     * state is lost whenever the comment is parsed again.
     */
    public int getChildPage() {
        return childPage;
    }

    public void setChildPage(int childPage) {
        this.childPage = childPage;
    }

    public boolean isSpanClicked() {
        return spanClicked;
    }

    /**
     * A plain flag that nothing here clears, so whoever sets it to true has to reset it once the
     * tap is handled.
     */
    public void setSpanClicked(boolean spanClicked) {
        this.spanClicked = spanClicked;
    }

    /**
     * These three fields are mapped on the same object as the comment fields; they default to 0, 0
     * and null when the reply omits them.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("collectionStatus")
    private int collectionStatus;

    @SerializedName("model")
    private String model;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
