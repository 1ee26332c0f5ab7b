/*
 * Shows a growing list of community dynamics, each row with an image, title, author, time, and
 * view and comment counts. The adapter keeps its own list of items, to which addData appends later
 * pages. getView reuses rows through a ViewHolder kept in the row's tag and rebinds every field
 * and the click handler on each call.
 */
package com.taltatec.sq.adapter.dynamicshareadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.SqDynamicDetailH5Activity;
import com.taltatec.sq.model.DynamicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The community's dynamics. Tapping a row opens the dynamic.
 */
public class DynamicAdapter extends BaseAdapter {
    /**
     * Filled by copying the caller's list, so later changes to that list do not reach the adapter.
     */
    private List<DynamicBean.MineDynInfoBean> items = new ArrayList<>();
    private Context context;

    public DynamicAdapter(Context context, List<DynamicBean.MineDynInfoBean> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Appends a further page. Null or empty input is ignored.
     */
    public void addData(List<DynamicBean.MineDynInfoBean> addItems) {
        // Only a non-empty page is appended and triggers a redraw.
        if (addItems != null && addItems.size() > 0) {
            this.items.addAll(addItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_dynamic_layout, null);
            // The holder is made once per inflated row and kept as its tag, so recycled rows skip
            // the view lookups.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DynamicBean.MineDynInfoBean item = items.get(position);
        // A failed image load shows back_sq; DiskCacheStrategy.ALL caches both the source and the
        // resized image.
        Glide.with(context).load(item.getPhotofile()).error(R.drawable.back_sq).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
        holder.tvTitle.setText(item.getTitle());
        holder.tvName.setText(item.getName());
        holder.tvTime.setText(item.getBuildTime());
        // Appending "" turns the count into a string, so setText never treats it as a resource id.
        holder.tvSeeNum.setText(item.getSkipcount() + "");
        holder.tvCommentCount.setText(item.getCommentcount() + "");
        // The listener is replaced on every bind, so a recycled row opens the dynamic now shown in
        // it, not the one it held before.
        holder.llAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SqDynamicDetailH5Activity.class);
                // The detail screen gets the dynamic's id and its association id.
                intent.putExtra("det_id", item.getId());
                intent.putExtra("asson_id", item.getAssonId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Its fields are filled by the generated ViewBinder when ButterKnife.bind runs in the
     * constructor.
     */
    class ViewHolder {
        @Bind(R.id.ll_all_item)
        LinearLayout llAllItem;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_see_num)
        TextView tvSeeNum;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
