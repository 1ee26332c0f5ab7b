/*
 * Shows a list of either service entries or activity entries in a RecyclerView, one
 * item_act_manager_layout row per entry. The constructor takes both lists, and a non-null
 * serverList wins for both the item count and every bind; activityList is read only when
 * serverList is null. setMode picks the row button's label at bind time. Two optional listeners
 * receive row clicks and button clicks with the bound position, and they are read when the click
 * happens.
 */
package com.taltatec.sq.adapter.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.CCoopManagerBean;

import java.util.List;

/**
 * 活动或服务列表适配器
 */

public class CoopMoreAdapter extends RecyclerView.Adapter<CoopMoreAdapter.Hoder> {

    private Context context;
    private List<CCoopManagerBean.ActivityArrayBean> activityList;
    private List<CCoopManagerBean.ServerArrayBean> serverList;
    private OnDialogButtonListener itemClickListener;
    private OnDialogButtonListener buttonClickListener;
    /**
     * Stays -1 until setMode is called; any value of 1 or less, -1 included, labels the button
     * 管理通道.
     */
    private int mode = -1;
    private boolean isReady = true;
    private boolean isActive = true;

    /**
     * Neither list is copied, so later changes to the caller's lists appear only once the caller
     * notifies the adapter.
     */
    public CoopMoreAdapter(Context context, List<CCoopManagerBean.ActivityArrayBean> activityList, List<CCoopManagerBean.ServerArrayBean> serverList) {
        this.context = context;
        this.activityList = activityList;
        this.serverList = serverList;

    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setButtonClickListener(OnDialogButtonListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void setItemClickListener(OnDialogButtonListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public CoopMoreAdapter.Hoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_act_manager_layout, parent, false);
        return new Hoder(view);
    }

    @Override
    public void onBindViewHolder(final CoopMoreAdapter.Hoder hoder, final int position) {
        // Both fee views are hidden on every bind and neither branch below shows them again, so
        // this adapter never displays a fee.
        hoder.tvJoinMoneyTitle.setVisibility(View.INVISIBLE);
        hoder.tvJoinMoney.setVisibility(View.INVISIBLE);
        if (serverList != null) {
            CCoopManagerBean.ServerArrayBean bean = serverList.get(position);
            setTextIfNotEmpty(hoder.tvActName, bean.getTitle());
            setTextIfNotEmpty(hoder.tvTime, bean.getHoldTime());
            // Concatenating null names yields the text "null", so this string is never empty and
            // the setText always runs; the status line further down then replaces it.
            setTextIfNotEmpty(hoder.tvStatus, bean.getProvinceName() + "  " + bean.getCityName());
            setTextIfNotEmpty(hoder.tvTypeName, bean.getSonName());
            // Appending "" turns the count into text that is never empty, so this field is always
            // written.
            setTextIfNotEmpty(hoder.tvJoinedNum, bean.getConsultcount() + "");
            // mode 2 or 3 gives 参与信息; mode 1, 0 or the default -1 gives 管理通道.
            if (mode > 1) {
                hoder.btnManager.setText("参与信息");
            } else {
                hoder.btnManager.setText("管理通道");
            }
            // A time value of 0 shows 报名中, and any other value, for example 5 or -1, shows 已结束.
            hoder.tvStatus.setText(bean.getTime() == 0 ? "报名中" : "已结束");
            // Glide loads the photo into ivIcon asynchronously and shows ease_default_avatar if
            // the load fails.
            Glide.with(context).load(bean.getPhotofile())
                    .error(R.drawable.ease_default_avatar)
                    .into(hoder.ivIcon);
        } else {
            // Reached only when serverList is null. It fills the same fields as the service
            // branch, except that the type line uses getTypeName instead of getSonName.
            CCoopManagerBean.ActivityArrayBean bean = activityList.get(position);
            setTextIfNotEmpty(hoder.tvActName, bean.getTitle());
            setTextIfNotEmpty(hoder.tvTime, bean.getHoldTime());
            setTextIfNotEmpty(hoder.tvStatus, bean.getProvinceName() + "  " + bean.getCityName());
            setTextIfNotEmpty(hoder.tvTypeName, bean.getTypeName());
            setTextIfNotEmpty(hoder.tvJoinedNum, bean.getConsultcount() + "");
            if (mode > 1) {
                hoder.btnManager.setText("参与信息");
            } else {
                hoder.btnManager.setText("管理通道");
            }
            hoder.tvStatus.setText(bean.getTime() == 0 ? "报名中" : "已结束");
            Glide.with(context).load(bean.getPhotofile())
                    .error(R.drawable.ease_default_avatar)
                    .into(hoder.ivIcon);
        }


        // Both listeners are replaced on every bind and capture this bind's position. Because the
        // listener fields are read at click time, a listener set after binding still receives
        // clicks.
        hoder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onDialogButtonClick(v, position, "");
                }
            }
        });
        hoder.btnManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onDialogButtonClick(v, position, "");
                }
            }
        });
    }

    /**
     * Null or empty text leaves the view unchanged, so a recycled row keeps the previous entry's
     * text in that field.
     */
    private void setTextIfNotEmpty(TextView textView, String str) {
        if (textView != null && !TextUtils.isEmpty(str)) {
            textView.setText(str);
        }
    }

    /**
     * The count comes from serverList when it is non-null and from activityList otherwise. Both
     * null throws a NullPointerException.
     */
    @Override
    public int getItemCount() {
        return serverList != null ? serverList.size() : activityList.size();
    }

    public class Hoder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_act_name)
        public TextView tvActName;
        @Bind(R.id.tv_type_name)
        public TextView tvTypeName;
        @Bind(R.id.tv_status)
        public TextView tvStatus;
        @Bind(R.id.ll_center)
        public LinearLayout llCenter;
        @Bind(R.id.tv_joined_num)
        public TextView tvJoinedNum;
        @Bind(R.id.tv_join_money)
        public TextView tvJoinMoney;
        @Bind(R.id.ll_act_item)
        public LinearLayout llActItem;
        @Bind(R.id.tv_time)
        public TextView tvTime;
        @Bind(R.id.btn_manager)
        public Button btnManager;
        @Bind(R.id.tv_join_money_title)
        public TextView tvJoinMoneyTitle;
        @Bind(R.id.act_manager_item)
        public LinearLayout managerItem;

        public Hoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }}
