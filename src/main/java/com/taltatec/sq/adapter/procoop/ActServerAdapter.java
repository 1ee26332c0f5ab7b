/*
 * Fills a ListView with activity entries from GroupActServiceBean, one row per entry in an
 * internal list. The constructor copies the first batch into that list, and addActivities appends
 * later batches and refreshes the view. getView reuses rows through a ButterKnife-bound ViewHolder
 * kept as the row tag, loads images with Glide and sets the text fields. The avatar goes into
 * either a hexagon view or a circle view depending on the hold type. A tap on the post image opens
 * ActServiceH5DetailActivity with the activity id and the asson id.
 */
package com.taltatec.sq.adapter.procoop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.model.GroupActServiceBean;
import com.taltatec.sq.view.CircleImageView;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class ActServerAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The adapter owns this list; it is created when the field is declared, and entries are copied
     * into it, so the caller's list is never stored.
     */
    private List<GroupActServiceBean.ListActivityBean> items = new ArrayList<>();

    public ActServerAdapter(Context context, List<GroupActServiceBean.ListActivityBean> activities) {
        this.mContext = context;
        // A null or empty argument leaves items empty, so getCount returns 0.
        if (activities != null && activities.size() > 0) {
            items.clear();
            items.addAll(activities);
        }
    }

    /**
     * Appends without clearing, so repeated calls add up; a null or empty list skips
     * notifyDataSetChanged.
     */
    public void addActivities(List<GroupActServiceBean.ListActivityBean> actList) {
        if (actList != null && actList.size() > 0) {
            items.addAll(actList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates and binds a new row only when the ListView has no row to recycle; otherwise the
        // ViewHolder stored in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_activity, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final GroupActServiceBean.ListActivityBean activity = items.get(position);


        //社群头像
        if(activity.getHoldType() == 1){
            viewHolder.ivTouxiang.setVisibility(View.VISIBLE);
            viewHolder.ivCircleImageview.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(mContext).load(activity.getFacefile())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.default_icon)
                    .into(viewHolder.ivTouxiang);
        }else {
            viewHolder.ivTouxiang.setVisibility(View.GONE);
            viewHolder.ivCircleImageview.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(mContext).load(activity.getFacefile())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.default_icon)
                    .into(viewHolder.ivCircleImageview);
        }

        //帖子图片
        com.bumptech.glide.Glide.with(mContext)
                .load(activity.getPhotofile())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.back_sq)
                .into(viewHolder.ivPostPic);
        viewHolder.tvTitle.setText(activity.getTitle());
        viewHolder.tvTime.setText(activity.getStartTime());
        // Province and city names are joined with no separator between them.
        viewHolder.tvProName.setText(activity.getProvinceName() + activity.getCityName());

        // Joining the counts with an empty string turns them into text before they are shown.
        viewHolder.tvScan.setText(activity.getSkipcount() + "");
        viewHolder.tvComment.setText(activity.getCommentcount() + "");
        viewHolder.tvPaymark.setText(activity.getHoldTime() + "");
        // getTime() equal to 0 picks the first status label and any other value the second;
        // getSupplydemand() picks the supply label the same way.
        viewHolder.tvStatus.setText(activity.getTime() == 0 ? "报名中" : "已结束");
        viewHolder.tvSupply.setText(activity.getSupplydemand() == 0 ? "供应方" : "需求方");

        // The listener is set again on each bind so that it captures this position's activity and
        // not the one a recycled row held before.
        viewHolder.ivPostPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ActServiceH5DetailActivity.class);
                // The detail screen receives the ids under the keys "ACTIVITY_ID" and "asson_id".
                intent.putExtra("ACTIVITY_ID",activity.getId());
                intent.putExtra("asson_id",activity.getAssonId());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * ActServerAdapter$ViewHolder$$ViewBinder; the fields are not private because ButterKnife
     * cannot assign private fields.
     */
    class ViewHolder {
        @Bind(R.id.iv_post_pic)
        ImageView ivPostPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_touxiang)
        HexagonView ivTouxiang;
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
        TextView tvSupply;
        @Bind(R.id.iv_cicle_icon)
        CircleImageView ivCircleImageview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
