/*
 * Shows a list of activity entries in a RecyclerView, one item_act_manager_layout row per entry.
 * Each bind first fills the row from the entry. A switch on mode then sets the button label and
 * the fee views' visibility, and in mode 1 it adds an extra panel. mode starts at -1, which
 * matches no case, so setMode must be called before binding for those views to be set. Two
 * optional listeners receive row clicks and button clicks with the bound position.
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
import com.taltatec.sq.model.MPActionBean;

import java.util.List;

/**
 * 活动列表适配器
 */

public class PAction2Adapter extends RecyclerView.Adapter<PAction2Adapter.Hoder> {

    private Context context;
    private List<MPActionBean.ActivityArrayBean> activityList;
    private OnDialogButtonListener itemClickListener;
    private OnDialogButtonListener buttonClickListener;
    /**
     * onBindViewHolder handles only the values 0 to 3; -1 and any other value skip the switch.
     */
    private int mode = -1;

    public PAction2Adapter(Context context, List<MPActionBean.ActivityArrayBean> activityList) {
        this.context = context;
        this.activityList = activityList;

    }

    public int getMode() {
        return mode;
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
    public PAction2Adapter.Hoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_act_manager_layout, parent, false);
        return new Hoder(view);
    }

    @Override
    public void onBindViewHolder(final PAction2Adapter.Hoder hoder, final int position) {
        MPActionBean.ActivityArrayBean bean = activityList.get(position);
        setTextIfNotEmpty(hoder.tvActName, bean.getTitle());
        // This adapter takes the time line from getBuildTime.
        setTextIfNotEmpty(hoder.tvTime, bean.getBuildTime());
        setTextIfNotEmpty(hoder.tvStatus, bean.getProvinceName() + "  " + bean.getCityName());
        setTextIfNotEmpty(hoder.tvTypeName, bean.getTypeName());
        setTextIfNotEmpty(hoder.tvJoinedNum, bean.getEmpcount() + "");
        // Status "0" shows 报名中. Any other status, for example "1", and a null or empty status all
        // show 已结束.
        if (!TextUtils.isEmpty(bean.getStatus())) {
            hoder.tvStatus.setText("0".equals(bean.getStatus()) ? "报名中" : "已结束");
        } else {
            hoder.tvStatus.setText("已结束");
        }
        // Positive money is written as the number followed by a unit: paytype 0 appends 积分 and any
        // other paytype appends 元. Zero or negative money shows 免费.
        if (bean.getMoney() > 0) {
            setTextIfNotEmpty(hoder.tvJoinMoney, bean.getMoney() + (bean.getPaytype() == 0 ? "积分" : "元"));
        } else {
            setTextIfNotEmpty(hoder.tvJoinMoney, "免费");
        }
        // typeId 1 labels the fee 消费 and any other typeId labels it 报名费; the mode switch below may
        // still hide both views.
        if (bean.getTypeId() == 1) {
            hoder.tvJoinMoneyTitle.setText("消费");
        } else {
            hoder.tvJoinMoneyTitle.setText("报名费");
        }
        Glide.with(context).load(bean.getPhotofile())
                .error(R.drawable.ease_default_avatar)
                .into(hoder.ivIcon);
        // All four cases set both the label and the fee visibility. For example, mode 0 with
        // typeId 2 shows 活动管理 with the fee visible, and mode 2 with typeId 1 shows 参与详情 with the
        // fee hidden.
        switch (getMode()) {
            case 3:
                hoder.btnManager.setText("参与信息");
                hoder.tvJoinMoneyTitle.setVisibility(View.INVISIBLE);
                hoder.tvJoinMoney.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // managerPanel records the adapter_coop_manager view inflated for this holder, so
                // a holder bound in mode 1 again does not add a second panel. Index 0 puts the
                // panel before managerItem's existing children.
                if (hoder.managerPanel == null) {
                    View managerView = View.inflate(context, R.layout.adapter_coop_manager, null);
                    hoder.managerItem.addView(managerView, 0);
                    hoder.managerPanel = managerView;
                }
                hoder.tvJoinMoneyTitle.setVisibility(View.INVISIBLE);
                hoder.tvJoinMoney.setVisibility(View.INVISIBLE);
                hoder.btnManager.setText("管理通道");
                break;
            // Both typeIds get 活动管理; only typeId 1 hides the fee views.
            case 0:
                if (bean.getTypeId() == 1) {
                    hoder.btnManager.setText("活动管理");
                    hoder.tvJoinMoneyTitle.setVisibility(View.INVISIBLE);
                    hoder.tvJoinMoney.setVisibility(View.INVISIBLE);
                } else {
                    hoder.btnManager.setText("活动管理");
                    hoder.tvJoinMoneyTitle.setVisibility(View.VISIBLE);
                    hoder.tvJoinMoney.setVisibility(View.VISIBLE);
                }
                break;
            // typeId 1 shows 参与详情 with the fee hidden, and any other typeId shows 查看凭证 with the
            // fee visible.
            case 2:
                if (bean.getTypeId() == 1) {
                    hoder.btnManager.setText("参与详情");
                    hoder.tvJoinMoneyTitle.setVisibility(View.INVISIBLE);
                    hoder.tvJoinMoney.setVisibility(View.INVISIBLE);
                } else {
                    hoder.btnManager.setText("查看凭证");
                    hoder.tvJoinMoneyTitle.setVisibility(View.VISIBLE);
                    hoder.tvJoinMoney.setVisibility(View.VISIBLE);
                }
                break;
        }

        // Both listeners are replaced on every bind and capture this bind's position. The listener
        // fields are read when a click happens, so listeners set later are still used.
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
     * Null or empty text leaves the view's current text, so a recycled row can keep the previous
     * entry's value.
     */
    private void setTextIfNotEmpty(TextView textView, String str) {
        if (textView != null && !TextUtils.isEmpty(str)) {
            textView.setText(str);
        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw a NullPointerException.
        return activityList.size();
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
        /**
         * Set only by mode 1 binds and kept for the holder's lifetime, which lets the check above
         * add the panel once.
         */
        private View managerPanel;

        public Hoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
