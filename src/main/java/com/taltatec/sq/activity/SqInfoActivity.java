/*
 * Shows the detail page of one community, named by the asson_id intent extra. From it the user can
 * follow the community, apply to join, chat with its contact, or open its code, introduction and
 * union pages. initData posts the account and id, parses the reply into sqInfo and fills the bound
 * views, and most click handlers return early until sqInfo and its assonInfo exist. An apply
 * request returns an applyType that picks the next step: a code dialog, an input form, a payment,
 * a direct join or a pending notice. Scrolling fades the title bar in over the header image's
 * height, which is measured after the first layout.
 */
package com.taltatec.sq.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.detail.SqTwoCodeActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.myasson.InputRequestVipAcivity;
import com.taltatec.sq.activity.sqinfo.SelectUnionActivity;
import com.taltatec.sq.activity.sqinfo.SqDetailJianjieActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.ReqestVipBean;
import com.taltatec.sq.model.SqLeftDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.AppUtils2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.ObservableScrollView;
import com.taltatec.sq.wxapi.PayActivity;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.domain.EaseUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the scroll listener so that onScrollChanged can drive the title bar's alpha. The
 * listener is registered on the scroll view only after the header height has been measured.
 */
public class SqInfoActivity extends BaseActivity implements ObservableScrollView.ScrollListener {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_sq_name)
    TextView tvSqName;
    @Bind(R.id.ll_fengwo)
    LinearLayout llFengwo;
    @Bind(R.id.sq_erweima)
    ImageView sqErweima;
    @Bind(R.id.tv_concact_name)
    TextView tvConcactName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @Bind(R.id.tv_star)
    TextView tvStar;
    @Bind(R.id.tv_apply_join)
    TextView tvApplyJoin;
    @Bind(R.id.tv_add_union)
    TextView tvAddUnion;
    @Bind(R.id.activity_sq_info)
    RelativeLayout activitySqInfo;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.tv_fengwo_num)
    TextView tvFengwoNum;
    @Bind(R.id.tv_coll_num)
    TextView tvCollNum;
    @Bind(R.id.tv_people_num)
    TextView tvPeopleNum;
    @Bind(R.id.iv_background)
    ImageView ivBackground;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_top_share)
    ImageView ivTopShare;
    @Bind(R.id.textView6)
    TextView textView6;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_sq_introduce)
    TextView tvSqIntroduce;
    @Bind(R.id.view1)
    View view1;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.iv_auth)
    ImageView ivAuth;

    @Bind(R.id.appBarLayoutMain)
    RelativeLayout appBarLayoutMain;

    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    @Bind(R.id.scrollview)
    ObservableScrollView scrollView;

    /**
     * Header image height in pixels, set once in the first global layout pass. It is 0 until then,
     * which is why the scroll listener is not attached before it is set.
     */
    private int headerHeight;

    /**
     * Parsed detail reply, and null until loadSqInfo's confirm callback runs. Click handlers that
     * read assonInfo check it first. The join steps run only after requestJoin has made that
     * check.
     */
    private SqLeftDetailBean sqInfo;
    /**
     * Last successful apply reply. payForVip reads its money, and handleApplyType only reaches
     * payForVip after this field has been assigned.
     */
    private ReqestVipBean vipRequest;
    /**
     * Starts empty and is overwritten in initData. getStringExtra gives null if the intent carries
     * no asson_id.
     */
    private String assonId="";
    /**
     * requestJoin, payForVip and toggleFollow each replace this with a new dialog, and their
     * callbacks dismiss whatever the field holds. The dialog dismissed is therefore always the one
     * created most recently.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
        // Sizes the title bar before any data loads, because the status bar handling changes how
        // tall it must be.
        adjustStatusBarHeight();
    }

    @Override
    protected void initData() {
        // The id is read first because loadSqInfo sends it in the request body, and several click
        // handlers forward it as the asson_id extra.
        assonId = getIntent().getStringExtra("asson_id");
        // loadSqInfo only posts the request. setListeners runs straight after, before any reply,
        // so the handlers can fire while sqInfo is still null.
        loadSqInfo();
        setListeners();
    }

    /**
     * 获取社区的详情
     */
    private void loadSqInfo() {
        // The body is built from the login account and the community id. The chained putIfValid
        // calls fill one map, which is then serialised into the body string.
        String body = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId));
        postJson(ApiUrls.ASSON_DETAIL_URL, body, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // Gson maps the whole reply onto SqLeftDetailBean. A reply without assonInfo stops
                // here, so showSqInfo can read assonInfo without further null checks.
                sqInfo = new Gson().fromJson(json, SqLeftDetailBean.class);
                if (sqInfo == null || sqInfo.getAssonInfo() == null) return;

                showSqInfo();
            }

            @Override
            public void onCancel(String json) {
                // 取消时不需要做任何处理
            }
        });
    }

    /**
     * 展示社区详情
     */
    private void showSqInfo() {
        // The badge is shown only when status is 1, with type 1 and type 0 choosing different
        // images. For status 1 with any other type, the badge becomes visible with whatever image
        // the layout already gives it.
        if (sqInfo.getAssonInfo().getStatus() == 1) {
            ivAuth.setVisibility(View.VISIBLE);
            if (sqInfo.getAssonInfo().getType() == 1) {
                ivAuth.setImageResource(R.drawable.sq0_auth_choose);
            } else if (sqInfo.getAssonInfo().getType() == 0) {
                ivAuth.setImageResource(R.drawable.sq1_auth_choose);
            }
        } else {
            ivAuth.setVisibility(View.GONE);
        }

        // Glide loads both images asynchronously and caches them on disk. If a load fails it shows
        // the bundled fallback drawable, which also covers a null file path.
        Glide.with(this).load(sqInfo.getAssonInfo().getBackgroundfile()).error(R.drawable.back_sq)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBackground);

        Glide.with(this).load(sqInfo.getAssonInfo().getLogofile()).error(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);

        // gzid 0 is read as not followed, so the button offers to follow; any other value makes it
        // offer to unfollow.
        if (sqInfo.getGzid() == 0) {
            tvStar.setText("+关注");
        } else {
            tvStar.setText("取消关注");
        }

        // joinid 1 marks an existing member, so the apply and follow buttons and view1 and view2
        // are hidden. For other values nothing is made visible here, so the layout's own
        // visibility stands.
        if (sqInfo.getJoinid() == 1) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            tvApplyJoin.setVisibility(View.GONE);
            tvStar.setVisibility(View.GONE);
        }

        tvSqName.setText(sqInfo.getAssonInfo().getName());
        tvType.setText(sqInfo.getAssonInfo().getTypeName());
        tvFengwoNum.setText(sqInfo.getAssonInfo().getAssonId());//社区id
        // Concatenating with an empty string hands setText text rather than an int, which TextView
        // would otherwise read as a string resource id.
        tvCollNum.setText(sqInfo.getAssonInfo().getDynamicrt() + "");
        tvPeopleNum.setText(sqInfo.getAssonInfo().getCount() + "");
        tvConcactName.setText(sqInfo.getAssonInfo().getLinkman());//联系人
        tvPhone.setText(sqInfo.getAssonInfo().getMobile());
        tvAddrDetail.setText(sqInfo.getAssonInfo().getAddress());
        // Province and city are joined with one space. If either part is null, Java string
        // concatenation shows it as the word null.
        tvAddr.setText(sqInfo.getAssonInfo().getProvinceName() + " " + sqInfo.getAssonInfo().getCityName());
        tvSqIntroduce.setText(sqInfo.getAssonInfo().getAssonexplain());//社区介绍
    }

    private void setListeners() {
        // The image has no height until it has been laid out, so the height is read inside the
        // first global layout callback rather than here.
        ivBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on every layout pass, so the listener removes itself first
                // to keep this a single run.
                ivBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                headerHeight = ivBackground.getHeight();//获取顶部图的高度

                // Attaching the scroll listener only now means onScrollChanged works with the
                // measured height rather than 0.
                scrollView.setScrollViewListener(SqInfoActivity.this);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        // 关注或取消关注
        tvStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });

        //联系人
        tvConcactName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in account opens a chat with the community's user id; without an
                // account, the login page opens instead.
                if (!TextUtils.isEmpty(getAccount())) {
                    if (sqInfo == null || sqInfo.getAssonInfo() == null) return;
                    String userId = sqInfo.getAssonInfo().getUserId();
                    EaseUser easeUser = new EaseUser(userId);
                    Bundle bundle = new Bundle();
                    // The contact is stored in the local user table, under the community's logo
                    // and name, only if that id is not stored yet. An existing entry is left
                    // unchanged.
                    if (!UserDbHelper.getInstance(activity).contains(userId, "Object")) {
                        UserDbHelper.getInstance(activity).saveUser(userId, new DbUser(sqInfo.getAssonInfo().getLogofile(), false, sqInfo.getAssonInfo().getName(), sqInfo.getAssonInfo().getName(), userId));
                    }
                    // ChatActivity receives the EaseUser built from the contact id, under the key
                    // EaseUser.
                    bundle.putParcelable("EaseUser", easeUser);
                    navigateTo(ChatActivity.class, bundle);
                } else {
                    navigateTo(LoginActivity.class, null);

                }
            }
        });

        //申请成为会员
        tvApplyJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestJoin();
            }
        });

        //二维码点击
        sqErweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo and name come from the loaded detail, so this does nothing until the
                // detail has arrived. The id is taken from the intent value instead.
                if (sqInfo == null || sqInfo.getAssonInfo() == null) return;
                Intent intent = new Intent(SqInfoActivity.this, SqTwoCodeActivity.class);
                intent.putExtra("face_file", sqInfo.getAssonInfo().getLogofile());
                intent.putExtra("sq_name", sqInfo.getAssonInfo().getName());
                intent.putExtra("asson_id", assonId);
                startActivity(intent);
            }
        });
        //邀请社区加入盟会
        tvAddUnion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other detail handlers, this one needs only assonId, so it also works
                // before the detail has loaded.
                Intent intent = new Intent(SqInfoActivity.this, SelectUnionActivity.class);
                intent.putExtra("asson_id", assonId);
                startActivity(intent);
            }
        });

        // 社区介绍
        tvSqIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 传送社区介绍
                if (sqInfo == null || sqInfo.getAssonInfo() == null) return;
                Intent intent = new Intent(SqInfoActivity.this, SqDetailJianjieActivity.class);
                // The whole assonInfo object goes in as an extra, so its class must be
                // Serializable or Parcelable for this putExtra overload to compile.
                intent.putExtra("jainjie_content", sqInfo.getAssonInfo());
                intent.putExtra("asson_id", assonId);
                intent.putExtra(ApiUrls.EXTRA_INTRO_TYPE, 0);

                startActivity(intent);
            }
        });
    }

    //申请加入社区
    private void requestJoin() {
        // Returning before the dialog is created means no loading dialog is shown without a
        // request whose callback would dismiss it.
        if (sqInfo == null || sqInfo.getAssonInfo() == null) return;
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();

        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", sqInfo.getAssonInfo().getAssonId())
                .putIfValid("account", getAccount()));
        postJson(ApiUrls.APPLY_VIP_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // The dialog is dismissed before handleApplyType runs, so that the payment step
                // can safely replace the field with its own dialog.
                loadingDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(json);
                    // optString defaults to "0", so a reply without status counts as failure and
                    // nothing happens beyond dismissing the dialog. A reply that is not JSON is
                    // caught and only its stack trace is printed.
                    String status = obj.optString("status", "0");
                    if (status.equals("1")) {  // 成功
                        // The full reply is kept in the field, not a local, because payForVip
                        // reads its money later.
                        vipRequest = new Gson().fromJson(json, ReqestVipBean.class);
                        handleApplyType(vipRequest);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String json) {
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * 处理类型
     */
    private void handleApplyType(ReqestVipBean vipRequest) {
        // Only types 0, 2, 3, 4 and 5 are handled. Any other value, such as 1, leaves the page as
        // it is with no message.
        switch (vipRequest.getApplyType()) {
            case 0:    //验证码验证
                showVerifyDialog();
                break;
            case 2:    //输入申请
                // The input form receives the whole apply reply as data and the community id as
                // assonId.
                startActivity(new Intent(activity, InputRequestVipAcivity.class)
                        .putExtra("data", vipRequest)
                        .putExtra("assonId", sqInfo.getAssonInfo().getAssonId()));
                break;
            case 3:    //支付验证

                payForVip();
                break;
            case 4:    //直接加入
                joinDirectly();
                break;
            case 5:    //正在申请中
                ToastUtils.showToast(activity, "正在申请中");
                break;
        }
    }

    /**
     * 支付入会
     */
    private void payForVip() {
        // This is reached only through handleApplyType, after requestJoin has checked sqInfo and
        // set vipRequest, so neither is checked again here.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("请稍等");
        loadingDialog.show();

        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("money", vipRequest.getMoney())
                .putIfValid("assonId", sqInfo.getAssonInfo().getAssonId()));
        postJson(ApiUrls.PAY_VIP_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                loadingDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(json);
                    String status = obj.optString("status", "0");
                    if (status.equals("1")) {  // 成功
                        // A successful order reply opens the payment page with its documentNo,
                        // pay_type 0 and the account. The money is widened to double for its
                        // extra.
                        startActivity(new Intent(activity, PayActivity.class)
                                .putExtra("documentNo", obj.optString("documentNo", ""))
                                .putExtra("money_count", (double) vipRequest.getMoney())
                                .putExtra("pay_type", 0)
                                .putExtra("pay_userid", getAccount()));
                    }

                    // infoMsg is shown whether or not status was 1, and a missing message passes
                    // an empty string to the toast.
                    ToastUtils.showToast(activity, new JSONObject(json).optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String json) {
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * 关注与取消关注
     */
    private void toggleFollow() {
        // With no detail loaded there is no community id to send, so the click is ignored before
        // any dialog appears.
        if (sqInfo == null || sqInfo.getAssonInfo() == null) return;
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();

        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", sqInfo.getAssonInfo().getAssonId())
                .putIfValid("account", getAccount()));
        postJson(ApiUrls.FOLLOW_ASSON_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                loadingDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(json);
                    String status = obj.optString("status", "0");
                    if (status.equals("1")) {  // 成功
                        // The reply's gzid, defaulting to 0, sets the new button text. sqInfo
                        // keeps the gzid it had when loaded.
                        if (new JSONObject(json).optInt("gzid", 0) == 1) {
                            tvStar.setText("+关注");
                        } else {
                            tvStar.setText("取消关注");
                        }
                    }

                    // As in payForVip, infoMsg is shown for both success and failure.
                    ToastUtils.showToast(activity, new JSONObject(json).optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String json) {
                loadingDialog.dismiss();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        // Every @Bind id declared above must exist in this layout, or the required lookups in the
        // binder fail.
        return R.layout.activity_sq_info;
    }


    /**
     * 展示验证对话框
     */
    private void showVerifyDialog() {
        // The layout is inflated with a null parent because the dialog supplies its own container.
        // The field is then limited to a single line.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null);
        final EditText reasonInput = (EditText) dialogView.findViewById(R.id.reason_input);
        reasonInput.setFocusable(true);
        reasonInput.setLines(1);

        new AlertDialog.Builder(activity)
                .setTitle("填写验证码")
                .setView(dialogView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The input is trimmed, so text made only of spaces counts as empty and
                        // shows a toast instead of being submitted. The positive button closes the
                        // dialog in either case.
                        String text = reasonInput.getText().toString().trim();
                        if (text.length() > 0) {
                            submitVerifyCode(text);
                        } else {
                            ToastUtils.showToast(activity, "您还没有输入内容哦!");
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * 提交验证码
     */
    private void submitVerifyCode(String code) {
        // The join endpoint takes Asson_Id rather than assonId, and the typed code goes under
        // check. Apart from that field, this request differs from joinDirectly's only in stype 0
        // against 4.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("check", code)
                .putIfValid("Asson_Id", sqInfo.getAssonInfo().getAssonId())
                .putIfValid("stype", 0)
                .putIfValid("level", 0));
        postJson(ApiUrls.JOIN_ASSON_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // The raw reply is written to the error log before it is parsed.
                Logger.logError(json);
                try {
                    JSONObject obj = new JSONObject(json);
                    String status = obj.optString("status", "0");
                    if (status.equals("1")) {  // 成功
                    }

                    // infoMsg is the only feedback for any status; the page itself is not changed
                    // here.
                    ToastUtils.showToast(activity, obj.optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String json) {
                // 取消时不需要做任何操作
            }
        });

    }

    /**
     * 直接加入
     */
    private void joinDirectly() {
        // Like submitVerifyCode, this runs only after requestJoin has checked sqInfo, so assonInfo
        // is read without a null check.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("Asson_Id", sqInfo.getAssonInfo().getAssonId())
                .putIfValid("stype", 4)
                .putIfValid("level", 0));
        postJson(ApiUrls.JOIN_ASSON_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                Logger.logError(json);
                try {
                    JSONObject obj = new JSONObject(json);
                    String status = obj.optString("status", "0");
                    if (status.equals("1")) {  // 成功
                        // On success this hides the same four views that showSqInfo hides for a
                        // member with joinid 1, without reloading the detail.
                        view1.setVisibility(View.GONE);
                        view2.setVisibility(View.GONE);
                        tvApplyJoin.setVisibility(View.GONE);
                        tvStar.setVisibility(View.GONE);
                    }

                    ToastUtils.showToast(activity, obj.optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String json) {
                // 取消时不需要做任何操作
            }
        });

    }

    @Override
    public void setWindowAlpha(float alpha) {
        // Changes the whole window's alpha through its attributes. FLAG_DIM_BEHIND is added on
        // each call and is not cleared anywhere in this class.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);
    }

    private void adjustStatusBarHeight() {
        // On KitKat and later the status bar is made translucent, so content draws beneath it and
        // the title bar grows by the status bar height. Earlier versions get the plain 50dp
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            RelativeLayout mAppBarLayoutMain = (RelativeLayout) findViewById(R.id.appBarLayoutMain);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAppBarLayoutMain.getLayoutParams();
            params.height = AppUtils2.dpToPx(50) + AppUtils2.getStatusBarHeight(activity);
            mAppBarLayoutMain.setLayoutParams(params);
        } else {
            RelativeLayout mAppBarLayoutMain = (RelativeLayout) findViewById(R.id.appBarLayoutMain);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mAppBarLayoutMain.getLayoutParams();
            params.height = AppUtils2.dpToPx(50);
            mAppBarLayoutMain.setLayoutParams(params);
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Alpha rises linearly across the header. With a headerHeight of 400, a y of 100 gives
        // 0.25 and a y of 400 gives 1. Beyond the header it stays at 1, and at or above the top it
        // is 0.
        if (y <= 0) {   //设置标题的背景颜色
            rlTitle.setAlpha(0);
        } else if (y > 0 && y <= headerHeight) { //滑动到banner下面设置普通颜色
            // The float cast avoids integer division, which would give 0 for every y below
            // headerHeight.
            float f = y / (float) headerHeight;
            rlTitle.setAlpha(f);
        } else {
            rlTitle.setAlpha(1f);
        }


    }

}
