// Stand-in for the GDT / YLH ad SDK (com.qq.e.union:union), which is not served. 
// The size asked for a banner; -1 is full width, -2 is automatic height.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
