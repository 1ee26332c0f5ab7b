// Stand-in for ShareSDK's WXAppExtendObject (cn.sharesdk.wechat.utils), which Maven Central
// doesn't serve: an app message's payload.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
