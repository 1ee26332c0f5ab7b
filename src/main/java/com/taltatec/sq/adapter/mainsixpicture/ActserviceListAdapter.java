/*
 * Drives a RecyclerView over a growing list of MainActServiceBean.ListActivityBean items. The
 * constructor takes the first batch, and addActivities appends later batches and refreshes the
 * whole list. onBindViewHolder fills an item_act_server_layout row. It picks one of two avatar
 * views by the item's hold type and loads the avatar and poster through Glide, with fallback
 * drawables. It also sets the texts and two-way labels, then makes the poster open a detail page
 * or the login screen. The same context serves inflation and Glide, and in the click handler it is
 * also used as a BaseActivity.
 */
package com.taltatec.sq.adapter.mainsixpicture;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.MainActServiceBean;
import com.taltatec.sq.view.CircleImageView;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class ActserviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    /**
     * Only ever grows: the constructor seeds it and addActivities appends to it. Nothing removes
     * or deduplicates items, so a batch delivered twice shows up twice.
     */
    private List<MainActServiceBean.ListActivityBean> activities = new ArrayList<>();

    public ActserviceListAdapter(Context context, List<MainActServiceBean.ListActivityBean> activities) {
        this.context = context;
        // A null or empty list leaves the adapter with no rows. Otherwise the references are
        // copied, so the caller's list can change without affecting this one.
        if (null != activities && activities.size() > 0) {
            this.activities.clear();
            this.activities.addAll(activities);
        }
    }

    /**
     * New items go after the current ones. For example, 10 items plus a batch of 5 gives 15 rows,
     * with the new items at positions 10 to 14. notifyDataSetChanged then rebinds every visible
     * row. A null or empty batch changes nothing and triggers no refresh.
     */
    public void addActivities(List<MainActServiceBean.ListActivityBean> activities) {
        if (null != activities && activities.size() > 0) {
            this.activities.addAll(activities);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false takes the row's layout params from the
        // RecyclerView without attaching the view. RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_act_server_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder ignores viewType and always returns a
        // MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        final MainActServiceBean.ListActivityBean activityBean = activities.get(position);
        // A hold type of 0 selects the circular avatar; any other value selects the hexagon. Both
        // visibilities are set on every bind because holders are recycled. For example, a row last
        // bound with hold type 0 and now bound with 1 would otherwise keep the circle visible and
        // leave the hexagon hidden.
        if (activityBean.getHoldType() == 0) {
            // 显示圆形头像
            viewHolder.circleImageView.setVisibility(View.VISIBLE);
            viewHolder.ivSmallIcon.setVisibility(View.GONE);
            Glide.with(context).load(activityBean.getFacefile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.circleImageView);
        } else {
            viewHolder.circleImageView.setVisibility(View.GONE);
            viewHolder.ivSmallIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(activityBean.getFacefile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivSmallIcon);
        }
        // The poster falls back to back_default, while the avatars fall back to default_icon.
        Glide.with(context).load(activityBean.getPhotofile()).error(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivPostPic);
        viewHolder.tvTitle.setText(activityBean.getTitle());
        viewHolder.tvTime.setText(activityBean.getSonName());
        viewHolder.tvProName.setText(activityBean.getProvinceName());
        viewHolder.tvScan.setText(activityBean.getSkipcount() + "");
        viewHolder.tvComment.setText(activityBean.getCommentcount() + "");
        // A supplydemand value of 0 gives the first label; any other value gives the second.
        viewHolder.tvSupply.setText(activityBean.getSupplydemand() == 0 ? "供应方" : "需求方");
        // A time value of 0 gives the first status label; any other value gives the second, with
        // nothing in between.
        if (activityBean.getTime() == 0) {
            // 报名中
            viewHolder.tvStatus.setText("报名中");
        } else {
            viewHolder.tvStatus.setText("已结束");
        }

        // Each bind sets a fresh listener, which replaces the one from the row's previous item. A
        // click therefore always acts on the item bound now, captured through the final
        // activityBean.
        viewHolder.ivPostPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // context must be a BaseActivity or this cast throws. Without a cached account the
                // user is sent to login instead of the detail page.
                if (((BaseActivity) context).hasAccount()) {
                    Intent intent = new Intent(context, ActServiceH5DetailActivity.class);
                    intent.putExtra("ACTIVITY_ID", activityBean.getId());
                    intent.putExtra("asson_id", activityBean.getAssonId());
                    context.startActivity(intent);
                } else {
                    ((BaseActivity) context).navigateTo(LoginActivity.class, null);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // activities is never null, so this is simply its size.
        return activities == null ? 0 : activities.size();
    }

    /**
     * Has two constructor steps in a required order. super(view) must run first so that itemView
     * is set for RecyclerView. ButterKnife.bind then fills the thirteen fields through the
     * matching ViewBinder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_circle_icon)
        CircleImageView circleImageView;
        @Bind(R.id.iv_small_icon)
        HexagonView ivSmallIcon;
        @Bind(R.id.iv_post_pic)
        ImageView ivPostPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.ll_top)
        LinearLayout llTop;
        @Bind(R.id.tv_pro_name)
        TextView tvProName;
        @Bind(R.id.iv_scan)
        ImageView ivScan;
        @Bind(R.id.tv_scan)
        TextView tvScan;
        @Bind(R.id.iv_com)
        ImageView ivCom;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_supply)
        TextView tvSupply;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
