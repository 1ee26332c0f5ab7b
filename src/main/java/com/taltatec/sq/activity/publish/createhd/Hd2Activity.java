/*
 * Runs the second step of creating an activity. The user lists host and co-organizing units,
 * enters a contact name, a phone and a number, opens three settings screens, and then previews or
 * submits. Most form values come from the shared static HdPActivity.formData, and this step writes
 * its own inputs back there through saveState and reads them again through restoreState.
 * submitActivity and requestPreview post a multipart form to the same save endpoint on OkHttp
 * threads, and validateInput must pass before either runs. Submit results reach the UI thread
 * through ActivityHandler, and a successful submit opens PublishFinishActivity and closes both
 * steps.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.publish.PublishFinishActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.model.nb.UnionBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyListView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.yixia.camera.util.StringUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发活动第二步
 */
public class Hd2Activity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.hd_host_unitlistView)
    MyListView hdHostUnitlistView;
    @Bind(R.id.hd_host_unit)
    TextView hdHostUnit;
    @Bind(R.id.hd_host_unit_input)
    TextView hdHostUnitInput;
    @Bind(R.id.hd_co_unitListView)
    MyListView hdCoUnitListView;
    @Bind(R.id.hd_co_unit)
    TextView hdCoUnit;
    @Bind(R.id.hd_co_unit_input)
    TextView hdCoUnitInput;
    @Bind(R.id.hd_phone_name)
    TextView hdPhoneName;
    @Bind(R.id.hd_phone_name_input)
    EditText hdPhoneNameInput;
    @Bind(R.id.hd_phone)
    TextView hdPhone;
    @Bind(R.id.hd_phone_input)
    EditText hdPhoneInput;
    @Bind(R.id.hd_num)
    TextView hdNum;
    @Bind(R.id.hd_num_input)
    EditText hdNumInput;
    @Bind(R.id.hd_publish_person)
    TextView hdPublishPerson;
    @Bind(R.id.hd_publish_person_arrow)
    TextView hdPublishPersonArrow;
    @Bind(R.id.hd_msg)
    RelativeLayout hdMsg;
    @Bind(R.id.hd_money_set)
    TextView hdMoneySet;
    @Bind(R.id.hd_money_set_arrow)
    TextView hdMoneySetArrow;
    @Bind(R.id.hd_money_set_click)
    RelativeLayout hdMoneySetClick;
    @Bind(R.id.hd_publish_set)
    TextView hdPublishSet;
    @Bind(R.id.hd_publish_set_arrow)
    TextView hdPublishSetArrow;
    @Bind(R.id.hd_publish_set_click)
    RelativeLayout hdPublishSetClick;
    @Bind(R.id.hd2_preview)
    RelativeLayout hd2Preview;
    @Bind(R.id.hd2_publish)
    RelativeLayout hd2Publish;
    @Bind(R.id.hd2_bottom)
    LinearLayout hd2Bottom;
    @Bind(R.id.activity_hd2)
    RelativeLayout activityHd2;
    @Bind(R.id.hd_host_unit_click)
    RelativeLayout hdHostUnitClick;
    @Bind(R.id.hd_co_unit_click)
    RelativeLayout hdCoUnitClick;
    @Bind(R.id.hd2_accpet)
    LinearLayout hd2Accpet;

    /**
     * A new dialog replaces this one for each request. The network callbacks dismiss it, and
     * ActivityHandler dismisses it again only if it is still showing.
     */
    private LoadingDialog loadingDialog;

    /**
     * Server id of the saved activity, where 0 means none yet. A successful submit or preview
     * stores the returned id here; optInt gives 0 when the response has no id. While it is
     * non-zero, a later submit sends it as the id part.
     */
    public int activityId = 0;

    /**
     * These hold the rows of the two unit lists. Each row's text watcher writes the UnionBean
     * name. The lists are sent as JSON in hold_unit and handlist, and saveState stores them in
     * formData.
     */
    List<UnionBean> hostUnits = new ArrayList<>();
    List<UnionBean> coUnits = new ArrayList<>();
    /**
     * The constructor argument picks the list: 1 reads hostUnits, and any other value reads
     * coUnits.
     */
    UnitAdapter hostUnitAdapter = new UnitAdapter(1);
    UnitAdapter coUnitAdapter = new UnitAdapter(2);
    /**
     * It is created while the activity's fields are initialized, so it is bound to the main
     * thread's Looper. handleMessage therefore runs on the UI thread even when the messages come
     * from OkHttp threads.
     */
    private Handler handler = new ActivityHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hd2;
    }

    @Override
    protected void initView() {
        // Leaving through the title bar saves the inputs before finishing, so reopening this step
        // restores them.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveState();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The finish triggered by super does not stop this method, so the state is still saved as
        // the activity closes.
        super.onBackPressed();
        saveState();
    }

    @Override
    protected void initData() {
        // The money, sign-up and publish settings listen on their arrow labels, while the host and
        // co units listen on their container rows. onClick switches on exactly these ids.
        hd2Accpet.setOnClickListener(this);
        hdHostUnitClick.setOnClickListener(this);
        hdCoUnitClick.setOnClickListener(this);
        hd2Preview.setOnClickListener(this);
        hdMoneySetArrow.setOnClickListener(this);
        hdPublishPersonArrow.setOnClickListener(this);
        hdPublishSetArrow.setOnClickListener(this);
        hd2Publish.setOnClickListener(this);
        // The adapters are attached before restoreState runs, so its notifyDataSetChanged calls
        // redraw the restored rows.
        hdCoUnitListView.setAdapter(coUnitAdapter);
        hdHostUnitlistView.setAdapter(hostUnitAdapter);

        restoreState();
    }

    /**
     * Sends the whole form with issave 1. Values from formData go through String.valueOf, so a
     * null value is sent as the text null, and the unit lists and list-like entries are sent as
     * Gson JSON. Everything up to enqueue runs on the calling thread. The outcome then reaches
     * handler with arg1 1 and the share URL on success, or arg1 0 otherwise.
     */
    private void submitActivity() {
        Logger.logError("requestSubmit()");
        // detail_web, web_img and detail are read with getString and then passed to replaceAll, so
        // a null for any of them throws NullPointerException before a request exists. replaceAll
        // treats each base URL (for detail_web, BASE_URL with its /sq/ segment removed) as a
        // regular expression and strips it from the content.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("issave", "1")
                .addFormDataPart("account", getAccount())
                .addFormDataPart("assonId", String.valueOf(HdPActivity.formData.get("assonId")))
                .addFormDataPart("typeid", String.valueOf(HdPActivity.formData.get("typeid")))
                .addFormDataPart("kindid", String.valueOf(HdPActivity.formData.get("kindid")))
                .addFormDataPart("title", String.valueOf(HdPActivity.formData.get("title")))
                .addFormDataPart("subtitle", String.valueOf(HdPActivity.formData.get("subtitle")))
                .addFormDataPart("start_time", String.valueOf(HdPActivity.formData.get("start_time")))
                .addFormDataPart("end_time", String.valueOf(HdPActivity.formData.get("end_time")))
                .addFormDataPart("signup_end_time", String.valueOf(HdPActivity.formData.get("signup_end_time")))
                .addFormDataPart("province_id", String.valueOf(HdPActivity.formData.get("province_id")))
                .addFormDataPart("city_id", String.valueOf(HdPActivity.formData.get("city_id")))
                .addFormDataPart("address", String.valueOf(HdPActivity.formData.get("address")))
                .addFormDataPart("filename", String.valueOf(HdPActivity.formData.get("filename")))
                .addFormDataPart("number", hdNumInput.getText().toString().trim())
                .addFormDataPart("hold_unit", new Gson().toJson(hostUnits))
                .addFormDataPart("linkman", hdPhoneNameInput.getText().toString().trim())
                .addFormDataPart("detail", String.valueOf(HdPActivity.formData.get("detail")))
                .addFormDataPart("count", String.valueOf(HdPActivity.formData.get("count")))
                .addFormDataPart("paymark", String.valueOf(HdPActivity.formData.get("paymark")))
                .addFormDataPart("paytype", String.valueOf(HdPActivity.formData.get("paytype")))
                .addFormDataPart("invoice", String.valueOf(HdPActivity.formData.get("invoice")))
                .addFormDataPart("money", String.valueOf(HdPActivity.formData.get("money")))
                .addFormDataPart("isgroup", String.valueOf(HdPActivity.formData.get("isgroup")))
                .addFormDataPart("group_array", new Gson().toJson(HdPActivity.formData.get("group_array")))
                .addFormDataPart("person_param", new Gson().toJson(HdPActivity.formData.get("person_param")))
                .addFormDataPart("contact_param", hdPhoneInput.getText().toString().trim())
                .addFormDataPart("assonId_array", new Gson().toJson(HdPActivity.formData.get("assonId_array")))
                .addFormDataPart("mineAsson", new Gson().toJson(HdPActivity.formData.get("mineAsson")))
                .addFormDataPart("publicmodel", String.valueOf(HdPActivity.formData.get("publicmodel")))
                .addFormDataPart("publicmoney", String.valueOf(HdPActivity.formData.get("publicmoney")))
                .addFormDataPart("allianceList", new Gson().toJson(HdPActivity.formData.get("allianceList")))
                .addFormDataPart("handlist", new Gson().toJson(coUnits))
                .addFormDataPart("detail_web", HdPActivity.formData.getString("detail_web").replaceAll(ApiUrls.BASE_URL.replace("/sq/", ""), "").replaceAll(ApiUrls.UPLOAD_BASE_URL, ""))
                .addFormDataPart("web_img", HdPActivity.formData.getString("web_img").replaceAll(ApiUrls.IMAGE_BASE_URL, "").replaceAll(ApiUrls.UPLOAD_BASE_URL, ""))
                .addFormDataPart("detail", HdPActivity.formData.getString("detail").replaceAll(ApiUrls.IMAGE_BASE_URL, "").replaceAll(ApiUrls.UPLOAD_BASE_URL, ""));
        if (HdPActivity.formData.get("address") != null) {
            builder.addFormDataPart("address", String.valueOf(HdPActivity.formData.get("address")));
        }

        // iselectric and ispaper are optional parts, appended only when their value is not null.
        String ispaper = HdPActivity.formData.getString("ispaper");
        if (HdPActivity.formData.getString("iselectric") != null) {
            builder.addFormDataPart("iselectric", String.valueOf(HdPActivity.formData.getString("iselectric")));
        }
        if (ispaper != null) {
            builder.addFormDataPart("ispaper", String.valueOf(HdPActivity.formData.getString("ispaper")));
        }
        // An id from an earlier save or preview in this activity wins. Otherwise the preViewId
        // stored by a preview is used, appended only when StringUtils.isNotEmpty(preViewId) returns true.
        if (activityId != 0) {
            builder.addFormDataPart("id", activityId + "");
            Logger.logError("preViewId 1= " + activityId);
        } else {
            String preViewId = HdPActivity.formData.getString("preViewId");
            if (StringUtils.isNotEmpty(preViewId)) {
                builder.addFormDataPart("id", preViewId + "");
            }
            Logger.logError("preViewId 2= " + preViewId);
        }
        MultipartBody requestBody = builder.build();
        Logger.logError("_===_" + requestBody.toString());
        Request.Builder httpdata = new Request.Builder().
                header("Authorization", "Client-ID ...").url(ApiUrls.SAVE_ACTIVITY).post(requestBody);
        final Request request = httpdata.build();

        // The dialog is shown before enqueue so that it covers the whole round trip.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();

        // A new OkHttpClient is built for each request. enqueue returns at once and both callbacks
        // run off the UI thread, which is why the results go through handler.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // arg1 0 makes ActivityHandler show its failure toast.
                Message message = new Message();
                message.arg1 = 0;
                handler.sendMessage(message);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // body().string() reads the whole body and can throw IOException, and text
                    // that is not JSON throws JSONException. Both cases go to the failure branch
                    // through sendEmptyMessage(0), whose arg1 is 0.
                    String jsonData = response.body().string();
                    Logger.logError(jsonData);
                    JSONObject jsonObject = new JSONObject(jsonData);
                    Message message = new Message();
                    loadingDialog.dismiss();
                    // Success requires status to be exactly "1", and a missing status defaults to
                    // "0". Example: a body of {"status":"1","id":42,"shareUrl":"s"} sets
                    // activityId to 42 and sends arg1 1 with "s" as obj. A body with status "2"
                    // sends arg1 0.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        message.obj = jsonObject.optString("shareUrl");
                        // The id is stored before the message is sent, so ActivityHandler reads
                        // the new value when it builds the finish screen.
                        activityId = jsonObject.optInt("id", 0);
                        message.arg1 = 1;
                    } else {
                        message.arg1 = 0;
                    }
                    handler.sendMessage(message);

                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Builds the same form as submitActivity, but with issave 0 and the given id, and without
     * person_param, assonId_array, mineAsson, publicmodel, publicmoney and allianceList. On status
     * 1 it stores the returned id both as activityId and as preViewId in formData, then opens
     * NewActDetailActivity in preview mode. Because preViewId is stored, a later preview, or a
     * submit from a reopened step, sends that same id.
     */
    private void requestPreview(String id) {
        Logger.logError("requestPreview()");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id", id)
                .addFormDataPart("issave", "0")
                .addFormDataPart("account", getAccount())
                .addFormDataPart("assonId", String.valueOf(HdPActivity.formData.get("assonId")))
                .addFormDataPart("typeid", String.valueOf(HdPActivity.formData.get("typeid")))
                .addFormDataPart("kindid", String.valueOf(HdPActivity.formData.get("kindid")))
                .addFormDataPart("title", String.valueOf(HdPActivity.formData.get("title")))
                .addFormDataPart("subtitle", String.valueOf(HdPActivity.formData.get("subtitle")))
                .addFormDataPart("start_time", String.valueOf(HdPActivity.formData.get("start_time")))
                .addFormDataPart("end_time", String.valueOf(HdPActivity.formData.get("end_time")))
                .addFormDataPart("signup_end_time", String.valueOf(HdPActivity.formData.get("signup_end_time")))
                .addFormDataPart("province_id", String.valueOf(HdPActivity.formData.get("province_id")))
                .addFormDataPart("city_id", String.valueOf(HdPActivity.formData.get("city_id")))
                .addFormDataPart("filename", String.valueOf(HdPActivity.formData.get("filename")))
                .addFormDataPart("number", hdNumInput.getText().toString().trim())
                .addFormDataPart("hold_unit", new Gson().toJson(hostUnits))
                .addFormDataPart("linkman", hdPhoneNameInput.getText().toString().trim())
                .addFormDataPart("detail", String.valueOf(HdPActivity.formData.get("detail")))
                .addFormDataPart("count", String.valueOf(HdPActivity.formData.get("count")))
                .addFormDataPart("paymark", String.valueOf(HdPActivity.formData.get("paymark")))
                .addFormDataPart("paytype", String.valueOf(HdPActivity.formData.get("paytype")))
                .addFormDataPart("invoice", String.valueOf(HdPActivity.formData.get("invoice")))
                .addFormDataPart("money", String.valueOf(HdPActivity.formData.get("money")))
                .addFormDataPart("isgroup", String.valueOf(HdPActivity.formData.get("isgroup")))
                .addFormDataPart("group_array", new Gson().toJson(HdPActivity.formData.get("group_array")))
                .addFormDataPart("contact_param", hdPhoneInput.getText().toString().trim())
                .addFormDataPart("handlist", new Gson().toJson(coUnits))
                .addFormDataPart("detail_web", HdPActivity.formData.getString("detail_web").replaceAll(ApiUrls.BASE_URL.replace("/sq/", ""), "").replaceAll(ApiUrls.UPLOAD_BASE_URL, ""))
                .addFormDataPart("web_img", HdPActivity.formData.getString("web_img").replaceAll(ApiUrls.IMAGE_BASE_URL, "").replaceAll(ApiUrls.UPLOAD_BASE_URL, ""))
                .addFormDataPart("detail", HdPActivity.formData.getString("detail").replaceAll(ApiUrls.IMAGE_BASE_URL, "").replaceAll(ApiUrls.UPLOAD_BASE_URL, ""));

        if (HdPActivity.formData.get("address") != null) {
            builder.addFormDataPart("address", String.valueOf(HdPActivity.formData.get("address")));
        }
        String ispaper = HdPActivity.formData.getString("ispaper");
        if (HdPActivity.formData.getString("iselectric") != null) {
            builder.addFormDataPart("iselectric", String.valueOf(HdPActivity.formData.getString("iselectric")));
        }
        if (ispaper != null) {
            builder.addFormDataPart("ispaper", String.valueOf(HdPActivity.formData.getString("ispaper")));
        }
        MultipartBody requestBody = builder.build();
        Logger.logError("_===_" + requestBody.toString());
        Request.Builder httpdata = new Request.Builder().
                header("Authorization", "Client-ID ...").url(ApiUrls.SAVE_ACTIVITY).post(requestBody);
        final Request request = httpdata.build();

        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("预览准备中...");
        loadingDialog.show();

        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure during a preview also sends arg1 0, so ActivityHandler shows
                // its publish-failure toast here too.
                Message message = new Message();
                message.arg1 = 0;
                handler.sendMessage(message);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String jsonData = response.body().string();
                    Logger.logError(jsonData);
                    JSONObject jsonObject = new JSONObject(jsonData);
                    loadingDialog.dismiss();
                    // Any other status only closes the dialog: no message is sent and no screen
                    // opens.
                    if (jsonObject.optString("status", "0").equals("1")) {

                        activityId = jsonObject.optInt("id", 0);
                        // The id is stored as a string so that onClick can pass it back to this
                        // method, and so that submitActivity can send it when activityId is still
                        // 0.
                        HdPActivity.formData.putIfValid("preViewId", "" + activityId);
                        // ACTIVITY_ID carries the int id, and ispreview set to true opens the
                        // detail screen as a preview.
                        startActivity(new Intent(activity, NewActDetailActivity.class)
                                .putExtra("ACTIVITY_ID", activityId)
                                .putExtra("ispreview", true));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hd_host_unit_click:
                // Adds an empty row: 1 selects the host list and 2 the co list.
                addUnit(1);
                break;
            case R.id.hd_co_unit_click:
                addUnit(2);
                break;
            case R.id.hd_publish_person_arrow: //报名者信息收集设置
                // Request codes 8, 9 and 10 are matched in onActivityResult, which marks the
                // matching label as set.
                startActivityForResult(new Intent(activity, MsgSjActivity.class), 8);
                break;
            case R.id.hd_money_set_arrow://活动费用设置
                startActivityForResult(new Intent(activity, MoneySet1Activity.class), 9);
                break;
            case R.id.hd_publish_set_arrow://活动发布设置
                startActivityForResult(new Intent(activity, PublishSetActivity.class), 10);
                break;
            case R.id.hd2_preview://预览
                // validateInput returns an empty string when every check passes; otherwise it
                // returns the first failing message, which is shown as a centered toast.
                String msg = validateInput();
                if (TextUtils.isEmpty(msg)) {
                    // Passes the id saved by an earlier preview, so the same id is sent again with
                    // this preview.
                    requestPreview(HdPActivity.formData.getString("preViewId"));
                } else {
                    ToastUtils.showToastAt(activity, msg, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.hd2_publish://发布
                String msg2 = validateInput();
                if (TextUtils.isEmpty(msg2)) {
                    submitActivity();
                } else {
                    ToastUtils.showToastAt(activity, msg2, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.hd2_accpet:
                // Opens the agreement page in WebViewActivity with its title.
                WebViewActivity.start(activity, new UrlBean("http://www.community.example/sq/about/activity_agree.html", "示例社区活动发布｜代收协议"));
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result counts only when it is RESULT_OK and carries an Intent. Otherwise the label
        // keeps its text, and validateInput keeps rejecting a setting that was not already marked.
        if (Activity.RESULT_OK != resultCode || data == null) {
            return;
        }

        switch (requestCode) {
            case 8://报名者信息收集
                // The label text "已设置" is the only record of this setting on this screen:
                // validateInput compares against it, and saveState stores it.
                hdPublishPersonArrow.setText("已设置");
                break;
            case 9://活动费用设置
                hdMoneySetArrow.setText("已设置");
                break;
            case 10://活动发布设置
                hdPublishSetArrow.setText("已设置");
                break;
        }
    }

    /**
     * Appends a row with an empty name and refreshes that list; the row's EditText fills in the
     * name later.
     */
    private void addUnit(int i) {
        if (i == 1) {
            hostUnits.add(new UnionBean(""));
            hostUnitAdapter.notifyDataSetChanged();
        } else {
            coUnits.add(new UnionBean(""));
            coUnitAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends to the current lists rather than replacing them. It is called once from initData,
     * while both lists are still empty. The arrow labels come back with their saved text, so "已设置"
     * survives leaving and reopening this step.
     */
    private void restoreState() {
        // Entries that are missing or are not a List are skipped. A List is cast unchecked to
        // UnionBean elements, so a list holding any other type only fails when a row reads a name.
        Object coUnitList = HdPActivity.formData.get("coUnitList");
        if (coUnitList != null && coUnitList instanceof List) {
            coUnits.addAll((List<UnionBean>) coUnitList);
            Logger.logError("coUnitList.size = " + coUnits.size());
        }

        Object hostUnitList = HdPActivity.formData.get("hostUnitList");
        if (hostUnitList != null && hostUnitList instanceof List) {
            hostUnits.addAll((List<UnionBean>) hostUnitList);
            Logger.logError("hostUnitList.size = " + hostUnits.size());
        } else {
            Logger.logError("hostUnitList.size = null" + 0);
        }
        coUnitAdapter.notifyDataSetChanged();
        hostUnitAdapter.notifyDataSetChanged();
        // These keys must match the ones written by saveState; renaming either side loses the
        // value when the step is reopened.
        hdPhoneNameInput.setText(HdPActivity.formData.getString("hdPhoneNameInput"));
        hdNumInput.setText(HdPActivity.formData.getString("hdNumInput"));
        hdPhoneInput.setText(HdPActivity.formData.getString("hdPhoneInput"));
        hdPublishPersonArrow.setText(HdPActivity.formData.getString("hd2PublishPersonArrow"));
        hdMoneySetArrow.setText(HdPActivity.formData.getString("hd2MoneySetArrow"));
        hdPublishSetArrow.setText(HdPActivity.formData.getString("hd2PublishSetArrow"));
    }

    /**
     * Writes the lists and texts under the keys that restoreState reads. It runs on back press and
     * from the title bar, but not before a preview or a submit.
     */
    private void saveState() {
        HdPActivity.formData.putIfValid("coUnitList", coUnits);
        HdPActivity.formData.putIfValid("hostUnitList", hostUnits);
        HdPActivity.formData.putIfValid("hdPhoneNameInput", hdPhoneNameInput.getText().toString());
        HdPActivity.formData.putIfValid("hdNumInput", hdNumInput.getText().toString());
        HdPActivity.formData.putIfValid("hdPhoneInput", hdPhoneInput.getText().toString());
        HdPActivity.formData.putIfValid("hd2PublishPersonArrow", hdPublishPersonArrow.getText().toString());
        HdPActivity.formData.putIfValid("hd2MoneySetArrow", hdMoneySetArrow.getText().toString());
        HdPActivity.formData.putIfValid("hd2PublishSetArrow", hdPublishSetArrow.getText().toString());
    }

    private String validateInput() {
        // Checks run in a fixed order and the first failure wins: at least one host row, a contact
        // name, a contact phone, and then the sign-up, publish and money labels must each read
        // "已设置". Co units and the number field are not checked.
        if (hostUnits == null || hostUnits.size() == 0) {
            return "请选择主办单位";
        }
        // Both contact checks trim first, so input that is only whitespace fails.
        if (TextUtils.isEmpty(hdPhoneNameInput.getText().toString().trim())) {
            return "请填写联系人";
        }
        if (TextUtils.isEmpty(hdPhoneInput.getText().toString().trim())) {
            return "请填写联系人";
        }
        if (!hdPublishPersonArrow.getText().toString().trim().equals("已设置")) {
            return "请设置报名者信息收集";
        }
        if (!hdPublishSetArrow.getText().toString().trim().equals("已设置")) {
            return "请设置发布";
        }
        if (!hdMoneySetArrow.getText().toString().trim().equals("已设置")) {
            return "请设置费用";
        }
        return "";
    }

    /**
     * Each instance shows one list, chosen by unitType. Rows are editable: typing writes into the
     * UnionBean at the row's position, and the delete icon removes that entry. currentHolder and
     * lastTouchedPosition are shared by all rows of one adapter.
     */
    class UnitAdapter extends BaseAdapter {
        UnitHolder currentHolder = null;
        private int unitType = 1;
        int lastTouchedPosition = 0;

        public UnitAdapter(int unitType) {
            this.unitType = unitType;
        }

        @Override
        public int getCount() {
            return unitType == 1 ? hostUnits.size() : coUnits.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows read hostUnits or coUnits directly, so nothing here uses getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so each row gets
            // fresh listeners bound to its current position. Reusing convertView would add a
            // second TextWatcher to an existing EditText.
            View view = getLayoutInflater().inflate(R.layout.host_unit_layout, null);
            currentHolder = new UnitHolder(view);
            view.setTag(currentHolder);

            // The text is set before the TextWatcher below is attached, so filling the row does
            // not write back into the list.
            currentHolder.nameInput.setText((unitType == 1) ? hostUnits.get(position).name : coUnits.get(position).name);
            currentHolder.addButton.setText((unitType == 1) ? "主办单位" : "协办单位");
            currentHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was built. removeUnit refreshes
                    // the list, which rebuilds every row with its new position.
                    removeUnit(position);
                }
            });

            //最后一行或最近触摸的行获得焦点，光标移到末尾
            if (position == getCount() - 1) {
                currentHolder.nameInput.requestFocus();
                currentHolder.nameInput.setSelection(currentHolder.nameInput.getText().length());
            }

            // The last-row check and this check can match different rows in one pass, and the row
            // whose getView runs later keeps focus. lastTouchedPosition starts at 0, so before any
            // touch the first row also requests focus.
            if (position == lastTouchedPosition) {
                currentHolder.nameInput.requestFocus();
                currentHolder.nameInput.setSelection(currentHolder.nameInput.getText().length());
            }

            currentHolder.nameInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Records the row when the finger lifts. Returning false lets the EditText
                    // handle the touch as usual.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        lastTouchedPosition = position;
                    }
                    return false;
                }
            });
            currentHolder.nameInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // The name is written on every edit, so the lists match the screen whenever
                    // saveState or a request reads them.
                    if (unitType == 1) {
                        hostUnits.get(position).name = s.toString();
                    } else {
                        coUnits.get(position).name = s.toString();
                    }
                }
            });
            return view;
        }

        /**
         * Example: with host rows A, B and C, removeUnit(1) leaves A and C, and the refresh
         * rebuilds C at position 1. lastTouchedPosition is not adjusted, so it may now match a
         * different row or none at all.
         */
        public void removeUnit(int position) {
            Logger.logError("position = " + position);

            if (unitType == 1) {
                hostUnits.remove(position);
                hostUnitAdapter.notifyDataSetChanged();
            } else {
                coUnits.remove(position);
                coUnitAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Looks up the three child views of host_unit_layout. addButton only displays the label
         * "主办单位" or "协办单位".
         */
        class UnitHolder {
            public TextView addButton;
            public ImageView deleteButton;
            public EditText nameInput;

            public UnitHolder(View view) {
                addButton = (TextView) view.findViewById(R.id.add_host_unit);
                deleteButton = (ImageView) view.findViewById(R.id.del_unit);
                nameInput = (EditText) view.findViewById(R.id.hd_unit_input);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any results still queued, so none of them can open a screen or show a toast once
        // the activity is gone.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    /**
     * Being static and holding the activity through a WeakReference, the handler and its queued
     * messages do not keep the activity reachable. If the activity has been collected, the message
     * is ignored.
     */
    static class ActivityHandler extends Handler {
        WeakReference<Activity> activityRef;

        ActivityHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Hd2Activity activity = (Hd2Activity) activityRef.get();
            if (activity != null) {
                // The network callback has usually dismissed the dialog already, and this check
                // avoids dismissing it a second time.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // arg1 is 1 only after a successful submit. Every other message, including
                // sendEmptyMessage(0) and preview failures, shows "活动发布失败！".
                if (msg.arg1 == 1) {
                    // The extras read the first step's values from formData and the activityId
                    // stored just before the message was sent; msg.obj holds the share URL.
                    activity.startActivity(new Intent(activity, PublishFinishActivity.class)
                            .putExtra(PublishFinishActivity.keyType, 0)
                            .putExtra("asson_id", String.valueOf(HdPActivity.formData.get("assonId")))
                            .putExtra("kind_id", String.valueOf(HdPActivity.formData.getString("kindid")))
                            .putExtra(PublishFinishActivity.keyId, activity.activityId)
                            .putExtra(PublishFinishActivity.keyShareUrl, String.valueOf(msg.obj))
                            .putExtra(PublishFinishActivity.keyShareTitle, String.valueOf(HdPActivity.formData.get("title")))
                            .putExtra(PublishFinishActivity.keyShareContent, String.valueOf(HdPActivity.formData.get("subtitle")))
                            .putExtra(PublishFinishActivity.keyShareImage, String.valueOf(HdPActivity.formData.get("filename")))
                    );
                    activity.finish();
                    // Finishing HdPActivity.instance as well closes the first step, so neither
                    // step stays behind the finish screen.
                    if (HdPActivity.instance != null) {
                        HdPActivity.instance.finish();
                    }
                    ToastUtils.showToast(activity, "活动发布成功！");
                } else {
                    ToastUtils.showToast(activity, "活动发布失败！");
                }
            }
        }
    }
}
