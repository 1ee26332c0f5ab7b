// Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils), which Maven Central
// doesn't serve. It reads the request WeChat started it with through the served WeChat OpenSDK,
// hands a "get message" request to onGetMessageFromWXReq and a "show message" request's message
// to onShowMessageFromWXReq, then finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatHandlerActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        if (req instanceof GetMessageFromWX.Req) {
            onGetMessageFromWXReq(new WXMediaMessage());
        } else if (req instanceof ShowMessageFromWX.Req) {
            com.tencent.mm.opensdk.modelmsg.WXMediaMessage in = ((ShowMessageFromWX.Req) req).message;
            WXMediaMessage msg = null;
            if (in != null) {
                msg = new WXMediaMessage();
                msg.title = in.title;
                msg.description = in.description;
                if (in.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
                    WXAppExtendObject obj = new WXAppExtendObject();
                    obj.extInfo = ((com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) in.mediaObject).extInfo;
                    msg.mediaObject = obj;
                }
            }
            onShowMessageFromWXReq(msg);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
    }

    /** WeChat asks the app for a message (the app's icon was tapped in WeChat). */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat shows a message that this app sent. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
