/*
 * initData reads the association id and the member bean from the launching intent, fills the views
 * and wires the click handlers. Each action builds a JSON body with JsonParams, sends it through
 * postJson and handles the reply in an OnInputConfirmListener callback. A successful delete, field
 * edit or level change posts the "del_vip_update" MessageEvent so that EventBus subscribers can
 * refresh. The four text edits share editType, which onClick sets, showEditDialog and submitEdit
 * read, and the reply callback reads again.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.VipCenterBean;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.MessageEvent;
import com.hyphenate.easeui.widget.EaseImageView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one member passed in by the "detail_bean" extra. The user can edit four text fields,
 * change the level, delete the member or blacklist it. Every request goes through
 * postJson with a JSON body.
 */
public class VipMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are assigned by the matching view binder's bind and reset to null by its
     * unbind. They must not be used outside that span.
     */
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_icon)
    EaseImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_name_item)
    TextView tvNameItem;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_company_position)
    TextView tvCompanyPosition;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.btn_add_black)
    Button btnAddBlack;
    @Bind(R.id.btn_del)
    Button btnDel;
    @Bind(R.id.activity_vip_message)
    LinearLayout activityVipMessage;
    /**
     * Empty until initData reads the "asson_id" extra. It is sent with every request from this
     * screen.
     */
    private String assonId = "";

    /**
     * Stays null when the "detail_bean" extra is absent. In that case the delete, blacklist and
     * field handlers all return at once, and only the back button does anything.
     */
    private VipCenterBean.ArrayInfoBean.PermanBean detailBean;


    @Override
    protected void initView() {
        tvTitle.setText("会员信息");
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the extra is missing, so the empty default is replaced
        // by null in that case.
        assonId = getIntent().getStringExtra("asson_id");
        detailBean = (VipCenterBean.ArrayInfoBean.PermanBean) getIntent().getSerializableExtra("detail_bean");
        if (detailBean != null) {
            showMessageInfo();
        }
        // Listeners are wired even without a member bean, so the back button still closes the
        // screen.
        bindListeners();
    }


    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        // 删除会员
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean == null) return;
                // This body differs from the blacklist request only in its status value (4 here, 3
                // there); the URL differs as well.
                String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("asson_id", assonId)
                        .putIfValid("status", 4)
                        .putIfValid("id", detailBean.getId()));

                postJson(ApiUrls.DEL_VIP_MEMBER, json, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                Toast.makeText(VipMessageActivity.this, "" + jsonObject.optString("infoMsg"),
                                        Toast.LENGTH_SHORT).show();
                                // Only a reply status of 1 counts as success. The event is posted
                                // before closing so that list screens listening for
                                // "del_vip_update" can reload without the deleted member. On any
                                // other status the message is shown and the screen stays open.
                                if (jsonObject.optInt("status") == 1) {
                                    EventBus.getDefault()
                                     .post(new MessageEvent("del_vip_update"));
                                    closeActivity();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onCancel(String cancel) {

                    }
                });
            }
        });

        // 添加到黑名单
        btnAddBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean == null) return;
                String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("account", getAccount())
                        .putIfValid("asson_id", assonId)
                        .putIfValid("status", 3)
                        .putIfValid("id", detailBean.getId()));

                postJson(ApiUrls.ADD_VIP_BLACKLIST, json, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                // Blacklisting only shows the server message. It posts no event
                                // and leaves the screen open whatever the status.
                                JSONObject jsonObject = new JSONObject(result);
                                Toast.makeText(VipMessageActivity.this, "" + jsonObject.optString("infoMsg"),
                                        Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onCancel(String cancel) {

                    }
                });

            }
        });


        // These five views share the activity's onClick, which tells them apart by view id.
        tvNameItem.setOnClickListener(this);
        tvCompanyName.setOnClickListener(this);
        tvCompanyPosition.setOnClickListener(this);
        tvMobile.setOnClickListener(this);
        tvLevel.setOnClickListener(this);
    }

    /**
     * 显示会员信息
     */
    private void showMessageInfo() {


        // If the face image fails to load, Glide shows default_icon instead. DiskCacheStrategy.ALL
        // keeps both the downloaded image and its resized form on disk.
        Glide.with(this)
              .load(detailBean.getFacefile())
              .error(R.drawable.default_icon)
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .into(ivIcon);
        tvName.setText(detailBean.getName());
        tvNameItem.setText(detailBean.getHidename());
        tvCompanyName.setText(detailBean.getCompany());
        tvCompanyPosition.setText(detailBean.getPositionname());
        tvMobile.setText(detailBean.getMobile());
        // The level row shows the member's department name, which is also what onActivityResult
        // replaces it with.
        tvLevel.setText(detailBean.getDepname());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_message;
    }

    /**
     * Holds the field being edited, which is sent as "type". For example, tapping the position row
     * sets 2, and a successful reply then writes the typed text into tvCompanyPosition. It stays
     * -1 until a text row is tapped.
     */
    private int editType = -1; // 0马甲名称 1公司 2职位 3手机号码

    @Override
    public void onClick(View v) {
        // Without a member there is nothing to edit or to pass to the level screen.
        if (detailBean == null) return;
        switch (v.getId()) {
            case R.id.tv_name_item:
                editType = 0;
                showEditDialog();
                break;
            case R.id.tv_company_name:
                editType = 1;
                showEditDialog();
                break;
            case R.id.tv_company_position:
                editType = 2;
                showEditDialog();
                break;
            case R.id.tv_mobile:
                editType = 3;
                showEditDialog();
                break;
            case R.id.tv_level:// 修改会员等级
                Intent intent = new Intent(this, UpdateVipLevelActivity.class);
                intent.putExtra("asson_id", assonId);
                // The member id must be a decimal integer string, because Integer.parseInt throws
                // otherwise. The level screen receives it as an int.
                intent.putExtra("det_id", Integer.parseInt(detailBean.getId()));
                intent.putExtra("account", detailBean.getUserId());
                // Request code 17 is the one onActivityResult checks before taking the new level
                // name.
                startActivityForResult(intent, 17);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, other request codes and results without data are ignored. Only an OK
        // result for request 17 updates the label and notifies subscribers.
        if (resultCode == Activity.RESULT_OK && requestCode == 17 && data != null) {
            tvLevel.setText(data.getStringExtra("apart_name"));
            EventBus.getDefault()
               .post(new MessageEvent("del_vip_update"));

        }
    }

    private void showEditDialog() {
        final EditText editText = new EditText(this);
        editText.setHint("更改内容");

        // Only the mobile field gets a phone keypad; the other three accept any text.
        if (editType == 3) editText.setInputType(InputType.TYPE_CLASS_PHONE);

        new AlertDialog.Builder(this).setTitle("修改")
                                     .setView(editText)
                                     .setCancelable(true)
                                     .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                         @Override
                                         public void onClick(DialogInterface dialog, int which) {
                                             // The text is read when the confirm button is
                                             // pressed, not when the dialog opens. The null
                                             // negative listener makes the cancel button just
                                             // dismiss the dialog.
                                             submitEdit(editText);
                                         }
                                     })
                                     .setNegativeButton("取消", null)
                                     .show();
    }

    private void submitEdit(final EditText editText) {
        // Unlike delete and blacklist, "account" here is the member's own user id rather than the
        // getAccount() value.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", detailBean.getUserId())
                .putIfValid("assonId", assonId)
                .putIfValid("param", editText.getText().toString())
                .putIfValid("type", editType));
        postJson(ApiUrls.UPDATE_VIP_INFO, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {

                // An empty reply is ignored without any message. A reply that is not JSON only
                // prints a stack trace.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Toast.makeText(VipMessageActivity.this, "" + jsonObject.optString("infoMsg"),
                                Toast.LENGTH_SHORT).show();
                        if (jsonObject.optInt("status") == 1) {
                            EventBus.getDefault()
                               .post(new MessageEvent("del_vip_update"));

                            // On success the matching label is updated locally from the dialog's
                            // text instead of reloading the member. For example, with editType 3
                            // the new number goes into tvMobile.
                            if (editType == 0) {
                                tvNameItem.setText(editText.getText().toString());
                            } else if (editType == 1) {
                                tvCompanyName.setText(editText.getText().toString());
                            } else if (editType == 2) {
                                tvCompanyPosition.setText(editText.getText().toString());
                            } else if (editType == 3) {
                                tvMobile.setText(editText.getText().toString());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String cancel) {

            }
        });
    }


}
