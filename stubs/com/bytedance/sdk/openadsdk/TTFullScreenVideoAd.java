// Stand-in for the CSJ (Pangle) ad SDK, com.pangle.cn:ads-sdk-pro, which is not served. 
// A loaded full-screen video ad. The stand-in never loads one.
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {
}
