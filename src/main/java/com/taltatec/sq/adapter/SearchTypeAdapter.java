/*
 * Supplies a fixed grid of six search categories, each with a label and an icon. Both come from
 * parallel arrays indexed by position. Cells reuse a ButterKnife-bound holder stored in the view's
 * tag.
 */
package com.taltatec.sq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;

/**
 * 类描述 GridView布局适配器
 */
public class SearchTypeAdapter extends BaseAdapter {

    private Context context;
    /**
     * labels and icons are matched by index, and getCount uses labels.length. Both arrays must
     * keep the same order and length, or getView reads past the end of icons.
     */
    private String[] labels = new String[]{"蜂友", "社群", "活动", "资讯", "合作", "活动服务"};
    private int icons[] = new int[]{R.drawable.fengyou, R.drawable.sq, R.drawable.action, R.drawable.zixun, R.drawable.coop, R.drawable.act_service};

    public SearchTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // There are no item objects: getItem returns null and getItemId returns 0.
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
            convertView = View.inflate(context, R.layout.item_grid_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvText.setText(labels[position]);
        // Glide loads the drawable resource id from icons as its source.
        Glide.with(context).load(icons[position]).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_text)
        TextView tvText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
