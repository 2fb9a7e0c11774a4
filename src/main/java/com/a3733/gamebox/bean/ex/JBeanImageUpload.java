/*
 * Maps the upload reply with Gson: data becomes a DataBean holding url, the stored image's
 * address, and object, its storage key, both as Strings. getData() returns null when data is
 * missing.
 */
package com.a3733.gamebox.bean.ex;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** Reply of the image upload: the stored image's URL and object key. */
public class JBeanImageUpload extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        @SerializedName("url")
        private String url;
        /**
         * Here "object" is just a JSON key and field name; it has nothing to do with
         * java.lang.Object.
         */
        @SerializedName("object")
        private String object;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getObject() {
            return object;
        }

        public void setObject(String object) {
            this.object = object;
        }

    }
}
