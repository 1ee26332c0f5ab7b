/*
 * Shows one community's detail page and handles the follow, join and VIP-payment actions on it.
 * initData reads the community id from the intent, shows a loading dialog and posts the detail
 * request. When the reply arrives, it is parsed into sqDetail, and showSqInfo fills in the header,
 * counters, contact details and intro list. The click handlers set in setListeners read sqDetail
 * and assonId, and either open other screens or post further requests whose JSON replies update
 * the follow label or hide the join and follow rows. Joining runs in steps: applyToJoin asks the
 * server which kind of application applies and stores the reply in vipRequest, then
 * handleVipRequest pays, opens a form, cancels or asks for a verification code.
 */
package com.taltatec.sq.activity.sqinfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.detail.SqTwoCodeActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.me.myasson.InputRequestVipAcivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.ReqestVipBean;
import com.taltatec.sq.model.SqLeftDetailBean;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.AppUtils2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.ObservableScrollView;
import com.taltatec.sq.wxapi.PayActivity;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.domain.EaseUser;
import com.lzy.widget.HexagonView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ScrollListener so that onScrollChanged can fade the title bar. The listener is
 * attached only after the background image has been laid out.
 */
public class NewSqInfoActivity extends BaseActivity implements ObservableScrollView.ScrollListener{
    @Bind(R.id.appBarLayoutMain)
    RelativeLayout appBarLayoutMain;
    @Bind(R.id.iv_background)
    ImageView ivBackground;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.iv_auth)
    ImageView ivAuth;
    @Bind(R.id.rl_icon)
    FrameLayout rlIcon;
    @Bind(R.id.tv_sq_name)
    TextView tvSqName;
    @Bind(R.id.tv_fengwo_num)
    TextView tvFengwoNum;
    @Bind(R.id.ll_fengwo)
    LinearLayout llFengwo;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_gz_num)
    TextView tvGzNum;
    @Bind(R.id.tv_dynamic_num)
    TextView tvDynamicNum;
    @Bind(R.id.tv_sq_type)
    TextView tvSqType;
    @Bind(R.id.tv_sq_area)
    TextView tvSqArea;
    @Bind(R.id.sq_erweima)
    ImageView sqErweima;
    @Bind(R.id.tv_sq_brief)
    TextView tvSqBrief;
    @Bind(R.id.tv_concact_name)
    TextView tvConcactName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.lv_sq_intro)
    MyListView lvSqIntro;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.scrollview)
    ObservableScrollView scrollview;
    @Bind(R.id.tv_star)
    TextView tvStar;
    @Bind(R.id.tv_apply_join)
    TextView tvApplyJoin;
    @Bind(R.id.tv_add_union)
    TextView tvAddUnion;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.activity_sq_info)
    RelativeLayout activitySqInfo;
    @Bind(R.id.ll_star)
    LinearLayout llStar;
    @Bind(R.id.ll_apply_join)
    LinearLayout llApplyJoin;
    @Bind(R.id.ll_add_union)
    LinearLayout llAddUnion;
    /**
     * Stays "" until initData reads the intent extra. The same value is forwarded to the child
     * screens opened from this page.
     */
    private String assonId = "";
    /**
     * Null until the detail request returns a parseable reply. The click handlers and the join,
     * follow and payment requests all read the community id and other details from it.
     */
    private SqLeftDetailBean sqDetail;
    /**
     * Replaced with a new dialog by each request method. Each callback then dismisses whichever
     * dialog the field holds at that moment.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set by applyToJoin from a successful reply. payVipFee later reads the amount to pay from
     * this field, not from a parameter.
     */
    private ReqestVipBean vipRequest;
    @Bind(R.id.ll_three)
    LinearLayout llThree;
    @Bind(R.id.ll_two)
    LinearLayout llTwo;
    private NewSqInfoOtherAdapter otherAdapter;
    @Override
    protected void initView() {
        // Sizes the title bar before any data loads. The loaded content does not depend on it.
        adjustTitleBar();
    }



    @Override
    protected void initData() {
        // The id must be read before loadSqDetail, because the request body includes it. If the
        // extra is missing, assonId becomes null instead of the initial "".
        assonId = this.getIntent().getStringExtra("asson_id");
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("加载中...");
        // The dialog is shown before the request starts. It is dismissed in both the success and
        // the cancel callback of loadSqDetail.
        loadingDialog.show();
        loadSqDetail();
        // Listeners are attached right away, while the detail request is still running. Handlers
        // that read sqDetail only work once that request has succeeded.
        setListeners();
    }
    /**
     * Height of the background image in pixels. It stays 0 until the first layout pass sets it in
     * setListeners.
     */
    private int backgroundHeight;
    private void loadSqDetail() {
        // The request body carries the user's account and the community id. JsonParams.putIfValid
        // decides which of the two values are actually included.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account",getAccount())
                .putIfValid("assonId", assonId)
        );
        postJson(ApiUrls.ASSON_DETAIL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loadingDialog.dismiss();
                // Gson maps the whole reply onto SqLeftDetailBean. The page is filled only when
                // both the bean and its assonInfo part are present.
                sqDetail = new Gson().fromJson(result, SqLeftDetailBean.class);
                if(sqDetail != null && sqDetail.getAssonInfo() != null){
                    showSqInfo();
                    // The scroll view is made visible only here. After a failed or empty reply,
                    // nothing is shown on top of whatever visibility the layout gives it.
                    scrollview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(String msg) {
                loadingDialog.dismiss();
            }

        });
    }

    private void showSqInfo() {
        SqLeftDetailBean.AssonInfoBean assonInfo = sqDetail.getAssonInfo();
        // The verification badge is shown only when status is 1. Type 1 and type 0 select
        // different badge images; any other type keeps the view's existing image.
        if (assonInfo.getStatus() == 1) {
            ivAuth.setVisibility(View.VISIBLE);
            if (assonInfo.getType() == 1) {
                ivAuth.setImageResource(R.drawable.sq0_auth_choose);
            } else if (assonInfo.getType() == 0) {
                ivAuth.setImageResource(R.drawable.sq1_auth_choose);
            }
        }else {
            ivAuth.setVisibility(View.GONE);
        }
        // Glide loads the background and the logo asynchronously and caches them on disk. When a
        // load fails, the bundled fallback images are shown instead.
        Glide.with(NewSqInfoActivity.this)
                .load(assonInfo.getBackgroundfile())
                .error( R.drawable.back_sq)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivBackground);
        Glide.with(NewSqInfoActivity.this)
                .load(assonInfo.getLogofile())
                .error( R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivIcon);
        // When gzid is 0, the label shows 关注 (follow) with a plus icon on the left. Any other
        // value shows 取消关注 (unfollow) without an icon.
        if (sqDetail.getGzid()==0){
            tvStar.setText("关注");
            Drawable drawable= NewSqInfoActivity.this.getResources().getDrawable(R.drawable.add_main_blue1);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // the drawable's minimum size first; otherwise the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvStar.setCompoundDrawables(drawable, null, null, null);
        }else {
            tvStar.setText("取消关注");
            tvStar.setCompoundDrawables(null,null,null,null);
        }
        // When joinid is 1, both the apply-to-join row and the follow row are hidden. cancelJoin
        // reaches the same state after a successful request.
        if (sqDetail.getJoinid()==1) {
            llApplyJoin.setVisibility(View.GONE);
            llStar.setVisibility(View.GONE);
        } else {
            llApplyJoin.setVisibility(View.VISIBLE);
            llStar.setVisibility(View.VISIBLE);
        }
        tvSqName.setText(assonInfo.getName());
        tvSqType.setText(assonInfo.getTypeName());
        tvFengwoNum.setText(assonInfo.getAssonId());
        tvConcactName.setText(assonInfo.getLinkman());
        tvPhone.setText(assonInfo.getMobile());
        tvSqArea.setText(assonInfo.getProvinceName()+" "+assonInfo.getCityName());
        tvSqBrief.setText(assonInfo.getAssonexplain());
        // The member count, activity score and follower count are shown with the unit suffixes 人
        // and 分 appended. For example, a count of 12 is displayed as 12人.
        tvNum.setText(assonInfo.getCount()+"人");
        tvDynamicNum.setText(assonInfo.getDynamicrt()+"分");
        tvGzNum.setText(assonInfo.getGzNum()+"人");

        // The intro adapter is created only for a non-empty list. With a null or empty list, the
        // list view gets no adapter from this method.
        if(assonInfo.getListIntro()!=null && assonInfo.getListIntro().size()>0){
            otherAdapter = new NewSqInfoOtherAdapter(NewSqInfoActivity.this,assonInfo.getListIntro(),assonId);
            lvSqIntro.setAdapter(otherAdapter);
        }
    }


    private void setListeners() {
        // Waits for the first layout so that the background image has a real height.
        ivBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so this block runs once even though global
                // layout events repeat.
                ivBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                backgroundHeight = ivBackground.getHeight();
                // The scroll listener is attached only after backgroundHeight has been measured,
                // so no fade is computed from a height of 0.
                scrollview.setScrollViewListener(NewSqInfoActivity.this);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        llThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the activity-index explanation page in the in-app web view, with a fixed
                // URL and title.
                WebViewActivity.start(NewSqInfoActivity.this, new UrlBean("http://www.community.example/sq/about/dynamicrt_param.htm", "社群活跃度指标"));
            }
        });
        tvConcactName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening a chat requires a cached account. Otherwise the user is sent to login
                // instead.
                if(hasAccount()){
                    // The chat target is the community's userId from sqDetail. Before chatting, a
                    // local user record is created for it if none exists.
                    String userName = sqDetail.getAssonInfo().getUserId();
                    EaseUser easeUser = new EaseUser(userName);
                    Bundle bundle = new Bundle();
                    // A record is saved only when UserDbHelper does not already hold userName
                    // under "Object". The record uses the community logo and name, so an existing
                    // entry is never overwritten.
                    if (!UserDbHelper.getInstance(NewSqInfoActivity.this).contains(userName,"Object")) {
                        UserDbHelper.getInstance(NewSqInfoActivity.this).saveUser(userName, new DbUser(sqDetail.getAssonInfo().getLogofile(), false, sqDetail.getAssonInfo().getName(), sqDetail.getAssonInfo().getName(), userName));
                    }
                    bundle.putParcelable("EaseUser", easeUser);
                    navigateTo(ChatActivity.class, bundle);
                }else {
                    navigateTo(LoginActivity.class,null);
                }
            }
        });
        sqErweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the QR-code screen and passes it the community's logo, name and id as
                // extras.
                Intent intent = new Intent(NewSqInfoActivity.this,SqTwoCodeActivity.class);
                intent.putExtra("face_file",sqDetail.getAssonInfo().getLogofile());
                intent.putExtra("sq_name",sqDetail.getAssonInfo().getName());
                intent.putExtra("asson_id",assonId);
                startActivity(intent);
            }
        });
        llAddUnion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The union-selection screen receives only the community id.
                Intent intent = new Intent(NewSqInfoActivity.this,SelectUnionActivity.class);
                intent.putExtra("asson_id",assonId);
                startActivity(intent);
            }
        });
        llStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFollow();
            }
        });
        llApplyJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyToJoin();
            }
        });
        llTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewSqInfoActivity.this,SqGzDetailActivity.class);
                intent.putExtra("asson_id",assonId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_sq_info;
    }

    /**
     * First step of the join flow. It asks the server which kind of application applies to this
     * account and community.
     */
    private void applyToJoin() {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("assonId",sqDetail.getAssonInfo().getAssonId())
                        .putIfValid("account",getAccount())
        );
        postJson(ApiUrls.APPLY_JOIN_CHECK, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loadingDialog.dismiss();
                try {
                    // A status other than "1", or a missing status, ends the flow silently apart
                    // from closing the dialog. Unparseable JSON is only printed.
                    if (new JSONObject(result).optString("status", "0").equals("1")) {
                        // The reply is parsed a second time as ReqestVipBean and stored in the
                        // field, because payVipFee needs the money amount from it later.
                        vipRequest = new Gson().fromJson(result,ReqestVipBean.class);
                        handleVipRequest(vipRequest);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {
                loadingDialog.dismiss();
            }
        });
    }

    private void handleVipRequest(ReqestVipBean vipRequest) {
        // Dispatches on applyType: 3 pays the fee, 2 opens the membership request form with the
        // bean and community id, 4 cancels the existing application, 5 only shows a toast that an
        // application is pending, and 0 asks for a verification code. Any other value does
        // nothing.
        switch (vipRequest.getApplyType()){
            case 3:
                payVipFee();
                break;
            case 2:
                startActivity(new Intent(activity, InputRequestVipAcivity.class).putExtra("data", vipRequest).putExtra("assonId", sqDetail.getAssonInfo().getAssonId()));
                break;
            case 4:
                cancelJoin();
                break;
            case 5:
                ToastUtils.showToast(activity,"正在申请中");
                break;
            case 0:
                showCheckDialog();
                break;
        }
    }
    private void payVipFee() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("请稍等");
        loadingDialog.show();
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("money",vipRequest.getMoney())
                        .putIfValid("assonId", sqDetail.getAssonInfo().getAssonId())
        );
        postJson(ApiUrls.VIP_PAY_ORDER, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("status", "0").equals("1")) {
                        // On status "1", the payment screen receives the order number from the
                        // reply (or "" if absent), the amount widened to double, pay_type 0 and
                        // the account.
                        startActivity(new Intent(activity, PayActivity.class).putExtra("documentNo",jsonObject.optString("documentNo","")).putExtra("money_count", (double)vipRequest.getMoney()).putExtra("pay_type",0).putExtra("pay_userid",getAccount()));
                    }
                    // The server's infoMsg is shown whatever the status, and an empty toast text
                    // is used when the reply has no infoMsg.
                    ToastUtils.showToast(activity,new JSONObject(result).optString("infoMsg",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancel(String msg) {
                loadingDialog.dismiss();
            }
        });
    }
    /**
     * 关注
     */
    private void toggleFollow() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("assonId",sqDetail.getAssonInfo().getAssonId())
                        .putIfValid("account", getAccount())
        );
        postJson(ApiUrls.FOLLOW_ASSON, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loadingDialog.dismiss();
                try {
                    if (new JSONObject(result).optString("status", "0").equals("1")) {
                        // Here the reply's gzid decides the label: a value of 1 shows 关注 (follow)
                        // with the icon, and any other value, including a missing one, shows 取消关注
                        // (unfollow). sqDetail itself is not updated.
                        if (new JSONObject(result).optInt("gzid",0)==1) {
                            tvStar.setText("关注");
                            Drawable drawable = NewSqInfoActivity.this.getResources().getDrawable(R.drawable.add_main_blue1);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvStar.setCompoundDrawables(drawable,null,null,null);
                        } else{
                            tvStar.setText("取消关注");
                            tvStar.setCompoundDrawables(null,null,null,null);
                        }
                    }
                    ToastUtils.showToast(activity,new JSONObject(result).optString("infoMsg",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancel(String msg) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 填写验证码申请加入
     */
    private void showCheckDialog() {
        // The dialog's only input is the reason_input field of dialog_input, limited to one line.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null);
        final EditText input = (EditText) view.findViewById(R.id.reason_input);
        input.setFocusable(true);
        input.setLines(1);
        new AlertDialog.Builder(activity)
                .setTitle("填写验证码")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String inputString = input.getText().toString().trim();
                        // Only non-blank input, after trimming, is passed on to submitJoinCheck.
                        // Blank input just shows a toast asking for text.
                        if (inputString.length() > 0) {
                            dialogInterface.dismiss();
                            submitJoinCheck(inputString);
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

    private void submitJoinCheck(String inputString) {
        // The join endpoint takes the id under the key Asson_Id, not assonId. stype 0 with level 0
        // submits the entered check code.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account",getAccount())
                .putIfValid("check",inputString)
                .putIfValid("Asson_Id",sqDetail.getAssonInfo().getAssonId())
                .putIfValid("stype",0)
                .putIfValid("level",0)
        );
        postJson(ApiUrls.JOIN_ASSON, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The raw reply is always logged before parsing. Apart from the toast with the
                // server's infoMsg, the page does not change on success.
                Logger.logError(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("status", "0").equals("1")) {
                    }
                    ToastUtils.showToast(activity,jsonObject.optString("infoMsg",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {
            }
        });
    }

    private void cancelJoin() {
        // Uses the same join endpoint as submitJoinCheck, but with stype 4 and no check code.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account",getAccount())
                .putIfValid("Asson_Id",sqDetail.getAssonInfo().getAssonId())
                .putIfValid("stype",4)
                .putIfValid("level",0)
        );
        postJson(ApiUrls.JOIN_ASSON, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                Logger.logError(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("status", "0").equals("1")) {
                        // On success, the join and follow rows are hidden, matching what
                        // showSqInfo does when joinid is 1.
                        llApplyJoin.setVisibility(View.GONE);
                        llStar.setVisibility(View.GONE);
                    }
                    ToastUtils.showToast(activity,jsonObject.optString("infoMsg",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String msg) {
            }
        });
    }

    private void adjustTitleBar() {
        // From KitKat onward, the status bar is made translucent so content can draw beneath it.
        // The bar is then 50dp plus the status bar height, keeping its own content below the
        // status bar; older versions use a plain 50dp.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // status bar
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            RelativeLayout appBarLayoutMain = (RelativeLayout) findViewById(R.id.appBarLayoutMain);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) appBarLayoutMain.getLayoutParams();
            layoutParams.height = AppUtils2.dpToPx(50) + AppUtils2.getStatusBarHeight(activity);
            appBarLayoutMain.setLayoutParams(layoutParams);
        } else {
            RelativeLayout appBarLayoutMain = (RelativeLayout) findViewById(R.id.appBarLayoutMain);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) appBarLayoutMain.getLayoutParams();
            layoutParams.height = AppUtils2.dpToPx(50);
            appBarLayoutMain.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The title bar's alpha follows the scroll offset. At or above the top it is 0, within the
        // background height it is y/backgroundHeight, and past it it is 1. For example, with a
        // height of 600, y=150 gives 0.25. If the height were 0, every y above 0 falls through to
        // the last branch, so the division never runs with 0.
        if (y <= 0) {
            rlTitle.setAlpha(0);
        } else if (y > 0 && y <= backgroundHeight) {
            float scale = (float) y / backgroundHeight;
            rlTitle.setAlpha(scale);
        } else {
            rlTitle.setAlpha(1);
        }
    }
}
