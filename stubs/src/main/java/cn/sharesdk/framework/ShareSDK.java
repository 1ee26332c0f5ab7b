// Stand-in for ShareSDK's entry point (cn.sharesdk.framework), which Maven Central doesn't serve.
// It keeps one platform object per name, so a listener set on ShareSDK.getPlatform(name) hears
// what OnekeyShare shares to that platform.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static Context context;
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** The platform of that name (Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME), or null. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat(context);
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments(context);
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ(context);
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo(context);
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }
}
