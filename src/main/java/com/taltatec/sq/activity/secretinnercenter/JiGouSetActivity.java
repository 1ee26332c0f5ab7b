/*
 * Runs the organization's department fee settings screen. On start it posts the association id
 * from the intent to the department-set endpoint, then either shows an editable, checkable
 * department list or, when the response's isone flag is nonzero, hands the parsed result to
 * JiGouDetailsActivity and closes. Row listeners in the adapter edit the shared departments list
 * in place. Saving gathers the checked rows, posts them and, on success, reloads, so the screen
 * may then redirect. A dialog adds a named department with an integer fee, appending it to the
 * list only after the server confirms.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.JiGouDetailsActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.DepartmentSetBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JiGouSetActivity extends BaseActivity {
    /**
     * Last successfully parsed department-set response; null until the first load succeeds, and
     * passed as an extra when redirecting.
     */
    private DepartmentSetBean departmentSet;
    /**
     * These views are filled by the view binder, which looks each one up by id and sets it back to
     * null on unbind.
     */
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv)
    TextView tv;
    @Bind(R.id.btn_set)
    Button btnSet;
    @Bind(R.id.rl_no)
    RelativeLayout rlNo;
    @Bind(R.id.lv_zucheng)
    ListView lvZucheng;
    @Bind(R.id.tv_customer_option)
    TextView tvCustomerOption;
    @Bind(R.id.btn_save_set)
    Button btnSaveSet;
    @Bind(R.id.activity_ji_gou_set)
    LinearLayout activityJiGouSet;
    @Bind(R.id.ll_jigou)
    LinearLayout llJigou;
    /**
     * Rebuilt on every save from the rows whose checkbox is ticked, and passed only to
     * submitDepartments.
     */
    private List<DepartmentSetBean.DepartParArrrayBean> checkedDepartments;
    /**
     * Rows shown by departmentAdapter; assigned in showDepartments, then changed in place by row
     * listeners and by the add-fee dialog.
     */
    private List<DepartmentSetBean.DepartParArrrayBean> departments;
    /**
     * Association id from the intent's asson_id extra, sent under the key assonId with both the
     * load and the save request.
     */
    private String assonId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ji_gou_set;
    }

    @Override
    protected void initView() {
        tvTitle.setText("机构设置");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        assonId = intent.getStringExtra("asson_id");
        // Listeners are bound before the load starts, so at first btnSet only hides the
        // empty-state panel, until a successful load replaces its handler.
        bindListeners();
        // Every caller passes null for the user id, here and on the reload after a save.
        loadDepartments(null);
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // Provisional handler; loadDepartments replaces it with one that also reveals the
        // department container.
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlNo.setVisibility(View.GONE);
            }
        });
        btnSaveSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list each time, in list order, so a row unchecked since the last save is
                // no longer sent.
                checkedDepartments = new ArrayList<>();
                for (DepartmentSetBean.DepartParArrrayBean d:departments){
                    if(d.isCheck()) {
                        checkedDepartments.add(d);
                    }
                }
                submitDepartments(checkedDepartments);
            }
        });
        tvCustomerOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog content is inflated anew on each click, so both fields start empty.
                View addView = View.inflate(JiGouSetActivity.this, R.layout.item_jigou_add_customer, null);
                final EditText et_name = (EditText) addView.findViewById(R.id.et_name);
                final EditText et_money = (EditText) addView.findViewById(R.id.et_money);
                AlertDialog dialog = new AlertDialog.Builder(JiGouSetActivity.this)
                        .setTitle("添加新组织费用")
                        .setView(addView)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                               final String s = et_name.getText().toString();
                                String moneyText = et_money.getText().toString();
                                // A blank name ends the click silently; the dialog still closes,
                                // because AlertDialog's positive button dismisses it.
                                if (TextUtils.isEmpty(s)) {
                                    return;
                                }
                                // an empty or non-numeric fee is ignored
                                final int money;
                                try {
                                    // Example: "120" gives 120, while "12.5" or a number beyond
                                    // int range throws and nothing is sent.
                                    money = Integer.parseInt(moneyText);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // s and money are final so the server callback can build the new
                                // row from exactly what the user typed.
                                String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                        .putIfValid("member_money",money)
                                        .putIfValid("depart_name",s
                                        ));
                                postJson(ApiUrls.ADD_DEPARTMENT_FEE, params, new OnInputConfirmListener() {
                                    @Override
                                    public void onConfirm(String result) {
                                        try {
                                            JSONObject json = new JSONObject(result);
                                            // Only status 1 adds the row locally, with the typed
                                            // name and fee, and then tells the adapter so the list
                                            // redraws.
                                            if (json.optInt("status") == 1) {
                                                DepartmentSetBean.DepartParArrrayBean departParArrrayBean = new DepartmentSetBean.DepartParArrrayBean();
                                                departParArrrayBean.setName(s);
                                                departParArrrayBean.setMoney(money);
                                                departments.add(departParArrrayBean);
                                                departmentAdapter.notifyDataSetChanged();
                                            } else {
                                                // Any other status shows the server's infoMsg text,
                                                // and the list is left unchanged.
                                                Toast.makeText(JiGouSetActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            // Malformed JSON, or any failure while adding the row,
                                            // is only logged.
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onCancel(String inputContent) {

                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    private void loadDepartments(String userID) {
        // Blocking loader: it cannot be cancelled, but a back key press finishes the whole
        // activity because the key listener calls finish.
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                }

                return false;
            }
        });
        dialog.show();
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("assonId", assonId)
                .putIfValid("user_id",userID));
        postJson(ApiUrls.DEPARTMENT_SET, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The loader is dismissed first on both the success and cancel paths, before any
                // parsing, so a parse error cannot leave it showing.
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    JSONObject json = new JSONObject(result);
                    // status is read as a string defaulting to "0", so a numeric 1 and the string
                    // "1" both count as success and a missing status does not.
                    String status = json.optString("status", "0");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        // The whole response goes through Gson into the bean; isone is read
                        // separately from the raw JSON and defaults to 0 when absent.
                        departmentSet = gson.fromJson(result, DepartmentSetBean.class);
                        int isone = json.optInt("isone", 0);
                        // Example: isone 0 shows the empty-state panel and prepares the list,
                        // while isone 1 opens JiGouDetailsActivity with this bean and asson_id,
                        // then finishes this screen.
                        if (isone == 0) {
                            rlNo.setVisibility(View.VISIBLE);
                            // Replaces the provisional handler from bindListeners, so pressing Set
                            // now also shows the department container.
                            btnSet.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rlNo.setVisibility(View.GONE);
                                    llJigou.setVisibility(View.VISIBLE);
                                }
                            });
                            showDepartments();
                        } else {
                            startActivity(new Intent(activity, JiGouDetailsActivity.class)
                                    .putExtra("setBean", departmentSet)
                                    .putExtra("asson_id", assonId));
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    // A bad JSON body is only logged; with a non-1 status the screen likewise
                    // stays as it was apart from the dismissed loader.
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String inputContent) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Reads departments at call time; it is attached only in showDepartments, after that field has
     * been assigned.
     */
    private BaseAdapter departmentAdapter = new BaseAdapter() {
        // Row whose text field takes focus when drawn; it starts at the first row and then follows
        // the last row the user tapped.
        private int selectedPosition=0;
        @Override
        public int getCount() {
            return departments.size();
        }

        @Override
        public Object getItem(int position) {
            return departments.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row and ignores convertView, so listeners from earlier
            // draws never end up on the returned view.
            convertView = getLayoutInflater().inflate(R.layout.adapter_jigouset, null);
            final CheckBox checked = (CheckBox) convertView.findViewById(R.id.entered_checked);
            EditText msg = (EditText) convertView.findViewById(R.id.entered_msg);
            msg.setText(departments.get(position).getName());
            // Stores the row's current list position in the item each time the row is drawn.
            departments.get(position).setNumber(position);
            // Saved state is applied before the listeners are attached, so restoring the check and
            // the name does not fire them and write back.
            checked.setChecked(departments.get(position).isCheck());
            checked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    departments.get(position).setCheck(isChecked);
                }
            });
            if(position==selectedPosition){
                // Refocuses the last tapped row after a redraw, for example after
                // notifyDataSetChanged rebuilds the rows.
                msg.requestFocus();
            }
            msg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                        // Only the release of a touch records the row; returning false lets the
                        // EditText still handle the touch itself.
                        if (event.getAction()==MotionEvent.ACTION_UP){
                            selectedPosition =position;
                        }
                    return false;
                }
            });
            msg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit goes straight into the item, so a save sends names as typed
                    // without reading the row views.
                    departments.get(position).setName(s.toString());
                }
            });
            return convertView;
        }
    };

    private void showDepartments() {
        // Set before the adapter is attached, because every adapter method reads this field.
        departments=departmentSet.getDepartParArrray();
        lvZucheng.setAdapter(departmentAdapter);
    }

    /**
     * Posts the checked rows under deplist along with assonId. On status 1 it reloads from the
     * server, which may redirect to the details screen if isone is now nonzero.
     */
    private void submitDepartments(List<DepartmentSetBean.DepartParArrrayBean> departments) {
        final LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setCancelable(false);
        // Same blocking loader as in loadDepartments: back finishes the activity.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                }

                return false;
            }
        });
        dialog.show();
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("assonId",assonId)
                .putIfValid("deplist", departments));
        postJson(ApiUrls.SAVE_DEPARTMENT_SET, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    JSONObject json = new JSONObject(result);
                    String status = json.optString("status", "0");
                    if (status.equals("1")) {
                        // The reload rebuilds the list from the server, so the rows shown
                        // afterwards come from the new response.
                        loadDepartments(null);
                    }
                } catch (JSONException e) {
                    // Failures are only logged, and the list stays as the user left it.
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String inputContent) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

}
