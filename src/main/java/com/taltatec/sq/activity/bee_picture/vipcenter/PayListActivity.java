/*
 * Shows the fee payment list for one fee record of a community and lets the user tick members,
 * then send them a reminder chat message, remove them from the community, or change one member's
 * fee. initData reads the community id and fee record from the intent and calls loadPayDetails,
 * which posts the query, parses a non-empty reply into payDetail and builds a DetailPayAdapter
 * over its rows. The tick flags live on the PayDetailBean.ArrayInfoBen objects themselves, shared
 * by payDetail and the adapter, so the select-all box, the row boxes, sendPaymentReminder and
 * removeMembers all read and write the same state. A successful removal or fee change calls
 * loadPayDetails again, which replaces payDetail and the adapter.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.nb.PayDetailBean;
import com.taltatec.sq.model.vipcenter.FeePayBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    LinearLayout ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.cb_all_checked)
    CheckBox cbAllChecked;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.lv_show)
    ListView lvShow;
    @Bind(R.id.activity_pay_list)
    LinearLayout activityPayList;
    @Bind(R.id.btn_exit)
    Button btnExit;
    /**
     * Community id from the "asson_id" extra; it is sent with the list query and the removal
     * request, and it appears in the reminder text.
     */
    private String assonId;
    /**
     * Fee record from the "detail_bean" extra; when it is null, no query is made.
     */
    private FeePayBean.ArrayInfoBean selectedFee;
    /**
     * Neither pageNum nor pageSize changes in this class, so every load asks for page 1 with a
     * page size of 10.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Replaced by every non-empty reply, even one whose list is empty, and null before the first
     * reply. Every handler therefore checks it and its list before use.
     */
    private PayDetailBean payDetail;
    private DetailPayAdapter detailAdapter;
    /**
     * Reused buffer of accounts to remove: removeMembers clears it before collecting, and Gson
     * serializes it when the request is built.
     */
    ArrayList<UserAccountItem> removeUsers = new ArrayList<>();

    @Override
    protected void initView() {

    }

    /**
     * Without a fee record the list is made visible with no adapter set. Listeners are bound in
     * both branches.
     */
    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        selectedFee = (FeePayBean.ArrayInfoBean) getIntent().getSerializableExtra("detail_bean");
        if (selectedFee != null) {
            tvTitle.setText(selectedFee.getTime() + "月缴费列表");
            loadPayDetails();
        } else {
            lvShow.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.GONE);
        }
        bindListeners();
    }

    private void loadPayDetails() {
        // substring(0, 7) keeps the first seven characters of the build time, so a build time
        // shorter than seven characters throws StringIndexOutOfBoundsException before any request
        // is sent.
        String params = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("assonId", assonId)
                        .putIfValid("type", 1)
                        .putIfValid("datetime", selectedFee.getBuildTime().substring(0, 7))
                        .putIfValid("page", pageNum)
                        .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.di, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String inputValue) {
                // An empty reply changes nothing on screen. Only a parsed list with at least one
                // row shows the list; any other parsed result shows the empty image.
                if (!TextUtils.isEmpty(inputValue)) {
                    Gson gson = new Gson();
                    payDetail = gson.fromJson(inputValue, PayDetailBean.class);
                    if (payDetail != null && payDetail.getArrayInfo() != null && payDetail.getArrayInfo().size() > 0) {
                        lvShow.setVisibility(View.VISIBLE);
                        ivNothing.setVisibility(View.GONE);
                        // A new adapter is built over the freshly parsed beans, so ticks made on
                        // the previous beans are dropped along with them.
                        setupAdapter();
                        // Calling this again only replaces the listeners already set in initData,
                        // because each view keeps a single click listener.
                        bindListeners();
                    } else {
                        lvShow.setVisibility(View.GONE);
                        ivNothing.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A failed request also shows the empty image, even if an earlier load had filled the
            // list.
            @Override
            public void onCancel(String inputValue) {
                lvShow.setVisibility(View.GONE);
                ivNothing.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setupAdapter() {
        detailAdapter = new DetailPayAdapter(this, payDetail.getArrayInfo());
        lvShow.setAdapter(detailAdapter);
    }

    private void bindListeners() {
        ivBack.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        // Copies the box's new state onto every row bean. Because the adapter holds the same bean
        // objects, notifyDataSetChanged is enough to redraw the row boxes. With no rows loaded,
        // the click changes only the box itself.
        cbAllChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payDetail != null && payDetail.getArrayInfo() != null && payDetail.getArrayInfo().size() > 0) {
                    if (cbAllChecked.isChecked()) {
                        for (int i = 0; i < payDetail.getArrayInfo().size(); i++) {
                            payDetail.getArrayInfo().get(i).setCheck(true);
                        }
                        if (detailAdapter != null) {
                            detailAdapter.notifyDataSetChanged();
                        } else {
                            setupAdapter();
                        }
                    } else {
                        for (int i = 0; i < payDetail.getArrayInfo().size(); i++) {
                            payDetail.getArrayInfo().get(i).setCheck(false);
                        }
                        if (detailAdapter != null) {
                            detailAdapter.notifyDataSetChanged();
                        } else {
                            setupAdapter();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.btn_pay:
                // Reminders need a loaded, non-empty list; the removal path instead checks whether
                // any row is ticked.
                if (payDetail != null && payDetail.getArrayInfo() != null && payDetail.getArrayInfo().size() > 0) {
                    sendPaymentReminder();
                } else {
                    Toast.makeText(this, "点击无效", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_exit:
                removeMembers();
                break;
        }
    }

    /**
     * Collects the account of each ticked row. For example, two ticked rows give two
     * UserAccountItems, which Gson turns into a JSON array of two single-field objects. With
     * nothing ticked, only a toast is shown and no dialog opens.
     */
    private void removeMembers() {
        removeUsers.clear();
        if (payDetail != null && payDetail.getArrayInfo() != null) {
            for (int i = 0; i < payDetail.getArrayInfo().size(); i++) {
                if (payDetail.getArrayInfo().get(i).isCheck()) {
                    removeUsers.add(new UserAccountItem(payDetail.getArrayInfo().get(i).getAccount()));
                }
            }
        }

        if (removeUsers != null && removeUsers.size() > 0) {
            new AlertDialogHelper().showChoiceWithButton(this, "提示", "确定将成员踢出社群吗？", "确定", "点错了", new AlertDialogHelper.OnDialogButtonListener() {
                @Override
                public void onClick(int number, CustomDialog dialog) {
                    // Button number 0 only closes the dialog; any other number closes it and sends
                    // the removal request.
                    if (number == 0) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        // userlist receives the list already serialized to a String, not the list
                        // object itself.
                        String params = JsonParams.toJsonOrEmpty(
                                new JsonParams.JsonMap()
                                        .putIfValid("account", getAccount())
                                        .putIfValid("assonId", assonId)
                                        .putIfValid("userlist", new Gson().toJson(removeUsers))
                        );
                        postJson(ApiUrls.ea, params, new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String inputValue) {
                                if (!TextUtils.isEmpty(inputValue)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(inputValue);
                                        Toast.makeText(PayListActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                        // Only status 1 counts as success: it posts a
                                        // "vip_pay_message" event to EventBus subscribers and
                                        // reloads the list from the server. The infoMsg toast
                                        // above is shown for every status.
                                        if (jsonObject.optInt("status") == 1) {
                                            EventBus.getDefault().post(new MessageEvent("vip_pay_message"));
                                            loadPayDetails();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onCancel(String inputValue) {

                            }
                        });
                    }
                }
            });
        } else {
            Toast.makeText(this, "请选择用户", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one text chat message per ticked account, each naming assonId; three ticked rows send
     * three messages. With none ticked, nothing is sent and no toast appears. The success toast
     * follows the loop without checking any send result.
     */
    private void sendPaymentReminder() {
        List<String> receiverList = new ArrayList<>();
        for (int i = 0; i < payDetail.getArrayInfo().size(); i++) {
            if (payDetail.getArrayInfo().get(i).isCheck()) {
                receiverList.add(payDetail.getArrayInfo().get(i).getAccount());
            }
        }
        if (receiverList != null && receiverList.size() > 0) {
            for (String to : receiverList) {
                //创建一条文本消息，to为接收方账号
                EMMessage message = EMMessage.createTxtSendMessage("社群号为" + assonId + "的社群请你缴纳会费", to);
                //发送消息
                EMClient.getInstance().chatManager().sendMessage(message);
            }
            Toast.makeText(activity, "催缴提醒发送成功，请耐心等待", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps its own list holding the same bean objects it was given, so a tick written here is
     * seen through the activity's payDetail and the reverse. A null or empty source list leaves
     * the count at 0.
     */
    class DetailPayAdapter extends BaseAdapter {
        private Context context;
        List<PayDetailBean.ArrayInfoBen> items = new ArrayList<>();

        public DetailPayAdapter(Context context, List<PayDetailBean.ArrayInfoBen> beans) {
            this.context = context;
            if (beans != null && beans.size() > 0) {
                items.clear();
                items.addAll(beans);
            }
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused, with the ViewHolder kept as the tag. Every
            // value and listener below must therefore be set again for each position.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_pay_detail_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final PayDetailBean.ArrayInfoBen item = items.get(position);
            holder.tvName.setText(item.getName());
            holder.tvDepartName.setText(item.getDepartname());
            holder.tvMoney.setText("" + item.getMoney());
            holder.cbCheck.setChecked(item.isCheck());
            // The listener is replaced on every bind, so a recycled row writes its tick to the
            // bean at its current position, not the one it showed before.
            holder.cbCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.cbCheck.isChecked()) {
                        item.setCheck(true);
                    } else {
                        item.setCheck(false);
                    }
                }
            });
            holder.tvAdjust.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests a numeric keyboard. If the trimmed text is blank, the dialog closes
                    // without sending anything.
                    final EditText text = new EditText(PayListActivity.this);
                    text.setHint("输入修改金额");
                    text.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                    new AlertDialog.Builder(PayListActivity.this).setTitle("修改会费").setView(text).
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (!TextUtils.isEmpty(text.getText().toString().trim())) {
                                        String params = JsonParams.toJsonOrEmpty(
                                                new JsonParams.JsonMap()
                                                        .putIfValid("id", item.getId())
                                                        .putIfValid("money", text.getText().toString().trim())
                                        );
                                        postJson(ApiUrls.dj, params, new OnInputConfirmListener() {
                                            @Override
                                            public void onConfirm(String inputValue) {
                                                // A reply that is not a JSON object, empty text
                                                // included, lands in the catch and only prints the
                                                // stack trace. Status 1 reloads the list to show the
                                                // new amount; every status shows infoMsg.
                                                try {
                                                    JSONObject jsonObject = new JSONObject(inputValue);
                                                    if (jsonObject.optInt("status") == 1) {
                                                        Toast.makeText(PayListActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                                        loadPayDetails();
                                                    } else {
                                                        Toast.makeText(PayListActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onCancel(String inputValue) {

                                            }
                                        });
                                    }
                                }
                            }).setNegativeButton("取消", null).show();
                }
            });
            return convertView;
        }

        /**
         * Holds the five row views bound by its constructor. It is stored as the row's tag, so
         * recycled rows skip the lookup.
         */
        class ViewHolder {
            @Bind(R.id.cb_check)
            CheckBox cbCheck;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.tv_depart_name)
            TextView tvDepartName;
            @Bind(R.id.tv_money)
            TextView tvMoney;
            @Bind(R.id.tv_adjust)
            TextView tvAdjust;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * One account to remove, which Gson writes as an object with a single field.
     */
    class UserAccountItem {
        // sent to the server under the key "a"
        @SerializedName("a")
        String account;

        public UserAccountItem(String account) {
            this.account = account;
        }
    }
}
