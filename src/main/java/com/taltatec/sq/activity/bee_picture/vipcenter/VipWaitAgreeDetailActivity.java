/*
 * Shows one pending member approval and sends the approve or refuse decision. initData takes the
 * summary record from the intent ("vip_wait_to_agree") and an "asson_id", and posts both to the
 * detail endpoint. A non-empty reply is parsed with Gson, and fillDetail splits its entries into
 * text rows and image URLs, which setupLists hands to the list and grid adapters. The agree and
 * refuse buttons set status to 0 or 1 before submitAudit posts the decision. A reply status of 1
 * shows the server message, posts the "update_wait_shenpi" EventBus event and closes the screen.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.VipWaitDetailBean;
import com.taltatec.sq.model.vipcenter.VipShenpiBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.view.CircleImageView;
import com.taltatec.sq.view.MyGridView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VipWaitAgreeDetailActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_beeNo)
    TextView tvBeeNo;
    @Bind(R.id.tv_assonName)
    TextView tvAssonName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.tv_refuse)
    TextView tvRefuse;
    @Bind(R.id.tv_agree)
    TextView tvAgree;
    @Bind(R.id.activity_vip_wait_agree_detail)
    LinearLayout activityVipWaitAgreeDetail;
    @Bind(R.id.gv_show)
    MyGridView gvShow;
    /**
     * Holds the last parsed detail reply; fillDetail reads its list, and only after loadDetail has
     * checked that the list is non-empty.
     */
    private VipWaitDetailBean waitDetail;
    private List<VipWaitDetailBean.ListBean> listItems;
    /**
     * Must be present in the intent: loadDetail, fillDetail and submitAudit all dereference it
     * without a null check.
     */
    private VipShenpiBean.ArrayInfoBeen arrayInfo;
    private String assonId;
    /**
     * Decision code sent to the server: 0 for agree, 1 for refuse, always set by onClick just
     * before submitAudit.
     */
    private int status = 0;
    /**
     * Filled only when a detail entry is named "图片"; it stays null otherwise, and setupLists then
     * leaves the grid without an adapter.
     */
    private String[] images;
    /**
     * Backing list for the grid adapter, filled from images in the same order, so a grid position
     * is also an index into images.
     */
    private List<String> imageList = new ArrayList<>();


    @Override
    protected void initView() {
        tvTitle.setText("待审批");
    }

    @Override
    protected void initData() {
        arrayInfo = (VipShenpiBean.ArrayInfoBeen) getIntent().getSerializableExtra("vip_wait_to_agree");
        assonId = getIntent().getStringExtra("asson_id");
        // Listeners are bound after the request is sent; the buttons use arrayInfo and assonId,
        // which are already set at this point.
        loadDetail();
        bindClickListeners();
    }

    private void bindClickListeners() {
        ivBack.setOnClickListener(this);
        tvRefuse.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
    }

    private void loadDetail() {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", arrayInfo.getId())
                .putIfValid("assonId", assonId));
        postJson(ApiUrls.vipWaitDetailUrl, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                // An empty reply, or a reply whose list is null or empty, leaves the header and
                // lists unfilled.
                if (!TextUtils.isEmpty(s)) {
                    waitDetail = new Gson().fromJson(s, VipWaitDetailBean.class);
                    if (waitDetail != null && waitDetail.getList() != null && waitDetail.getList().size() > 0) {
                        fillDetail();
                    }
                }
            }

            @Override
            public void onCancel(String s) {

            }
        });

    }

    private void fillDetail() {
        // The header comes from the intent record, not the reply; the avatar falls back to a
        // default drawable when loading fails.
        Glide.with(VipWaitAgreeDetailActivity.this).load(arrayInfo.getFacefile()).error(R.drawable.fengyou_03).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
        tvName.setText(arrayInfo.getName());
        tvBeeNo.setText(arrayInfo.getBeeNo());
        tvAssonName.setText(arrayInfo.getAssonName());
        tvTime.setText(arrayInfo.getBuildTime());
        listItems = new ArrayList<>();
        // the "图片" entry holds the comma-separated image urls, all others are shown as rows
        for (int i = 0; i<waitDetail.getList().size();i++){
            if (waitDetail.getList().get(i).getName().equals("图片")){
               // Example: an entry "图片" with value "a.jpg,b.jpg" gives images ["a.jpg", "b.jpg"].
               // If several entries carry that name, the last one wins.
               images = waitDetail.getList().get(i).getParamvalue().split(",");
            }else {
                // Every other entry becomes one name/value row in lvData.
                listItems.add(waitDetail.getList().get(i));
            }
        }

        setupLists();
    }

    private void setupLists() {
        // Each row shows the entry's name and its paramvalue, taken from listItems in reply order.
        lvData.setAdapter(new CommonAdapter<VipWaitDetailBean.ListBean>(VipWaitAgreeDetailActivity.this, R.layout.item_lv_data, listItems) {
            @Override
            protected void convert(ViewHolder holder, VipWaitDetailBean.ListBean item, int position) {
                holder.setText(R.id.name,item.getName());
                holder.setText(R.id.value,item.getParamvalue());
            }
        });
        if(images != null && images .length> 0){
            for (int i = 0;i<images.length;i++){
                // Copies each URL into imageList, keeping its index.
                imageList.add(images[i]);
            }
            gvShow.setAdapter(new CommonAdapter<String>(this, R.layout.item_images_layout, imageList) {
                @Override
                protected void convert(ViewHolder holder, String item, final int position) {
                    Glide.with(VipWaitAgreeDetailActivity.this).load(item).error(R.drawable.ease_default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) holder.getView(R.id.iv_images));
                    holder.setOnClickListener(R.id.iv_images, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the full-screen viewer at the tapped index over the whole
                            // images array, which lines up with imageList because the copy keeps
                            // the order.
                            ImageActivity.startAtPosition(VipWaitAgreeDetailActivity.this, position, images);
                        }
                    });
                }
            });
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_wait_agree_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                closeActivity();
                break;
            case R.id.tv_refuse:
                // Refuse sends status 1 and agree sends status 0. Both go through the same
                // request, so only this value tells them apart on the server.
                status = 1;
                submitAudit();
                break;
            case R.id.tv_agree:
                status = 0;
                submitAudit();
                break;

        }
    }

    private void submitAudit() {
        // Sends the same id and assonId as the detail request, plus the logged-in account and the
        // decision code.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", arrayInfo.getId())
                .putIfValid("assonId", assonId)
                .putIfValid("account", getAccount())
                .putIfValid("status", status));
        postJson(ApiUrls.vipWaitAuditUrl, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                try {
                    // An empty or malformed reply throws JSONException here, which is caught
                    // below, so no message is shown and the screen stays open.
                    JSONObject object = new JSONObject(s);
                    // Only status 1 counts as success. In both branches the server's infoMsg is
                    // shown, and the "" prefix prints "" rather than null for an absent message.
                    if (object.optInt("status") == 1) {
                        Toast.makeText(VipWaitAgreeDetailActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        // Notifies any EventBus subscriber that the pending list changed, before
                        // this screen closes.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("update_wait_shenpi"));
                        closeActivity();
                    } else {
                        Toast.makeText(VipWaitAgreeDetailActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String s) {

            }
        });

    }
}
