/*
 * Describes one entry with an action number, a title, a URL and a betaVersionCode, all filled by
 * Gson from the keys of the same names.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** An entry of the "mine" screen opened as a web page. */
public class BeanMySelfFunction implements Serializable {

    /**
     * The ints default to 0 when their keys are missing from the JSON, so a 0 cannot be told apart
     * from an absent value.
     */
    @SerializedName("action")
    private int action;
    @SerializedName("title")
    private String title;
    @SerializedName("betaVersionCode")
    private int betaVersionCode;
    @SerializedName("url")
    private String url;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBetaVersionCode() {
        return betaVersionCode;
    }

    public void setBetaVersionCode(int betaVersionCode) {
        this.betaVersionCode = betaVersionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
