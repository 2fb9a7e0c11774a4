// Stand-in for the GDT / YLH ad SDK (com.qq.e.union:union), which is not served. 
// Its generated R: the one string the app reads through it resolves to the app's own
// resource, since all R classes share one resource table here.
package com.qq.e;

public final class R {
    public static final class string {
        public static final int app_name = com.a3733.zyy.R.string.app_name;
    }
}
