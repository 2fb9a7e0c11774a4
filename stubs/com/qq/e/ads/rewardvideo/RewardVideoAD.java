// Stand-in for the GDT / YLH ad SDK (com.qq.e.union:union), which is not served. 
// A reward video. Nothing is ever loaded here: it is never valid and never shown.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

public class RewardVideoAD {
    private final String posId;

    public RewardVideoAD(Context context, String posId) {
        this.posId = posId;
    }

    public boolean hasShown() {
        return false;
    }

    public boolean isValid() {
        return false;
    }

    public void showAD() {
    }
}
