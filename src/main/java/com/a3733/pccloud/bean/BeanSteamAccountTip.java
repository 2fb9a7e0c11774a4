/*
 * A plain title-and-text pair filled by Gson. It carries no JBeanBase fields and is read as the
 * tips object inside a reply's data.
 */
package com.a3733.pccloud.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The Steam-account tips: a title and a text. */
public class BeanSteamAccountTip implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
