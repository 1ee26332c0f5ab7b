/*
 * Shows one cooperation record: a title and type from the launching intent, a status, a list of
 * name/value parameters, a resource description and a grid of images. initData reads the extras,
 * and loadCoopDetail posts a request. In the request's callback the status is set and the returned
 * parameters are split three ways into resourceDesc, imageUrls and coopItems. showContent then
 * hands those to the list, the text view and the image grid. ImageListAdapter reads imageArray,
 * which showContent fills before creating the adapter, and the detail row opens one of two detail
 * activities chosen by isService.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.CoopInfoMainBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyGridView;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作详细信息
 */

public class CoopDetailsInfoActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_type_name)
    TextView tvTypeName;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.rl_detail)
    RelativeLayout rlDetail;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.gd_view)
    MyGridView gdView;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.activity_coop_details_info)
    LinearLayout activityCoopDetailsInfo;

    private String assonId; //社群的Id
    /**
     * Stays -1 when the intent has no ACTIVITY_ID. It is sent as coopid and passed on to either
     * detail screen.
     */
    private int activityId = -1;
    /**
     * Sent as model in the request. A value of 0 makes the detail row open
     * ActServiceH5DetailActivity; any other value opens NewCoopDetailH5Activity.
     */
    private int isService = 0;
    private CoopInfoMainBean coopBean;
    /**
     * Holds the parameters left after the description and image entries are removed. The list's
     * adapter wraps this same list object.
     */
    List<CoopInfoMainBean.CoopInfoBean> coopItems = new ArrayList<>();

    private String resourceDesc;
    private String imageUrls;
    private String[] imageArray;

    @Override
    protected void initView() {
        tvTitle.setText("合作信息");
    }

    @Override
    protected void initData() {
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        assonId = getIntent().getStringExtra("asson_id");
        tvName.setText(getIntent().getStringExtra("coop_title"));
        tvTypeName.setText(getIntent().getStringExtra("type_name"));
        isService = getIntent().getIntExtra("is_service", 0);

        loadCoopDetail();
        bindListeners();

    }

    /**
     * 获取服务合作信息接口
     */
    private void loadCoopDetail() {
        // user_id gets the account only when assonId is null or empty. When an asson_id is present
        // it is given an empty string instead, so assonId "12" puts "" under user_id.
        String jsonStr = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("coopid", activityId)
                .putIfValid("asson_id", assonId)
                .putIfValid("user_id", TextUtils.isEmpty(assonId) ? getAccount() : "")
                .putIfValid("model", isService)
        );
        postJson(ApiUrls.COOP_DETAIL_INFO, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String str) {
                coopBean = new Gson().fromJson(str, CoopInfoMainBean.class);
                // With no bean or no parameter list, the list is hidden and showContent is not
                // called. Status, description and images keep whatever they showed before.
                if (coopBean == null || coopBean.getCoopInfo() == null) {
                    lvData.setVisibility(View.GONE);
                } else {
                    lvData.setVisibility(View.VISIBLE);
                    // type 0 reads agreed (已同意), 1 reads rejected (已拒绝), and any other value reads
                    // pending (待操作).
                    if (coopBean.getType() == 0) {
                        tvStatus.setText("已同意");
                    } else if (coopBean.getType() == 1) {
                        tvStatus.setText("已拒绝");
                    } else {
                        tvStatus.setText("待操作");
                    }

                    if (coopBean != null && coopBean.getCoopInfo() != null && coopBean.getCoopInfo().size() > 0) {
                        // The list is cleared first so that a repeated load does not append the
                        // rows twice.
                        coopItems.clear();
                        for (int i = 0; i < coopBean.getCoopInfo().size(); i++) {
                            // Entries named 可提供资源描述 (description of resources on offer) and 图片
                            // (pictures) are taken out of the list. If either name repeats, the
                            // later entry's value wins. Every other entry is kept, in reply order.
                            if (coopBean.getCoopInfo().get(i).getParamname().equals("可提供资源描述")) {
                                resourceDesc = coopBean.getCoopInfo().get(i).getParamvalue();
                            } else if (coopBean.getCoopInfo().get(i).getParamname().equals("图片")) {
                                imageUrls = coopBean.getCoopInfo().get(i).getParamvalue();
                            } else {
                                coopItems.add(coopBean.getCoopInfo().get(i));
                            }
                        }

                    }
                    // Also runs when the parameter list is empty. The list then shows no rows, and
                    // the description and image values from before are kept (null on the first
                    // load).
                    showContent();
                }
            }

            @Override
            public void onCancel(String str) {

            }
        });

    }

    private void showContent() {
        // A new adapter wrapping coopItems is set on each call. Each row shows a parameter name in
        // tv_name and its value in tv_content.
        lvData.setAdapter(new CommonAdapter<CoopInfoMainBean.CoopInfoBean>(this, R.layout.item_detail_coop_layout, coopItems) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, CoopInfoMainBean.CoopInfoBean coopInfoBean, int position) {
                holder.setText(R.id.tv_name, coopInfoBean.getParamname());
                holder.setText(R.id.tv_content, coopInfoBean.getParamvalue());
            }
        });
        tvDetail.setText(resourceDesc);
        // The URLs are split on commas and trimmed per cell later, so "a.jpg, b.jpg" gives two
        // cells loading a.jpg and b.jpg. Trailing empty pieces are dropped, so "a.jpg," gives one
        // cell. With no image entry, the grid keeps whatever adapter it already had.
        if (!TextUtils.isEmpty(imageUrls)) {
            imageArray = imageUrls.split(",");
            ImageListAdapter adapter = new ImageListAdapter();
            gdView.setAdapter(adapter);
        }
    }

    class ImageListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns zero while imageArray has not been split yet.
            return imageArray == null ? 0 : imageArray.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled item view keeps its ViewHolder in the tag, so inflation and binding
            // happen only for new views.
            if (view == null) {
                view = View.inflate(CoopDetailsInfoActivity.this, R.layout.item_images_layout, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on
            // disk. A failed load shows default_icon.
            Glide.with(CoopDetailsInfoActivity.this)
                    .load(imageArray[position].toString().trim()).error(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivImages);
            // The listener is set again on every call, so a recycled cell opens the URL for its
            // current position rather than the one it was created for.
            holder.ivImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ImageActivity.start(CoopDetailsInfoActivity.this, new String[]{imageArray[position].toString().trim()});
                }
            });
            return view;
        }

        class ViewHolder {
            @Bind(R.id.iv_images)
            ImageView ivImages;

            ViewHolder(View view) {
                // Fills ivImages through the holder's ViewBinder. The view passed in must be
                // inflated from item_images_layout.
                ButterKnife.bind(this, view);
            }
        }
    }


    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        rlDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both screens get the same ACTIVITY_ID and asson_id extras; only the target
                // activity differs.
                if (isService == 0) {
                    Intent intent = new Intent(CoopDetailsInfoActivity.this, ActServiceH5DetailActivity.class);
                    intent.putExtra("ACTIVITY_ID", activityId);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(CoopDetailsInfoActivity.this, NewCoopDetailH5Activity.class);
                    intent.putExtra("ACTIVITY_ID", activityId);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coop_details_info;
    }
}
