/*
 * Lists activity search results in a RecyclerView, one row per ParamArrayBean, and opens a detail
 * screen when a row's picture is tapped. Rows live in the adapter's own list, filled from the
 * constructor's argument and extended by appendItems. onCreateViewHolder inflates the row layout
 * and the holder binds its views. onBindViewHolder picks which avatar view to show from the item's
 * kind, loads the images with Glide, fills in the texts and counts, and attaches the click
 * handler.
 */
package com.taltatec.sq.adapter.searchadpater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.model.searchresultmodel.SearchActionBean;
import com.taltatec.sq.view.CircleImageView;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class SearchActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The adapter's own copy of the rows. It is set only here, so it starts empty.
     */
    private List<SearchActionBean.ParamArrayBean> items = new ArrayList<>();

    public SearchActionAdapter(Context context, List<SearchActionBean.ParamArrayBean> items) {
        this.context = context;
        // Null or empty input leaves the list empty; otherwise every element is copied in.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }
    /**
     * Appends after the existing rows. Null or empty input is ignored with no redraw; otherwise
     * every row is redrawn.
     */
    public void appendItems(List<SearchActionBean.ParamArrayBean> items){
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局
        View view = View.inflate(context, R.layout.item_inner_coop, null);
        return new SearchActionAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MyViewHolder.
        final SearchActionAdapter.MyViewHolder viewHolder = (SearchActionAdapter.MyViewHolder) holder;
        final SearchActionBean.ParamArrayBean item = items.get(position);
        // Kind 1 puts the face image in the hexagon view and hides the circle; any other kind does
        // the reverse. Both visibilities are set every time because a recycled row may still show
        // the other shape.
        if (item.getKindId() == 1){
            viewHolder.circleImageView.setVisibility(View.GONE);
            viewHolder.ivSmallIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(item.getFacefile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivSmallIcon);
        }else{
            viewHolder.circleImageView.setVisibility(View.VISIBLE);
            viewHolder.ivSmallIcon.setVisibility(View.GONE);
            Glide.with(context).load(item.getFacefile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.circleImageView);
        }



        // The post picture falls back to back_default if loading fails.
        Glide.with(context).load(item.getPhotofile()).error(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivPostPic);
        viewHolder.tvTitle.setText(item.getTitle());
        // The counts are joined onto an empty string because setText with a bare int would be read
        // as a string resource id.
        viewHolder.tvScan.setText(""+item.getSkipcount());
        viewHolder.tvComment.setText(""+item.getCommentcount());
        viewHolder.tvProName.setText(item.getProvinceName());
        viewHolder.tvName.setText(item.getName());
        viewHolder.tvTime.setText(item.getBuildTime());

        // Only the post picture is clickable. Its listener captures this bind's item, so a
        // recycled row opens the activity it currently shows.
        viewHolder.ivPostPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                int activityId = item.getActivityId();
                // Type 1 opens the goods detail screen and any other type opens the activity
                // detail screen, both with the same ACTIVITY_ID extra. For example, typeId 2 with
                // activityId 57 opens the activity screen with 57.
                if (item.getTypeId() == 1){
                    intent = new Intent(context, GoodsH5DetailActivity.class);
                }else{
                    intent = new Intent(context, NewActDetailActivity.class);
                }
                intent.putExtra("ACTIVITY_ID", activityId);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The holder is filled by ButterKnife in its constructor. ivSmallIcon and circleImageView take
     * turns in the avatar slot, as onBindViewHolder decides.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_post_pic)
        ImageView ivPostPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.ll_top)
        LinearLayout llTop;
        @Bind(R.id.tv_pro_name)
        TextView tvProName;
        @Bind(R.id.iv_small_icon)
        HexagonView ivSmallIcon;
        @Bind(R.id.iv_scan)
        ImageView ivScan;
        @Bind(R.id.tv_scan)
        TextView tvScan;
        @Bind(R.id.iv_com)
        ImageView ivCom;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_circle_icon)
        CircleImageView circleImageView;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
