/*
 * Lists forum search results in a ListView, each row with a picture, title, build time, view count
 * and comment count. The adapter keeps its own copy of the results, filled by the constructor and
 * extended page by page through addItems, which also redraws. getView reuses row views through a
 * ViewHolder in the tag. Tapping a row starts ForumDetailH5Activity with an lt_type of 1 and the
 * post id.
 */
package com.taltatec.sq.adapter.searchadpater;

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
import com.taltatec.sq.activity.activityh5detail.ForumDetailH5Activity;
import com.taltatec.sq.model.searchresultmodel.SearchForumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for forum search results. Tapping a row opens the forum post.
 */
public class SearchForumAdapter extends BaseAdapter {
    /**
     * Owned by the adapter and never null; input lists are copied into it.
     */
    private List<SearchForumBean.ParamArrayBean> items = new ArrayList<>();
    private Context context;

    public SearchForumAdapter(Context context, List<SearchForumBean.ParamArrayBean> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    /**
     * Appends a further page of results. Null or empty input is ignored.
     */
    public void addItems(List<SearchForumBean.ParamArrayBean> addItems) {
        if (addItems != null && addItems.size() > 0) {
            this.items.addAll(addItems);
            // Only a non-empty page triggers a redraw.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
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
        ViewHolder holder;
        // The first use of a row inflates item_zixun_layout and stores the holder. Later binds of
        // that view take the holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_zixun_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchForumBean.ParamArrayBean item = items.get(position);
        // The picture is loaded from filename, with back_sq as the fallback on failure.
        Glide.with(context)
                .load(item.getFilename())
                .error(R.drawable.back_sq)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivIcon);
        holder.tvTime.setText(item.getBuildTime());
        // The view named tvName shows the post's title.
        holder.tvName.setText(item.getTitle());
        // The "" makes the counts text; a bare int would be taken as a string resource id.
        holder.tvSeeNum.setText(item.getSkipcount() + "");
        holder.tvCommentCount.setText(item.getCommentcount() + "");
        // A fresh listener per bind keeps a recycled row tied to the post it now shows.
        holder.llAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ForumDetailH5Activity.class);
                // Unlike the other search lists, this extra set holds no asson_id: only lt_type 1
                // and det_id.
                intent.putExtra("lt_type", 1);
                intent.putExtra("det_id", item.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Keeps the row's views, looked up once when the row is first inflated.
     */
    class ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_see_num)
        TextView tvSeeNum;
        @Bind(R.id.tv_comment_count)
        TextView tvCommentCount;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.ll_all_item)
        LinearLayout llAllItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
