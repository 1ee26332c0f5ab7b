/*
 * Shows community-activity search results as RecyclerView cards. The adapter keeps its own copy of
 * the results: the constructor fills it, and appendItems adds a further page and redraws.
 * onBindViewHolder sets a status label from status, picks one of two avatar views by kindId, and
 * loads the avatar and poster through Glide. It fills the title, counts, place, a paid or free
 * label and the build time. Tapping the poster opens one of two detail activities, chosen by
 * typeId, and passes the activityId.
 */
package com.taltatec.sq.adapter.searchadpater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.model.searchresultmodel.SearchSqActionBean;
import com.taltatec.sq.view.CircleImageView;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results for community activities, in the cards of the activity list. Tapping the picture
 * opens the goods page (typeId 1) or the activity page.
 */
public class SearchSqActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and never null; input lists are copied into it.
     */
    private List<SearchSqActionBean.ListBean> items = new ArrayList<>();

    public SearchSqActionAdapter(Context context, List<SearchSqActionBean.ListBean> items) {
        this.context = context;
        // Null or empty input leaves the adapter empty.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    /**
     * Appends a further page. Null or empty input is ignored.
     */
    public void appendItems(List<SearchSqActionBean.ListBean> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            // notifyDataSetChanged redraws all cards, not only the new ones.
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(context, R.layout.item_act_recyclerview_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        final SearchSqActionBean.ListBean item = items.get(position);
        // A status of "1" shows "已结束"; any other value, null included, shows "报名中". Calling equals
        // on the literal keeps a null status from throwing.
        viewHolder.tvStatus.setText("1".equals(item.getStatus()) ? "已结束" : "报名中");
        // kindId "1" shows the hexagon avatar, any other value the round one.
        if ("1".equals(item.getKindId())) {
            // Both avatar visibilities are set each time, because a recycled holder may still show
            // the other avatar.
            viewHolder.ivTouxiang.setVisibility(View.VISIBLE);
            viewHolder.ivCircleIcon.setVisibility(View.GONE);
            // No disk cache strategy is given, so Glide's default caching applies to these images.
            Glide.with(context).load(item.getFacefile()).error(R.drawable.default_icon).into(viewHolder.ivTouxiang);
        } else {
            viewHolder.ivTouxiang.setVisibility(View.GONE);
            viewHolder.ivCircleIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getFacefile()).error(R.drawable.default_icon).into(viewHolder.ivCircleIcon);
        }
        Glide.with(context).load(item.getPhotofile()).error(R.drawable.back_default).into(viewHolder.ivPostPic);
        viewHolder.tvTitle.setText(item.getTitle());
        viewHolder.tvScan.setText(item.getSkipcount() + "");
        viewHolder.tvComment.setText(item.getCommentcount() + "");
        // Province and address are joined with no separator. For example, "A" and "B" show as
        // "AB", and a null part appears as the text "null".
        viewHolder.tvProName.setText(item.getProvinceName() + item.getAddress());
        // A money value above 0 shows "收费"; 0 or less shows "免费".
        viewHolder.tvPaymark.setText(item.getMoney() > 0 ? "收费" : "免费");
        viewHolder.tvTime.setText(item.getBuildTime());
        viewHolder.ivPostPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // A typeId of 1 opens GoodsH5DetailActivity, and any other value opens
                // NewActDetailActivity. Both receive the same ACTIVITY_ID extra.
                if (item.getTypeId() == 1) {
                    intent = new Intent(context, GoodsH5DetailActivity.class);
                } else {
                    intent = new Intent(context, NewActDetailActivity.class);
                }
                intent.putExtra("ACTIVITY_ID", item.getActivityId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the card's views. Both avatar views are present, and onBindViewHolder shows one of
     * them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_post_pic)
        ImageView ivPostPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_circle_icon)
        CircleImageView ivCircleIcon;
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

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
