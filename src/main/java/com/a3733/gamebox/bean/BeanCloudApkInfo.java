package com.a3733.gamebox.bean;

import java.io.Serializable;

/**
 * The game package installed on the cloud phone, as the cloud app reports it when it updates.
 */
public class BeanCloudApkInfo implements Serializable {
    /**
     * With a reflective mapper such as Gson these field names are the keys, so renaming one
     * changes the key it reads.
     */
    private String package_name;
    private String signature;
    private long version_code;

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getVersion_code() {
        return version_code;
    }

    public void setVersion_code(long version_code) {
        this.version_code = version_code;
    }
}
