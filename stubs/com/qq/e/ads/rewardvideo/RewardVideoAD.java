// Stand-in for the GDT / YLH ad SDK (com.qq.e.union:union), which is not served. 
// A reward video. Nothing is ever loaded here: it is never valid and never shown.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

public class RewardVideoAD {
    private final String posId;

    private RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId) {
        this.posId = posId;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * No ad network can be reached here, so loading reports "no ad" on the main thread.
     */
    public void loadAD() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new com.qq.e.comm.util.AdError(5004, "no ad"));
                }
            }
        });
    }

    public interface RewardVideoADListener {
        void onADLoad();

        void onReward(java.util.Map<String, Object> map);

        void onADClose();

        void onError(com.qq.e.comm.util.AdError error);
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
