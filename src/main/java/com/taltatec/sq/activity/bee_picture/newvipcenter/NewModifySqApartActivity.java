/*
 * Screen that lists an association's community identities with their per-person prices, lets the
 * user edit that list, and assigns one identity to a member. initData reads the launch extras and
 * calls loadApartList, whose response bindApartList hands to SqApartAdapter through the shared
 * departList field. The editMode flag, switched by the edit and save buttons, decides how each row
 * behaves. In edit mode prices open showMoneyDialog and rows after the first get a delete icon;
 * otherwise a row tap assigns that identity and returns its name to the caller. saveApartList
 * sends the whole list as name/price pairs and reloads it on success.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.UpMoneyBean;
import com.taltatec.sq.model.newvipcenterbean.SqNewApartBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改社群身份界面
 */
public class NewModifySqApartActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.activity_new_modify_sq_apart)
    LinearLayout activityNewModifySqApart;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.btn_customer)
    TextView btnCustomer;

    //是否处于编辑模式
    private boolean editMode = false;

    //社群身份列表adapter
    private SqApartAdapter adapter;

    /**
     * Association id from the asson_id extra; sent with the load, save and delete requests.
     */
    private String assonId;
    /**
     * Member id from the det_id extra, or -1 when the extra is missing; only used as the id of the
     * set-identity request.
     */
    private int detId;
    /**
     * Last parsed list response; bindApartList takes its identity list from here.
     */
    private SqNewApartBean apartInfo;
    /**
     * Rows shown by SqApartAdapter and changed in place by the price, add and delete handlers. It
     * stays null until a load returns items or the edit button creates an empty list.
     */
    private List<SqNewApartBean.DepartParArrrayBean> departList;
    @Bind(R.id.tv_save)
    TextView tvSave;

    //价格数组
    private List<UpMoneyBean> moneyList = new ArrayList<>();

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        //返回键
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
    }

    /**
     * 设置数据
     */
    @Override
    protected void initData() {
        //获取社领信息ID
        assonId = getIntent().getStringExtra("asson_id");
        // getIntExtra returns the -1 default when det_id was not supplied.
        detId = getIntent().getIntExtra("det_id", -1);

        //加载数据
        loadApartList();

        //给编辑和添加按钮添加时间监听
        setListeners();

    }

    /**
     * 给编辑、添加和保存按钮添加事件监听
     */
    private void setListeners() {
        //添加社群身份
        btnCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断当前是否为编辑模式
                if (editMode) {
                    // Additions only happen in edit mode because the edit button is what
                    // guarantees departList and adapter exist for showAddApartDialog to append to.
                    showAddApartDialog();
                }
            }
        });

        //编辑按钮
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering edit mode shows the add and save buttons and hides the edit button
                // until save is pressed.
                editMode = true;
                btnCustomer.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.VISIBLE);
                ivEdit.setVisibility(View.GONE);
                // No adapter exists when the load gave an empty or failed result. An empty list
                // and adapter are created here so new identities have somewhere to go, and the
                // list view replaces the empty placeholder.
                if (adapter == null) {
                    if (departList == null) {
                        departList = new ArrayList<>();
                    }
                    adapter = new SqApartAdapter();
                    lvData.setAdapter(adapter);
                    lvData.setVisibility(View.VISIBLE);
                    ivNothing.setVisibility(View.GONE);
                }
                // Rebinding every visible row makes getView show delete icons and tappable prices
                // under the new mode.
                adapter.notifyDataSetChanged();
            }
        });

        //保存按钮
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The buttons switch back at once, before the server replies.
                tvSave.setVisibility(View.GONE);
                ivEdit.setVisibility(View.VISIBLE);

                //保存
                moneyList.clear();
                // Each row becomes one UpMoneyBean carrying only its name and price, in list
                // order; for example two rows give a two-element paramlist.
                for (int i = 0; i < departList.size(); i++) {
                    UpMoneyBean bean = new UpMoneyBean(departList.get(i).getName(), departList.get(i).getMoney());
                    moneyList.add(bean);
                }

                saveApartList();
            }
        });
    }

    /**
     * 保存数据到服务器
     */
    private void saveApartList() {
        // paramlist holds the price list as a JSON string value nested inside the outer request
        // object.
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("paramlist", new Gson().toJson(moneyList))
                .putIfValid("assonId", assonId);

        String paramString = JsonParams.toJsonOrEmpty(params);
        postJson(ApiUrls.SAVE_APART_LIST, paramString, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {

                    JSONObject json = new JSONObject(result);
                    int status = json.optInt("status");
                    // Status 1 is treated as success; any other value keeps the local edits for
                    // another attempt.
                    if (status == 1) {
                        editMode = false;
                        btnCustomer.setVisibility(View.GONE);
                        String msg = json.optString("infoMsg");
                        Toast.makeText(NewModifySqApartActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                        //重新加载数据
                        adapter = null;
                        // adapter is cleared before reloading. A reload with items installs a
                        // fresh adapter through bindApartList, while an empty reload leaves
                        // adapter null, and the next edit press then rebuilds it.
                        loadApartList();
                    } else {
                        // Edit mode stays on with the add button visible, so departList still
                        // holds the unsaved changes.
                        editMode = true;
                        btnCustomer.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // An unparsable reply leaves the buttons as they were set when save was
                    // pressed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String cancel) {

            }
        });
    }

    /**
     * 显示修改价格的dialog
     *
     * @param position 索引
     */
    private void showMoneyDialog(final int position) {
        //添加自定义布局
        View money_view = View.inflate(this, R.layout.item_base_dialog_customer_add_apart_money, null);
        // The dialog is shown before setContentView because AlertDialog installs its own layout
        // when first shown; setting the content afterwards replaces it with the custom price
        // layout.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(money_view);

        final EditText etMoney = (EditText) money_view.findViewById(R.id.et_money);
        TextView tvCancel = (TextView) money_view.findViewById(R.id.tv_cancel);//取消
        TextView tvSend = (TextView) money_view.findViewById(R.id.tv_send);//确定

        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own content has no text field, which
        // would keep the soft keyboard away from etMoney; clearing it lets the keyboard open.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        etMoney.requestFocus();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input keeps the dialog open and only shows a toast.
                if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                    Toast.makeText(NewModifySqApartActivity.this, "输入金额不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    hideKeyboard();

                    try {
                        // The dialog is already closed when parsing runs. Input 30 stores 30 and
                        // the row then shows 30元/人; input 12.5 or abc shows a toast and leaves the
                        // old price untouched.
                        departList.get(position).setMoney(Integer.parseInt(etMoney.getText().toString().trim()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(NewModifySqApartActivity.this, "金额须为整数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Redraws the rows so the new price appears.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 显示添加身份的dialog
     */
    private void showAddApartDialog() {
        //添加自定义布局
        View upload = LayoutInflater.from(this).inflate(R.layout.item_base_dialog_customer_add_apart, null);

        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(upload);

        final EditText etName = (EditText) upload.findViewById(R.id.et_name);
        final EditText etMoney = (EditText) upload.findViewById(R.id.et_money);
        TextView tvCancel = (TextView) upload.findViewById(R.id.tv_cancel);//取消
        TextView tvSend = (TextView) upload.findViewById(R.id.tv_send);//确定

        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // etName requests focus last, so the name field ends up focused.
        etMoney.requestFocus();
        etName.requestFocus();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required; the price may be left blank.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    Toast.makeText(NewModifySqApartActivity.this, "请输入社群身份名称", Toast.LENGTH_SHORT).show();
                } else {
                    //隐藏软件盘
                    hideKeyboard();
                    dialog.dismiss();
                    SqNewApartBean.DepartParArrrayBean bean = new SqNewApartBean.DepartParArrrayBean();
                    bean.setName(etName.getText().toString().trim());
                    try {
                        // A blank price becomes 0, so a name alone adds a free identity. Text such
                        // as abc shows a toast and adds nothing.
                        bean.setMoney(TextUtils.isEmpty(etMoney.getText().toString().trim()) ? 0 : Integer.parseInt(etMoney.getText().toString().trim()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(NewModifySqApartActivity.this, "金额须为整数", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The new row exists only locally until saveApartList succeeds and the list is
                    // reloaded.
                    departList.add(bean);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 加载社群身份类别
     */
    private void loadApartList() {
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("assonId", assonId);
        String paramString = JsonParams.toJsonOrEmpty(params);
        postJson(ApiUrls.GET_APART_LIST, paramString, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Gson gives null for an empty body, which the next check treats like an empty
                // list.
                apartInfo = new Gson().fromJson(result, SqNewApartBean.class);
                // A missing, null or empty list shows the placeholder image and leaves departList
                // and adapter as they were.
                if (apartInfo == null || apartInfo.getDepartParArrray() == null || apartInfo.getDepartParArrray().size() <= 0) {
                    lvData.setVisibility(View.GONE);
                    ivNothing.setVisibility(View.VISIBLE);
                } else {
                    lvData.setVisibility(View.VISIBLE);
                    ivNothing.setVisibility(View.GONE);
                    bindApartList();
                }
            }

            @Override
            public void onCancel(String cancel) {
                // A failed request also shows the placeholder instead of the list.
                lvData.setVisibility(View.GONE);
                ivNothing.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 绑定社群身份信息
     */
    private void bindApartList() {
        // departList is replaced by the response's list before the adapter is built, because the
        // adapter reads departList directly on every call.
        if (departList != null) {
            departList = null;
        }

        departList = apartInfo.getDepartParArrray();
        adapter = new SqApartAdapter();
        lvData.setAdapter(adapter);

    }

    /**
     * 获取布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_modify_sq_apart;
    }

    class SqApartAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as zero rows, so an adapter set before any data exists draws
            // nothing.
            return departList == null ? 0 : departList.size();
        }

        @Override
        public Object getItem(int i) {
            // Rows are read from departList by position inside getView, so getItem and getItemId
            // are not relied on.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ApartViewHolder holder;
            // A recycled row keeps its holder in the view tag, so inflation and view lookup happen
            // once per row view.
            if (view == null) {
                view = View.inflate(NewModifySqApartActivity.this, R.layout.item_sq_apart_new_set_layout, null);
                holder = new ApartViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ApartViewHolder) view.getTag();
            }

            final SqNewApartBean.DepartParArrrayBean apart = departList.get(position);
            // The first identity can never be deleted; only later rows show the icon, and only in
            // edit mode.
            if (position == 0) {
                holder.ivDel.setVisibility(View.GONE);
            } else {
                holder.ivDel.setVisibility(editMode ? View.VISIBLE : View.GONE);
                // The listener is set again on each bind, so a recycled row deletes the item at
                // its current position.
                holder.ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlertDialogHelper().showChoiceWithButton(NewModifySqApartActivity.this, "提示", "确定删除此项社群身份？\n提示：社群身份删除后所属该身份的会员将变成普通会员。", "删除", "取消", new AlertDialogHelper.OnDialogButtonListener() {
                            @Override
                            public void onClick(int i, CustomDialog dialog) {
                                // Index 0 only closes the dialog; any other index sends the delete
                                // request for this row's id.
                                if (i == 0) {
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                    JsonParams.JsonMap params = new JsonParams.JsonMap()
                                            .putIfValid("id", apart.getId())
                                            .putIfValid("assonId", assonId);
                                    String paramString = JsonParams.toJsonOrEmpty(params);
                                    postJson(ApiUrls.DELETE_APART, paramString, new OnInputConfirmListener() {
                                        @Override
                                        public void onConfirm(String result) {
                                            try {
                                                JSONObject json = new JSONObject(result);
                                                String msg = json.optString("infoMsg");
                                                ToastUtils.showToast(NewModifySqApartActivity.this, msg);
                                                int status = json.optInt("status");
                                                // On success the row at the position captured when
                                                // it was bound is removed locally and the list is
                                                // redrawn; other statuses only show the server
                                                // message.
                                                if (status == 1) {
                                                    //删除源数据
                                                    departList.remove(position);
                                                    //填充数据
                                                    notifyDataSetChanged();
                                                }
                                            } catch (Exception e) {
                                                // An unparsable reply leaves the list unchanged.
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onCancel(String cancel) {

                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }

            //填充数据
            holder.tvMoney.setText(apart.getMoney() + "元/人");
            // Prices are shown as the integer followed by 元/人, for example 30 becomes 30元/人.
            holder.tvName.setText(apart.getName());

            //判断当前是否是编辑模式
            if (editMode) {
                //显示添加身份按钮
                btnCustomer.setVisibility(View.VISIBLE);

                //设置价格可点击
                holder.tvMoney.setClickable(true);
                //点击价格修改金额
                holder.tvMoney.setOnClickListener(new View.OnClickListener() {
                    // The position captured at bind time tells showMoneyDialog which departList
                    // entry to change.
                    @Override
                    public void onClick(View view) {
                        showMoneyDialog(position);
                    }
                });
            } else {
                //隐藏添加身份按钮
                btnCustomer.setVisibility(View.GONE);

                //设置价格不可点击
                holder.tvMoney.setClickable(false);
            }

            //不作修改点击设置社群身份
            if (!editMode) {
                // Outside edit mode a row tap assigns this identity to the member. The request
                // sends the row id as type, detId as id, the account, and a fixed status of 6.
                holder.ll_vip_sel_item.setClickable(true);
                holder.ll_vip_sel_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JsonParams.JsonMap params = new JsonParams.JsonMap()
                                .putIfValid("type", apart.getId())
                                .putIfValid("id", detId)
                                .putIfValid("account", getAccount())
                                .putIfValid("status", 6);

                        String paramString = JsonParams.toJsonOrEmpty(params);
                        postJson(ApiUrls.SET_MEMBER_APART, paramString, new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String result) {
                                try {
                                    JSONObject json = new JSONObject(result);
                                    String msg = json.optString("infoMsg");
                                    Toast.makeText(NewModifySqApartActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                    int status = json.optInt("status");
                                    // Only status 1 returns a result; on other statuses the screen
                                    // stays open after showing the message.
                                    if (status == 1) {
                                        // Returns the launching intent with "apart_name" added.
                                        Intent intent = getIntent();
                                        intent.putExtra("apart_name", apart.getName());
                                        // RESULT_OK with apart_name lets the calling screen show
                                        // the chosen identity name without reloading.
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onCancel(String cancel) {

                            }
                        });

                    }
                });
            } else {
                // A recycled row may still carry a click listener from an earlier non-edit bind;
                // making it unclickable stops taps from assigning an identity while editing.
                holder.ll_vip_sel_item.setClickable(false);
            }

            // The same row view is reused by the list for other positions, which is why every view
            // state above is set on each call.
            return view;
        }

        /**
         * Caches the four row views so getView does not look them up again for recycled rows.
         */
        class ApartViewHolder {
            @Bind(R.id.iv_del)
            ImageView ivDel;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.tv_money)
            TextView tvMoney;
            @Bind(R.id.ll_vip_sel_item)
            LinearLayout ll_vip_sel_item;


            ApartViewHolder(View view) {
                // ButterKnife.bind fills the fields through
                // NewModifySqApartActivity$SqApartAdapter$ApartViewHolder$$ViewBinder.
                ButterKnife.bind(this, view);
            }
        }
    }
}
