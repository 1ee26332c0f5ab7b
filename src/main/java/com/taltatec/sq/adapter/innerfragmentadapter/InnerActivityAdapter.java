/*
 * Fills a ListView of activities, one item_activity row each, with the poster, comment and view
 * counts, time, city, title and author avatar, and opens a detail screen when a row is tapped.
 * Rows are reused: getView inflates a row and attaches a ViewHolder as its tag once, then reads
 * the holder back from the recycled view. The adapter keeps its own copy of the activities, which
 * addActivities extends for paging. getCount reads that copy, while getItem and getItemId return
 * null and 0 for every position.
 */
package com.taltatec.sq.adapter.innerfragmentadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.model.ActListBean;
import com.taltatec.sq.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class InnerActivityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty and is never reassigned, so a null or empty constructor list just gives an
     * empty list.
     */
    private List<ActListBean.ActivityAarrayBean> activities = new ArrayList<>();

    public InnerActivityAdapter(Context context, List<ActListBean.ActivityAarrayBean> activities) {
        this.context = context;
        if (activities != null && activities.size() > 0) {
            this.activities.clear();
            this.activities.addAll(activities);
        }
    }

    /**
     * Appends and refreshes; null or empty input changes nothing and skips the refresh.
     */
    public void addActivities(List<ActListBean.ActivityAarrayBean> activities) {
        if (activities != null && activities.size() > 0) {
            this.activities.addAll(activities);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return activities == null ? 0 : activities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_activity, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final ActListBean.ActivityAarrayBean activity = activities.get(position);
        // Each bind starts a new Glide load into the same ImageView, which replaces any request
        // still pending from the row's previous position; a failed load shows back_default.
        Glide.with(context).load(activity.getPhotofile())
                .error(R.drawable.back_default)
                .into(holder.ivPostPic);
        // The counts are turned into text so that setText does not treat an int as a resource id.
        holder.tvComment.setText(activity.getCommentcount() + "");
        holder.tvScan.setText(activity.getSkipcount() + "");
        holder.tvTime.setText(activity.getBuildTime());
        holder.tvProName.setText(activity.getCityName());
        holder.tvTitle.setText(activity.getTitle());

        // A kindId of "0" uses the round CircleImageView and any other value uses the square
        // ivTouxiang; the unused view is hidden so that a recycled row never shows both.
        if (activity.getKindId().equals("0")) {
            holder.circleImageView.setVisibility(View.VISIBLE);
            holder.ivTouxiang.setVisibility(View.GONE);
            Glide.with(context).load(activity.getFacefile())
                    .dontAnimate()
                    .error(R.drawable.default_icon)
                    .into(holder.circleImageView);
        } else {
            holder.circleImageView.setVisibility(View.GONE);
            holder.ivTouxiang.setVisibility(View.VISIBLE);
            Glide.with(context).load(activity.getFacefile())
                    .dontAnimate()
                    .error(R.drawable.default_icon)
                    .into(holder.ivTouxiang);
        }
        if (activity.getPaymark() == 0) {
            holder.tvPaymark.setText("");
        } else {
            holder.tvPaymark.setText("");
        }
        if (activity.getStatus().equals("1")) {
            holder.tvStatus.setText("");
        } else {
            holder.tvStatus.setText("");
        }

        //设置供给情况
        holder.tvSupoply.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the goods H5 page with getId, and any other type opens
                // NewActDetailActivity with getActivityId; both use the key ACTIVITY_ID, so what
                // that extra holds depends on the type.
                int id = activity.getActivityId();
                if (activity.getTypeId() == 1) {
                    Intent intent = new Intent(context, GoodsH5DetailActivity.class);
                    intent.putExtra("ACTIVITY_ID", activity.getId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, NewActDetailActivity.class);
                    intent.putExtra("ACTIVITY_ID", id);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * Static, so it holds no reference to the adapter; the generated binder assigns its fields by
     * name.
     */
    static class ViewHolder {
        @Bind(R.id.iv_post_pic)
        ImageView ivPostPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_pro_name)
        TextView tvProName;
        @Bind(R.id.tv_scan)
        TextView tvScan;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_paymark)
        TextView tvPaymark;
        @Bind(R.id.tv_supply)
        TextView tvSupoply;
        @Bind(R.id.iv_touxiang)
        ImageView ivTouxiang;
        @Bind(R.id.iv_cicle_icon)
        CircleImageView circleImageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
