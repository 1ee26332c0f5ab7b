/*
 * Shows one community's introduction and lets the signed-in user change their membership. initData
 * reads a SecretSqBean from the "sq_detail" extra and the id from "asson_id", sets the membership
 * button label from the join flag, then starts the intro request and attaches listeners. When the
 * intro response parses, bindIntroViews fills the header from the passed bean and fills the
 * expandable list from the response. The membership button either posts a quit request (joinStatus
 * 1) or asks the server for the application route and dispatches on its applyType to a code
 * dialog, an input screen, a payment order or an exit request. joinStatus, assonId, introBean and
 * vipRequest are shared state read and written by these asynchronous callbacks.
 */
package com.taltatec.sq.activity.bee_picture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.myasson.InputRequestVipAcivity;
import com.taltatec.sq.adapter.SqIntroAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.ReqestVipBean;
import com.taltatec.sq.model.SecretSqBean;
import com.taltatec.sq.model.SqDetailIntrouduceBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.wxapi.IncludingBillPayActivity;
import com.hyphenate.easeui.domain.EaseUser;

import org.json.JSONException;
import org.json.JSONObject;

public class SecretActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_fengwo_num)
    TextView tvFengwoNum;
    @Bind(R.id.ll_fengwo)
    LinearLayout llFengwo;
    @Bind(R.id.tv_sq_name)
    TextView tvSqName;
    @Bind(R.id.expand_lv)
    ExpandableListView expandLv;
    @Bind(R.id.ll_sq_zixun)
    LinearLayout llSqZixun;
    @Bind(R.id.ll_apply_vip)
    LinearLayout llApplyVip;
    @Bind(R.id.activity_secret)
    LinearLayout activitySecret;
    @Bind(R.id.secret_scroll)
    ScrollView secretScroll;
    @Bind(R.id.iv_background)
    ImageView ivBackground;
    @Bind(R.id.tv_dynamic)
    TextView tvDynamic;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_jianjie)
    TextView tvJianjie;
    /**
     * checkVipApply and requestPayVip reassign this before each request. Each callback dismisses
     * whatever instance the field holds when its response arrives.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set only from a CHECK_VIP_APPLY response whose status is "1". requestPayVip reads its money,
     * so it must run after that assignment, which handleApplyType guarantees.
     */
    private ReqestVipBean vipRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secret;
    }

    @Override
    protected void initView() {
        tvTitle.setText("社群介绍");
    }
    @Bind(R.id.tv_join_status)
    TextView tvJoinStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Populates every @Bind field through SecretActivity$$ViewBinder. A view missing from the
        // layout throws here.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        showProgressDialog(null);
        // The "sq_detail" extra is required: if it is absent, sqDetail is null and getJoin throws
        // a NullPointerException on the next line.
        sqDetail = (SecretSqBean) getIntent().getSerializableExtra("sq_detail");
        joinStatus=sqDetail.getJoin();
        // A flag of 1 shows the quit label and routes the button to applyJoin. Any other value,
        // including 0, shows the apply label and routes it to checkVipApply.
        if (joinStatus==1){
            tvJoinStatus.setText("退出社群");
        }else {
            tvJoinStatus.setText("申请会员");
        }
        assonId = getIntent().getStringExtra("asson_id");
        // The request is asynchronous, so listeners are attached while it is still pending.
        requestIntro();
        setListeners();
    }
    private String assonId;
    private SqDetailIntrouduceBean introBean;
    private SecretSqBean sqDetail;
    /**
     * Posts {"assonId": id} to SQ_INTRODUCE. On success the body is parsed and the views are bound
     * only if parsing produced a bean. On failure only a network-error toast is shown and the
     * scroll view keeps its initial state.
     */
    private void requestIntro() {
        String json=JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("assonId", assonId));

        postJson(ApiUrls.SQ_INTRODUCE, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
              parseIntro(s);
                if (introBean!=null){
                    bindIntroViews();
                }
            }

            @Override
            public void onCancel(String s) {
                Toast.makeText(SecretActivity.this, "联网失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void parseIntro(String s) {
        Gson gson = new Gson();
         // Gson returns null for an empty body, which is why the caller checks introBean before
         // binding.
         introBean = gson.fromJson(s, SqDetailIntrouduceBean.class);
    }

    /**
     * The images, name and counts come from sqDetail, the bean passed in the Intent. Only the
     * expandable list uses the server response. The numeric counts are concatenated with "" so
     * setText receives text instead of an int, which TextView would treat as a string resource id.
     * secretScroll is made visible last, so the content appears only after all fields are filled.
     */
    private void bindIntroViews() {
        Glide.with(this)
                .load(sqDetail.getSelectLogo().getBackgroundfile())
                .error(R.drawable.back_sq)
                .into(ivBackground);
        Glide.with(this)
                .load(sqDetail.getSelectLogo().getLogoFile())
                .error(R.drawable.default_icon)
                .into(ivIcon);
        tvSqName.setText(sqDetail.getSelectLogo().getName());
        tvFengwoNum.setText(assonId);
        tvDynamic.setText(sqDetail.getSelectLogo().getDynamicrt() + "");
        tvCount.setText(sqDetail.getSelectLogo().getCount() + "");
        tvJianjie.setText(sqDetail.getSelectLogo().getAssonExplain());
        setExpandList();
        secretScroll.setVisibility(View.VISIBLE);
    }

    private void setExpandList() {
        // Passing null removes the default expand/collapse arrow from the group rows.
        expandLv.setGroupIndicator(null);
        SqIntroAdapter adapter = new SqIntroAdapter(this, introBean.getListIntro());
        expandLv.setAdapter(adapter);
    }

    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        llApplyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When hasAccount() is false, both buttons send the user to LoginActivity
                // instead.
                if (hasAccount()){
                    if (joinStatus==1){
                       applyJoin();
                    }else {
                        checkVipApply();
                    }
                }else {
                    navigateTo(LoginActivity.class,null);
                }
            }
        });
        llSqZixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasAccount()){
                    // The chat peer is the user id from the intro response. It is wrapped in an
                    // EaseUser and passed as a Parcelable under "EaseUser".
                    String userId = introBean.getUserId();
                    EaseUser toChatUser = new EaseUser(userId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", toChatUser);
                    navigateTo(ChatActivity.class,bundle);
                }else {
                    navigateTo(LoginActivity.class,null);
                }

            }
        });

    }
    /**
     * 1 means the quit label is showing. Updated by the applyJoin, submitCheck and submitExit
     * callbacks and read by the membership button.
     */
    private int joinStatus;//社群的状态
    /**
     * Posts asson_id, account and status 7 to QUIT_ASSON. The key casing differs per endpoint
     * ("asson_id" here, "assonId" and "Asson_Id" elsewhere) and is sent as written. The server's
     * infoMsg is always toasted. Response status 1 switches to the apply label and joinStatus 0;
     * any other status leaves joinStatus at 1. An empty body or a failed request changes nothing.
     */
    private void applyJoin() {
       String json=JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("asson_id", assonId)
                .putIfValid("account", getAccount()).putIfValid("status", 7));
        postJson(ApiUrls.QUIT_ASSON, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        Toast.makeText(SecretActivity.this, object.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                        if (object.optInt("status") == 1) {
                            tvJoinStatus.setText("申请会员");
                            joinStatus=0;
                        }else {
                            joinStatus=1;
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String s) {

            }
        });
    }

    private void checkVipApply() {
         // The loading dialog is shown before posting and dismissed in both the success and
         // failure callbacks.
         loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        String json=JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("assonId", assonId)
                .putIfValid("account", getAccount()));

        postJson(ApiUrls.CHECK_VIP_APPLY, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(s);
                    // optString turns a numeric 1 into "1", so both {"status":1} and
                    // {"status":"1"} pass. A missing status defaults to "0" and nothing further
                    // happens.
                    String status = object.optString("status", "0");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        // The same body is parsed again, this time into the typed bean, and kept
                        // in the field for requestPayVip.
                        vipRequest = gson.fromJson(s, ReqestVipBean.class);
                        handleApplyType(vipRequest);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String s) {
                loadingDialog.dismiss();
            }
        });
    }

    private void handleApplyType(ReqestVipBean vipRequest) {
        // 0 asks for a verification code, 2 opens the application form with the bean and id, 3
        // creates a payment order, 4 posts an exit request, and 5 reports that an application is
        // pending. Any other value, including 1, does nothing.
        switch (vipRequest.getApplyType()) {
            case 0:
                showVerifyDialog();
                break;
            case 2:
                startActivity(new Intent(activity, InputRequestVipAcivity.class).putExtra("data", vipRequest).putExtra("assonId", assonId));
                break;
            case 3:
                requestPayVip();
                break;
            case 4:
               submitExit();
                break;
            case 5:
                ToastUtils.showToast(activity,"正在申请中");
                break;
        }

    }

    /**
     * Posts account, the money from vipRequest and assonId to VIP_PAY_ORDER. A status of "1" opens
     * the payment screen with the returned documentNo (defaulting to "") and pay_type 0. The
     * server's infoMsg is toasted whatever the status, which requires parsing the body a second
     * time.
     */
    private void requestPayVip() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("请稍等");
        loadingDialog.show();
        String json=JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("money", vipRequest.getMoney())
                .putIfValid("assonId", assonId));

        postJson(ApiUrls.VIP_PAY_ORDER, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status", "0");
                    if (status.equals("1")) {
                       startActivity(new Intent(activity, IncludingBillPayActivity.class)
                               .putExtra("documentNo", object.optString("documentNo", ""))
                               .putExtra("money_count", (double) vipRequest.getMoney())
                               .putExtra("pay_type", 0)
                               .putExtra("pay_userid",getAccount())
                       );
                    }
                    ToastUtils.showToast(activity, new JSONObject(s).optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String s) {
                loadingDialog.dismiss();

            }
        });
    }

    /**
     * Inflates a single-line input into an AlertDialog. The positive button trims the text, so
     * input of only spaces counts as empty and produces a toast instead of a request. The dialog
     * closes after either button is pressed.
     */
    private void showVerifyDialog() {
        View viewInput = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null);
        final EditText etInput = (EditText) viewInput.findViewById(R.id.reason_input);
        etInput.setFocusable(true);
        etInput.setLines(1);
        new AlertDialog.Builder(activity)
                .setTitle("填写验证码")
                .setView(viewInput)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String s = etInput.getText().toString().trim();
                        if (s.length() > 0) {
                           submitCheck(s);
                        } else
                            ToastUtils.showToast(activity, "您还没有输入内容哦!");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Posts the entered code with stype 0 and level 0 to APPLY_MEMBER. Status "1" switches the
     * button to the quit label and sets joinStatus to 1. infoMsg is toasted in every parsed case,
     * and a failed request is ignored.
     */
    private void submitCheck(String s) {
        String json=JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("check",s)
                .putIfValid("Asson_Id", assonId)
                .putIfValid("stype", 0)
                .putIfValid("level", 0)
        );

        postJson(ApiUrls.APPLY_MEMBER, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                Logger.logError(s);
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status", "0");
                    if (status.equals("1")) {
                       tvJoinStatus.setText("退出社群");
                        joinStatus=1;
                    }
                    ToastUtils.showToast(activity, object.optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String s) {

            }
        });
    }
    /**
     * Posts to the same APPLY_MEMBER endpoint as submitCheck, but with stype 4 and no code. A
     * response status of "1" sets the quit label and joinStatus 1, exactly as submitCheck does.
     */
    private void submitExit() {
        String json=JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("Asson_Id", assonId)
                .putIfValid("stype", 4)
                .putIfValid("level", 0)
        );

        postJson(ApiUrls.APPLY_MEMBER, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                Logger.logError(s);
                try {
                    JSONObject object = new JSONObject(s);
                    String status = object.optString("status", "0");
                    if (status.equals("1")) {
                        tvJoinStatus.setText("退出社群");
                        joinStatus=1;
                    }
                    ToastUtils.showToast(activity, object.optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String s) {

            }
        });
    }
}
