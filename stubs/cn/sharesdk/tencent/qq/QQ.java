// Stand-in for MobTech ShareSDK (not served). 
// The QQ platform; only its name is used.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
