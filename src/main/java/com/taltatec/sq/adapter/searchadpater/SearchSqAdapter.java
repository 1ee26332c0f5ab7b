/*
 * Shows community search results in a list, with one recycled row per entry. More results are
 * paged in by appending them to a private copy of the list. getView reuses the holder kept in a
 * row's tag, fills in the name, count and icon, and sets the row's click to open the community
 * page with its id. Because the adapter keeps its own copy, later changes to the caller's list are
 * not seen unless they are passed to appendItems.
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
import com.taltatec.sq.activity.sqinfo.NewSqInfoActivity;
import com.taltatec.sq.model.searchresultmodel.SearchSqBean;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for community search results. Tapping a row opens the community's page.
 */
public class SearchSqAdapter extends BaseAdapter {
    /**
     * Private copy of the results. The constructor and appendItems only ever add to it; nothing
     * clears or removes from it.
     */
    private List<SearchSqBean.ListBean> items = new ArrayList<>();
    private Context context;

    public SearchSqAdapter(Context context, List<SearchSqBean.ListBean> items) {
        this.context = context;
        // Copies the caller's list instead of keeping it. Null or empty input leaves an empty
        // adapter showing zero rows.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    /**
     * Appends a further page of results. Null or empty input is ignored.
     */
    public void appendItems(List<SearchSqBean.ListBean> addItems) {
        if (addItems != null && addItems.size() > 0) {
            // Redraws the whole list, but only when something was actually added.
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row has its views bound once and stores the holder in its tag. A recycled row
        // takes the holder back from the tag, so view lookups are not repeated while scrolling.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_sq, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchSqBean.ListBean item = items.get(position);
        holder.tvName.setText(item.getName());
        holder.count.setText(item.getCount());
        // A failed or missing icon shows default_icon. DiskCacheStrategy.ALL keeps both the source
        // image and the resized image on disk.
        Glide.with(context).load(item.getFilename()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
        // A new listener is set on every call, replacing the one left by whatever item this
        // recycled row showed before. A click therefore always opens the item now on screen.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen identifies the community only through the asson_id extra.
                context.startActivity(new Intent(context, NewSqInfoActivity.class).putExtra("asson_id", item.getAssonId()));
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.count)
        TextView count;
        @Bind(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
