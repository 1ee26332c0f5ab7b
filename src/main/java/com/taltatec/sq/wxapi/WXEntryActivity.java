/*
 * Handles callbacks from WeChat through the ShareSDK handler base class. A message request
 * relaunches this app. A show request displays the extension text of an app-extend message as a
 * toast.
 */
package com.taltatec.sq.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.taltatec.sq.utils.Logger;

public class WXEntryActivity extends WechatHandlerActivity{

    // 收到微信发来的消息时启动本应用
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Logs before the null check, so a null message is logged as the text "null - msg 0".
        Logger.logError(msg+" - msg 0");
        if (msg != null){
            //启动本APP
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    /**
     * 以 Toast 显示微信消息中携带的扩展信息。
     */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg){
        Logger.logError(msg+" - msg 1");
        // Only WXAppExtendObject payloads carry extInfo; a null message or any other media type is
        // ignored.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)){
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
