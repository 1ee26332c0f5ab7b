/*
 * Shows one member's application data and lets the user edit it field by field. initData takes the
 * avatar, name, number and ids from the launching Intent and fills the header, then requestDetail
 * posts to the server and fillDetailViews puts the parsed reply into five rows. When type is 0 all
 * five rows are used; any other type relabels the rows and hides the fifth. Tapping a value row
 * records selectedIndex and requestType and opens a text or sex dialog, and the dialog sends its
 * value through submitFieldValue. When the server answers with status 1 the dialogs close and the
 * value goes into the row named by selectedIndex. The membership level is changed on another
 * screen, and its result comes back through onActivityResult with request code 54.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员管理 》 相片详情 详细信息
 */
public class VipDataDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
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
    @Bind(R.id.activity_vip_data_detail)
    LinearLayout activityVipDataDetail;
    @Bind(R.id.tv_type_name)
    TextView tvTypeName;
    @Bind(R.id.tv_beeno)
    TextView tvBeeNo;
    /**
     * These five strings and the two ints below are read from the launching Intent in initData
     * and are not changed afterwards.
     */
    private String faceFile;
    private String vipName;
    private String beeNo;
    private String assonId;
    private String userId;
    private int type;
    private int detId;
    /**
     * Holds the parsed detail reply; it is null until requestDetail's callback runs, and
     * fillDetailViews reads it.
     */
    private NewApplyDataBean applyData;
    /**
     * Each dialog field keeps the most recently created dialog so that a successful submit can
     * dismiss it.
     */
    private AlertDialog sexDialog;
    private AlertDialog inputDialog;
    /**
     * The row last tapped, from 1 to 5; after a successful submit it decides which value TextView
     * gets the new text. While it is still 0, no row changes.
     */
    private int selectedIndex;
    /**
     * Sent as "type" in the modify request. The values set in onClick are: name 0, organisation
     * name 1, contact 0, phone 3, company 1, position 2, fifth row 2, sex 4.
     */
    private int requestType;
    /**
     * Means -1 for unknown, 0 for "男" and 1 for "女"; showSexDialog uses it to preselect a radio
     * button.
     */
    private int sexIndex = -1;

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeActivity comes from BaseActivity.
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
        // If the extras are missing, type becomes 0, which selects the personal layout, and detId
        // becomes -1.
        type = getIntent().getIntExtra("type", 0);
        detId = getIntent().getIntExtra("det_id",-1);

        // Glide loads the avatar from faceFile asynchronously and shows the default avatar
        // drawable if the load fails.
        Glide.with(this)
                .load(faceFile)
                .error(R.drawable.ease_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivIcon);
        tvBeeNo.setText("蜂号:  "+beeNo);
        tvVipName.setText(vipName);
        // The request is asynchronous, so the row listeners below are active before any data
        // arrives; until then sexIndex stays -1 and no sex is preselected.
        requestDetail();

        setFieldClickListeners();
    }

    private void setFieldClickListeners() {
        tvOneValue.setOnClickListener(this);
        tvTwoValue.setOnClickListener(this);
        tvThreeValue.setOnClickListener(this);
        tvFourValue.setOnClickListener(this);
        tvFiveValue.setOnClickListener(this);
        // 会员级别修改
        tvVipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipDataDetailActivity.this, NewModifySqApartActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("det_id",detId);
                // Request code 54 is the one onActivityResult checks before it copies the returned
                // level name.
                startActivityForResult(intent, 54);
            }
        });
        //申请数据历史
        tvApplyInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipDataDetailActivity.this, NewVipApplyDataHistoryActivity.class);
                intent.putExtra("user_id",userId);
                intent.putExtra("asson_id",assonId);
                intent.putExtra("title",vipName);
                startActivity(intent);
            }
        });
    }

    // 请求网络加载数据
    private void requestDetail() {
        // detId may still be the -1 default here if the Intent had no det_id.
        JsonParams.JsonMap map = new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("id",detId);
        String params = JsonParams.toJsonOrEmpty(map);
        postJson(ApiUrls.APPLY_DATA_DETAIL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                Gson gson = new Gson();
                // Gson returns null for an empty reply, and the null check below then leaves the
                // views unfilled.
                applyData = gson.fromJson(json, NewApplyDataBean.class);
                if (applyData!=null)
                    fillDetailViews();
            }

            @Override
            public void onCancel(String s) {

            }
        });
    }
    // 设置界面显示内容
    private void fillDetailViews(){
        // Only 0 counts as a personal member; every other type value goes to the organisation
        // branch.
        if (type==0){
            // 个人
            tvTypeName.setText("个人会员");
            tvOneValue.setText(applyData.getName());
            tvTwoValue.setText(applyData.getSex());
            tvThreeValue.setText(applyData.getMobile());
            tvFourValue.setText(applyData.getCompany());
            tvFiveValue.setText(applyData.getPosition());
            tvVipLevel.setText(applyData.getDepname());
            // sexIndex is derived from the server's text: for example "女" gives 1, and any value
            // other than the two known ones gives -1.
            if (("男").equals(applyData.getSex())){
                sexIndex = 0;
            }else if (("女").equals(applyData.getSex())){
                sexIndex = 1;
            }else {
                sexIndex = -1;
            }
        }else {
            // 单位
            tvTypeName.setText("单位会员");
            // Row labels are rewritten only for organisations; personal members keep the labels
            // from the layout.
            tvOneName.setText("单位名称");
            tvOneValue.setText(applyData.getCompany());
            tvTwoName.setText("联系人");
            tvTwoValue.setText(applyData.getName());
            tvThreeName.setText("联系电话");
            tvThreeValue.setText(applyData.getMobile());
            tvFourName.setText("职务");
            tvFourValue.setText(applyData.getPosition());
            // Organisations use four rows, with position in row four, so row five is hidden.
            llFifth.setVisibility(View.GONE);
            tvVipLevel.setText(applyData.getDepname());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_data_detail;
    }

    @Override
    public void onClick(View v) {
        // For example, an organisation tapping row 2 gets requestType 0 and a text dialog, while a
        // personal member tapping row 2 gets requestType 4 and the sex dialog.
        switch (v.getId()){
            // 第一个选项
            case R.id.tv_one_value:
                selectedIndex = 1;
                if (type==0){
                    //个人  姓名
                    requestType = 0;
                }else {
                    // 单位 名称
                    requestType = 1;
                }
                // The argument is the row number; showInputDialog only acts on 3, the phone row.
                showInputDialog(1);
                break;
                // 第二个选项
            case R.id.tv_two_value:
                selectedIndex = 2;
                if (type==0){
                    //个人  //性别
                    requestType = 4;
                    showSexDialog(sexIndex);
                }else {
                    //单位联系人
                    requestType = 0;
                    showInputDialog(2);
                }

                break;
            // 第三个选项
            case R.id.tv_three_value:
                selectedIndex = 3;
                // 个人 联系电话  单位联系人电话
                requestType = 3;
                showInputDialog(3);
                break;
            case R.id.tv_four_value:
                selectedIndex = 4;
                if (type==0){
                    // 个人 单位
                    requestType = 1;
                }else {
                    // 单位 职务
                    requestType = 2;
                }
                showInputDialog(4);
                break;
            // 第五个选项
            case R.id.tv_five_value:
                selectedIndex = 5;
                // 个人 单位 职务
                requestType = 2;
                showInputDialog(5);
                break;
        }
    }
  //选择性别
    private void showSexDialog(int index) {
        // A new view and a new dialog are made on every call, and sexDialog is replaced with the
        // newest one.
        View dialogView = getLayoutInflater().inflate(R.layout.layout_sex, null);
        RadioGroup radioGroup = (RadioGroup) dialogView
                .findViewById(R.id.perfercted_radiogroun);
        RadioButton men = (RadioButton) dialogView
                .findViewById(R.id.perfercted_men);
        RadioButton woman = (RadioButton) dialogView
                .findViewById(R.id.perfercted_women);

        // The preselection happens before the listener is attached, so checking the current sex
        // does not trigger a submit; index -1 leaves both buttons unchecked.
        if (index == 0) {
            men.setChecked(true);
        } else if (index == 1) {
            woman.setChecked(true);
        }
        sexDialog = new AlertDialog.Builder(this).setTitle("性别")
                .setCancelable(true) // 声明该Dialog能通过Back键关闭
                .setView(dialogView).show();
        sexDialog.setCanceledOnTouchOutside(true);
        // 单选按钮设置监听;
        radioGroup .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                // Any checked id other than the men button is sent as "女".
                if (id == R.id.perfercted_men) {
                    submitFieldValue("男");
                } else {
                    submitFieldValue("女");
                }
            }

        });

    }
    // 显示输入弹窗
    private void showInputDialog(int type) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.item_base_dialog_customer_vip_data, null);
        // The dialog is shown first and its window content is replaced afterwards, because an
        // AlertDialog installs its own layout when first shown, which would overwrite an earlier
        // setContentView.
        inputDialog = new AlertDialog.Builder(this).create();
        inputDialog.show();
        inputDialog.getWindow().setContentView(dialogView);
        final EditText editText = (EditText) dialogView.findViewById(R.id.et_name);
        if (type==3){
            // The phone input type is used only for row 3, which holds the phone number for both
            // member types.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) dialogView.findViewById(R.id.tv_send);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside this custom AlertDialog window
        // bring up the soft keyboard.
        inputDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        editText.requestFocus();
        // 取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        // 确认
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The text is trimmed before checking, so input made only of spaces shows the
                // toast and the dialog stays open.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())){
                    String value = editText.getText().toString().trim();
                    submitFieldValue(value);
                }else {
                    Toast.makeText(VipDataDetailActivity.this,"输入不能不能为空",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    // 修改填写内容
    private void submitFieldValue(final String value) {

        // requestType and selectedIndex are read when the reply arrives, so they still hold the
        // values set by the tap that opened the dialog.
        JsonParams.JsonMap map = new JsonParams.JsonMap()
                .putIfValid("account",userId)
                .putIfValid("assonId",assonId)
                .putIfValid("param",value)
                .putIfValid("type",requestType);

        String params = JsonParams.toJsonOrEmpty(map);

        postJson(ApiUrls.MODIFY_APPLY_DATA, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                try {
                    if (!TextUtils.isEmpty(json)) {
                        JSONObject object = new JSONObject(json);
                        // The server's infoMsg is shown whatever the status; optString gives "" if
                        // the key is missing.
                        Toast.makeText(VipDataDetailActivity.this,""+object.optString("infoMsg"),Toast.LENGTH_SHORT).show();
                        // Only status 1 closes the dialogs and updates the row; any other status
                        // leaves the dialog open so the user can try again.
                        if (object.optInt("status")==1){
                            // 表示修改成功
                            if (inputDialog!=null){
                                inputDialog.dismiss();
                            }
                            if (sexDialog!=null){
                                sexDialog.dismiss();
                            }
                            if (selectedIndex==1){
                                tvOneValue.setText(value);
                            }else if (selectedIndex==2){
                                // For the sex row, the stored index is kept in step with the new
                                // value: "男" gives 0 and any other value gives 1.
                                sexIndex = ("男").equals(value)?0:1;
                                tvTwoValue.setText(value);
                            }else if (selectedIndex==3){
                                tvThreeValue.setText(value);
                            }else if (selectedIndex==4){
                                tvFourValue.setText(value);
                            }else if (selectedIndex==5){
                                tvFiveValue.setText(value);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed, and the screen stays as it
                    // was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, a different request code or null data leaves the level text
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 54) {
            if (data != null) {
                String apartName = data.getStringExtra("apart_name");
                tvVipLevel.setText(apartName);
            }
        }
    }
}
