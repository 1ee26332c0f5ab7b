/*
 * Shows a scrolling list of completed promotion orders, one row per ProListBean, and opens a
 * follow-up screen when a row or its status label is tapped. The constructor seeds the adapter's
 * own list, and appendItems adds later pages to its end. onBindViewHolder reads an item by
 * position and fills a FinishedGoodsViewHolder whose fields ButterKnife sets when the holder is
 * created. Both click paths pass the order's id to the next activity through Intent extras. The
 * stype value decides whether the tap leads to the order screen or the refund screen.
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
import com.taltatec.sq.activity.promotemanage.DrawBackFirstActivity;
import com.taltatec.sq.activity.promotemanage.SendPromoteGoodsActivity;
import com.taltatec.sq.model.newpromotebean.UndeliveredPromoteGoodsBean;
import com.taltatec.sq.view.roundimageview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class PromoteFinishedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Elements are copied in by the constructor and by appendItems, so adding to or removing from
     * the caller's list later does not change this one.
     */
    private List<UndeliveredPromoteGoodsBean.ProListBean> items = new ArrayList<>();
    private Context context;
    /**
     * A null or empty list leaves items empty; the clear only matters if items were not already
     * empty.
     */
    public PromoteFinishedAdapter(Context context,List<UndeliveredPromoteGoodsBean.ProListBean> list) {
        this.context=context;
        if (list != null&&list.size()>0) {
            items.clear();
            items.addAll(list);
        }
    }

    /**
     * Appends a page and redraws the whole list; null or empty input is ignored, and duplicates
     * are not filtered.
     */
    public void appendItems(List<UndeliveredPromoteGoodsBean.ProListBean> list){
        if (list!=null&&list.size()>0){
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because there is one row type; inflating with a null parent means
        // the row root's layout_ attributes are not applied.
        return new FinishedGoodsViewHolder(View.inflate(context, R.layout.item_deliverd_finish_goods_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FinishedGoodsViewHolder.
        FinishedGoodsViewHolder viewHolder = (FinishedGoodsViewHolder) holder;
        // final so the listeners below capture this row's item; they are set again on every bind,
        // so a recycled row opens the item it now shows.
        final UndeliveredPromoteGoodsBean.ProListBean item = items.get(position);
        // The placeholder shows while the cover loads, and DiskCacheStrategy.ALL keeps both the
        // source and the resized image on disk.
        Glide
                .with(context)
                .load(item.getPhotofile())
                .asBitmap()
                .placeholder(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivGoodsCover);
        viewHolder.tvBillNo.setText("订单号:  "+item.getDocumentNo());
        viewHolder.tvName.setText(item.getTitle());
        // A postage of 0 shows the free label; any other value is appended after the label.
        viewHolder.tvExpressFee.setText(item.getPostMoney()==0?"快递:  免费":"快递:  "+item.getPostMoney());
        viewHolder.tvNum.setText("数量:  共"+item.getCount()+"件");
        // A paytype of 0 labels the total as points (蜂窝积分); any other value labels it in yuan (元).
        viewHolder.tvTotal.setText("总付款: "+item.getMoney()+(item.getPaytype()==0?"蜂窝积分":"元"));
        viewHolder.tvTime.setText(item.getBuildTime());
        // stype 0 shows receipt finished and anything else shows refund finished; the status click
        // below uses the same test to pick its screen.
        viewHolder.tvFinishStatus.setText(item.getStype()==0?"收货完成":"退款完成");
        viewHolder.llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys must match what SendPromoteGoodsActivity reads; model and
                // is_send_goods_promote are both 2 on this path.
                Intent intent=new Intent(context, SendPromoteGoodsActivity.class);
                intent.putExtra("ACTIVITY_ID",item.getId());
                intent.putExtra("documentNo",item.getDocumentNo());
                intent.putExtra("model", 2);
                intent.putExtra("is_send_goods_promote",2);
                context.startActivity(intent);
            }
        });
        // For stype 0 this does the same as a row tap; otherwise it opens DrawBackFirstActivity
        // with only the id and the flag, without documentNo.
        viewHolder.tvFinishStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getStype()==0){
                    Intent intent=new Intent(context,SendPromoteGoodsActivity.class);
                    intent.putExtra("ACTIVITY_ID",item.getId());
                    intent.putExtra("model", 2);
                    intent.putExtra("is_send_goods_promote",2);
                    intent.putExtra("documentNo",item.getDocumentNo());
                    context.startActivity(intent);
                }else {
                    Intent intent=new Intent(context,DrawBackFirstActivity.class);
                    intent.putExtra("ACTIVITY_ID",item.getId());
                    intent.putExtra("is_send_goods_promote",2);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so it holds no reference to the adapter; the fields are package-private so the
     * binder can assign them.
     */
    static class FinishedGoodsViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_bill_no)
        TextView tvBillNo;
        @Bind(R.id.iv_goods_cover)
        RoundImageView ivGoodsCover;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_express_fee)
        TextView tvExpressFee;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_total)
        TextView tvTotal;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_finish_status)
        TextView tvFinishStatus;
        @Bind(R.id.ll_goods)
        LinearLayout llGoods;
        FinishedGoodsViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView; this must happen before onBindViewHolder reads
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
