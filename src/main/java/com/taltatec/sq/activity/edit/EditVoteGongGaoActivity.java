/*
 * Opens the edit screen for an existing vote. It reads the vote detail and association id from the
 * launching Intent, sets the header, wires the back button and shows the vote's title in the title
 * field.
 */
package com.taltatec.sq.activity.edit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.VoteDetailBean;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.MyRadioGroup;

public class EditVoteGongGaoActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.tv_edit_vote_jieshao)
    TextView tvEditVoteJieshao;
    @Bind(R.id.lv_option)
    MyListView lvOption;
    @Bind(R.id.tv_customer_option)
    TextView tvCustomerOption;
    @Bind(R.id.tv_select_model)
    TextView tvSelectModel;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.ll_vote)
    LinearLayout llVote;
    @Bind(R.id.rb_all_see)
    RadioButton rbAllSee;
    @Bind(R.id.rb_only_vip_see)
    RadioButton rbOnlyVipSee;
    @Bind(R.id.rg_main)
    MyRadioGroup rgMain;
    @Bind(R.id.btn_publish)
    Button btnPublish;
    @Bind(R.id.scrollview_parenet)
    ScrollView scrollviewParenet;
    @Bind(R.id.activity_publish_gonggao)
    LinearLayout activityPublishGonggao;
    /**
     * Vote passed as the "detail_bean" extra; fillTitle reads getVote().getTitle() from it, so the
     * extra must be present and must hold a vote.
     */
    private VoteDetailBean voteDetail;
    /**
     * Comes from the "asson_id" extra and is null when that extra is absent.
     */
    private String associationId;

    @Override
    protected void initView() {
        // Header text reads "vote edit".
        tvTitle.setText("投票编辑");
    }

    @Override
    protected void initData() {
        voteDetail = (VoteDetailBean) getIntent().getSerializableExtra("detail_bean");
        associationId = getIntent().getStringExtra("asson_id");
        bindListeners();
        fillTitle();
    }

    /**
     * Only the title is copied; the other bound views keep their layout defaults.
     */
    private void fillTitle() {
        etTitle.setText(voteDetail.getVote().getTitle());
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back goes through closeActivity rather than finish.
                closeActivity();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_vote_gong_gao;
    }
}
