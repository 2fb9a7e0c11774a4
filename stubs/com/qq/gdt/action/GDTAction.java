// Stand-in for Tencent's GDTAction reporting SDK (no Maven coordinates). The app was not installed
// from a GDT ad here, so there is no click id.
package com.qq.gdt.action;

import android.content.Context;

public class GDTAction {
    public static String getClickID(Context context) {
        return null;
    }
}
