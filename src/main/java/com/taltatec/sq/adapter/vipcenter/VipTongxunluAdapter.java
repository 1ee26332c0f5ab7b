/*
 * Shows grouped member lists in a ListView. Each outer row holds a group title and an inner
 * MyListView of that group's PermanBean members, each with an avatar and a name. Consecutive
 * groups with the same name share one title, because a row hides its title when the row above it
 * has the same name. Taps, long presses and avatar taps on an inner member go to an
 * OnPermanActionListener set through setListener, along with both the outer group position and the
 * inner member index.
 */
package com.taltatec.sq.adapter.vipcenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.model.VipCenterBean;
import com.taltatec.sq.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class VipTongxunluAdapter extends BaseAdapter {

    /**
     * Filled from the constructor argument. A null or empty list leaves it empty, so getCount
     * returns 0.
     */
    private List<VipCenterBean.ArrayInfoBean> beans = new ArrayList<>();
    private String lastName = "";
    private Context context;

    public VipTongxunluAdapter(Context context, List<VipCenterBean.ArrayInfoBean> list) {
        this.context = context;
        if (list != null && list.size() > 0) {
            beans.clear();
            beans.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Row views are built once and then reused through the tag. Every bind below must
            // therefore set all visible state, because the view may still show a previous group.
            convertView = View.inflate(context, R.layout.item_vip_listview_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VipCenterBean.ArrayInfoBean arrayInfoBean = beans.get(position);
        // Visibility is reset to VISIBLE first, because a reused view may have been hidden by an
        // earlier bind. Example: for rows named A, A, B, row 0 shows A, row 1 hides its title
        // because row 0 is also A, and row 2 shows B.
        holder.tvTitle.setVisibility(View.VISIBLE);
        holder.tvTitle.setText(arrayInfoBean.getName());
        // 与上一个分组同名时隐藏标题
        lastName = position > 0 ? beans.get(position - 1).getName() : "";
        // Row 0 compares its name against the empty string. It only matches when its own name is
        // empty, and its title stays visible either way.
        if (lastName.equals(arrayInfoBean.getName())) {
            // Position 0 always shows its title. lastName holds the name of the previous row in
            // the list, so hiding does not depend on the order rows are bound.
            if (position != 0) {
                holder.tvTitle.setVisibility(View.GONE);
            }
        } else {
            if (position != 0 ) {
                holder.tvTitle.setVisibility(View.VISIBLE);
                lastName = arrayInfoBean.getName();
                holder.tvTitle.setText(arrayInfoBean.getName());
            }
        }

        // A new inner adapter is created on every bind and holds that group's getPerman list.
        // position is final, so the callbacks report the outer group they were built for.
        holder.lvInnerListview.setAdapter(new CommonAdapter<VipCenterBean.ArrayInfoBean.PermanBean>(context, R.layout.item_other_vip_layout, beans.get(position).getPerman()) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final VipCenterBean.ArrayInfoBean.PermanBean permanBean, final int index) {
                Glide.with(context).load(permanBean.getFacefile()).error(R.drawable.fengyou_03).into((ImageView) viewHolder.getView(R.id.iv_icon));
                viewHolder.setText(R.id.tv_name, permanBean.getName());
                viewHolder.setOnLongClickListener(R.id.tv_name, new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // listener stays null until setListener is called. Until then, taps on
                        // members do nothing.
                        if (listener != null) {
                            listener.onItemLongClick(v, position, index, permanBean);
                        }
                        // The long press is consumed, so the click listener does not also fire.
                        return true;
                    }
                });
                viewHolder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(v, position, index, permanBean);
                        }
                    }
                });

                ((ImageView) viewHolder.getView(R.id.iv_icon)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onIconClick(v, position, index, permanBean);
                        }
                    }
                });
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.lv_inner_listview)
        MyListView lvInnerListview;

        ViewHolder(View view) {
            // Fills tvTitle and lvInnerListview from the row view using the ids in the @Bind
            // annotations.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * outPosition is the group row index and innerPosition is the member's index within that
     * group's getPerman list. Each callback also receives the member itself.
     */
    public interface OnPermanActionListener {
        void onItemLongClick(View v, int outPosition, int innerPosition, VipCenterBean.ArrayInfoBean.PermanBean permanBean);

        void onItemClick(View v, int outPosition, int innerPosition, VipCenterBean.ArrayInfoBean.PermanBean permanBean);

        void onIconClick(View v, int outPosition, int innerPosition, VipCenterBean.ArrayInfoBean.PermanBean permanBean);
    }

    /**
     * Read when a tap happens, not when a row is bound, so a listener set after rows are shown
     * still receives their events.
     */
    private OnPermanActionListener listener;

    public void setListener(OnPermanActionListener listener) {
        this.listener = listener;
    }
}
