package com.a3733.pccloud.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** The data of the Steam-account replies: the tips shown from the toolbar. */
public class DataBean implements Serializable {

    /**
     * Shares its simple name with the nested DataBean classes of this package; import with care.
     */
    @SerializedName("tips")
    private BeanSteamAccountTip tips;

    public BeanSteamAccountTip getTips() {
        return tips;
    }

    public void setTips(BeanSteamAccountTip tips) {
        this.tips = tips;
    }

}
