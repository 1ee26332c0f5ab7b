/*
 * Shows one group, identified by the intent's assonId. On start it posts a group-info request and
 * fills the hexagon header and a list adapter from the reply. Tapping the title bar or the header
 * fetches details and opens a manager screen or an info screen, depending on the reply's power
 * value. The intent's flag decides whether the bottom bar offers the apply and follow actions. The
 * apply action asks the server for an applyType and branches to a code dialog, a form screen, a
 * payment order or a direct submit. payApplyFee relies on the vipBean that requestVip stores, and
 * every spinner shares the one loadingDialog field.
 */
package com.taltatec.sq.activity.me.myasson;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.sqinfo.NewSqInfoActivity;
import com.taltatec.sq.activity.sqinfo.NewSqManagerActivity;
import com.taltatec.sq.adapter.GroupRecyclerViewAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.GroupBean;
import com.taltatec.sq.model.ReqestVipBean;
import com.taltatec.sq.model.SqLeftDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.wxapi.IncludingBillPayActivity;
import com.lzy.widget.HexagonView;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGroupMeActivity extends BaseActivity {
    @Bind(R.id.left_layout)
    LinearLayout leftLayout;
    @Bind(R.id.cancel_app_gz)
    RelativeLayout cancelAppGz;
    @Bind(R.id.request_vip)
    RelativeLayout requestVip;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.activity_my_group_me)
    RelativeLayout activityMyGroupMe;
    @Bind(R.id.cancel_data)
    TextView cancelData;
    @Bind(R.id.card_head)
    HexagonView cardHead;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.center_title)
    RelativeLayout centerTitle;
    /**
     * Built on the first successful group-info reply and reused after that; later replies only
     * trigger notifyDataSetChanged.
     */
    private GroupRecyclerViewAdapter adapter;
    private GroupBean groupBean;
    /**
     * Read from the "assonId" extra and sent as the group key in every request here; it is null if
     * the extra is missing.
     */
    private String assonId;
    /**
     * flag stays -1 only until initData reads the intent, where a missing extra gives 0.
     * groupPower stays 0 until a group info reply supplies a value.
     */
    private int flag = -1, groupPower = 0;
    /**
     * Reassigned by each request that shows progress, so a reply dismisses whichever dialog the
     * field holds when that reply arrives.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set by requestVip only on a status "1" reply; payApplyFee reads its money, and it is reached
     * only through handleVipApply with that same bean.
     */
    private ReqestVipBean vipBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group_me;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("assonId");
        // A missing extra gives 0. setupView treats only 3 and 4 specially, so 0 leaves the bottom
        // bar as the layout defines it.
        flag = getIntent().getIntExtra("flag", 0);
        title.setText(getIntent().getStringExtra("title"));
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title bar and the header image both lead to the same detail request below.
        centerTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestGroupDetail();
            }
        });
        cardHead.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                requestGroupDetail();
            }
        });
        // setupView branches on flag, so it has to run after the extras above are read.
        setupView();
    }

    /**
     * Posts account and assonId to the detail endpoint. An ispower of 0 opens NewSqManagerActivity
     * and any other value opens NewSqInfoActivity, each receiving the parsed bean and assonId. A
     * null bean, a null assonInfo or a cancelled request does nothing.
     */
    private void requestGroupDetail() {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId));
        postJson(ApiUrls.ASSON_DETAIL_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String answer) {
                // Gson returns null for an empty reply, which is why the null check follows.
                SqLeftDetailBean bean = new Gson().fromJson(answer, SqLeftDetailBean.class);
                if (bean != null && bean.getAssonInfo() != null) {
                    if (bean.getIspower() == 0) {
                        Intent intent = new Intent(activity, NewSqManagerActivity.class);
                        intent.putExtra("sq_det_bean", bean);
                        intent.putExtra("asson_id", assonId);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, NewSqInfoActivity.class);
                        intent.putExtra("sq_det_bean", bean);
                        intent.putExtra("asson_id", assonId);
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onCancel(String answer) {

            }
        });
    }

    private void setupView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false); //线性布局管理器
        mRecyclerView.setLayoutManager(layoutManager);  //设置Recyclerview的布局管理器
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL)); //添加Recyclerview的分割线
        //获取圈子信息

        loadGroupInfo();


        // With flag 3 the bar is shown with the layout's own label. With flag 4 it is shown only
        // for a non-empty account and relabelled to the add-follow text. Any other flag wires no
        // handlers at all. Both branches attach the same two actions, and cancelAttention then
        // keeps the label in step with the server.
        if (flag == 3) {
            {
                bottom.setVisibility(View.VISIBLE);
                //申请加入
                requestVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestVip();//申请VIP
                    }
                });
                //取消关注
                cancelAppGz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelAttention();//取消关注
                    }
                });
            }
        } else if (flag == 4) {
            if (!TextUtils.isEmpty(getAccount())) {
                bottom.setVisibility(View.VISIBLE);
                cancelData.setText("添加关注");
                requestVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestVip();//申请VIP
                    }
                });
                cancelAppGz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelAttention();//关注/取消关注
                    }
                });
            }
        }
    }

    /**
     * 申请加入圈子
     */
    private void requestVip() {
        // Asks the server how this account may join. Only a reply whose status is "1" is parsed
        // into vipBean and dispatched; other statuses and a JSONException leave nothing else
        // changed.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("account", getAccount()));

        postJson(ApiUrls.APPLY_VIP_INFO_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String answer) {
                // The dialog is dismissed before parsing, so a malformed reply still closes it.
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(answer);
                    // A default of "0" makes a missing status count as failure, and optString also
                    // turns a numeric 1 into "1".
                    if (object.optString("status", "0").equals("1")) {
                        vipBean = new Gson().fromJson(answer, ReqestVipBean.class);
                        handleVipApply(vipBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String answer) {
                loadingDialog.dismiss();
            }
        });
    }

    private void handleVipApply(ReqestVipBean vipBean) {
        // Case 0 opens the code dialog, 2 opens the form screen with the bean, 3 starts payment
        // and 4 submits directly. Case 5 shows a pending toast and falls into default, which only
        // breaks. Types 1 and any unlisted value do nothing.
        switch (vipBean.getApplyType()) {
            case 0:
                //输入验证码
                showVerifyDialog();
                break;
            case 2:
                //填写申请信息
                startActivity(new Intent(activity, InputRequestVipAcivity.class).putExtra("data", vipBean).putExtra("assonId", assonId));
                break;
            case 3://支付申请
                //弹出支付框
                payApplyFee();
                break;
            case 4:
                //直接提交申请
                submitJoinRequest();
                break;
            case 5:
                ToastUtils.showToast(activity, "正在申请中");
            default:
                break;
        }
    }

    /**
     * 支付申请
     */
    private void payApplyFee() {
        // Posts account, the stored vipBean money and assonId. On status "1" it opens
        // IncludingBillPayActivity with the returned documentNo (empty if absent), the money,
        // pay_type 0 and the account.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("请稍等");
        loadingDialog.show();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("money", vipBean.getMoney())
                .putIfValid("assonId", assonId));

        postJson(ApiUrls.APPLY_VIP_PAY_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String answer) {
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(answer);
                    if (object.optString("status", "0").equals("1")) {
                        // The money is cast to double, so the receiving screen finds it only as a
                        // double extra.
                        startActivity(new Intent(activity, IncludingBillPayActivity.class)
                                .putExtra("documentNo", object.optString("documentNo", ""))
                                .putExtra("money_count", (double) vipBean.getMoney())
                                .putExtra("pay_type", 0)
                                .putExtra("pay_userid", getAccount()));
                    }
                    // The server's infoMsg is toasted whatever the status was; an absent message
                    // gives an empty toast.
                    ToastUtils.showToast(activity, new JSONObject(answer).optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String answer) {
                loadingDialog.dismiss();
            }
        });
    }


    /**
     * 关注/取消关注
     */
    private void cancelAttention() {
        // One endpoint serves both follow and unfollow. On status "1" a gzid of 1 sets the label
        // to "添加关注". Any other value, including a missing gzid read as 0, sets it to "取消关注".
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("account", getAccount()));
        postJson(ApiUrls.ATTENTION_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String answer) {
                loadingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(answer);
                    if (object.optString("status", "0").equals("1")) {
                        // Parses the reply a second time rather than reusing object; both parses
                        // see the same text.
                        if (new JSONObject(answer).optInt("gzid", 0) == 1) {
                            cancelData.setText("添加关注");
                        } else {
                            cancelData.setText("取消关注");
                        }
                    }
                    ToastUtils.showToast(activity, new JSONObject(answer).optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String answer) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 输入验证码
     */
    private void showVerifyDialog() {
        // Inflated without a parent, the dialog_input layout supplies a single-line field for the
        // code.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null);
        final EditText input = (EditText) view.findViewById(R.id.reason_input);
        input.setFocusable(true);
        input.setLines(1);
        new AlertDialog.Builder(activity)
                .setTitle("填写验证码")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Input is trimmed first, so whitespace alone counts as empty and only
                        // produces a toast. The AlertDialog button closes the dialog in either
                        // case, so the user must apply again to retry.
                        String inputStr = input.getText().toString().trim();
                        if (inputStr.length() > 0) {
                            submitVerifyCode(inputStr);
                        } else {
                            ToastUtils.showToast(activity, "您还没有输入内容哦!");
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * 提交验证码
     */
    private void submitVerifyCode(String code) {

        // Sends the code with stype 0 and level 0 under the key "Asson_Id", unlike the "assonId"
        // key used by the other requests. No spinner is shown; the reply is logged and its infoMsg
        // toasted, and the status "1" branch changes nothing else.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("check", code)
                .putIfValid("Asson_Id", assonId)
                .putIfValid("stype", 0)
                .putIfValid("level", 0));

        postJson(ApiUrls.SUBMIT_APPLY_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String answer) {
                Logger.logError(answer);
                try {
                    JSONObject object = new JSONObject(answer);
                    if (object.optString("status", "0").equals("1")) {

                    }
                    ToastUtils.showToast(activity, object.optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String answer) {

            }
        });
    }

    /**
     * 提交加入申请
     */
    private void submitJoinRequest() {
        // Uses the same submit endpoint as submitVerifyCode but with stype 4 and no check code.
        // Its only visible result is the toasted infoMsg.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("Asson_Id", assonId)
                .putIfValid("stype", 4)
                .putIfValid("level", 0));

        postJson(ApiUrls.SUBMIT_APPLY_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String answer) {
                Logger.logError(answer);
                try {
                    JSONObject object = new JSONObject(answer);
                    if (object.optString("status", "0").equals("1")) {

                    }
                    ToastUtils.showToast(activity, object.optString("infoMsg", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String answer) {

            }
        });
    }


    /**
     * 加载圈子信息
     */
    private void loadGroupInfo() {
        // Runs once from setupView. Only a status "1" reply reaches bindGroupInfo, so a failed or
        // cancelled request leaves the header and the list empty.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId));

        postJson(ApiUrls.GROUP_INFO_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String answer) {
                try {
                    JSONObject object = new JSONObject(answer);
                    if (object.optString("status", "0").equals("1")) {
                        bindGroupInfo(answer);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String answer) {

            }
        });
    }

    private void bindGroupInfo(String result) {
        // The whole reply is parsed. If Gson yields null, groupPower keeps its previous value, 0
        // on first load, and the header stays without a logo.
        groupBean = new Gson().fromJson(result, GroupBean.class);
        if (groupBean != null) {
            groupPower = groupBean.getIspower();
            // Glide shows the default avatar when the logo URL fails to load.
            Glide.with(activity)
                    .load(groupBean.getLogofile())
                    .error(R.drawable.ease_default_avatar)
                    .into(cardHead);
        }
        // The first reply builds the adapter from the bean, assonId and groupPower; later calls
        // only call notifyDataSetChanged and pass it nothing new.
        if (adapter == null) {
            adapter = new GroupRecyclerViewAdapter(activity, groupBean, assonId, groupPower);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
