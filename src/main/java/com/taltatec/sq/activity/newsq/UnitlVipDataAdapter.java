/*
 * Feeds a RecyclerView with one checkbox per unit plus a final add cell, using two view types and
 * two layouts. getItemViewType works out the type from the position, onCreateViewHolder inflates
 * the matching holder, and onBindViewHolder calls getItemViewType again to pick its branch.
 * Checkbox changes write the bean's model value (1 checked, 0 not), and the add cell forwards
 * clicks to the registered ItemClickListener.
 */
package com.taltatec.sq.activity.newsq;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.SqVipTypeBean;

import java.util.List;

public class UnitlVipDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's own list, not a copy, so edits to it appear once the caller notifies the
     * adapter.
     */
    private List<SqVipTypeBean.UnitInfoBean> units;
    private Context context;

    private int typeItem = 0;
    private int typeAdd = 1;
    /**
     * Written and read only inside getItemViewType; it holds the type of the last position asked
     * about.
     */
    private int currentType;

    public UnitlVipDataAdapter(Context context, List<SqVipTypeBean.UnitInfoBean> units) {
        this.context = context;
        this.units = units;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 units, positions 0 to 3 are items and position 4 is the add cell.
        if (position < units.size()) {
            currentType = typeItem;
        } else {
            currentType = typeAdd;
        }
        return currentType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == typeItem) {
            viewHolder = new CheckBoxViewHolder(View.inflate(context, R.layout.item_grid_item_layout, null));
        } else {
            viewHolder = new AddViewHolder(View.inflate(context, R.layout.item_grid_item_layout_add, null));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == typeItem) {
            CheckBoxViewHolder viewHolder = (CheckBoxViewHolder) holder;
            final SqVipTypeBean.UnitInfoBean unit = units.get(position);
            viewHolder.checkBox.setText(unit.getName());
            boolean isChecked = unit.getModel() == 1;
            // Cleared first because a recycled holder still carries the previous unit's listener,
            // which setChecked would fire, writing this state into the wrong bean.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(isChecked);
            // The first three units are fixed, and a holder reused at a later position needs
            // setClickable(true) restored.
            if (position <= 2) viewHolder.checkBox.setClickable(false);
            else {
                viewHolder.checkBox.setClickable(true);
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        unit.setModel(isChecked ? 1 : 0);
                    }
                });
            }
        } else {
            AddViewHolder viewHolder = (AddViewHolder) holder;
            viewHolder.cbItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // position is the one bound, which is units.size() for the add cell.
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // one extra item at the end for the add button
        return units.size() + 1;
    }

    class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up by hand with findViewById, unlike AddViewHolder, which uses ButterKnife.
         */
        private CheckBox checkBox;

        public CheckBoxViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_item);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.cb_item)
        CheckBox cbItem;

        AddViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    private ItemClickListener itemClickListener;

    void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
