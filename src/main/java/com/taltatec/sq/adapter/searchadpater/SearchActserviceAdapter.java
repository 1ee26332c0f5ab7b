/*
 * Shows activity-service search results as RecyclerView cards. The adapter keeps its own copy of
 * the results: the constructor fills it, and appendItems adds a further page and redraws.
 * onBindViewHolder picks one of two avatar views by holdType, then loads the avatar and the poster
 * through Glide. It fills in the title, sonName, province and counts, and derives two text labels
 * from int codes. Tapping the poster starts ActServiceH5DetailActivity with the item's id and
 * assonId.
 */
package com.taltatec.sq.adapter.searchadpater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.model.searchresultmodel.SearchActServerBean;
import com.taltatec.sq.view.CircleImageView;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results for activity services, in the cards of the service list. Tapping the picture
 * opens the service detail page.
 */
public class SearchActserviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and never null, so getItemCount needs no null check. The caller's list
     * is copied, not shared.
     */
    private List<SearchActServerBean.ParamArrayBean> items = new ArrayList<>();

    public SearchActserviceAdapter(Context context, List<SearchActServerBean.ParamArrayBean> items) {
        this.context = context;
        // Null or empty input leaves the adapter empty.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    /**
     * Appends a further page. Null or empty input is ignored.
     */
    public void appendItems(List<SearchActServerBean.ParamArrayBean> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            // notifyDataSetChanged redraws every card, not only the appended range.
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card is inflated against the parent without attaching it, so it gets RecyclerView
        // layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_act_server_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        final SearchActServerBean.ParamArrayBean item = items.get(position);
        // holdType 0 shows the round avatar, any other value the hexagon one.
        if (item.getHoldType() == 0) {
            // Both visibilities are set on every bind because a recycled holder may have shown the
            // other avatar for its previous item.
            viewHolder.circleImageView.setVisibility(View.VISIBLE);
            viewHolder.ivSmallIcon.setVisibility(View.GONE);
            Glide.with(context).load(item.getFacefile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.circleImageView);
        } else {
            viewHolder.circleImageView.setVisibility(View.GONE);
            viewHolder.ivSmallIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getFacefile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivSmallIcon);
        }
        // The poster falls back to back_default if it fails to load.
        Glide.with(context).load(item.getPhotofile()).error(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivPostPic);
        viewHolder.tvTitle.setText(item.getTitle());
        // The view named tvTime shows the item's sonName.
        viewHolder.tvTime.setText(item.getSonName());
        viewHolder.tvProName.setText(item.getProvinceName());
        // Appending "" makes the count text; a bare int would be taken by setText as a resource
        // id.
        viewHolder.tvScan.setText(item.getSkipcount() + "");
        viewHolder.tvComment.setText(item.getCommentcount() + "");
        // A supplydemand of 0 shows the supplier label "供应方"; any other value, for example 2,
        // shows the demand label "需求方".
        viewHolder.tvSupply.setText(item.getSupplydemand() == 0 ? "供应方" : "需求方");
        // A time of 0 shows "报名中"; any other value, for example 1, shows "已结束".
        viewHolder.tvStatus.setText(item.getTime() == 0 ? "报名中" : "已结束");
        // Only the poster picture opens the detail page. The rest of the card has no click handler
        // here.
        viewHolder.ivPostPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActServiceH5DetailActivity.class);
                intent.putExtra("ACTIVITY_ID", item.getId());
                intent.putExtra("asson_id", item.getAssonId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the card's views. Both avatar views exist in every card, and onBindViewHolder shows
     * one of them.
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
        @Bind(R.id.tv_pro_name)
        TextView tvProName;
        @Bind(R.id.tv_scan)
        TextView tvScan;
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
