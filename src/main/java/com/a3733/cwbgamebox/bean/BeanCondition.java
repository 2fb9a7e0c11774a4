/*
 * Maps one condition as an int condition_type and a string condition_value. The value is kept as
 * raw text whatever the type, so any conversion falls to the code that reads it.
 */
package com.a3733.cwbgamebox.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A condition of a pop-up: its type and value. */
public class BeanCondition implements Serializable {

    @SerializedName("condition_type")
    private int condition_type;
    @SerializedName("condition_value")
    private String condition_value;

    public int getCondition_type() {
        return condition_type;
    }

    public void setCondition_type(int condition_type) {
        this.condition_type = condition_type;
    }

    public String getCondition_value() {
        return condition_value;
    }

    public void setCondition_value(String condition_value) {
        this.condition_value = condition_value;
    }

}
