// Stand-in for the CSJ (Pangle) ad SDK, com.pangle.cn:ads-sdk-pro, which is not served. 
// The SDK's manager, which hands out ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
