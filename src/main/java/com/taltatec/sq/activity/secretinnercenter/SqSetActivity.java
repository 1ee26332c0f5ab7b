/*
 * Shows the settings screen for one community, identified by the asson_id extra, and routes taps
 * on its rows to other screens. initData reads the extras, registers with EventBus, sets the
 * status label and then attaches click listeners; onDestroy unregisters. Clicks branch on view id:
 * three rows are gated on memberRole being 4, and the authorization row branches on sqStatus,
 * which the status_renzhen event can reset to 0. For statuses 0, 2 and 3 that row first posts to a
 * base-info endpoint and picks a screen from the reply. Disbanding posts a dissolve request whose
 * reply may lead to a result screen that finishes this activity.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.ApplyingActivity;
import com.taltatec.sq.activity.bee_picture.DisMissSqActivity;
import com.taltatec.sq.activity.bee_picture.SelectVipToTransformActivity;
import com.taltatec.sq.activity.bee_picture.WaitPayActivity;
import com.taltatec.sq.activity.newsq.NewBasicSqActivity;
import com.taltatec.sq.activity.sqrenzheng.NormalSqRenZhengActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.JieSanBean;
import com.taltatec.sq.model.nb.SqBaseBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社群设置
 */
public class SqSetActivity extends BaseActivity implements View.OnClickListener {

    // 社群id
    private String assonId = "", sqName = "";
    // 社群状态
    private int sqStatus = 0;
    /**
     * Read from the is_group_owner extra with default 0; only the value 4 unlocks the manager,
     * transfer and disband rows in onClick.
     */
    private int memberRole = 0;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.ll_finace_set)
    LinearLayout llFinaceSet;
    @Bind(R.id.ll_sq_authorized)
    LinearLayout llSqAuthorized;
    @Bind(R.id.ll_shouquan_manager)
    LinearLayout llShouquanManager;
    @Bind(R.id.ll_jigou_set)
    LinearLayout llJigouSet;
    @Bind(R.id.activity_sq_set)
    LinearLayout activitySqSet;
    @Bind(R.id.ll_ziliao_set)
    LinearLayout llZiliaoSet;
    @Bind(R.id.ll_transform_sq)
    LinearLayout llTransformSq;
    @Bind(R.id.ll_jiesan_sq)
    LinearLayout llJiesanSq;
    @Bind(R.id.tv_sq_status)
    TextView tvSqStatus;

    private boolean pendingRenzhen = false;
    /**
     * Used by onMessageEvent; changing the value alone does not update tvSqStatus, so callers set
     * the label separately.
     */
    public void setSqStatus(int sqStatus) {this.sqStatus = sqStatus;}

    @Override
    protected void initView() {
        tvTitle.setText("社群设置");
    }

    @Override
    protected void initData() {
        // Missing string extras replace the empty defaults with null, and these values are then
        // put into the outgoing intents and requests unchanged.
        assonId = getIntent().getStringExtra("asson_id");
        sqName = getIntent().getStringExtra("sq_name");
        sqStatus = getIntent().getIntExtra("sq_status", 0);
        memberRole = getIntent().getIntExtra("is_group_owner", 0);
        // Registered here and unregistered in onDestroy, so events arrive for the rest of the
        // screen's life after initData.
        EventBus.getDefault().register(this);
        // 0->申请中、1->已认证、2、3->未认证、4->未支付
        if (sqStatus == 0) { // 申请中
            // A status outside 0 to 4 matches no branch and leaves the label as the layout defines
            // it.
            tvSqStatus.setText("申请中");
        }else if (sqStatus == 1) {
            tvSqStatus.setText("已认证");
        }else if (sqStatus == 2 || sqStatus == 3) {
            tvSqStatus.setText("未认证");
        }else if (sqStatus == 4) {
            tvSqStatus.setText("未支付");
        }

        setClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initData; without it the bus would keep a reference to
        // this destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the label can be updated directly. Only the status_renzhen
     * message acts: it moves the screen into status 0, so a later tap on the authorization row
     * calls startApplying instead of opening the certification page again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Logger.logError("onMessageEvent = "+messageEvent.message);
        if (messageEvent.message.equals("status_renzhen")) {
            setSqStatus(0);
            pendingRenzhen = true;
            tvSqStatus.setText("申请中");
        }

    }

    private void setClickListeners() {
        // Back gets its own anonymous listener because the shared onClick has no branch for
        // iv_back.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // These seven rows share onClick, which tells them apart by view id; ivSearch and the
        // status label get no listener.
        llFinaceSet.setOnClickListener(this);
        llSqAuthorized.setOnClickListener(this);
        llShouquanManager.setOnClickListener(this);
        llJigouSet.setOnClickListener(this);
        llZiliaoSet.setOnClickListener(this);
        llTransformSq.setOnClickListener(this);
        llJiesanSq.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_set;
    }

    @Override
    public void onClick(View view) {
        // A view id matching none of the branches below does nothing.
        int i = view.getId();
        if (i == R.id.ll_ziliao_set) { // 社群资料
            Intent ziliaoIntent = new Intent(this, NewBasicSqActivity.class);
            ziliaoIntent.putExtra("asson_id",assonId);
            ziliaoIntent.putExtra("sq_status",sqStatus);
            startActivity(ziliaoIntent);

        } else if (i == R.id.ll_jigou_set) { // 机构设置
            Intent jigouSetIntent = new Intent(this, JiGouSetActivity.class);
            jigouSetIntent.putExtra("asson_id",assonId);
            startActivity(jigouSetIntent);

        } else if (i == R.id.ll_shouquan_manager) { // 授权管理者
            // Only memberRole 4 may open the manager screen; any other value, including the
            // default 0 when the extra is absent, gets a no-permission toast.
            if (memberRole == 4) {
                Intent shouquanIntent = new Intent(this, ShouQuanManageActivity.class);
                shouquanIntent.putExtra("asson_id", assonId);
                startActivity(shouquanIntent);
            } else {
                Toast.makeText(this, "你没有权限", Toast.LENGTH_SHORT).show();
            }

        } else if (i == R.id.ll_finace_set) { // 财务设置
            Intent finaceSetIntent = new Intent(this, FinanceSetActivity.class);
            finaceSetIntent.putExtra("asson_id",assonId);
            startActivity(finaceSetIntent);

        } else if (i == R.id.ll_sq_authorized) { // 社权认证
            // 0->申请中、1->已认证、2、3->未认证、4->未支付
            if (sqStatus == 0) {
                // Status 0 asks the server for base info first, because the applying screen needs
                // the type returned there.
                startApplying();
            } else if (sqStatus == 1) {
                Toast.makeText(this, "社群已认证", Toast.LENGTH_SHORT).show();
            } else if (sqStatus == 2 || sqStatus == 3) {
                // Statuses 2 and 3 both lead to the certification page, while status 1 only shows
                // a toast.
                openRenZhengPage();
            } else if (sqStatus == 4) { // 支付费用
                // Status 4 goes straight to the payment screen without a request.
                Intent payIntent = new Intent(this, WaitPayActivity.class);
                payIntent.putExtra("asson_id", assonId);
                startActivity(payIntent);
            }

        } else if (i == R.id.ll_transform_sq) { // 转移社群
            if (memberRole == 4) {
                Intent transformSqIntent = new Intent(this, SelectVipToTransformActivity.class);
                transformSqIntent.putExtra("asson_id", assonId);
                startActivity(transformSqIntent);
            } else {
                Toast.makeText(this, "你没有权限", Toast.LENGTH_SHORT).show();
            }

        } else if (i == R.id.ll_jiesan_sq) { // 解散社群
            if (memberRole == 4) {
                TextView promptTextView = new TextView(SqSetActivity.this);
                final String content = "您确定要解散社群吗？";
                promptTextView.setText(content);
                promptTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                new AlertDialog.Builder(SqSetActivity.this)
                        .setTitle("提示")
                        .setView(promptTextView)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the account, the community id and type 0. A success reply
                                // goes to handleDisbandResult; a failure reply is dropped without
                                // any message to the user.
                                String accPostJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                        .putIfValid("account", getAccount())
                                        .putIfValid("asson_id", assonId)
                                        .putIfValid("type", 0));
                                postJson(ApiUrls.SQ_DISSOLVE, accPostJson, new OnInputConfirmListener() {

                                    @Override
                                    public void onConfirm(String successJson) {
                                        handleDisbandResult(successJson);
                                    }

                                    @Override
                                    public void onCancel(String failJson) {
                                        // no operation
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

            } else {
                Toast.makeText(this, "你没有权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts assonId with stype 1 to the base-info endpoint and, on success, opens ApplyingActivity
     * with the returned type. A null parse result or a failure reply opens nothing.
     */
    private void startApplying() {
        String url = ApiUrls.SQ_BASE_INFO;
        String postJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("stype", 1));
        postJson(url, postJson, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String successJson) {
                Gson gson = new Gson();
                // Gson returns null for a null or empty body, which the check below guards
                // against.
                SqBaseBean gsonBean = gson.fromJson(successJson, SqBaseBean.class);
                if (gsonBean != null) {
                    int idType = gsonBean.getType();
                    Intent applyIntent = new Intent(SqSetActivity.this, ApplyingActivity.class);
                    applyIntent.putExtra("asson_id", assonId);
                    applyIntent.putExtra("type", idType);
                    startActivity(applyIntent);

                }
            }

            @Override
            public void onCancel(String failJson) {
                // no operation
            }
        });
    }

    /**
     * Parses the dissolve reply. Status 1 opens DisMissSqActivity with the parsed bean and waits
     * for its result under request code 0x53; any other status shows the server's info message as
     * a toast, and a null parse shows nothing.
     */
    private void handleDisbandResult(String successJson) {
        Gson gson = new Gson();
        JieSanBean gsonBean = gson.fromJson(successJson, JieSanBean.class);
        if (gsonBean != null) {
            int status = gsonBean.getStatus();
            if (status == 1) {
                Intent disIntent = new Intent(this, DisMissSqActivity.class);
                disIntent.putExtra("jie_bean", gsonBean);
                disIntent.putExtra("asson_id", assonId);
                startActivityForResult(disIntent, 0x53);
            } else {
                // Concatenating with an empty string turns a null message into the text "null"
                // instead of passing null to the toast.
                Toast.makeText(this, "" + gsonBean.getInfoMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child screen returning RESULT_OK triggers this;
        // the only startActivityForResult call here is the disband one. The finish_page event is
        // posted to the bus for any subscriber before this screen finishes itself.
        if (resultCode == RESULT_OK) {
            MessageEvent messageEvent = new MessageEvent("finish_page");
            EventBus.getDefault().post(messageEvent);
            finish();
        }
    }

    /**
     * Posts the same request as startApplying, then picks the certification screen from the reply.
     * Type 0 opens NormalSqRenZhengActivity and any other type opens SqRenZhengActivity, both with
     * the same four extras: lastType, typeId, the community id and the intent-supplied sqName.
     */
    private void openRenZhengPage() { // 打开认证页面
        String url = ApiUrls.SQ_BASE_INFO;
        String postJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("stype", 1));
        postJson(url, postJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String successJson) {
                Gson gson = new Gson();
                SqBaseBean gsonBean = gson.fromJson(successJson, SqBaseBean.class);
                if (gsonBean == null) {
                    return;
                }
                String sType = gsonBean.getLastType();
                int sId = gsonBean.getTypeId();
                if (gsonBean.getType() == 0) {
                    Intent renZhengIntent = new Intent(SqSetActivity.this, NormalSqRenZhengActivity.class);
                    renZhengIntent.putExtra("asson_id", assonId);
                    renZhengIntent.putExtra("sq_type", sType);
                    renZhengIntent.putExtra("sq_type_id", sId);
                    renZhengIntent.putExtra("sq_name", sqName);
                    startActivity(renZhengIntent);
                } else {
                    Intent renZhengIntent = new Intent(SqSetActivity.this, SqRenZhengActivity.class);
                    renZhengIntent.putExtra("asson_id", assonId);
                    renZhengIntent.putExtra("sq_type", sType);
                    renZhengIntent.putExtra("sq_type_id", sId);
                    renZhengIntent.putExtra("sq_name", sqName);
                    startActivity(renZhengIntent);
                }
            }

            @Override
            public void onCancel(String failJson) {
                // no operation
            }
        });
    }
}
