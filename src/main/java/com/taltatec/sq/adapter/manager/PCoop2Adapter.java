/*
 * Shows two lists in one RecyclerView with one shared row layout: every server entry first, then
 * every activity entry. Position p maps to servers.get(p) while p is below the server count, and
 * otherwise to activities.get(p - servers.size()). The first row of each non-empty section gets a
 * header view inserted at the top of its container, and bindHolder removes any such header at the
 * start of every bind. mode changes only the button label. Three optional listeners receive taps
 * on the row, the button and the header.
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

public class PCoop2Adapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Both lists are stored by reference; getItemCount and bindHolder read their current sizes on
     * every call.
     */
    private  List<CCoopManagerBean.ActivityArrayBean> activities;
    private List<CCoopManagerBean.ServerArrayBean> servers;


    private int mode = -1; // 0 shows the management entry, otherwise participation info
    private OnDialogButtonListener managerClickListener;
    /**
     * Receives header taps, with the section title as the third argument.
     */
    private OnDialogButtonListener tagClickListener;
    private OnDialogButtonListener itemClickListener;


    public PCoop2Adapter(Context context, List<CCoopManagerBean.ActivityArrayBean> activityArray, List<CCoopManagerBean.ServerArrayBean> serverArray) {
        this.context = context;
        this.activities = activityArray;
        this.servers = serverArray;
    }

    /**
     * Takes effect at the next bind; rows already on screen keep their label until they are
     * rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setManagerClickListener(OnDialogButtonListener managerClickListener) {
        this.managerClickListener = managerClickListener;
    }

    public void setTagClickListener(OnDialogButtonListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setItemClickListener(OnDialogButtonListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * viewType is ignored because both sections share item_act_manager_layout.
     */
    public Hoder createHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_act_manager_layout, parent, false);
        return new Hoder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Hoder) holder, position);
    }

    public void bindHolder(Hoder holder, final int position) {
        // A recycled holder may still carry a header from its earlier position. Removing it by tag
        // first keeps headers off middle rows and stops them from stacking up.
        View oldHeader = holder.managerItem.findViewWithTag("sectionHeader");
        if (oldHeader != null) {
            holder.managerItem.removeView(oldHeader);
        }
        // Every row hides the money label and value, but both keep their space in the layout.
        holder.tvJoinMoneyTitle.setVisibility(View.INVISIBLE);
        holder.tvJoinMoney.setVisibility(View.INVISIBLE);
        // With 3 servers and 2 activities, for example, positions 0 to 2 are servers and positions
        // 3 and 4 are activities at indexes 0 and 1.
        if (position < servers.size()) {
            CCoopManagerBean.ServerArrayBean serverArrayBean = servers.get(position);
            setTextIfNotEmpty(holder.tvActName, serverArrayBean.getTitle());
            setTextIfNotEmpty(holder.tvTime, serverArrayBean.getHoldTime());
            setTextIfNotEmpty(holder.tvStatus, serverArrayBean.getProvinceName() + "  " + serverArrayBean.getCityName());
            setTextIfNotEmpty(holder.tvTypeName, serverArrayBean.getSonName());
            // Appending "" gives text such as "0" before the emptiness check.
            setTextIfNotEmpty(holder.tvJoinedNum, serverArrayBean.getConsultcount() + "");
            if (mode == 0) {
                holder.btnManager.setText("管理通道");
            } else {
                holder.btnManager.setText("参与信息");
            }
            // the section header is added to the first row of this section
            if (position == 0) {
                View header = View.inflate(context, R.layout.adapter_coop_manager, null);
                header.setTag("sectionHeader");
                TextView title = (TextView) header.findViewById(R.id.title);
                title.setText("活动服务");
                // Index 0 places the header above the existing row content inside managerItem.
                holder.managerItem.addView(header, 0);
                header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (tagClickListener != null) {
                            // A header tap reports the row position and the section title.
                            tagClickListener.onDialogButtonClick(view, position, "活动服务");
                        }
                    }
                });
            }
            // A time of exactly 0 shows "报名中"; any other value, negatives included, shows "已结束".
            if (serverArrayBean.getTime() == 0) {
                holder.tvStatus.setText("报名中");
            } else {
                holder.tvStatus.setText("已结束");
            }
            Glide.with(context).load(serverArrayBean.getPhotofile()).error(R.drawable.ease_default_avatar).into(holder.ivIcon);
        } else {
            // Subtracting the server count turns the adapter position into an index in activities;
            // position 4 with 3 servers reads activities.get(1).
            final CCoopManagerBean.ActivityArrayBean activityArrayBean = activities.get(position - servers.size());
            setTextIfNotEmpty(holder.tvActName, activityArrayBean.getTitle());
            setTextIfNotEmpty(holder.tvTime, activityArrayBean.getHoldTime());
            setTextIfNotEmpty(holder.tvStatus, activityArrayBean.getProvinceName() + "  " + activityArrayBean.getCityName());
            setTextIfNotEmpty(holder.tvTypeName, activityArrayBean.getTypeName());
            setTextIfNotEmpty(holder.tvJoinedNum, activityArrayBean.getConsultcount() + "");

            if (mode == 0) {
                holder.btnManager.setText("管理通道");
            } else {
                holder.btnManager.setText("参与信息");
            }

            if (activityArrayBean.getTime() == 0) {
                holder.tvStatus.setText("报名中");
            } else {
                holder.tvStatus.setText("已结束");
            }
            // The first activity row comes right after the last server row; when there are no
            // servers it is position 0.
            if (position == servers.size()) {
                View header = View.inflate(context, R.layout.adapter_coop_manager, null);
                header.setTag("sectionHeader");
                TextView title = (TextView) header.findViewById(R.id.title);
                title.setText("项目合作");
                holder.managerItem.addView(header, 0);
                header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (tagClickListener != null) {
                            tagClickListener.onDialogButtonClick(view, position, "项目合作");
                        }
                    }
                });
            }
            Glide.with(context).load(activityArrayBean.getPhotofile()).error(R.drawable.ease_default_avatar).into(holder.ivIcon);
        }
        // position is captured at bind time and passed with an empty string; to find the entry
        // from it, apply the same servers-first split.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onDialogButtonClick(view, position, "");
                }
            }
        });
        // Button taps go to managerClickListener in every mode; only the label differs.
        holder.btnManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (managerClickListener != null) {
                   managerClickListener.onDialogButtonClick(view, position, "");
               }
            }
        });
    }


    private void setTextIfNotEmpty(TextView target, String src) {
        if (target != null && !TextUtils.isEmpty(src)) {
            target.setText(src);
        }
    }

  @Override
    public int getItemCount() {
        // The total is the two list sizes added together; headers live inside rows, so they add no
        // extra positions.
        return activities.size() +servers.size();
    }

    public class Hoder extends RecyclerView.ViewHolder {
        @Bind(R.id.act_manager_item)
        public LinearLayout managerItem;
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

        public Hoder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

}
