/*
 * Gson fills the three fields from keys spelled the same as the fields; the class itself does no
 * sorting or lookup.
 */
package com.a3733.gamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A country in country.json: its dialling code, Chinese name and pinyin (for sorting). */
public class BeanCountry implements Serializable {

    /**
     * A missing key reads as 0, which the country list shows as "+0".
     */
    @SerializedName("countryCode")
    private int countryCode;
    @SerializedName("zhCountry")
    private String zhCountry;
    @SerializedName("countryPinYin")
    private String countryPinYin;

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public String getZhCountry() {
        return zhCountry;
    }

    public void setZhCountry(String zhCountry) {
        this.zhCountry = zhCountry;
    }

    public String getCountryPinYin() {
        return countryPinYin;
    }

    public void setCountryPinYin(String countryPinYin) {
        this.countryPinYin = countryPinYin;
    }

}
