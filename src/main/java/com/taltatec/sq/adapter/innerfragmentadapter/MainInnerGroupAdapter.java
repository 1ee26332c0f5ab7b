/*
 * Displays a list of HotGroupBean.HotassonInfoBean items. Each row comes from item_inner_group and
 * shows a name, two counters and a logo image loaded by Glide. The constructor copies the given
 * list once, and the row count and contents follow that copy. Row views are recycled through a
 * holder kept in each row's tag.
 */
package com.taltatec.sq.adapter.innerfragmentadapter;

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
import com.taltatec.sq.model.HotGroupBean;

import java.util.ArrayList;
import java.util.List;

public class MainInnerGroupAdapter extends BaseAdapter {
    private Context context;

    private List<HotGroupBean.HotassonInfoBean> hotAssons = new ArrayList<>();

    /**
     * Unlike the coop adapter, this constructor does not check hotAssons for null. addAll(null)
     * throws NullPointerException, so callers must pass a list, even an empty one. The references
     * are copied into this adapter's own list.
     */
    public MainInnerGroupAdapter(Context context, List<HotGroupBean.HotassonInfoBean> hotAssons) {
        this.context = context;
        this.hotAssons.clear();
        this.hotAssons.addAll(hotAssons);
    }

    @Override
    public int getCount() {
        return hotAssons == null ? 0 : hotAssons.size();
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
        ViewHolder viewHolder;
        // Inflates and stores a holder only for a fresh row; a recycled row reuses the holder in
        // its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_inner_group, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HotGroupBean.HotassonInfoBean hotassonInfoBean = hotAssons.get(position);
        viewHolder.tvName.setText(hotassonInfoBean.getName());
        // Appending "" turns each counter into a String before it reaches setText.
        viewHolder.count.setText(hotassonInfoBean.getCount() + "");
        viewHolder.dynamic.setText(hotassonInfoBean.getDynamic() + "");
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk.
        // Rebinding a recycled row then reads the logo from cache instead of fetching it again.
        Glide.with(context).load(hotassonInfoBean.getLogofile()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivIcon);
        return convertView;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. The four fields
     * are filled in the constructor by ButterKnife.bind.
     */
    class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.count)
        TextView count;
        @Bind(R.id.dynamic)
        TextView dynamic;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
