/*
 * Lists the communities the user created, read from a JoinUinonBean passed as the "detail_bean"
 * extra, and returns the one tapped to the caller. initData reads the extras, builds the list only
 * when the bean holds at least one created community, and wires the back button. Tapping a row's
 * top view puts that community's id and name and the incoming union id on the result, sets
 * RESULT_OK and finishes.
 */
package com.taltatec.sq.activity.bee_picture;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.JoinUinonBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

public class MyCreateSqActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_show)
    ListView lvShow;
    @Bind(R.id.activity_my_create_sq)
    LinearLayout activityMyCreateSq;
    private JoinUinonBean joinUnionBean;
    private String assonId = "";
    /**
     * Falls back to 0 when the "union_id_sq" extra is missing, and is handed back to the caller
     * unchanged.
     */
    private int unionId;


    @Override
    protected void initView() {
        tvTitle.setText("我创建的");
    }

    @Override
    protected void initData() {

        assonId = getIntent().getStringExtra("asson_id");
        unionId = getIntent().getIntExtra("union_id_sq", 0);
        joinUnionBean = (JoinUinonBean) getIntent().getSerializableExtra("detail_bean");
        // A missing bean or an empty list leaves the ListView with no adapter, so the screen shows
        // an empty list.
        if (joinUnionBean != null && joinUnionBean.getCreateAsson() != null && joinUnionBean.getCreateAsson().size() > 0) {
            initList();
        }

        initBackButton();
    }

    private void initList() {
        // CommonAdapter inflates adapter_myassonme for each created community, and convert fills
        // that row.
        lvShow.setAdapter(new CommonAdapter<JoinUinonBean.CreateAssonBean>(this, R.layout.adapter_myassonme, joinUnionBean.getCreateAsson()) {
            @Override
            protected void convert(ViewHolder viewHolder, final JoinUinonBean.CreateAssonBean myAssonBean, int position) {
                Glide.with(MyCreateSqActivity.this)
                        .load(myAssonBean.getLogoFile())
                        .error(R.drawable.default_icon)
                        .into((ImageView) viewHolder.getView(R.id.action_detail_head));
                viewHolder.setText(R.id.title, myAssonBean.getName());
                // Appending "" turns the numeric count and dynamic values into text for setText.
                viewHolder.setText(R.id.people_num, myAssonBean.getCount() + "");
                viewHolder.setText(R.id.collect, myAssonBean.getDynamicrt() + "");

                viewHolder.setOnClickListener(R.id.top, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result reuses this activity's own launch intent, so the incoming
                        // extras are returned too; asson_id and union_id_sq are overwritten with
                        // the chosen values.
                        Intent intent = getIntent();
                        intent.putExtra("asson_id", myAssonBean.getAssonId());
                        intent.putExtra("sq_name", myAssonBean.getName());
                        intent.putExtra("union_id_sq", unionId);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    private void initBackButton() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through the base class without calling setResult here, so no community is
                // handed back.
                closeActivity();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_create_sq;
    }


}
