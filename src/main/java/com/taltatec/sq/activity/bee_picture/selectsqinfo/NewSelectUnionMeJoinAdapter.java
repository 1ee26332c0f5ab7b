/*
 * Shows the entries of the joined list in a RecyclerView. It uses the same row layout and filling
 * steps as NewSelectUnionAdapter, but over AllanceBeanX items and with ViewHolder2.
 * onCreateViewHolder and onBindViewHolder hand off to createItemHolder and bindItem, which inflate
 * a row and fill its logo, name, description and two numbers from the item at that position. A tap
 * on a row is forwarded to the listener given to setListener, with the item and its position.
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
 *   我参与的丰窝
 */

public class NewSelectUnionMeJoinAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * An own list that starts empty; a null or empty constructor argument leaves zero rows, and
     * only addItems grows it afterwards.
     */
    private List<SelectSqBean.UnionEmplBean.AllanceBeanX> items = new ArrayList<>();
    private OnMeJoinItemClickListener listener;

    public NewSelectUnionMeJoinAdapter(List<SelectSqBean.UnionEmplBean.AllanceBeanX> items,Context context) {
        this.context = context;
        if (null != items && items.size() > 0){
            this.items.clear();
            this.items.addAll(items);
        }
    }

    public void addItems(List<SelectSqBean.UnionEmplBean.AllanceBeanX> items){
        // Adds to the end without clearing, so repeated pages repeat rows; null or empty input
        // changes nothing and does not redraw.
        if (null != items && items.size() > 0){
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is sound because createItemHolder builds a ViewHolder2 whatever the view type.
        bindItem((ViewHolder2) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public ViewHolder2 createItemHolder(ViewGroup parent,int viewType){
        return new ViewHolder2(LayoutInflater.from(context).inflate(R.layout.item_sq_fengwo_layout,parent,false));
    }

    public void bindItem(ViewHolder2 holder,final int position){
        final SelectSqBean.UnionEmplBean.AllanceBeanX item = items.get(position);
        // The logo loads asynchronously, falls back to default_icon on error, and keeps both the
        // original and the resized image in Glide's disk cache.
        Glide.with(context).load(item.getLogofile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
        holder.tvName.setText(item.getName());
        holder.tvSqName.setText(item.getAssonExplian());
        // Concatenating the empty string makes the value a string before setText shows it.
        holder.count.setText(item.getCount() + "");
        holder.dynamic.setText(item.getDynamicrt() + "");
        // A click is forwarded only if a listener is set at that moment; the item and position
        // come from this bind.
        holder.llItemSq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener){
                    listener.onItemClick(item,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    class ViewHolder2 extends RecyclerView.ViewHolder {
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

        ViewHolder2(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void setListener(OnMeJoinItemClickListener listener) {
        this.listener = listener;
    }

    interface OnMeJoinItemClickListener{
        void onItemClick(SelectSqBean.UnionEmplBean.AllanceBeanX item,int position);
    }

}
