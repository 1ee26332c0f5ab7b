/*
 * Shows union entries in a RecyclerView as cards with a cover image, title, start time and a
 * status label. Entries come from the constructor list and from addData, which appends and
 * refreshes the whole list. Each bind fills a recycled MyViewHolder and sets a click on the cover,
 * which opens UnionDetailH5Activity with the entry's id and assonId.
 */
package com.taltatec.sq.adapter.mainsixpicture;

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
import com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity;
import com.taltatec.sq.model.MainUnionBean;

import java.util.ArrayList;
import java.util.List;

public class UnionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MainUnionBean.AssonUnionInfoBean> items = new ArrayList<MainUnionBean.AssonUnionInfoBean>();

    /**
     * Copies the given entries into the adapter's own list, so later adds or removals on the
     * caller's list do not reach it; null or empty input leaves it empty.
     */
    public UnionListAdapter(Context context, List<MainUnionBean.AssonUnionInfoBean> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * Appends without removing duplicates; null or empty input neither changes the list nor
     * triggers a refresh.
     */
    public void addData(List<MainUnionBean.AssonUnionInfoBean> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching applies the root's layout params from
        // item_union_layout, while leaving the attach to RecyclerView.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_union_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        final MainUnionBean.AssonUnionInfoBean bean = items.get(position);
        // DiskCacheStrategy.ALL keeps both the fetched image and its resized form on disk, so
        // scrolling back to a card need not fetch it again.
        Glide.with(context).load(bean.getPhotofile())
                .error(R.drawable.back_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivCover);
        viewHolder.tvTitle.setText(bean.getTitle());
        viewHolder.tvStartTime.setText(bean.getBuildTime());
        // 0: not started, 1: recruiting, anything else: ended
        int union_time = bean.getTime();
        if(union_time==0){
            viewHolder.tvStatus.setText("未开始");
        }else if(union_time==1){
            viewHolder.tvStatus.setText("招募中");
        }else {
            viewHolder.tvStatus.setText("已结束");
        }
        // The listener uses the bean captured at bind time; rebinding the holder replaces it with
        // a listener for the new entry.
        viewHolder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UnionDetailH5Activity.class);
                intent.putExtra("union_id_sq", bean.getId());
                intent.putExtra("asson_id", bean.getAssonId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_cover)
        ImageView ivCover;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_start_time)
        TextView tvStartTime;
        @Bind(R.id.tv_status)
        TextView tvStatus;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
