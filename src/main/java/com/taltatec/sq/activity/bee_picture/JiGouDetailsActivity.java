/*
 * Shows an organisation's logo, name, invoice switch and list of named fees, and lets the user
 * edit, add or delete fees through dialogs. initData takes assonId and a DepartmentSetBean from
 * the intent, wires the back, invoice and add listeners, then fills the list from the bean. Edits
 * and additions go to saveDepartment and deletions to deleteDepartment. Each posts JSON and, on
 * status 1, calls fetchDepartments, which reloads the bean from the server and refills the shared
 * departments list. The invoice switch posts through setInvoice and is set from the reply.
 */
package com.taltatec.sq.activity.bee_picture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.DepartmentSetBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JiGouDetailsActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.tv_customer)
    TextView tvCustomer;
    @Bind(R.id.swi_yes_no)
    Switch swiYesNo;
    @Bind(R.id.activity_ji_gou_details)
    LinearLayout activityJiGouDetails;

    private String assonId;
    /**
     * Settings received from the intent; each successful fetchDepartments reply replaces them.
     */
    private DepartmentSetBean departmentSetBean;

    /**
     * Backing list of every DepartmentAdapter; fetchDepartments clears and refills this same list
     * object rather than replacing it.
     */
    private List<DepartmentSetBean.DepartParArrrayBean> departments;

    @Override
    protected void initView() {
        tvTitle.setText("机构设置");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        departmentSetBean = (DepartmentSetBean) getIntent().getSerializableExtra("setBean");
        // initActions reads departmentSetBean for the invoice state, so the extra must be loaded
        // before it runs.
        initActions();
        initDepartmentList();
    }

    private void fetchDepartments(String user_id) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        // The dialog cannot be dismissed by cancelling, but the back key finishes the whole
        // activity while the request is pending.
        loadingDialog.setCancelable(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                }
                return false;
            }
        });
        loadingDialog.show();
        // Both calls in this class pass null for user_id.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("user_id",user_id)
        );
        postJson(ApiUrls.GET_DEPARTMENT_SET, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // The dialog is dismissed on both outcomes before the reply is parsed, so a parse
                // failure cannot leave it showing.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                    // Status is compared as a string with default "0", so a missing status counts
                    // as failure and the list stays unchanged.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        departmentSetBean = null;
                        departmentSetBean = new Gson().fromJson(json, DepartmentSetBean.class);
                        // The list is refilled in place and a new adapter is set, so the click
                        // handlers, which index departments, see the reloaded rows.
                        departments.clear();
                        departments.addAll(departmentSetBean.getDepartParArrray());
                        lvData.setAdapter(new DepartmentAdapter(departments));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String json) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    private void initDepartmentList() {
        if (departmentSetBean == null) Logger.logError("setBean = " + departmentSetBean);
        else if (departmentSetBean.getAssondep() == null)
            Logger.logError("setBean.getAssondep() = " + departmentSetBean);
        Glide.with(this).load(departmentSetBean.getAssondep().getLogofile()).into(ivIcon);
        tvName.setText(departmentSetBean.getAssondep().getAssonname());
        // departments starts as the very list inside the bean, so the rows and the bean share one
        // list until a reload.
        departments = departmentSetBean.getDepartParArrray();
        lvData.setAdapter(new DepartmentAdapter(departments));
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Editing reuses the add-fee layout, prefilled with the row's name and amount.
                View addView = View.inflate(JiGouDetailsActivity.this, R.layout.item_jigou_add_customer, null);
                final EditText etName = (EditText) addView.findViewById(R.id.et_name);
                final EditText etMoney = (EditText) addView.findViewById(R.id.et_money);
                etName.setText(departments.get(position).getName());
                etMoney.setText(departments.get(position).getMoney() + "");
                new AlertDialog.Builder(JiGouDetailsActivity.this)
                        .setTitle("修改组织费用")
                        .setView(addView)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String name = etName.getText().toString();
                                String money = etMoney.getText().toString();
                                // An empty name cancels the edit silently, an empty amount is
                                // saved as 0, and a non-integer amount shows a toast and saves
                                // nothing. Example: name "A" with amount "12" sets money 12
                                // locally and posts the row's id, "A", 12 and its existing number.
                                if (!TextUtils.isEmpty(name)) {
                                    new DepartmentSetBean.DepartParArrrayBean().setName(name);
                                    departments.get(position).setName(name);
                                    if (TextUtils.isEmpty(money)) {
                                        departments.get(position).setMoney(0);
                                        saveDepartment(departments.get(position).getId(), name, 0, departments.get(position).getNumber());
                                    } else {
                                        Integer amount = wholeAmount(money);
                                        if (amount == null) {
                                            return;
                                        }
                                        departments.get(position).setMoney(amount);
                                        saveDepartment(departments.get(position).getId(), name, amount, departments.get(position).getNumber());
                                    }
                                    // The local row is updated and redrawn at once, before the
                                    // server replies; a successful save then reloads the list.
                                    lvData.setAdapter(new DepartmentAdapter(departments));
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
        lvData.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(JiGouDetailsActivity.this)
                        .setTitle("提示")
                        .setMessage("确定要将其删除吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row id and position are read when the user confirms, from
                                // the list as it is at that moment.
                                deleteDepartment(departments.get(position).getId(), position);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                // Returning true consumes the long press, so the item click dialog does not also
                // open.
                return true;
            }
        });
    }

    /**
     * Builds each row by inflating adapter_jigou_detail afresh and showing the fee amount and
     * name. convertView is not reused and getItem returns null, so row data must be read through
     * the list itself.
     */
    public class DepartmentAdapter extends BaseAdapter {

        public DepartmentAdapter(List<DepartmentSetBean.DepartParArrrayBean> departments) {
            this.departments = departments;
        }

        List<DepartmentSetBean.DepartParArrrayBean> departments;

        @Override
        public int getCount() {
            return departments.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(activity, R.layout.adapter_jigou_detail, null);
            TextView tvMoney = (TextView) view.findViewById(R.id.money);
            TextView tvName = (TextView) view.findViewById(R.id.name);
            tvMoney.setText("" + departments.get(position).getMoney());
            tvName.setText(departments.get(position).getName());
            return view;
        }
    }

    private void initActions() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // The switch is on when isInvoice is 0 and off otherwise.
        swiYesNo.setChecked(departmentSetBean.getIsInvoice() == 0 ? true : false);
        swiYesNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the switch has already toggled. An on state posts
                // is_invoice 0 and an off state posts 1, matching the mapping used when the screen
                // opens.
                if (swiYesNo.isChecked()) {
                    setInvoice(0);
                } else setInvoice(1);
            }
        });
        tvCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View addView = View.inflate(JiGouDetailsActivity.this, R.layout.item_jigou_add_customer, null);
                final EditText etName = (EditText) addView.findViewById(R.id.et_name);
                final EditText etMoney = (EditText) addView.findViewById(R.id.et_money);
                new AlertDialog.Builder(JiGouDetailsActivity.this)
                        .setTitle("添加新组织费用")
                        .setView(addView)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String name = etName.getText().toString();
                                String money = etMoney.getText().toString();
                                if (!TextUtils.isEmpty(name)) {
                                    DepartmentSetBean.DepartParArrrayBean departParArrrayBean = new DepartmentSetBean.DepartParArrrayBean();
                                    departParArrrayBean.setName(name);
                                    // The new fee's number is the current count of rows in the
                                    // bean, so with three rows it gets number 3.
                                    departParArrrayBean.setNumber(departmentSetBean.getDepartParArrray().size());
                                    if (TextUtils.isEmpty(money)) {
                                        departParArrrayBean.setMoney(0);
                                        // Id -1 is passed for a new fee. The same empty-name,
                                        // empty-amount and non-integer rules as the edit dialog
                                        // apply, but nothing is added locally until the reload
                                        // after a successful save.
                                        saveDepartment(-1, name, 0, departParArrrayBean.getNumber());
                                    } else {
                                        Integer amount = wholeAmount(money);
                                        if (amount == null) {
                                            return;
                                        }
                                        departParArrrayBean.setMoney(amount);
                                        saveDepartment(-1, name, amount, departParArrrayBean.getNumber());
                                    }
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    /**
     * Posts the invoice choice for assonId; onCancel does nothing, so a failed request leaves the
     * switch in its toggled state.
     */
    private void setInvoice(final int i) {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("is_invoice", i)
        );
        postJson(ApiUrls.SET_INVOICE, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optInt("status") == 1) {
                        // On status 1 the switch is set to the posted value; on any other status
                        // it is turned off and the server's infoMsg is shown, whatever value was
                        // posted.
                        swiYesNo.setChecked(i == 0 ? true : false);
                    } else {
                        swiYesNo.setChecked(false);
                        Toast.makeText(JiGouDetailsActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String json) {

            }
        });
    }

    /** The typed amount, or null once the user is told that it must be a whole number. */
    private Integer wholeAmount(String money) {
        try {
            // Integer.parseInt accepts an optional sign, so "-5" returns -5; text such as "1.5" or
            // a value beyond int range throws, and the method returns null.
            return Integer.parseInt(money);
        } catch (NumberFormatException e) {
            Toast.makeText(JiGouDetailsActivity.this, "金额须为整数", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    private void saveDepartment(int id, final String name, final int money, final int number) {
        // Amount and number are sent as strings, while id is sent as an int.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", id)
                .putIfValid("assonId", assonId)
                .putIfValid("depart_name", name)
                .putIfValid("member_money", money+"")
                .putIfValid("number",number+"")
        );
        postJson(ApiUrls.SAVE_DEPARTMENT, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // The server's infoMsg is shown on every parsed reply, success or not; only
                    // status 1 triggers the reload.
                    Toast.makeText(JiGouDetailsActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    if (object.optInt("status") == 1) {
                        fetchDepartments(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String json) {

            }
        });
    }

    private void deleteDepartment(int id, final int position) {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", id)
                .putIfValid("assonId", assonId)
        );
        postJson(ApiUrls.DELETE_DEPARTMENT, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    ToastUtils.showToast(activity, object.optString("infoMsg"));
                    if (object.optInt("status") == 1) {
                        // The row at the confirmed position is removed from the bean's list and
                        // the list is redrawn before fetchDepartments reloads it from the server.
                        departmentSetBean.getDepartParArrray().remove(position);
                        lvData.setAdapter(new DepartmentAdapter(departments));
                        fetchDepartments(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String json) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ji_gou_details;
    }
}
