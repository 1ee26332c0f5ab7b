// Stand-in for ShareSDK's WXMediaMessage (cn.sharesdk.wechat.utils), which Maven Central doesn't
// serve: a message WeChat hands to the app, as WechatHandlerActivity reads it.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public String title;
    public String description;
    public IMediaObject mediaObject;

    /** The payload of a message. */
    public interface IMediaObject {
    }
}
