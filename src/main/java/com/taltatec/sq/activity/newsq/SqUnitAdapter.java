/*
 * Backs a grid of unit checkboxes, followed by one trailing cell that opens custom-unit entry. The
 * adapter keeps its own list, but the unit beans in it are shared with the caller, and each bean's
 * model value doubles as its selection flag, where 1 means checked. getView writes check changes
 * straight back into the beans, getSelectedUnits reads them out, and addUnit appends a bean and
 * redraws. Clicks on the trailing cell go to the registered ItemClickListener.
 */
package com.taltatec.sq.activity.newsq;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.SqVipTypeBean;

import java.util.ArrayList;
import java.util.List;

public class SqUnitAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null, so getCount always returns size plus one, and an empty list still shows the
     * custom cell.
     */
    private List<SqVipTypeBean.UnitInfoBean> units = new ArrayList<>();

    public SqUnitAdapter(Context context, List<SqVipTypeBean.UnitInfoBean>units) {
        this.context = context;
        // Copies references, so later changes to the caller's list don't reach the grid, but
        // setModel on a bean is seen by both.
        if (units != null && units.size() > 0){
            this.units.clear();
            this.units.addAll(units);
        }
    }

    public List<SqVipTypeBean.UnitInfoBean> getUnits(){
        return this.units;
    }

    /**获取选中的单位列表*/
    public List<SqVipTypeBean.UnitInfoBean> getSelectedUnits(){
        List<SqVipTypeBean.UnitInfoBean> params = new ArrayList<>();
        for (int i = 0; i < this.units.size(); i++) {
            // Example: models [1,0,1] return the first and third units, in list order.
            if (this.units.get(i).getModel() == 1) params.add(units.get(i));
        }
        return params;
    }

    public void addUnit(SqVipTypeBean.UnitInfoBean unit){
        this.units.add(unit);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // one extra cell at the end for adding a custom unit
        return units != null ? units.size() + 1 : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view per call means no cell carries a listener left over from another position.
        View view = View.inflate(context, R.layout.item_grid_item_layout, null);
        final CheckBoxViewHolder1 viewHolder = new CheckBoxViewHolder1(view);
        view.setTag(viewHolder);

        if(position < units.size()) {
            final SqVipTypeBean.UnitInfoBean unit = units.get(position);

            viewHolder.cbItem.setText(unit.getName());
            boolean isChecked = unit.getModel() == 1;
            // setChecked runs before any listener is attached, so showing the stored state never
            // writes it back.
            viewHolder.cbItem.setChecked(isChecked);
            // The first three units are fixed: they show their model state but cannot be toggled
            // and get no listener.
            if (position <= 2) viewHolder.cbItem.setClickable(false);
            else{
                viewHolder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        unit.setModel(isChecked ? 1 : 0);
                    }
                });
            }

        } else {
            // Reached only for position == units.size(), the trailing custom cell, and its click
            // reports that position.
            viewHolder.cbItem.setBackgroundResource(R.drawable.cb_customer_add_shape);
            viewHolder.cbItem.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.cbItem.setText("自定义");
            viewHolder.cbItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
        return view;
    }

    class CheckBoxViewHolder1{
        @Bind(R.id.cb_item)
        CheckBox cbItem;
        CheckBoxViewHolder1(View view){
            ButterKnife.bind(this, view);
        }
    }

    private ItemClickListener itemClickListener;
    public void setItemClickListener(ItemClickListener listener){
        this.itemClickListener = listener;
    }
    interface ItemClickListener{
        void onItemClick(View view, int position);
    }

}
