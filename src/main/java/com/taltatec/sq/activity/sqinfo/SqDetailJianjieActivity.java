/*
 * Shows an introduction page for one association. The header comes from a serialized object passed
 * in the intent. An expandable list of introduction entries is fetched from SQ_INTRODUCE_URL using
 * the asson_id extra. When the caller allows editing, an edit toggle reveals an add button. That
 * button opens AddSqJianjieActivity with request code 69, and a RESULT_OK return reloads the list.
 * initData reads all extras before calling loadIntroduce and bindBasicInfo, because both depend on
 * them.
 */
package com.taltatec.sq.activity.sqinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.sqinfointrouduce.IntroduceExpandAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SqLeftDetailBean;
import com.taltatec.sq.model.sqinfobean.SqIntrouduceBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.lzy.widget.HexagonView;

public class SqDetailJianjieActivity extends BaseActivity {

    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_dynamic_count)
    TextView tvDynamicCount;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.expand_lv)
    ExpandableListView expandLv;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.activity_sq_detail_jianjie)
    LinearLayout activitySqDetailJianjie;
    @Bind(R.id.tv_sq_name)
    TextView tv_sq_name;

    private IntroduceExpandAdapter introduceAdapter;

    private SqIntrouduceBean introduceBean;

    private String assonId;

    /**
     * Taken from the "jainjie_content" extra. bindBasicInfo uses it with no null check, so the
     * caller must supply it.
     */
    private SqLeftDetailBean.AssonInfoBean assonInfo;

    /**
     * Replaced in initData by the KEY_CAN_EDIT extra.
     */
    private boolean canEdit = true;

    /**
     * Toggled by tvEdit. It affects only the button label and whether tvAdd is visible.
     */
    private boolean isEditing = false;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        assonInfo = (SqLeftDetailBean.AssonInfoBean) getIntent().getSerializableExtra("jainjie_content");
        // A missing extra defaults to 1, so editing is allowed. Only 0 disables it; any other
        // value, for example 2, enables it.
        int type =getIntent().getIntExtra(ApiUrls.KEY_CAN_EDIT,1);
        canEdit = (type == 0) ? false:true;
        // The add button stays hidden until edit mode is entered.
        tvAdd.setVisibility(View.GONE);
        // The list request runs asynchronously, while the header is filled in straight away from
        // the intent data.
        loadIntroduce();
        bindBasicInfo();

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        if(canEdit){
            tvEdit.setVisibility(View.VISIBLE);
            initEditListeners();
        }else{
            tvEdit.setVisibility(View.GONE);
        }
    }

    private void loadIntroduce() {
        // The association id is the only field sent.
        final String json = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("assonId", assonId)
        );

        postJson(ApiUrls.SQ_INTRODUCE_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    introduceBean = gson.fromJson(result, SqIntrouduceBean.class);
                    // An empty or missing list leaves expandLv untouched. After a reload this
                    // means the previous rows stay on screen.
                    if (introduceBean != null && introduceBean.getListIntro() != null && introduceBean.getListIntro().size() > 0) {
                        showIntroduce();
                    }
                }
            }

            @Override
            public void onCancel(String msg) {

            }
        });
    }


    private void showIntroduce() {
        // Each call builds a new adapter, so a reload replaces every group. canEdit is passed on
        // to the adapter.
        introduceAdapter = new IntroduceExpandAdapter(this, introduceBean.getListIntro(),canEdit);
        // Removes the default expand arrow from each group.
        expandLv.setGroupIndicator(null);
        expandLv.setAdapter(introduceAdapter);
        // The adapter reports whether a group is currently expanded, and this listener flips that
        // state on the list.
        introduceAdapter.setOnGroupActionListener(new IntroduceExpandAdapter.OnGroupActionListener() {
            @Override
            public void onGroupAction(boolean isExpanded, int groupPosition) {
                if (isExpanded) {
                    expandLv.collapseGroup(groupPosition);
                } else {
                    expandLv.expandGroup(groupPosition);
                }
            }
        });
    }

    private void bindBasicInfo() {
        // Loads the logo, showing default_icon if the load fails.
        Glide.with(this)
                .load(assonInfo.getLogofile())
                .error(R.drawable.default_icon)
                .into(ivIcon);
        tv_sq_name.setText(assonInfo.getName());
        tvCount.setText(""+assonInfo.getCount());
        tvDynamicCount.setText(""+assonInfo.getDynamicrt());
        tvContent.setText(assonInfo.getAssonexplain());
    }

    private void initEditListeners() {
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap enters edit mode and shows tvAdd. The next tap leaves edit mode
                // and hides it. No request is sent here.
                if (!isEditing) {
                    isEditing = true;
                    tvEdit.setText("保存");
                    tvAdd.setVisibility(View.VISIBLE);
                } else {
                    isEditing = false;
                    tvEdit.setText("编辑");
                    tvAdd.setVisibility(View.GONE);
                }
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SqDetailJianjieActivity.this, AddSqJianjieActivity.class);
                intent.putExtra("asson_id", assonId);
                // Request code 69 is the one onActivityResult checks.
                startActivityForResult(intent, 69);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_detail_jianjie;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Returning successfully from the add screen reloads the introduction list.
                case 69:
                    loadIntroduce();
                    break;
            }
        }
    }
}
