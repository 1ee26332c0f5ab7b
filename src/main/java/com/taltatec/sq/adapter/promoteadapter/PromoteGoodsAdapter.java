/*
 * Lists a merchant's promoted goods, one row per ProListBean, and routes taps to three screens.
 * The constructor and appendItems fill the adapter's own list. onBindViewHolder fills a
 * PromoteGoodsViewHolder from the item at the given position. Each of the three click targets
 * starts an activity with the same ACTIVITY_ID extra taken from the item: the row opens the goods
 * detail page, and the two labels open spread management and bill management.
 */
package com.taltatec.sq.adapter.promoteadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.activity.promotemanage.PromoteBillManageActivity;
import com.taltatec.sq.activity.promotemanage.PromoteSpreadManageActivity;
import com.taltatec.sq.model.newpromotebean.PromoteManagerListBean;
import com.taltatec.sq.view.roundimageview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PromoteGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Filled only by copying in the constructor and appendItems; the caller's list object is never
     * kept.
     */
    private List<PromoteManagerListBean.ProListBean> items = new ArrayList<>();
    private Context context;
    /**
     * A null or empty list leaves items empty.
     */
    public PromoteGoodsAdapter(Context context,List<PromoteManagerListBean.ProListBean> list) {
        this.context=context;
        if (list != null&&list.size()>0) {
            items.clear();
            items.addAll(list);
        }
    }

    /**
     * Adds a page at the end and redraws every row; null or empty input changes nothing.
     */
    public void appendItems(List<PromoteManagerListBean.ProListBean> list){
        if (list!=null&&list.size()>0){
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single row type; the row is inflated with a null parent.
        return new PromoteGoodsViewHolder(View.inflate(context,R.layout.item_promote_goods_layout,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe cast, since onCreateViewHolder only builds PromoteGoodsViewHolder.
        PromoteGoodsViewHolder viewHolder= (PromoteGoodsViewHolder) holder;
        final PromoteManagerListBean.ProListBean item=items.get(position);
        Glide
                .with(context)
                .load(item.getPhotofile())
                .asBitmap()
                .placeholder(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivGoodsCover);
        // Shows stock as a count of pieces (件).
        viewHolder.tvCount.setText("库存:  "+item.getCount()+"件");
        viewHolder.tvName.setText(item.getTitle());
        // openApply 0 shows on sale (售卖中); any other value shows ended (已结束).
        viewHolder.tvStatus.setText(item.getOpenApply()==0?"售卖中":"已结束");
        viewHolder.tvTime.setText(item.getBuildTime());
        // Listeners are replaced on each bind, so a recycled row opens the item it currently
        // displays.
        viewHolder.ll_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,GoodsH5DetailActivity.class);
                intent.putExtra("ACTIVITY_ID",item.getId());
                context.startActivity(intent);
            }
        });
        // Opens spread management for this item's id.
        viewHolder.tvSpreadManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,PromoteSpreadManageActivity.class);
                intent.putExtra("ACTIVITY_ID",item.getId());
                context.startActivity(intent);
            }
        });
        // Opens bill management for this item's id.
        viewHolder.tvBillManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,PromoteBillManageActivity.class);
                intent.putExtra("ACTIVITY_ID",item.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class PromoteGoodsViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_goods_cover)
        RoundImageView ivGoodsCover;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_count)
        TextView tvCount;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_spread_manage)
        TextView tvSpreadManage;
        @Bind(R.id.tv_bill_manage)
        TextView tvBillManage;
        @Bind(R.id.ll_goods)
        LinearLayout ll_goods;
        PromoteGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
