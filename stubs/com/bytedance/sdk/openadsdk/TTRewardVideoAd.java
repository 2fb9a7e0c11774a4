// Stand-in for the CSJ (Pangle) ad SDK, com.pangle.cn:ads-sdk-pro, which is not served. 
// A loaded reward video. The stand-in never loads one.
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}
