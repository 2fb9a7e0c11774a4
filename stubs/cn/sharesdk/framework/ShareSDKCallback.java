// Stand-in for MobTech ShareSDK (not served). 
// A callback that receives one answer.
package cn.sharesdk.framework;

public interface ShareSDKCallback<T> {
    void onCallback(T result);
}
