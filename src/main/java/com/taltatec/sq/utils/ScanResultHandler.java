/*
 * Routes the text read from a scanned code to a screen. Only the part after the first '?' is
 * examined, and its leading keyword picks the target activity. The fields split out of that part
 * become intent extras, and any malformed or unknown form falls back to opening the whole text in
 * WebViewActivity. One keyword instead posts a write-off check to the server and shows the reply
 * as a toast. A result with no '?' does nothing at all.
 */
package com.taltatec.sq.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.activity.bee_picture.AuthWebLoginActivity;
import com.taltatec.sq.activity.me.CoopDaibiaoJionActivity;
import com.taltatec.sq.activity.me.hx.AddGroupActivity;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.activity.me.newcard.CardViewMsgActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.UrlBean;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanResultHandler {


    public static void handleScanResult(Activity activity, String result) {
        Log.e("TAG", "result=============----====" + result);
        int i = result.indexOf('?');
        if (i != -1) {
            String cutStart = result.substring(i + 1, result.length());
            if (cutStart.startsWith("Account:")) {
                String index = cutStart.substring(cutStart.indexOf(':') + 1, cutStart.length());
                // Exactly 11 characters after the colon open a single-chat user card with that
                // value as the user id; any other length, such as 10 characters, falls back to the
                // web view.
                if (index.length() == 11) { //人
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
                    bundle.putParcelable("EaseUser", new EaseUser(index));

                    // The chat bundle is nested under the "data" extra rather than put on the
                    // intent directly.
                    Intent intent_new = new Intent(activity, HxUserCardActivity.class);
                    intent_new.putExtra("data", bundle);
                    activity.startActivity(intent_new);
                } else {
                    WebViewActivity.start(activity, new UrlBean(result));
                }
            } else if (cutStart.startsWith("EMgroup")) { //群
                // "EMgroup:123:abc" splits into three parts, which gives group 123 and owner abc;
                // the group screen is opened with type 1.
                String[] split = cutStart.split(":");
                // "EMgroup" + ":" + groupId + ":" + owner's account
                if (split.length >= 3) {
                    String gId = split[1];
                    String owner = split[2];
                    if (!TextUtils.isEmpty(gId)) {
                        Intent intent3 = new Intent(activity, AddGroupActivity.class);
                        intent3.putExtra("groupid", gId);
                        intent3.putExtra("type", 1);
                        intent3.putExtra("Owner", owner);
                        activity.startActivity(intent3);
                    } else {
                        WebViewActivity.start(activity, new UrlBean(result));
                    }
                } else {
                    WebViewActivity.start(activity, new UrlBean(result));
                }
            } else if(cutStart.startsWith("PrivateEMgroup")){
                String[] split = cutStart.split(":");
                if (split.length >= 3) {
                    String gId = split[1];
                    String owner = split[2];
                    if (!TextUtils.isEmpty(gId)) {
                        Intent intent3 = new Intent(activity, AddGroupActivity.class);
                        intent3.putExtra("groupid", gId);
                        intent3.putExtra("type", 0);
                        intent3.putExtra("Owner", owner);
                        activity.startActivity(intent3);
                    } else {
                        WebViewActivity.start(activity, new UrlBean(result));
                    }
                } else {
                    WebViewActivity.start(activity, new UrlBean(result));
                }
            } else if (cutStart.startsWith("UnionEMgroup")) {
                String[] split = cutStart.split(":");
                if (split.length >= 3) {
                    String gId = split[1];
                    String owner = split[2];

                    // An optional fourth part is passed as asson_id; "UnionEMgroup:7:abc" yields
                    // null and "UnionEMgroup:7:abc:9" yields "9".
                    String asson_id = split.length > 3 ? split[3] : null;
                    if (!TextUtils.isEmpty(gId)) {
                        Intent intent3 = new Intent(activity, AddGroupActivity.class);
                        intent3.putExtra("groupid", gId);
                        intent3.putExtra("type", 2);
                        intent3.putExtra("Owner", owner);
                        intent3.putExtra("asson_id", asson_id);
                        activity.startActivity(intent3);
                    } else {
                        WebViewActivity.start(activity, new UrlBean(result));
                    }

                } else {
                    WebViewActivity.start(activity, new UrlBean(result));
                }
            } else if (cutStart.startsWith("cardid")) {
                // Takes the text after '=', so "cardid=55" gives "55". "cardid=" with nothing
                // after it splits into one part and falls back to the web view.
                String[] split1 = cutStart.split("=");
                if (split1.length > 1) {
                    String ac_id = split1[1];
                    if (!TextUtils.isEmpty(ac_id)) {
                        // ACTIVITY_ID is passed as a String here but as an int in the "id"
                        // branches below.
                        activity.startActivity(new Intent(activity, CardViewMsgActivity.class).putExtra("ACTIVITY_ID", ac_id));
                    } else {
                        WebViewActivity.start(activity, new UrlBean(result));
                    }
                } else {
                    WebViewActivity.start(activity, new UrlBean(result));
                }

            } else if (cutStart.startsWith("id")) {
                String[] split1 = cutStart.split("=");
                // The path before '?' decides the screen: the promote page opens the goods detail,
                // and any other path opens the activity detail.
                String substring = result.substring(0, i);
                if (substring.endsWith("activity-announce/activity-promote.jsp")) {
                    if (split1.length >= 2) {
                        // Later query parameters are cut off. "id=42&x=1" splits on '=' into "id",
                        // "42&x" and "1", and the part before '&' is "42". The id must be decimal
                        // digits for Integer.parseInt.
                        String goods_id = split1[1].split("&", -1)[0];
                        if (!TextUtils.isEmpty(goods_id)) {
                            activity.startActivity(new Intent(activity, GoodsH5DetailActivity.class).putExtra("ACTIVITY_ID", Integer.parseInt(goods_id)));
                        } else {
                            WebViewActivity.start(activity, new UrlBean(result));
                        }
                    } else {
                        WebViewActivity.start(activity, new UrlBean(result));
                    }
                } else {
                    if (split1.length >= 2) {
                        String ac_id = split1[1].split("&", -1)[0];
                        if (!TextUtils.isEmpty(ac_id)) {
                            activity.startActivity(new Intent(activity, NewActDetailActivity.class).putExtra("ACTIVITY_ID", Integer.parseInt(ac_id)));
                        } else {
                            WebViewActivity.start(activity, new UrlBean(result));
                        }
                    } else {
                        WebViewActivity.start(activity, new UrlBean(result));
                    }
                }

            } else if (cutStart.startsWith("Check")) {
                //核销
                String[] split1 = cutStart.split(",");
                // Expects comma-separated "Check,id,account"; "Check,5,u1" gives id 5 and account
                // u1.
                if (split1.length >= 3) {
                    String id = split1[1];
                    String account = split1[2];
                    if (!TextUtils.isEmpty(id)) {
                        // The request body carries the scanned account, the logged-in account from
                        // UserPrefs as user_id, and the scanned id.
                        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                .putIfValid("account", account)
                                .putIfValid("user_id", UserPrefs.getAccount(activity))
                                .putIfValid("id", id));
                        NetworkUtil.postJson(ApiUrls.WRITE_OFF_CHECK, params, new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String json) {
                                // The reply's infoMsg is shown for both success (status 1) and any
                                // other status; an empty reply or unparsable JSON shows nothing.
                                if (!TextUtils.isEmpty(json)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        if (jsonObject.optInt("status") == 1) {
                                            Toast.makeText(activity, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(activity, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();

                                    }
                                }
                            }

                            @Override
                            public void onCancel(String reason) {
                            }
                        });
                    } else {
                        WebViewActivity.start(activity, new UrlBean(result));
                    }
                } else {
                    WebViewActivity.start(activity, new UrlBean(result));
                }
            } else if (cutStart.startsWith("Asson")) { //协会
                // Everything after the first ':' is passed as the target id, along with the
                // current account, to SqRouter. With no ':' indexOf gives -1, so the whole payload
                // is passed.
                String index = cutStart.substring(cutStart.indexOf(':') + 1, cutStart.length());
                SqRouter.openSqPage(activity, UserPrefs.getAccount(activity), index);
            } else if (cutStart.startsWith("assonId")) {
                String index = cutStart.substring(cutStart.indexOf('=') + 1, cutStart.length());
                SqRouter.openSqPage(activity, UserPrefs.getAccount(activity), index);
            } else if (cutStart.startsWith("login")) {
                Log.e("TAG", "==============" + cutStart);
                // The value after '=' becomes the web auth code; for example, "login=abc" passes
                // "abc".
                String light = cutStart.substring(cutStart.indexOf('=') + 1, cutStart.length());
                Intent i_web_login = new Intent(activity, AuthWebLoginActivity.class);
                i_web_login.putExtra("user_id", UserPrefs.getAccount(activity));
                i_web_login.putExtra("key_web_auth_code", light);
                activity.startActivity(i_web_login);
            } else if (result.endsWith("toChatGroup")) {
                activity.startActivity(new Intent(activity, CoopDaibiaoJionActivity.class).putExtra("url", result));
            } else {
                WebViewActivity.start(activity, new UrlBean(result));
            }
        }
    }
}
