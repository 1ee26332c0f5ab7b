/*
 * Receives WeChat Pay results. The intent that opens or reuses this activity is handed to the
 * WeChat API, which calls back onResp. The result code then decides which toast is shown and
 * whether a success event is posted.
 */
package com.taltatec.sq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.taltatec.sq.R;
import com.taltatec.sq.utils.MessageEvent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        // wxApi must exist before handleIntent runs here; onNewIntent reuses the same instance.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest delivery when the activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq baseReq) {
    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        // Any code other than -2, -1 or 0 matches no case, so no toast is shown and the activity
        // stays open.
        switch (resp.errCode) {
            case -2://用户取消
                Toast.makeText(this, "支付取消", Toast.LENGTH_LONG).show();
                finish();
                break;
            case -1:
                Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
                finish();
                break;
            case 0:
                // Posted before finish, so subscribers to MessageEvent on the default EventBus
                // receive "sucess_pay" on success only.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("sucess_pay"));
                Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
