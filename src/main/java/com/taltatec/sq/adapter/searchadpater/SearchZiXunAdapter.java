/*
 * Shows one kind of search result as list rows. Each row shows one bean's image, title, build
 * time, view count and comment count, and a tap opens ZixunDetailH5Activity for that item. Entries
 * reach a list the adapter owns through the constructor and addItems. getView reuses recycled rows
 * through a ViewHolder stored in the view tag.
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
import com.taltatec.sq.activity.activityh5detail.ZixunDetailH5Activity;
import com.taltatec.sq.model.searchresultmodel.SearchZixunBean;

import java.util.ArrayList;
import java.util.List;

public class SearchZiXunAdapter extends BaseAdapter {
    private List<SearchZixunBean.ParamArrayBean> items = new ArrayList<>();
    private Context context;

    public SearchZiXunAdapter(Context context, List<SearchZixunBean.ParamArrayBean> items) {
        this.context = context;
        // Null or empty input leaves the list empty. Otherwise the entries are copied in, so the
        // adapter does not share the caller's list object.
        if(items != null && items.size() > 0){
            this.items.clear();
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public void addItems(List<SearchZixunBean.ParamArrayBean> addItems){
        // Only a non-empty list is appended and refreshed. Null or empty input is ignored.
        if(addItems != null && addItems.size() > 0){
            this.items.addAll(addItems);
            notifyDataSetChanged();
        }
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
        ViewHolder holder = null;
        // A view is inflated and bound only when the list has none to recycle. Otherwise the
        // holder set on it earlier is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_zixun_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position stays below getCount, so this get stays in range. If the image fails to load,
        // Glide shows back_sq instead. ALL disk caching keeps both the fetched file and the
        // resized result.
        final SearchZixunBean.ParamArrayBean item = items.get(position);
        //显示图片
        Glide.with(context)
                .load(item.getFilename())
                .error(R.drawable.back_sq)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivIcon);
        holder.tvTime.setText(item.getBuildTime());
        holder.tvName.setText(item.getTitle());
        // Both counts are concatenated with "" so setText gets text, not a number it would treat
        // as a resource id.
        holder.tvSeeNum.setText(item.getSkipcount() + "");
        holder.tvCommentCount.setText(item.getCommentcount() + "");
        // The listener is set on every bind so a recycled row opens the item currently shown in
        // it.
        holder.llAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZixunDetailH5Activity.class);
                // From this adapter lt_type is always 0, and det_id is the only other extra sent.
                intent.putExtra("lt_type", 0);
                intent.putExtra("det_id", item.getId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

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
