/*
 * Lists the bank accounts bound either to the user or to a community, and lets the user add one or
 * unbind one after a confirmation popup. initData picks the account kind from the intent extras,
 * and loadAccountInfo posts the matching key to the account-list endpoint. Its response binds the
 * click listeners and fills the list through a BankListAdapter. The unbind label toggles the
 * adapter's delete buttons, and a delete tap opens a bottom popup whose confirm posts to the
 * unbind endpoint and closes the screen on status 1. Returning with RESULT_OK from the add-card
 * screen reloads the list.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.finance.NewAddBankCardActivity;
import com.taltatec.sq.adapter.bankcard.BankListAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.BankBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PopupUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户列表：添加、解绑银行帐号
 */
public class AddAccountActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_jiebang)
    TextView tvJiebang;
    @Bind(R.id.lv_account_show)
    ListView lvAccountShow;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.activity_add_account)
    LinearLayout activityAddAccount;

    /**
     * Parsed result of the latest account-list request; null until a response has been parsed.
     */
    private BankBean bankInfo;
    /**
     * True while the list shows delete buttons; flipped by taps on tvJiebang and reset by the
     * popup's cancel button.
     */
    private boolean unbinding = false;//是否需要解绑
    private String requestJson;
    private String assonId;
    private String account;
    private int accountType = 0;//0=用户账户,1=社群账户
    /**
     * Value sent as "account" in the unbind request: the user account for type 0, the community id
     * for type 1.
     */
    String accountKey = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    protected void initView() {
        tvTitle.setText("社群账户");
    }

    @Override
    protected void initData() {
        //初始化Intent数据
        assonId = getIntent().getStringExtra("asson_id");
        account = getIntent().getStringExtra("account");


        // Example: launched with only an "account" extra, assonId is null, so the type is 0, the
        // key is the account and the title becomes "我的账户". With an asson_id the type is 1 and the
        // title set in initView stays.
        if (TextUtils.isEmpty(assonId)) {
            accountType = 0;//用户账户
            accountKey = account;
            tvTitle.setText("我的账户");
        } else {
            accountType = 1;//社群账户
            accountKey = assonId;
        }
        loadAccountInfo();
    }

    private void loadAccountInfo() {

        // Same test as initData, so the list request and the later unbind request refer to the
        // same account kind.
        if (!TextUtils.isEmpty(assonId)) {
            requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("asson_id", assonId)
            );
        } else {
            requestJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", account)
            );
        }

        postJson(ApiUrls.BANK_ACCOUNT_LIST, requestJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                bankInfo = new Gson().fromJson(response, BankBean.class);
                // Listeners are bound only once a request finishes, in either callback, so back,
                // add and unbind taps do nothing before then; each reload sets them again,
                // replacing the previous ones.
                bindClickListeners();
                if (bankInfo != null && bankInfo.getBankAccount() != null && bankInfo.getBankAccount().size() > 0) {
                    lvAccountShow.setVisibility(View.VISIBLE);
                    tvJiebang.setVisibility(View.VISIBLE);
                    setupAdapter();
                } else {
                    tvJiebang.setVisibility(View.INVISIBLE);
                    lvAccountShow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel(String response) {
                bindClickListeners();
            }
        });

    }

    private BankListAdapter bankAdapter;

    private void setupAdapter() {
        // A new adapter is built over the current list on every non-empty load, including reloads
        // after adding a card.
        bankAdapter = new BankListAdapter(this, bankInfo.getBankAccount());
        lvAccountShow.setAdapter(bankAdapter);
        bankAdapter.setDeleteListener(new BankListAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(ImageView imageview, BankBean.BankListBean data) {
                showUnbindDialog(data);
            }
        });
    }

    /**
     * 确定是否删除帐号
     */
    private void showUnbindDialog(final BankBean.BankListBean data) {

        View popView = View.inflate(this, R.layout.item_sure_remove_bank_layout, null);
        TextView tvDetail = (TextView) popView.findViewById(R.id.tv_detail);
        TextView tvSure = (TextView) popView.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) popView.findViewById(R.id.tv_cancel);

        tvDetail.setText("确定解绑" + data.getBankname() + "吗?");

        final PopupWindow popupWindow = PopupUtils.createDefaultPopup(popView);
        popupWindow.showAtLocation((LinearLayout) findViewById(R.id.activity_add_account), Gravity.BOTTOM, 0, 0);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request carries the key and type chosen in initData plus the id of the row
                // whose delete button was tapped.
                String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                .putIfValid("account", accountKey)
                                .putIfValid("type", accountType)
                                .putIfValid("id", data.getId())
                );
                unbindAccount(json);
                // The popup closes right after the request is sent; the outcome is handled in
                // unbindAccount.
                popupWindow.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Cancel leaves delete mode entirely: the flag, label and adapter are reset so the
                // next tvJiebang tap enters it again.
                unbinding = false;
                tvJiebang.setText("解绑");
                bankAdapter.setShowDelete(false);
            }
        });

    }

    /**
     * 解绑银行帐号
     *
     * @param json
     */
    private void unbindAccount(String json) {

        // Status 1 shows the server's infoMsg and closes the screen; any other status shows
        // infoMsg and keeps the delete buttons. An empty response, unparsable JSON or a cancel
        // callback changes nothing.
        postJson(ApiUrls.UNBIND_BANK_ACCOUNT, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                if (!TextUtils.isEmpty(response)) {

                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.optInt("status") == 1) {
                            Toast.makeText(AddAccountActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            closeActivity();
                        } else {
                            Toast.makeText(AddAccountActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            tvJiebang.setText("解绑");
                            bankAdapter.setShowDelete(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onCancel(String response) {

            }
        });

    }

    private void bindClickListeners() {

        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        //添加账户
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付方式-银行卡添加
                Intent intent = new Intent(AddAccountActivity.this, NewAddBankCardActivity.class);
                intent.putExtra("asson_id", assonId);
                // Request code 39 is the one onActivityResult checks; assonId is passed even when
                // it is null in user-account mode.
                startActivityForResult(intent, 39);
            }
        });

        //解绑
        tvJiebang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the first tap sets unbinding true, relabels to "取消" and shows delete
                // buttons if the list is non-empty and an adapter exists. The next tap sets it
                // false, relabels to "解绑" and hides them.
                unbinding = !unbinding;
                if (unbinding) {
                    tvJiebang.setText("取消");
                    if (bankInfo != null) {
                        if (bankInfo.getBankAccount() != null && bankInfo.getBankAccount().size() > 0) {
                            if (bankAdapter != null) {
                                bankAdapter.setShowDelete(unbinding);
                            }
                        }
                    }
                } else {
                    tvJiebang.setText("解绑");
                    if (bankAdapter != null) {
                        bankAdapter.setShowDelete(unbinding);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from request 39 reloads; a cancelled add leaves the current list
        // as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 39) {
                loadAccountInfo();
            }
        }
    }
}
