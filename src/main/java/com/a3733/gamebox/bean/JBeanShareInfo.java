/*
 * Gson-mapped model for a share-info response, plus conversion into the share module's
 * ShareContent. JBeanShareInfo wraps one Data. The getShareInfo overloads copy Data's parsed
 * fields into a fresh ShareContent on each call.
 */
package com.a3733.gamebox.bean;

import app.share.ShareContent;

import com.google.gson.annotations.SerializedName;

public class JBeanShareInfo extends JBeanBase {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        @SerializedName("title")
        private String title;
        @SerializedName("text")
        private String text;
        @SerializedName("url")
        private String url;
        @SerializedName("image")
        private String image;
        @SerializedName("share_text")
        private String share_text;
        @SerializedName("title_img")
        private String titleImg;
        @SerializedName("title_url")
        private String titleUrl;
        /**
         * Without annotations, Gson would fill these from the keys "mType" and "mId". The setters
         * here let callers store them.
         */
        private String mType, mId;

        public String getTitle() {
            return title;
        }

        public String getMId() {
            return mId;
        }

        public String getMType() {
            return mType;
        }

        public void setMId(String mId) {
            this.mId = mId;
        }

        public void setMType(String mType) {
            this.mType = mType;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }

        public String getShare_text() {
            return share_text;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        /**
         * Builds a new ShareContent on each call, passing image to setIcon. titleImg, titleUrl and
         * the mType/mId fields are not copied.
         */
        public ShareContent getShareInfo() {
            ShareContent content = new ShareContent();
            content.setIcon(image);
            content.setTitle(title);
            content.setText(text);
            content.setUrl(url);
            content.setShare_text(share_text);
            return content;
        }

        /**
         * Sets type and id from the arguments, not from the stored mType and mId fields. The other
         * values are copied the same way as in the no-argument overload.
         */
        public ShareContent getShareInfo(String mType, String mId) {
            ShareContent content = new ShareContent();
            content.setIcon(image);
            content.setTitle(title);
            content.setText(text);
            content.setUrl(url);
            content.setShare_text(share_text);
            content.setMType(mType);
            content.setMId(mId);
            return content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setShare_text(String share_text) {
            this.share_text = share_text;
        }

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }
    }
}
