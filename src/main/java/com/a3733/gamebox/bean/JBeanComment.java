/*
 * Gson model that adds to the JBeanBase envelope a single BeanComment read from "data", which is
 * null when that key is absent.
 */
package com.a3733.gamebox.bean;

import com.a3733.gamebox.bean.cy.BeanComment;
import com.google.gson.annotations.SerializedName;

public class JBeanComment extends JBeanBase {

    @SerializedName("data")
    private BeanComment data;

    public BeanComment getData() {
        return data;
    }

    public void setData(BeanComment data) {
        this.data = data;
    }

}
