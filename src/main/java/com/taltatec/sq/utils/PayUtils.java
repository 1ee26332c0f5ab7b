package com.taltatec.sq.utils;

import android.content.Context;

import com.tencent.a.b.g.a;
import com.tencent.a.b.g.c;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {
	public static void payWithUnionPay( Context context, String tn) {
		UPPayAssistEx.startPayByJAR(context, PayActivity.class, null, null, tn, "00");
	}

	public static void payWithWechat(Context context, String appId) {
		JSONObject obj = null;
		try {
			obj = new JSONObject(appId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (obj == null) {
			return;
		}
		a api = c.a(context, obj.optString("appId"), false);
		api.a(obj.optString("appId"));
		try {
			com.tencent.a.b.f.a req = new com.tencent.a.b.f.a();
			req.c = obj.getString("appId");
			req.f = obj.getString("nonce_str");
			req.d = obj.getString("partnerId");
			req.e = obj.getString("prepayId");
			req.h = obj.getString("package");
			req.i = obj.getString("sign");
			req.g = obj.getString("timeStamp");
			api.a(req);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
