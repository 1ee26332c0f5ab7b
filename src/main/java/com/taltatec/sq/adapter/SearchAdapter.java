/*
 * Lists search results from a SearchBean with one row per group in getList(). Each row shows only
 * the first entry of its group: its avatar, name and number. Rows reuse a ViewHolder kept in the
 * view's tag, and ButterKnife fills that holder's fields from the row.
 */
package com.taltatec.sq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.model.SearchBean;
import com.taltatec.sq.view.CircleImageView;

public class SearchAdapter extends BaseAdapter {

    private Context context;
    private SearchBean searchBean;

    public SearchAdapter(Context context, SearchBean searchBean) {
        this.context = context;
        this.searchBean = searchBean;
    }

    @Override
    public int getCount() {
        // A null bean gives no rows.
        return searchBean == null ? 0 : searchBean.getList().size();
    }

    @Override
    public Object getItem(int position) {
        // No lookup is done here: getItem returns null and getItemId returns 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_search_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every group needs at least one entry, since its first entry is read without a size
        // check.
        SearchBean.ListBeanX listBeanX = searchBean.getList().get(position);
        // DiskCacheStrategy.ALL makes Glide cache both the source image and the resized result on
        // disk.
        Glide.with(context).load(listBeanX.getList().get(0).getFacefile()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
        holder.tvName.setText(listBeanX.getList().get(0).getName());
        holder.tvBeeNo.setText(listBeanX.getList().get(0).getBeeNo());
        return convertView;
    }


    class ViewHolder {

        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_icon)
        CircleImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_bee_no)
        TextView tvBeeNo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
