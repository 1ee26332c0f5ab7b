/*
 * Shows the name/value pairs of one past application record as two-text rows.
 * ApplyDataHistoryAdapter creates one of these per history row and sets it on that row's nested
 * list. The constructor copies the pairs, and getView fills a recycled row through ViewHolder1.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.newvipcenterbean.ApplyDataHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class ApplyHistoryListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Own copy of the pairs; a null or empty argument leaves it empty, so the nested list shows no
     * rows.
     */
    private List<ApplyDataHistoryBean.ApplyArrayBean.ListBean> items = new ArrayList<>();
    public ApplyHistoryListAdapter(Context context, List<ApplyDataHistoryBean.ApplyArrayBean.ListBean> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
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
        ViewHolder1 viewHolder;
        // The holder is created once per inflated row and kept in the tag, so recycled rows skip
        // the id lookups and only have their texts replaced.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_apply_member_layout, null);
            viewHolder = new ViewHolder1(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder1) convertView.getTag();
        }
        ApplyDataHistoryBean.ApplyArrayBean.ListBean listBean = items.get(position);
        viewHolder.tvName.setText(listBean.getName());
        viewHolder.tvValue.setText(listBean.getValue());
        return convertView;
    }
    class ViewHolder1 {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_value)
        TextView tvValue;

        ViewHolder1(View view) {
            // Fills tvName and tvValue through the matching $$ViewBinder; both ids must exist in
            // item_apply_member_layout.
            ButterKnife.bind(this,view);
        }
    }
}
