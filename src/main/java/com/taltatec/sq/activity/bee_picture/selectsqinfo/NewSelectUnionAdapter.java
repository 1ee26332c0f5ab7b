/*
 * Shows a list of entries in a RecyclerView, one row each with a logo, a name, a description and
 * two numbers. onCreateViewHolder and onBindViewHolder hand off to createItemHolder and bindItem.
 * These inflate the shared row layout and fill it from the item at that position. A row tap goes
 * to the listener set through setListener, together with the item and its position.
 */
package com.taltatec.sq.activity.bee_picture.selectsqinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.model.SelectSqBean;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

/**
 *    丰窝
 *
 */

public class NewSelectUnionAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty; the constructor copies in a non-empty list and addItems appends, so a null
     * list gives zero rows.
     */
    private List<SelectSqBean.ListUnionBean.AllanceBean> items = new ArrayList<>();
    private OnUnionItemClickListener listener;

    public NewSelectUnionAdapter(List<SelectSqBean.ListUnionBean.AllanceBean> items,Context context) {
        this.context = context;
        if(null != items && items.size() > 0){
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void addItems(List<SelectSqBean.ListUnionBean.AllanceBean> items){
        // Appends without clearing and redraws every row through notifyDataSetChanged; null or
        // empty input does nothing.
        if (null != items && items.size() > 0){
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder returns a ViewHolder1 for every view type.
        bindItem((ViewHolder1) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public ViewHolder1 createItemHolder(ViewGroup parent,int viewType){
        return new ViewHolder1(LayoutInflater.from(context).inflate(R.layout.item_sq_fengwo_layout,parent,false));
    }

    public void bindItem(ViewHolder1 holder,final int position){
        final SelectSqBean.ListUnionBean.AllanceBean item = items.get(position);
        // Glide loads the logo asynchronously into the hexagon view, shows default_icon if loading
        // fails, and caches both the source image and the resized image on disk.
        Glide.with(context).load(item.getLogofile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
        holder.tvName.setText(item.getName());
        holder.tvSqName.setText(item.getAssonExplian());
        // Appending the empty string turns the value into a string, so setText shows it as text.
        holder.count.setText(item.getCount() + "");
        holder.dynamic.setText(item.getDynamicrt() + "");
        // The listener is read when the tap happens, so one set after binding still gets the tap;
        // the item and position are the ones captured when the row was bound.
        holder.llItemSq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener){
                    listener.onItemClick(item,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        HexagonView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_sq_name)
        TextView tvSqName;
        @Bind(R.id.count)
        TextView count;
        @Bind(R.id.dynamic)
        TextView dynamic;
        @Bind(R.id.ll_item_sq)
        LinearLayout llItemSq;

        ViewHolder1(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void setListener(OnUnionItemClickListener listener) {
        this.listener = listener;
    }

    interface OnUnionItemClickListener{
        void onItemClick(SelectSqBean.ListUnionBean.AllanceBean item,int position);
    }
}
