/*
 * Shows one member's details for an association, lets each detail be edited in place, and offers
 * notify, move-to-block and delete actions against the server. Launch extras supply the ids, the
 * avatar and the member type; initData loads the avatar and asks requestApplyData for the member's
 * data, and fillViews then lays that data out in one of two row schemes chosen by vipType. Tapping
 * a value row records fieldIndex and requestType and opens a text or sex dialog; updateField then
 * posts the new value and, on status 1, writes it back to the row named by fieldIndex. Delete and
 * move both post a "del_vip_update" EventBus message and close the screen on success.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.newvipcenterbean.NewApplyDataBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.view.CircleImageView;
import com.taltatec.sq.view.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every value-row tap lands in this class's onClick; the other buttons get their own anonymous
 * listeners.
 */
public class NormalVipDataActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_more)
    ImageView ivMore;
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.tv_vip_name)
    TextView tvVipName;
    @Bind(R.id.tv_apply_info)
    TextView tvApplyInfo;
    @Bind(R.id.tv_one_name)
    TextView tvOneName;
    @Bind(R.id.tv_one_value)
    TextView tvOneValue;
    @Bind(R.id.ll_first)
    LinearLayout llFirst;
    @Bind(R.id.tv_two_name)
    TextView tvTwoName;
    @Bind(R.id.tv_two_value)
    TextView tvTwoValue;
    @Bind(R.id.ll_second)
    LinearLayout llSecond;
    @Bind(R.id.tv_three_name)
    TextView tvThreeName;
    @Bind(R.id.tv_three_value)
    TextView tvThreeValue;
    @Bind(R.id.ll_third)
    LinearLayout llThird;
    @Bind(R.id.tv_four_name)
    TextView tvFourName;
    @Bind(R.id.tv_four_value)
    TextView tvFourValue;
    @Bind(R.id.ll_fourth)
    LinearLayout llFourth;
    @Bind(R.id.tv_five_name)
    TextView tvFiveName;
    @Bind(R.id.tv_five_value)
    TextView tvFiveValue;
    @Bind(R.id.ll_fifth)
    LinearLayout llFifth;
    @Bind(R.id.tv_vip_level)
    TextView tvVipLevel;
    @Bind(R.id.btn_notify)
    TextView btnNotify;
    @Bind(R.id.btn_del)
    TextView btnDel;
    @Bind(R.id.activity_normal_vip_data)
    LinearLayout activityNormalVipData;
    @Bind(R.id.tv_type_name)
    TextView tvTypeName;
    @Bind(R.id.tv_beeno)
    TextView tvBeeNo;

    /**
     * Avatar URL or path from the launch intent, handed straight to Glide.
     */
    private String faceFile;
    private String vipName;
    private String beeNo;

    /**
     * Both come from the intent. userId is also sent as the account in updateField, whereas delete
     * and move send getAccount().
     */
    private String assonId, userId;
    /**
     * 0 selects the personal row scheme and any other value selects the unit scheme; it defaults
     * to 0 when the extra is missing.
     */
    private int vipType;

    /**
     * Record id of this membership, -1 when the intent lacks it; it is sent as id by the data,
     * delete and move requests.
     */
    private int detId;

    /**
     * Replaced on every showEditDialog call and never reset to null, so after the first text edit
     * updateField always takes its editDialog branch.
     */
    private Dialog editDialog;

    private AlertDialog sexDialog;

    private NewApplyDataBean applyData;

    /**
     * Row number 1 to 5 of the value being edited. onClick sets it before a dialog opens, and the
     * asynchronous update reply reads it later, so the reply writes to whichever row was tapped
     * last.
     */
    private int fieldIndex;

    /**
     * Preselection for the sex dialog: 0 for 男, 1 for 女, -1 for neither. fillViews derives it, and
     * a successful row 2 update refreshes it.
     */
    private int sexValue = -1;
    /**
     * Server field code sent as type in updateField. Matching the two schemes in onClick against
     * fillViews gives 0 name, 1 company, 2 position, 3 mobile, 4 sex.
     */
    private int requestType = 0;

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

        faceFile = getIntent().getStringExtra("face_file");
        vipName = getIntent().getStringExtra("title");
        beeNo = getIntent().getStringExtra("bee_no_new");
        assonId = getIntent().getStringExtra("asson_id");
        userId = getIntent().getStringExtra("user_id");
        vipType = getIntent().getIntExtra("type", 0);
        detId = getIntent().getIntExtra("det_id", -1);

        // Glide loads asynchronously into the circular avatar, falls back to the default avatar
        // drawable if the load fails, and caches both source and transformed images on disk.
        Glide.with(this).load(faceFile).error(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
        // A missing bee_no_new extra leaves beeNo null, and string concatenation then shows the
        // word null after the label.
        tvBeeNo.setText("蜂号:  " + beeNo);
        tvVipName.setText(vipName);

        // Listeners are attached right after the request is sent, not when it returns, so a row
        // can be tapped before fillViews has run; sexValue is still -1 then.
        requestApplyData();

        bindClickListeners();

    }

    private void requestApplyData() {

        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId).putIfValid("id", detId));

        postJson(ApiUrls.VIP_APPLY_DATA, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Gson returns null for an empty body, and the check below then leaves the rows as
                // the layout defines them.
                applyData = new Gson().fromJson(result, NewApplyDataBean.class);
                if (applyData != null) {
                    fillViews();
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });

    }

    //给按钮绑定点击监听
    private void bindClickListeners() {
        // All five value rows share the activity's onClick, which tells them apart by view id.
        tvOneValue.setOnClickListener(this);
        tvTwoValue.setOnClickListener(this);
        tvThreeValue.setOnClickListener(this);
        tvFourValue.setOnClickListener(this);
        tvFiveValue.setOnClickListener(this);
        //更多操作按钮
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
        tvVipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the level picker. Its result comes back to onActivityResult under request
                // code 0x36, which rewrites tvVipLevel.
                Intent intent = new Intent(NormalVipDataActivity.this, NewModifySqApartActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("det_id", detId);
                startActivityForResult(intent, 0x36);
            }
        });

        tvApplyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen is keyed by user and association, not by detId.
                Intent intent = new Intent(NormalVipDataActivity.this, NewVipApplyDataHistoryActivity.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("title", vipName);
                startActivity(intent);
            }
        });

        btnNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("user_id", userId)
                        .putIfValid("asson_id", assonId));

                // The reply's infoMsg is shown whatever its status, and nothing on screen changes.
                NetworkUtil.postJson(ApiUrls.NOTIFY_VIP, json, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // optString yields an empty string when infoMsg is missing, so the
                            // toast may be blank but this line does not throw.
                            Toast.makeText(NormalVipDataActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String result) {

                    }
                });
            }
        });

        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialogHelper().showChoiceWithButton(NormalVipDataActivity.this, "提示", "确定删除该会员吗？",
                        "确定", "取消", new AlertDialogHelper.OnDialogButtonListener() {
                            @Override
                            public void onClick(int buttonIndex, CustomDialog dialog) {

                                // Index 0 only closes the dialog; any other index closes it and
                                // sends the delete.
                                if (buttonIndex == 0) {
                                    dialog.dismiss();
                                } else {
                                    dialog.dismiss();
                                    deleteVip();
                                }
                            }
                        });
            }
        });

    }

    private void deleteVip() {

        // Status 4 here, against 3 in the move request, is the only difference between the two
        // bodies; both send the logged-in account rather than userId.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("status", 4)
                .putIfValid("id", detId));

        postJson(ApiUrls.DELETE_VIP, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // An empty reply is ignored silently, and a reply that is not JSON is caught and
                // only logged.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        Toast.makeText(NormalVipDataActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        // Only status 1 counts as success: del_vip_update is posted on the default
                        // EventBus, and then this screen closes.
                        if (object.optInt("status") == 1) {
                            EventBus.getDefault().post(new MessageEvent("del_vip_update"));
                            closeActivity();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });

    }

    private void showMoreMenu() {
        View menuView = View.inflate(this, R.layout.item_vip_more_data_option_layout, null);
        TextView tvMoveBlock = (TextView) menuView.findViewById(R.id.tv_move_block);
        TextView tvCancel = (TextView) menuView.findViewById(R.id.tv_cancel);
        final PopupWindow popupWindow = PopupUtils.createDefaultPopup(menuView);
        // The popup anchors to the root layout at its bottom edge with no offset.
        LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.activity_normal_vip_data);


        // Dims this window to half opacity while the popup is up; PopupDismissListener restores
        // full opacity on any dismissal of the popup.
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupDismissListener());
        popupWindow.showAtLocation(mLinearLayout, Gravity.BOTTOM, 0, 0);
        tvMoveBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request is sent, so the dim lifts at once whatever
                // the reply.
                popupWindow.dismiss();
                String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("asson_id", assonId)
                        .putIfValid("status", 3)
                        .putIfValid("id", detId));

                postJson(ApiUrls.MOVE_VIP_TO_BLOCK, json, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject object = new JSONObject(result);
                                Toast.makeText(NormalVipDataActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                // Same success handling as deleteVip: status 1 posts
                                // del_vip_update and closes the screen.
                                if (object.optInt("status") == 1) {
                                    EventBus.getDefault().post(new MessageEvent("del_vip_update"));
                                    closeActivity();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onCancel(String result) {

                    }
                });

            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * An inner, non-static class, so it can call setWindowAlpha on the enclosing activity.
     */
    class PopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }


    @Override
    public void onClick(View v) {
        // Example: for a personal member (vipType 0), tapping row 4 sets fieldIndex 4 and
        // requestType 1, for the company shown there. For a unit member the same row holds the
        // position, so requestType is 2.
        switch (v.getId()) {
            case R.id.tv_one_value:
                fieldIndex = 1;
                if (vipType == 0) {
                    requestType = 0;
                } else {
                    requestType = 1;
                }
                showEditDialog(1);
                break;
            case R.id.tv_two_value:
                fieldIndex = 2;
                if (vipType == 0) {
                    requestType = 4;
                    // Row 2 is sex only for personal members and is edited by choice rather than
                    // text; for unit members it is the contact name (requestType 0).
                    showSexDialog(sexValue);
                } else {
                    requestType = 0;
                    showEditDialog(2);
                }
                break;
            case R.id.tv_three_value:
                fieldIndex = 3;
                // Row 3 is the mobile number in both schemes, so the code is fixed and the text
                // dialog switches to phone input.
                requestType = 3;
                showEditDialog(3);
                break;
            case R.id.tv_four_value:
                fieldIndex = 4;
                if (vipType == 0) {
                    requestType = 1;
                } else {
                    requestType = 2;
                }
                showEditDialog(4);
                break;
            case R.id.tv_five_value:
                fieldIndex = 5;
                // Row 5 (position) is only visible for personal members, because fillViews hides
                // it for unit members.
                requestType = 2;
                showEditDialog(5);
                break;
        }
    }

    private void showSexDialog(int selIndex) {
        View menSexView = getLayoutInflater().inflate(R.layout.layout_sex, null);
        RadioGroup radioGroup = (RadioGroup) menSexView.findViewById(R.id.perfercted_radiogroun);
        RadioButton menRadioButton = (RadioButton) menSexView.findViewById(R.id.perfercted_men);
        RadioButton womenRadioButton = (RadioButton) menSexView.findViewById(R.id.perfercted_women);
        // Any value other than 0 or 1, such as -1 before data arrives, leaves both buttons
        // unchecked.
        if (selIndex == 0) {
            menRadioButton.setChecked(true);
        } else if (selIndex == 1) {
            womenRadioButton.setChecked(true);
        }

        // show() returns the dialog, which is kept so the radio listener can close it.
        sexDialog = new AlertDialog.Builder(activity).setTitle("性别").setCancelable(true)
                .setView(menSexView).show();
        // The listener is attached after the preselection above, so that setChecked does not
        // trigger an update. Any later change posts the new value at once and closes the dialog
        // without waiting for the reply.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every id other than the men button is sent as 女.
                if (checkedId == R.id.perfercted_men) {
                    updateField("男");
                } else {
                    updateField("女");
                }

                sexDialog.dismiss();
            }
        });
    }

    private void showEditDialog(int type) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.item_base_dialog_customer_vip_data, null);

        // The dialog is shown before its window content is replaced, because an AlertDialog
        // installs its own content while showing and would otherwise overwrite the custom view.
        editDialog = new AlertDialog.Builder(this).create();
        editDialog.show();
        Window window = editDialog.getWindow();
        window.setContentView(dialogView);


        final EditText editText = (EditText) dialogView.findViewById(R.id.et_name);
        // Only row 3, the mobile number, gets the phone keypad; the type argument matters nowhere
        // else.
        if (type == 3) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        TextView cancelTV = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView sendTV = (TextView) dialogView.findViewById(R.id.tv_send);
        // An AlertDialog window can start with FLAG_ALT_FOCUSABLE_IM set when its content has no
        // text field; clearing the flag lets the soft keyboard open for the EditText added
        // afterwards.
        editDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        editText.requestFocus();

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });

        sendTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after send, and updateField closes it only on a status 1
                // reply, so a failed update keeps the typed text.
                hideKeyboard();
                // Whitespace-only input counts as empty, and the trimmed text is what gets posted.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    String param = editText.getText().toString().trim();
                    updateField(param);
                } else {
                    Toast.makeText(NormalVipDataActivity.this, "输入不能不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void fillViews() {
        // The personal scheme keeps the layout's row titles, fills name, sex, mobile, company and
        // position, and derives sexValue from the sex text.
        if (vipType == 0) {
            tvTypeName.setText("个人会员");
            tvOneValue.setText(applyData.getName());
            tvTwoValue.setText(applyData.getSex());
            tvThreeValue.setText(applyData.getMobile());
            tvFourValue.setText(applyData.getCompany());
            tvFiveValue.setText(applyData.getPosition());

            tvVipLevel.setText(applyData.getDepname());

            if ("男".equals(applyData.getSex())) {
                sexValue = 0;
            } else if ("女".equals(applyData.getSex())) {
                sexValue = 1;
            } else {
                sexValue = -1;
            }

        } else {
            // The unit scheme retitles the first four rows, moves company to row 1 and name to row
            // 2, and hides row 5 entirely.
            tvTypeName.setText("单位会员");
            tvOneName.setText("单位名称");
            tvOneValue.setText(applyData.getCompany());
            tvTwoName.setText("联系人");
            tvTwoValue.setText(applyData.getName());
            tvThreeName.setText("联系电话");
            tvThreeValue.setText(applyData.getMobile());
            tvFourName.setText("职务");
            tvFourValue.setText(applyData.getPosition());
            llFifth.setVisibility(View.GONE);

            // The level label comes from depname in both schemes; onActivityResult may overwrite
            // it later.
            tvVipLevel.setText(applyData.getDepname());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_vip_data;
    }


    private void updateField(final String value) {
        // type is whatever onClick last stored in requestType, and the value is sent as param
        // without further checks here.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", userId)
                .putIfValid("assonId", assonId)
                .putIfValid("param", value)
                .putIfValid("type", requestType));

        postJson(ApiUrls.UPDATE_VIP_DATA, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        Toast.makeText(NormalVipDataActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        // Success dismisses the text dialog if one was ever created, otherwise the
                        // sex dialog. The row to update is chosen by fieldIndex, not requestType.
                        if (object.optInt("status") == 1) {
                            if (editDialog != null) {
                                editDialog.dismiss();
                            } else if (sexDialog != null) {
                                sexDialog.dismiss();
                            }
                            if (fieldIndex == 1) {
                                tvOneValue.setText(value);
                            } else if (fieldIndex == 2) {
                                // Example: posting 男 sets sexValue to 0, so the next sex dialog
                                // opens with men checked; any other value gives 1.
                                sexValue = "男".equals(value) ? 0 : 1;
                                tvTwoValue.setText(value);
                            } else if (fieldIndex == 3) {
                                tvThreeValue.setText(value);
                            } else if (fieldIndex == 4) {
                                tvFourValue.setText(value);
                            } else if (fieldIndex == 5) {
                                tvFiveValue.setText(value);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null intent updates the label, so a cancelled picker leaves it
        // unchanged. A missing apart_name extra yields null, which empties the label.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x36:
                    if (data != null) {
                        String apartName = data.getStringExtra("apart_name");
                        tvVipLevel.setText(apartName);
                    }
                    break;
            }
        }
    }
}
