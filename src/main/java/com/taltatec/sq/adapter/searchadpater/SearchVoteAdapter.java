/*
 * Shows vote search results in a list. Each row takes a picture, title, content, date, view count
 * and like count from one result bean, and tapping the row opens VoteDetailH5Activity for that
 * vote. Rows come from the constructor and from addItems into a list the adapter owns. getView
 * reuses recycled rows through a ViewHolder kept in the view's tag, and ButterKnife binds that
 * holder's fields.
 */
package com.taltatec.sq.adapter.searchadpater;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.VoteDetailH5Activity;
import com.taltatec.sq.model.searchresultmodel.SearchVoteBean;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class SearchVoteAdapter extends BaseAdapter {
    /**
     * The constructor and addItems copy entries into this list. Later changes to the caller's list
     * do not show until they are passed through addItems.
     */
    private List<SearchVoteBean.ParamArrayBean> items = new ArrayList<>();
    private Context context;

    public SearchVoteAdapter(Context context, List<SearchVoteBean.ParamArrayBean> items) {
        this.context = context;
        // Null or empty input leaves the list empty, so getCount returns 0 and the list shows no
        // rows.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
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

    public void addItems(List<SearchVoteBean.ParamArrayBean> addItems) {
        // New rows go after the existing ones. A null or empty list changes nothing and triggers
        // no refresh.
        if (addItems != null && addItems.size() > 0) {
            items.addAll(addItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in the tag, so inflation and view lookup run
        // once per row view, not once per position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_normal_gonggao_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchVoteBean.ParamArrayBean item = items.get(position);
        //显示图片
        Glide.with(context)
                .load(item.getFacefile())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivIcon);
        holder.tvTitle.setText(item.getTitle());
        holder.tvContent.setText(item.getContent());
        holder.tvTime.setText(item.getBdate());
        // Concatenating with "" turns the value into text, so setText never receives a bare
        // number, which it would read as a resource id.
        holder.tvSee.setText(item.getSkipcount() + "");
        holder.tvZan.setText(item.getZan() + "");
        // The listener is replaced on every bind, so a recycled row opens the item it now shows
        // rather than the one it held before.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VoteDetailH5Activity.class);
                intent.putExtra("det_id", item.getId());
                intent.putExtra("asson_id", item.getAssonId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_icon)
        HexagonView ivIcon;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_see)
        TextView tvSee;
        @Bind(R.id.tv_zan)
        TextView tvZan;
        @Bind(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
