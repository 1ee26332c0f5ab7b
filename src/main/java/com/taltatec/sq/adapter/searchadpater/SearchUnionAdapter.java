/*
 * Shows union search results in a RecyclerView, using a single row layout. onCreateViewHolder
 * inflates and binds a holder, and onBindViewHolder fills it. It loads the cover, sets the title
 * and build time, turns the numeric status into a label, and makes the cover open the detail page
 * with the union's id and asson id. The adapter holds its own list, which only appendItems grows.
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
import com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity;
import com.taltatec.sq.model.searchresultmodel.SearchUnionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results for unions, in the rows of the union list. Tapping the cover opens the union
 * detail page.
 */
public class SearchUnionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Private copy of the results. Only the constructor and appendItems add to it, and nothing
     * removes from it.
     */
    private List<SearchUnionBean.ParamArrayBean.AllianrecruitBean> items = new ArrayList<>();

    public SearchUnionAdapter(Context context, List<SearchUnionBean.ParamArrayBean.AllianrecruitBean> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    /**
     * Appends a further page. Null or empty input is ignored.
     */
    public void appendItems(List<SearchUnionBean.ParamArrayBean.AllianrecruitBean> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            // Rebinds every row, not just the newly added range. It is only called when something
            // was added.
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row gets RecyclerView layout
        // params. viewType is ignored because there is one row type.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_union_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        final SearchUnionBean.ParamArrayBean.AllianrecruitBean item = items.get(position);
        // A failed or missing cover shows back_default. DiskCacheStrategy.ALL keeps both the
        // source and the resized image on disk.
        Glide.with(context).load(item.getPhotofile()).error(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivCover);
        viewHolder.tvTitle.setText(item.getTitle());
        // The start-time view is filled from the build time field.
        viewHolder.tvStartTime.setText(item.getBuildTime());
        // 0: not started, 1: recruiting, anything else: ended
        if (item.getStatus() == 0) {
            viewHolder.tvStatus.setText("未开始");
        } else if (item.getStatus() == 1) {
            viewHolder.tvStatus.setText("招募中");
        } else {
            // Any status other than 0 or 1 lands here, so 2 and -1 both show the ended label.
            viewHolder.tvStatus.setText("已结束");
        }
        // Only the cover reacts to clicks, not the whole row. The listener is replaced on each
        // bind, so a recycled holder opens the item it currently shows.
        viewHolder.ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UnionDetailH5Activity.class);
                intent.putExtra("union_id_sq", item.getId());
                // The detail page receives two ids: the union's own id and its association id.
                intent.putExtra("asson_id", item.getAssonId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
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
