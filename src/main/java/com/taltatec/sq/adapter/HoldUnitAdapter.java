/*
 * Feeds a list one text row per organising unit, reusing recycled rows.
 */
package com.taltatec.sq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.model.ActivityDetailBean;

import java.util.List;

/**
 * 主办/协办单位: one row per unit name.
 */
public class HoldUnitAdapter extends BaseAdapter {
    private Context context;
    private List<ActivityDetailBean.AssonBean.HoldUnitBean> units;

    public HoldUnitAdapter(Context context, List<ActivityDetailBean.AssonBean.HoldUnitBean> units) {
        this.context = context;
        this.units = units;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView need a real list.
        return units == null ? 0 : units.size();
    }

    @Override
    public Object getItem(int position) {
        return units.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row layout's root must be a TextView, since each row is cast to one when its
            // unit name is set.
            convertView = View.inflate(context, R.layout.item_hold_unit, null);
        }
        ((TextView) convertView).setText(units.get(position).getName());
        return convertView;
    }
}
