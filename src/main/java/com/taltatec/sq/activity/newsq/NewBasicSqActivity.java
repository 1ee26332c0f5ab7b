/*
 * Shows one group's basic profile and join settings fetched from the server, and opens the edit
 * screen for it. initData reads the group id and status from the launching intent and calls
 * requestSqInfo, which posts a JSON request. On success the reply is parsed into basicBean, the
 * edit and copy click handlers are installed, and showSqInfo fills the views. basicBean and
 * assonId are the shared state: the handlers read basicBean at click time, and onActivityResult
 * replaces assonId after a successful edit and runs the same request path again. The logo is
 * loaded with Glide, which falls back to a default icon on error.
 */
package com.taltatec.sq.activity.newsq;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.sqinfo.SqBasicApartAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SqBasicBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyListView;
import com.lzy.widget.HexagonView;

/**
 * 此页面中为拿到的社圈信息，以及社圈访问权限的查看，以及修改社圈的入口
 */

public class NewBasicSqActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_edit)
    ImageView ivEdit;
    @Bind(R.id.iv_sq_logo)
    HexagonView ivSqLogo;
    @Bind(R.id.tv_sq_name)
    TextView tvSqName;
    @Bind(R.id.tv_sq_num)
    TextView tvSqNum;
    @Bind(R.id.tv_sq_type)
    TextView tvSqType;
    @Bind(R.id.tv_sq_addr)
    TextView tvSqAddr;
    @Bind(R.id.tv_sq_jianjie)
    TextView tvSqJianjie;
    @Bind(R.id.tv_join_way)
    TextView tvJoinWay;
    @Bind(R.id.tv_auth_code)
    TextView tvAuthCode;
    @Bind(R.id.btn_copy)
    TextView btnCopy;
    @Bind(R.id.lv_apart)
    MyListView lvApart;
    @Bind(R.id.tv_sq_character)
    TextView tvSqCharacter;
    @Bind(R.id.activity_new_basic_sq)
    LinearLayout activityNewBasicSq;
    private SqBasicBean basicBean;
    private String assonId;
    /**
     * Starts at 3 and is overwritten in initData, again with 3 when the intent has no "sq_status".
     * It is only forwarded to the edit screen and never read here.
     */
    private int sqStatus=3;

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

        assonId=getIntent().getStringExtra("asson_id");
        sqStatus=getIntent().getIntExtra("sq_status",3);//从上级页面获取，如果获取不到，默认为3

        requestSqInfo();
    }

    /**
     * 请求社圈的基本信息
     */
    private void requestSqInfo() {
        String request = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId",assonId)
                .putIfValid("stype",0));//请求社圈基本信息，stype传0
        // The reply goes through parseSqInfo first, so basicBean always holds the latest
        // successful response before the listeners and views use it.
        postJson(ApiUrls.ASSON_BASIC_INFO, request, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseSqInfo(result);
                // Runs on every successful reply, including the reload after an edit.
                // setOnClickListener replaces the previous handler, so handlers do not accumulate.
                setupActionListeners();
                // A null bean or a null assonInfo skips the refresh and leaves the views showing
                // their previous content.
                if (basicBean != null && basicBean.getAssonInfo() != null) {
                    showSqInfo();
                }
            }

            // A failed request does nothing, so the screen keeps whatever the layout or an earlier
            // response showed.
            @Override
            public void onCancel(String result) {

            }
        });
   }

    private void setupActionListeners() {

        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler can exist while basicBean is null, because it is installed even when
                // parsing gave no bean.
                if (basicBean == null) {
                    return;
                }
                Intent intent=new Intent(NewBasicSqActivity.this,NewModifySqInfoActivity.class);
                // The edit screen must read these exact keys, including the spelling
                // "assson_basic". It should also put "asson_id" into its result for the reload in
                // onActivityResult.
                intent.putExtra("assson_basic",basicBean.getAssonInfo());//把基本信息传递到修改页面中
                intent.putExtra("asson_id",assonId);//把社圈id传递过去
                intent.putExtra("sq_status",sqStatus);//把状态也传递过去
                // 58 must match the case in onActivityResult; changing one means changing the
                // other.
                startActivityForResult(intent,58);//请求码58
            }
        });

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed because a reply can yield a bean whose assonInfo is null.
                if (basicBean == null || basicBean.getAssonInfo() == null) {
                    return;
                }
                ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Places the check code on the clipboard as plain text under the label "Label".
                clip.setPrimaryClip(ClipData.newPlainText("Label"+"", basicBean.getAssonInfo().getCheckcode()));

                Toast.makeText(NewBasicSqActivity.this,"复制成功",Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 把社圈基本信息显示到界面上
     */
    private void showSqInfo() {
        //显示的是assonInfo里面的信息

        SqBasicBean.AssonInfoBean assonInfo=basicBean.getAssonInfo();

        tvSqName.setText(assonInfo.getName());
        tvSqNum.setText(assonInfo.getAssonId());
        tvSqType.setText(assonInfo.getTypeName());
        // Parts are joined with single spaces. If any getter returns null, Java concatenation
        // writes the text "null" in its place.
        tvSqAddr.setText(assonInfo.getCountryName()+" "+assonInfo.getProvinceName()+" "+assonInfo.getCityName());//社圈地址

        //社圈logo，使用glide进行加载
        Glide.with(this)
                .load(assonInfo.getLogoFile())
                .error(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivSqLogo);

        tvSqJianjie.setText(assonInfo.getAssonExplain());//显示社圈简介

        //显示社圈性质，类型为int，0为公开，非0即为私密
        tvSqCharacter.setText(assonInfo.getModel()==0?"公开":"私密");

        //加入方式：0为输入验证码加入，2为申请审核加入，3为缴费加入，4为任何人加入
        switch (assonInfo.getType()){

            // Only types 0, 2, 3 and 4 have cases. Any other value, for example 1, matches
            // nothing, so the join text, the code and the copy button keep their state from the
            // layout or an earlier response. Type 0 shows and fills the code; types 2 to 4 hide
            // both the code and the copy button.
            case 0://输入验证码加入
                tvJoinWay.setText("输入验证码加入");
                tvAuthCode.setVisibility(View.VISIBLE);
                btnCopy.setVisibility(View.VISIBLE);
                tvAuthCode.setText(assonInfo.getCheckcode());
                break;

            case 2://需要申请加入
                tvJoinWay.setText("需要申请审核加入");
                tvAuthCode.setVisibility(View.GONE);
                btnCopy.setVisibility(View.GONE);
                break;

            case 3://需要缴费加入
                tvJoinWay.setText("需要缴费加入");
                tvAuthCode.setVisibility(View.GONE);
                btnCopy.setVisibility(View.GONE);
                break;

            case 4://允许任何人加入
                tvJoinWay.setText("允许任何人加入");
                tvAuthCode.setVisibility(View.GONE);
                btnCopy.setVisibility(View.GONE);
                break;
        }

        //如果有分组部门信息，显示分组部门

        if(assonInfo.getListP()!=null&&assonInfo.getListP().size()>0){
            // An adapter is set only when the list has entries. An empty or null list in a later
            // reply leaves the earlier adapter and its rows on screen.
            SqBasicApartAdapter apartAdapter=new SqBasicApartAdapter(this,assonInfo.getListP());
            lvApart.setAdapter(apartAdapter);
        }

    }


    private void parseSqInfo(String result) {
        Gson gson=new Gson();
        // Gson throws on malformed JSON, and the exception leaves onConfirm before any listener is
        // installed or view updated.
        basicBean=gson.fromJson(result, SqBasicBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_basic_sq;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A reload happens only for an OK result on request 58 with a non-null intent. Cancelling
        // the edit screen keeps the current data.
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){

                case 58://修改页面，修改完毕后，应该重新请求数据

                    if(data!=null){
                        // The returned id replaces the current one. If the result intent lacks
                        // "asson_id", assonId becomes null for this request and every later one.
                        assonId=data.getStringExtra("asson_id");//拿到社圈id

                        requestSqInfo();
                    }

                    break;
            }
        }


    }
}
