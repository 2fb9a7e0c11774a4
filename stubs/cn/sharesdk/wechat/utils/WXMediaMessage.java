// Stand-in for MobTech ShareSDK (not served). 
// A message WeChat hands to the app's entry screen.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
