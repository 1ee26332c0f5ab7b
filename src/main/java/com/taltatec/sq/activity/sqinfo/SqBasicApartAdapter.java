/*
 * Renders a list of apartment entries as rows showing each entry's name and money. The constructor
 * copies the given entries into the adapter's own list. getView recycles row views, keeping an
 * AViewHolder in each row's tag so the text views are looked up only once per inflated row.
 */
package com.taltatec.sq.activity.sqinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.SqBasicBean;

import java.util.ArrayList;
import java.util.List;

public class SqBasicApartAdapter extends BaseAdapter {

    private Context context;

    /**
     * The adapter's own list. Rows are read from this list, not from the caller's list.
     */
    private List<SqBasicBean.AssonInfoBean.ListBeanP> apartList = new ArrayList<>();

    public SqBasicApartAdapter(Context context, List<SqBasicBean.AssonInfoBean.ListBeanP> apartList) {
        this.context = context;
        // Entries are copied, so later changes to the caller's list do not change the rows until a
        // new adapter is built.
        this.apartList.clear();
        this.apartList.addAll(apartList);
    }

    @Override
    public int getCount() {
        return apartList.size();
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
        AViewHolder holder = null;
        // A fresh row is inflated only when there is no view to recycle. A recycled view already
        // carries its holder in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_basic_sq_apart_layout, null);
            holder = new AViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AViewHolder) convertView.getTag();
        }

        SqBasicBean.AssonInfoBean.ListBeanP apart = apartList.get(position);
        holder.tvName.setText(apart.getName());
        // Appends a fixed unit suffix to the money value. For example, a money of 50 is shown as
        // "50  元/人".
        holder.tvMoney.setText(apart.getMoney() + "  元/人");

        return convertView;
    }

    class AViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_money)
        TextView tvMoney;

        /**
         * Binds this holder's fields to the views inside the given row.
         */
        AViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
