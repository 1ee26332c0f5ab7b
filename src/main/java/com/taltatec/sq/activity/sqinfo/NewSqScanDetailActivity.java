/*
 * Shows one introduction entry, with the name taken straight from the intent and the body fetched
 * from the server. initData reads the name, det_id and asson_id extras, starts loadDetail and
 * wires the back button. loadDetail posts asson_id and id as JSON to SQ_INTRO_DETAIL; on confirm
 * the reply is parsed and its two lists are turned into rich text shown in tvDetail. A cancel
 * leaves the detail empty.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SqScanDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.Content2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.RichTextUtils;

import io.github.angebagui.mediumtextview.MediumTextView;

public class NewSqScanDetailActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_detail)
    MediumTextView tvDetail;
    @Bind(R.id.activity_new_sq_scan_detail)
    LinearLayout activityNewSqScanDetail;
    private int detId = -1;
    private String assonId = "";

    @Override
    protected void initView() {
        tvTitle.setText("社群介绍详情");
    }

    @Override
    protected void initData() {
        String name = getIntent().getStringExtra(ApiUrls.KEY_NAME);
        tvName.setText(name);
        // getIntExtra gives -1 when the intent has no det_id extra, and assonId is null when
        // asson_id is missing.
        detId = getIntent().getIntExtra("det_id", -1);
        assonId = getIntent().getStringExtra("asson_id");
        loadDetail();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    private void loadDetail() {
        String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("asson_id", assonId)
                .putIfValid("id", detId));
        postJson(ApiUrls.SQ_INTRO_DETAIL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                SqScanDetailBean scanDetailBean = new Gson().fromJson(data, SqScanDetailBean.class);
                // Rendering is skipped when the reply parses to null or has no listIntro, which
                // leaves tvDetail unchanged; getList and getList1 are passed to buildRichText in
                // that order.
                if (scanDetailBean != null && scanDetailBean.getListIntro() != null) {
                    Content2 content2 = RichTextUtils.buildRichText(NewSqScanDetailActivity.this, scanDetailBean.getListIntro().getList(), scanDetailBean.getListIntro().getList1());
                    tvDetail.setText(content2.getContent());
                }
            }

            @Override
            public void onCancel(String err) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_sq_scan_detail;
    }
}
