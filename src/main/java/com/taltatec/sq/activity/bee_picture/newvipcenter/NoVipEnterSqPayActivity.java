/*
 * Shows a paged list of community members who have not paid, fetched with the pay time and
 * community id passed in the intent, and lets the user act on the checked members. initData reads
 * the extras, attaches the listeners and then loads page 1. Pull-to-refresh reloads page 1 into a
 * new adapter, and load-more appends later pages, with both sharing the pageNo counter. The
 * check-all box marks every loaded row. Kick-out posts the checked accounts after a confirmation
 * dialog and reloads the list when the reply has status 1. The fee reminder sends each checked
 * account a chat text.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newvipcenterbean.PayAllListBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 非VIP页面进驻社群页面
 */
public class NoVipEnterSqPayActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.cb_all)
    CheckBox cbAll;
    @Bind(R.id.recyler_view)
    RecyclerView recylerView;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_no_empty)
    ImageView ivNoEmpty;
    @Bind(R.id.tv_sq_kick_out)
    TextView tvSqKickOut;
    @Bind(R.id.tv_fee_cuijiao)
    TextView tvFeeCuijiao;
    @Bind(R.id.activity_no_vip_enter_sq_pay)
    LinearLayout activityNoVipEnterSqPay;
    /**
     * Taken from the "pay_time" extra and sent as "datetime" in every list request.
     */
    private String payTime;
    /**
     * Sent with the list and kick-out requests, and written into the reminder text.
     */
    private String assonId;
    /**
     * 1-based page number shared by both loaders: loadFirstPage resets it to 1, and loadNextPage
     * advances it before its request and may step it back if the request fails.
     */
    private int pageNo = 1;

    /**
     * Stays null until a first page with rows arrives; until then the check-all, kick-out and
     * reminder handlers do nothing.
     */
    private MonthVipNoPayAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_vip_enter_sq_pay;
    }


    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }


    @Override
    protected void initData() {
        payTime = getIntent().getStringExtra("pay_time");
        assonId = getIntent().getStringExtra("asson_id");
        //监听
        setupListeners();
        // The extras must be read first, because the request body built here includes them.
        loadFirstPage();
    }

    /**
     * Asks for 10 rows of page 1. A reply with rows replaces the adapter, which drops any rows
     * added by load-more. An empty, unparsed or failed reply hides the list and shows the empty
     * image instead.
     */
    private void loadFirstPage() {
        pageNo = 1;
        String json = com.taltatec.sq.utils.JsonParams.toJsonOrEmpty(
                new com.taltatec.sq.utils.JsonParams.JsonMap()
                        .putIfValid("datetime", payTime)
                        .putIfValid("asson_id", assonId)
                        .putIfValid("type", 1)
                        .putIfValid("page", pageNo)
                        .putIfValid("pagesize", 10));
        NetworkUtil.postJson(ApiUrls.NO_PAY_MEMBER_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                // The binder's unbind sets refresh to null, so this check lets a reply that
                // arrives after unbinding return without touching any view.
                if (refresh == null) {
                    return;
                }
                refresh.finishRefresh();
                PayAllListBean bean = new Gson().fromJson(s, PayAllListBean.class);
                if (bean != null && bean.getArrayInfo() != null && bean.getArrayInfo().size() > 0) {
                    recylerView.setVisibility(View.VISIBLE);
                    ivNoEmpty.setVisibility(View.GONE);
                    // Clearing the field sends every reply with rows down the creation branch,
                    // which sets up a new layout manager and adapter.
                    adapter = null;
                    if (adapter == null) {
                        recylerView.setLayoutManager(new LinearLayoutManager(NoVipEnterSqPayActivity.this, LinearLayoutManager.VERTICAL, false));
                        adapter = new MonthVipNoPayAdapter(NoVipEnterSqPayActivity.this, bean.getArrayInfo(), assonId);
                        recylerView.setAdapter(adapter);
                    } else {
                        adapter.setItems(bean.getArrayInfo());
                    }
                } else {
                    recylerView.setVisibility(View.GONE);
                    ivNoEmpty.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onCancel(String s) {
                if (refresh == null) {
                    return;
                }
                // A failed request is shown the same way as an empty list.
                recylerView.setVisibility(View.GONE);
                ivNoEmpty.setVisibility(View.VISIBLE);
                refresh.finishRefresh();
            }
        });
    }

    private void setupListeners() {
        //下拉
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadFirstPage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadNextPage();
            }
        });
        // Every row loaded so far, including appended pages, takes the box's state, and the list
        // then goes back through setItems so the adapter shows the change.
        cbAll.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (adapter != null) {
                    List<PayAllListBean.ArrayInfoBean> listDatas = new ArrayList<>();
                    List<PayAllListBean.ArrayInfoBean> totalData = adapter.getItems();
                    listDatas.clear();
                    listDatas.addAll(totalData);
                    for (int i = 0; i < listDatas.size(); i++) {
                        listDatas.get(i).setCheck(isChecked);
                    }
                    adapter.setItems(listDatas);
                }
            }
        });
        //踢出社群
        tvSqKickOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    List<PayAllListBean.ArrayInfoBean> checkedItems = adapter.getCheckedItems();
                    if (checkedItems != null && checkedItems.size() > 0) {
                        selectedMembers.clear();
                        for (int i = 0; i < checkedItems.size(); i++) {
                            Member member = new Member(checkedItems.get(i).getAccount());
                            selectedMembers.add(member);
                        }
                        showKickOutConfirm();
                    } else {
                        Toast.makeText(NoVipEnterSqPayActivity.this, "请选择会员", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //费用催缴
        tvFeeCuijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    List<PayAllListBean.ArrayInfoBean> checkedItems = adapter.getCheckedItems();
                    selectedAccounts.clear();
                    if (checkedItems != null && checkedItems.size() > 0) {
                        for (int i = 0; i < checkedItems.size(); i++) {
                            selectedAccounts.add(checkedItems.get(i).getAccount());
                        }
                        sendPayReminder();
                    } else {
                        Toast.makeText(NoVipEnterSqPayActivity.this, "请选择会员", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    // 存储需要踢出的成员信息
    private List<Member> selectedMembers = new ArrayList<>();
    /**
     * Filled by the reminder click handler and read by sendPayReminder.
     */
    private List<String> selectedAccounts = new ArrayList<>();

    /**
     * 显示踢出社群确认对话框
     */
    private void showKickOutConfirm() {
        // The click handler only calls this with a non-empty list, so the toast branch matters
        // only for other callers.
        if (selectedMembers != null && selectedMembers.size() > 0) {
            new AlertDialogHelper().showChoiceWithButton(
                    this,
                    "提示",
                    "确定将成员踢出社群吗？",
                    "确定",
                    "点错了",
                    new AlertDialogHelper.OnDialogButtonListener() {
                        @Override
                        public void onClick(int buttonType, CustomDialog dialog) {
                            // Button type 0 only closes the dialog; any other type closes it and
                            // sends the kick-out request.
                            if (buttonType == 0) {
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                // Because userlist is already a JSON string, it is nested as a
                                // string value. For example, two members with accounts u1 and u2
                                // give the string [{"a":"u1"},{"a":"u2"}].
                                String json = com.taltatec.sq.utils.JsonParams.toJsonOrEmpty(
                                        new com.taltatec.sq.utils.JsonParams.JsonMap()
                                                .putIfValid("account", getAccount())
                                                .putIfValid("assonId", assonId)
                                                .putIfValid("userlist", new Gson().toJson(selectedMembers)));
                                postJson(ApiUrls.KICK_OUT_MEMBERS, json,
                                        new OnInputConfirmListener() {
                                            @Override
                                            public void onConfirm(String s) {
                                                // The server's infoMsg is shown whatever the status,
                                                // but the list reloads only when status is 1, so the
                                                // removed members disappear. An empty reply, or one
                                                // that is not JSON, changes nothing.
                                                if (!TextUtils.isEmpty(s)) {
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(s);
                                                        Toast.makeText(NoVipEnterSqPayActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                                        if (jsonObject.optInt("status") == 1) {
                                                            loadFirstPage();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onCancel(String s) {
                                            }
                                        });
                            }
                        }
                    }
            );
        } else {
            Toast.makeText(this, "请选择用户", Toast.LENGTH_SHORT).show();
        }

    }

    // 踢出社群时提交的成员
    class Member {
        @SerializedName("a")
        String account;

        public Member(String account) {
            this.account = account;
        }
    }

    /**
     * 发送催缴提醒
     */
    private void sendPayReminder() {
        // Each account gets its own message naming the community id. The toast appears once every
        // message has been passed to the chat manager, not when delivery is confirmed.
        if (selectedAccounts != null && selectedAccounts.size() > 0) {
            for (String account : selectedAccounts) {
                EMMessage message = EMMessage.createTxtSendMessage("社群号为" + assonId + "的社群请你缴纳会费", account);
                EMClient.getInstance().chatManager().sendMessage(message);
            }
            Toast.makeText(activity, "催缴提醒发送成功，请耐心等待", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requests the page after the current one and appends its rows. For example, after page 1 has
     * loaded, the first load-more asks for page 2.
     */
    private void loadNextPage() {
        pageNo++;
        // The requested page is kept so the failure callback can tell whether another load has
        // changed pageNo since this request started.
        final int requestedPage = pageNo;
        String json = com.taltatec.sq.utils.JsonParams.toJsonOrEmpty(
                new com.taltatec.sq.utils.JsonParams.JsonMap()
                        .putIfValid("datetime", payTime)
                        .putIfValid("asson_id", assonId)
                        .putIfValid("type", 1)
                        .putIfValid("page", pageNo)
                        .putIfValid("pagesize", 10));
        NetworkUtil.postJson(ApiUrls.NO_PAY_MEMBER_LIST, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                Log.e("TAG", "" + s);
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                PayAllListBean bean = new Gson().fromJson(s, PayAllListBean.class);
                // Rows are appended only to an existing adapter. An empty page adds nothing and
                // leaves pageNo advanced, so the next load-more asks for the page after it.
                if (bean != null && bean.getArrayInfo() != null && bean.getArrayInfo().size() > 0 && adapter != null) {
                    adapter.addItems(bean.getArrayInfo());
                }
            }

            @Override
            public void onCancel(String s) {
                // The counter steps back only if nothing has moved it since. For example, if page
                // 3 fails while pageNo is still 3, it becomes 2 and the next load-more asks for
                // page 3 again. If a refresh has reset it to 1 meanwhile, it is left at 1.
                if (pageNo == requestedPage) {
                    pageNo = requestedPage - 1;
                }
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }
}
