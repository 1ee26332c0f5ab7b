/*
 * Lists the members of a community so one can be chosen to take it over, then asks the server to
 * transfer the community. initData reads asson_id and posts one request; the response fills
 * vipCenterBean. Its arrayInfo part feeds the grouped contact list, and its arrayList part feeds
 * the member list. Tapping a contact opens a confirmation dialog, and confirming posts the chosen
 * user's id. A status of 1 shows the server message and closes the screen, while any other status
 * shows the message and stays.
 */
package com.taltatec.sq.activity.bee_picture;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.taltatec.sq.adapter.vipcenter.VipTongxunluAdapter;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.VipCenterBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectVipToTransformActivity extends BaseActivity {
    /**
     * Null until the response arrives. The dialog later indexes into it with adapter positions.
     */
    private VipCenterBean vipCenterBean;
    /**
     * From the launching intent; sent in both requests and passed to the card screen.
     */
    private String assonId;


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_data_vip)
    MyListView lvDataVip;
    @Bind(R.id.lv_data_show)
    MyListView lvDataShow;
    @Bind(R.id.activity_select_vip_to_transform)
    LinearLayout activitySelectVipToTransform;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_vip_to_transform;
    }

    @Override
    protected void initView() {
        //抬头初始化
        tvTitle.setText("选择会员");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        loadData();
        setListeners();
    }

    private void loadData() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId));
        postJson(ApiUrls.VIP_CENTER_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                parseVipCenter(result);
                // Each list is checked and shown on its own, so either can appear without the
                // other. Nothing is shown when both are empty or the request fails.
                if (vipCenterBean != null && vipCenterBean.getArrayInfo().size() > 0) {
                    //通讯录列表有数据
                    showPermanList();
                }
                if (vipCenterBean != null && vipCenterBean.getArrayList().size() > 0) {
                    //会员列表有数据
                    showVipList();
                }
            }

            @Override
            public void onCancel(String errorMsg) {

            }
        });
    }

    private void showVipList() {
        //数据绑定
        lvDataVip.setAdapter(new CommonAdapter<VipCenterBean.ArrayListBean>(this, R.layout.item_tongxunlu_layout, vipCenterBean.getArrayList()) {
            @Override
            protected void convert(ViewHolder holder, final VipCenterBean.ArrayListBean bean, int position) {
                // Loads the member's face image and caches it on disk. No error image is set.
                Glide.with(SelectVipToTransformActivity.this)
                        .load(bean.getFacefile())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) holder.getView(R.id.iv_icon));

                holder.setText(R.id.tv_name, bean.getName());
                // A tap opens MyAssonCardActivity with only the community id, not the tapped
                // member.
                holder.setOnClickListener(R.id.ll_onclick, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转我的名片
                        Intent intent = new Intent(SelectVipToTransformActivity.this, MyAssonCardActivity.class);
                        intent.putExtra("asson_id", assonId);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void showPermanList() {
        // The adapter is kept final so the listener can be set after it is attached.
        final VipTongxunluAdapter adapter = new VipTongxunluAdapter(this, vipCenterBean.getArrayInfo());
        lvDataShow.setAdapter(adapter);
        // Only onItemClick acts. Icon clicks and long clicks do nothing.
        adapter.setListener(new VipTongxunluAdapter.OnPermanActionListener() {
            @Override
            public void onIconClick(View view, int groupPosition, int childPosition, VipCenterBean.ArrayInfoBean.PermanBean bean) {

            }

            @Override
            public void onItemClick(View view, int groupPosition, int childPosition, VipCenterBean.ArrayInfoBean.PermanBean bean) {
                //点击转让用户
                String name = bean.getName();
                // Positions are passed instead of the bean. The dialog re-reads the user id from
                // vipCenterBean with them.
                confirmTransfer(name, groupPosition, childPosition);
            }

            @Override
            public void onItemLongClick(View view, int groupPosition, int childPosition, VipCenterBean.ArrayInfoBean.PermanBean bean) {

            }
        });
    }

    private void confirmTransfer(String name, final int groupPosition, final int childPosition) {
        //确认对话框
        TextView tvView = new TextView(this);
        // The chosen name is placed into the confirmation text.
        tvView.setText("您确定将该社群转让给" + name + "用户吗？");
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setView(tvView)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is looked up when OK is pressed, so vipCenterBean must still hold
                        // the lists the adapter shows at these positions.
                        String userId = vipCenterBean.getArrayInfo().get(groupPosition).getPerman().get(childPosition).getUserId();
                        // The body uses the keys account, asson_id and User_id, with a capital U.
                        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                .putIfValid("account", getAccount())
                                .putIfValid("asson_id", assonId)
                                .putIfValid("User_id", userId));
                        submitTransfer(params);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void submitTransfer(String params) {
        postJson(ApiUrls.TRANSFER_ASSON, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt gives 0 for a missing status, so a missing status is treated as
                    // failure.
                    int status = object.optInt("status");
                    if (status == 1) {
                        // optString gives an empty string for a missing message. Only status 1
                        // closes the screen.
                        Toast.makeText(SelectVipToTransformActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        closeActivity();
                    } else {
                        Toast.makeText(SelectVipToTransformActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String errorMsg) {

            }
        });
    }

    private void parseVipCenter(String result) {
        Gson gson = new Gson();
        // Replaces any earlier parse with the new response.
        vipCenterBean = gson.fromJson(result, VipCenterBean.class);
    }

    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }
}
