/*
 * Fetches association details for an account, then opens NewSqManagerActivity when getIspower() is
 * 0 and NewSqInfoActivity otherwise, passing assonId as "asson_id".
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.taltatec.sq.activity.sqinfo.NewSqInfoActivity;
import com.taltatec.sq.activity.sqinfo.NewSqManagerActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SqLeftDetailBean;

public class SqRouter {

	public static void openSqPage(final Context context, String account, final String assonId) {
		// An empty account or assonId is left out of the body; with both empty the map is empty
		// and the body is "{}", not "".
		JsonParams.JsonMap m = new JsonParams.JsonMap().putIfValid("account", account).putIfValid("assonId", assonId);
		String params = JsonParams.toJsonOrEmpty(m);
		NetworkUtil.postJson(context, ApiUrls.SQ_LEFT_DETAIL, params, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String text) {
				SqLeftDetailBean abc = new Gson().fromJson(text, SqLeftDetailBean.class);
				// Gson returns null for empty text, and a response without asson info opens
				// nothing; onCancel likewise does nothing.
				if (abc != null && abc.getAssonInfo() != null) {
					if (abc.getIspower() == 0) {
						Intent intent = new Intent(context, NewSqManagerActivity.class);
						intent.putExtra("asson_id", assonId);
						context.startActivity(intent);
					} else {
						Intent intent = new Intent(context, NewSqInfoActivity.class);
						intent.putExtra("asson_id", assonId);
						context.startActivity(intent);
					}
				}
			}

			@Override
			public void onCancel(String text) {

			}
		});
	}
}
