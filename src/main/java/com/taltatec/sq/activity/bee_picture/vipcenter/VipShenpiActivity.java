/*
 * Lists pending join requests for one group, given by the asson_id extra. loadList posts type 0
 * and that id. A non-empty arrayInfo shows the list through setupAdapter, and an empty result or a
 * failure shows the empty image instead. Tapping a row or its button opens
 * VipWaitAgreeDetailActivity with that item and the same group id. The activity also subscribes to
 * EventBus and reloads when the "update_wait_shenpi" message arrives. The registration in initData
 * is paired with the unregister in onDestroy.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.vipcenter.VipShenpiBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipShenpiActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.activity_vip_shenpi)
    LinearLayout activityVipShenpi;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    /**
     * Replaced on each reload. The adapter is built over this bean's list.
     */
    private VipShenpiBean data;
    private String assonId;

    @Override
    protected void initView() {
        tvTitle.setText("待审批");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_shenpi;
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber registers twice, so initData must not run again
        // before onDestroy has unregistered it.
        EventBus.getDefault().register(this);
        assonId = getIntent().getStringExtra("asson_id");
        loadList();
        bindListeners();
    }

    /**
     * Delivered on the main thread, because loadList's callbacks change view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Logger.logError("onMessageEvent = " + messageEvent.message);
        // Only an exact match triggers a reload. Any other message is logged and ignored.
        if (messageEvent.message.equals("update_wait_shenpi")) {
            loadList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadList() {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("type", 0)
                .putIfValid("assonId", assonId));
        postJson(ApiUrls.PENDING_APPROVALS, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String infoMsg) {
                // An empty response changes nothing, so the list and the empty image keep the
                // visibility from the previous load.
                if (!TextUtils.isEmpty(infoMsg)) {
                    data = new Gson().fromJson(infoMsg, VipShenpiBean.class);
                    if (data != null && data.getArrayInfo()!=null && data.getArrayInfo().size()>0) {
                        lvData.setVisibility(View.VISIBLE);
                        ivNothing.setVisibility(View.GONE);
                        setupAdapter();
                    } else {
                        lvData.setVisibility(View.GONE);
                        ivNothing.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(String errorInfo) {
                // A failed request shows the empty state, even if an earlier load had filled the
                // list.
                lvData.setVisibility(View.GONE);
                ivNothing.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setupAdapter() {
        // Every successful reload sets a new adapter over the fresh list rather than updating the
        // old one.
        lvData.setAdapter(new CommonAdapter<VipShenpiBean.ArrayInfoBeen>(this, R.layout.item_vip_dai_shenpi_layout, data.getArrayInfo()) {
            @Override
            protected void convert(ViewHolder holder, final VipShenpiBean.ArrayInfoBeen item, int position) {
                // With error(), the fallback drawable appears only when the load fails, not while
                // the image is loading.
                Glide.with(VipShenpiActivity.this)
                        .load(item.getFacefile())
                        .error(R.drawable.fengyou_03)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) holder.getView(R.id.iv_icon));
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_content, "申请加入" + item.getAssonName());
                // The row and its button do the same thing: both open the detail screen for this
                // item.
                holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item is captured for each row at bind time, and the listeners are set
                        // again whenever a recycled view is rebound, so a tap always refers to the
                        // row shown.
                        openDetail(item);
                    }
                });
                holder.setOnClickListener(R.id.btn_agree, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDetail(item);
                    }
                });
            }
        });
    }

    private void openDetail(VipShenpiBean.ArrayInfoBeen item) {
        Intent intent = new Intent(VipShenpiActivity.this, VipWaitAgreeDetailActivity.class);
        // Sent as an intent extra, so ArrayInfoBeen must be Serializable or Parcelable.
        intent.putExtra("vip_wait_to_agree", item);
        // The group id is passed on so the detail screen works on the same group as this list.
        intent.putExtra("asson_id", assonId);
        startActivity(intent);
    }

    private void bindListeners() {
        // Only the back view is routed to onClick. Row clicks are set up per item in setupAdapter.
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;
        }
    }
}
