/*
 * Shows delivered promotion orders in a RecyclerView, one row per ProListBean, and opens the
 * order, express-tracking or drawback screen when parts of a row are tapped. The adapter keeps its
 * own list: the constructor fills it and addGoods extends it. getItemCount and onBindViewHolder
 * both read that list by position. Each row is inflated once and bound through ButterKnife, then
 * refilled from its bean on every bind.
 */
package com.taltatec.sq.adapter.promoteadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.promotemanage.DrawBackFirstActivity;
import com.taltatec.sq.activity.promotemanage.LookExpressDetailActivity;
import com.taltatec.sq.activity.promotemanage.SendPromoteGoodsActivity;
import com.taltatec.sq.model.newpromotebean.UndeliveredPromoteGoodsBean;
import com.taltatec.sq.view.roundimageview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class DeliverdGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating, for Glide loading and for startActivity. Intents go out without
     * FLAG_ACTIVITY_NEW_TASK, so this is expected to be an Activity context.
     */
    private Context context;
    private List<UndeliveredPromoteGoodsBean.ProListBean> goods = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own ArrayList, so later changes to the caller's list
     * do not reach the adapter. A null or empty list leaves the adapter empty.
     */
    public DeliverdGoodsAdapter(Context context, List<UndeliveredPromoteGoodsBean.ProListBean> list) {
        this.context = context;
        if (list != null && list.size() > 0) {
            this.goods.clear();
            this.goods.addAll(list);
        }
    }

    /**
     * Appends to the end and redraws every row. Null or empty input changes nothing and skips the
     * refresh.
     */
    public void addGoods(List<UndeliveredPromoteGoodsBean.ProListBean> list) {
        if (list != null && list.size() > 0) {
            this.goods.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Because no parent is passed, the root's own width and height attributes are dropped and
        // the row gets the layout manager's default params.
        return new DeliverdGoodsViewHolder(View.inflate(context, R.layout.item_deliverd_goods_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder containerViewHolder, int i) {
        DeliverdGoodsViewHolder holder = (DeliverdGoodsViewHolder) containerViewHolder;
        final UndeliveredPromoteGoodsBean.ProListBean bean = goods.get(i);
        Glide.with(context).load(bean.getPhotofile()).asBitmap().placeholder(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivGoodsCover);
        holder.tvBillNo.setText("订单号:  " + bean.getDocumentNo());
        holder.tvName.setText(bean.getTitle());
        // A postage of 0 shows the free label; any other value is printed as it is, so 8 gives
        // "快递:  8".
        holder.tvExpressFee.setText(bean.getPostMoney() == 0 ? "快递:  免费" : "快递:  " + bean.getPostMoney());
        holder.tvNum.setText("数量:  共" + bean.getCount() + "件");
        // The unit depends on paytype. A paytype of 0 appends the points label, so money 100 reads
        // "总付款: 100蜂窝积分"; any other paytype appends 元.
        holder.tvTotal.setText("总付款: " + bean.getMoney() + (bean.getPaytype() == 0 ? "蜂窝积分" : "元"));
        holder.tvTime.setText(bean.getBuildTime());
        // Status 0 hides the drawback row and so also its click target. Any other status shows it,
        // and a non-zero getNone shows the red dot.
        holder.rlDrawBack.setVisibility(bean.getStatus() == 0 ? View.GONE : View.VISIBLE);
        holder.ivRedDot.setVisibility(bean.getNone() != 0 ? View.VISIBLE : View.GONE);
        // All three listeners are replaced on every bind and capture this position's bean, so a
        // recycled holder opens screens for its current row, not the row it showed before.
        holder.llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SendPromoteGoodsActivity.class);
                intent.putExtra("ACTIVITY_ID", bean.getId());
                intent.putExtra("documentNo", bean.getDocumentNo());
                intent.putExtra("model", 2);
                intent.putExtra("is_send_goods_promote", 1);
                context.startActivity(intent);
            }
        });

        holder.tvexpressDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LookExpressDetailActivity.class);
                intent.putExtra("express_detail_no", bean.getLogistics());
                context.startActivity(intent);
            }
        });

        holder.rlDrawBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DrawBackFirstActivity.class);
                intent.putExtra("is_send_goods_promote", 1);
                intent.putExtra("ACTIVITY_ID", bean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Bounds the positions that onBindViewHolder passes to goods.get.
        return goods.size();
    }


    /**
     * The fields are package-private and not final because the ViewBinder in this package assigns
     * and clears them directly.
     */
    class DeliverdGoodsViewHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.tv_drawback)
        TextView tvDrawback;
        @Bind(R.id.tv_express_detail)
        TextView tvexpressDetail;
        @Bind(R.id.ll_goods)
        LinearLayout llGoods;
        @Bind(R.id.rl_drawback)
        RelativeLayout rlDrawBack;
        @Bind(R.id.iv_red_dot)
        ImageView ivRedDot;

        DeliverdGoodsViewHolder(View view) {
            super(view);
            // Binding happens once per inflated row, so onBindViewHolder can use the fields
            // without further lookups.
            ButterKnife.bind(this, view);
        }


    }
}
