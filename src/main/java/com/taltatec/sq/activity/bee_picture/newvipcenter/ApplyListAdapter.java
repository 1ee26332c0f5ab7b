/*
 * Lists the name/value pairs of an application detail record in two-text rows. It uses the same
 * row layout as ApplyHistoryListAdapter, but its items are VipApplyDetailBean pairs. The
 * constructor copies the given pairs, and getView fills each recycled row through ViewHolder1.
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
import com.taltatec.sq.model.newvipcenterbean.VipApplyDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ApplyListAdapter extends BaseAdapter {
    private Context context;
    /**
     * A null or empty argument leaves this empty, so getCount is 0 and no rows are drawn.
     */
    private List<VipApplyDetailBean.ApplyArrayBean.ListBean> items = new ArrayList<>();
    public ApplyListAdapter(Context context, List<VipApplyDetailBean.ApplyArrayBean.ListBean> items) {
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
        // Caching the holder in the tag means each row's ids are looked up only once; a recycled
        // row only has its two texts replaced.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_apply_member_layout, null);
            viewHolder = new ViewHolder1(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder1) convertView.getTag();
        }
        VipApplyDetailBean.ApplyArrayBean.ListBean listBean = items.get(position);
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
            // Fills tvName and tvValue through ApplyListAdapter$ViewHolder1$$ViewBinder; a missing
            // id fails here.
            ButterKnife.bind(this,view);
        }
    }
}
