/*
 * Holds the data for one share action: title, text, link, image path, icon and extra share text,
 * plus a type code and a toBitmap flag. It is Serializable, and Gson SerializedName annotations
 * fix the JSON keys of the annotated fields. Accessors with underscore names, such as
 * getShare_text, read and write the camelCase fields.
 */
package app.share;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareContent implements Serializable {
    public static final String SHARE_SUCCESS = "share_success";
    public int shareType;

    @SerializedName("title")
    public String title;                //分享标题

    @SerializedName("text")
    public String text;                 //分享内容

    @SerializedName("url")
    public String url;              //分享链接

    /**
     * Has no SerializedName, so its JSON key follows the Gson field-naming policy, which is the
     * field name by default; the same holds for shareType, mId, mType and toBitmap.
     */
    public String imageFile;            //分享图片

    @SerializedName("icon")
    public String icon;                 //分享icon

    public String getMId() {
        return mId;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public String mId;

    public String getMType() {
        return mType;
    }

    public void setMType(String mType) {
        this.mType = mType;
    }

    public String mType;

    /**
     * The JSON key share_text differs from the field name.
     */
    @SerializedName("share_text")
    public String shareText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage_file() {
        return imageFile;
    }

    public void setImage_file(String image_file) {
        this.imageFile = image_file;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShare_text() {
        return shareText;
    }

    public void setShare_text(String share_text) {
        this.shareText = share_text;
    }

    public int getShare_type() {
        return shareType;
    }

    public void setShare_type(int shareType) {
        this.shareType = shareType;
    }

    public boolean toBitmap;

    public boolean isToBitmap() {
        return toBitmap;
    }

    public void setToBitmap(boolean toBitmap) {
        this.toBitmap = toBitmap;
    }
}
