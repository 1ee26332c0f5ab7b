/*
 * Starts a payment either through UnionPay, from a transaction number, or through WeChat Pay, from
 * a JSON string of the signed request fields.
 */
package com.taltatec.sq.utils;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {
	public static void payWithUnionPay( Context context, String tn) {
		UPPayAssistEx.startPayByJAR(context, PayActivity.class, null, null, tn, "00");
	}

	public static void payWithWechat(Context context, String appId) {
		// The argument is parsed as a JSON object; unparseable input is logged and the method
		// returns without contacting WeChat.
		JSONObject obj = null;
		try {
			obj = new JSONObject(appId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (obj == null) {
			return;
		}
		IWXAPI api = WXAPIFactory.createWXAPI(context, obj.optString("appId"), false);
		api.registerApp(obj.optString("appId"));
		// getString throws on any missing field, so one absent key skips sendReq entirely; the
		// appId passed to createWXAPI uses optString and so falls back to "".
		try {
			com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
			req.appId = obj.getString("appId");
			req.nonceStr = obj.getString("nonce_str");
			req.partnerId = obj.getString("partnerId");
			req.prepayId = obj.getString("prepayId");
			req.packageValue = obj.getString("package");
			req.sign = obj.getString("sign");
			req.timeStamp = obj.getString("timeStamp");
			api.sendReq(req);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
