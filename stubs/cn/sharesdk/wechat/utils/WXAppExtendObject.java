// Stand-in for MobTech ShareSDK (not served). 
// App data carried in a WeChat message.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
