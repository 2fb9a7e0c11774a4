package cn.melsavio.libraries.bean;

import java.io.Serializable;

/**
 * An installed app: its package name, version code and version name.
 */
public class BeanApkInfo implements Serializable {
    public String packageName;
    public int versionCode;
    public String versionName;

    /**
     * Nothing is checked here: a null packageName or versionName is stored as given.
     */
    public BeanApkInfo(String packageName, int versionCode, String versionName) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
