package com.taltatec.sq.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.taltatec.sq.R;
import com.taltatec.sq.utils.MessageEvent;
import com.tencent.a.b.g.a;
import com.tencent.a.b.g.b;
import com.tencent.a.b.g.c;

public class WXPayEntryActivity extends Activity implements b {
    private a wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        wxApi = c.a(this, "YOUR_WECHAT_APP_ID");
        wxApi.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the newly delivered intent before it is handed on.
        setIntent(intent);
        wxApi.a(intent, this);
    }

    @Override
    public void a(com.tencent.a.b.d.a baseReq) {
    }

    @Override
    public void a(com.tencent.a.b.d.b resp) {
        // Only -2, -1 and 0 are handled, and each one finishes the activity. Any other value
        // leaves the pay_result screen open with no toast.
        switch (resp.a) {
            case -2://用户取消
                Toast.makeText(this, "支付取消", Toast.LENGTH_LONG).show();
                finish();
                break;
            case -1:
                Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
                finish();
                break;
            case 0:
                // Only case 0 builds the "sucess_pay" MessageEvent. Cancel and failure produce a
                // toast alone.
                org.greenrobot.eventbus.c.a().d(new MessageEvent("sucess_pay"));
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
