package com.taltatec.sq.activity.newsq;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.SqVipTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 社群身份 rows when editing a community: a check box, the name and the fee. The listener is told
 * of check and fee taps and writes the changes to the bean itself.
 */
public class ModifySqApartAdapter extends BaseAdapter {

    public interface OnItemActionListener {
        void onCheckChanged(boolean isChecked, int position, SqVipTypeBean.DepartParArrrayBean item);

        void onMoneyClick(TextView moneyTextView, int position, SqVipTypeBean.DepartParArrrayBean item);
    }

    private List<SqVipTypeBean.DepartParArrrayBean> items = new ArrayList<>();
    private Context context;
    private OnItemActionListener listener;

    public ModifySqApartAdapter(Context context, List<SqVipTypeBean.DepartParArrrayBean> data) {
        this.context = context;
        if (data != null) {
            items.addAll(data);
        }
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public List<SqVipTypeBean.DepartParArrrayBean> getItems() {
        return items;
    }

    public List<SqVipTypeBean.DepartParArrrayBean> getCheckedItems() {
        List<SqVipTypeBean.DepartParArrrayBean> checked = new ArrayList<>();
        for (SqVipTypeBean.DepartParArrrayBean item : items) {
            if (item.isCheck()) {
                checked.add(item);
            }
        }
        return checked;
    }

    public void addItem(SqVipTypeBean.DepartParArrrayBean item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_sq_apart_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SqVipTypeBean.DepartParArrrayBean item = items.get(position);
        holder.cbItemCheck.setChecked(item.isCheck());
        holder.tvName.setText(item.getName());
        holder.tvMoney.setText(item.getMoney() + "  元/人");
        holder.cbItemCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheckChanged(holder.cbItemCheck.isChecked(), position, item);
                }
            }
        });
        holder.tvMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoneyClick(holder.tvMoney, position, item);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.cb_item_check)
        CheckBox cbItemCheck;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_money)
        TextView tvMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
