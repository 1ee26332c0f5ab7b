/*
 * Lists the promotion items of a goods detail. Each row shows a title, a price and a member price,
 * a rich-text detail and, when present, a nested list of quantity discounts. Rows are recycled
 * through a ViewHolder stored in the view's tag, and ButterKnife fills that holder once when the
 * row is created. Each call sets or hides every optional part, so a recycled row does not keep
 * another item's detail or discounts.
 */
package com.taltatec.sq.adapter.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.GoodsDetailBean;
import com.taltatec.sq.utils.Content2;
import com.taltatec.sq.utils.RichTextUtils;
import com.taltatec.sq.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;

import io.github.angebagui.mediumtextview.MediumTextView;

import java.util.ArrayList;
import java.util.List;

//优惠显示
public class GoodsAdapter extends BaseAdapter {

    private Context context;

    private List<GoodsDetailBean.PromoteBean.ListBean> goods = new ArrayList<>();

    /**
     * The given items are copied; null or empty input leaves the list empty and getCount at 0.
     */
    public GoodsAdapter(Context context, List<GoodsDetailBean.PromoteBean.ListBean> goods) {
        this.context = context;
        if (goods != null && goods.size() > 0) {
            this.goods.clear();
            this.goods.addAll(goods);
        }
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // With no recycled view, a row is inflated and a new holder is stored in its tag.
        // Otherwise the stored holder is reused.
        if (view == null) {
            view = View.inflate(context, R.layout.item_goods_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final GoodsDetailBean.PromoteBean.ListBean listBean = goods.get(i);
        holder.tvGoodsName.setText(listBean.getTitle());
        // The unit follows paytype: 0 shows 蜂窝积分 and any other value, such as 1, shows 元. The same
        // unit is appended to both the normal and the member price.
        String reward = listBean.getPaytype() == 0 ? "蜂窝积分" : "元";
        holder.tvGoodsPrice.setText(listBean.getMoney() + reward);
        holder.tvVipPrice.setText(listBean.getMemMoney() + reward);

        // Rich detail text is built only when both lists have entries. Otherwise tvGoodsDetail
        // is cleared.
        if ((listBean.getList() != null && listBean.getList().size() > 0)
                && listBean.getList1() != null && listBean.getList1().size() > 0) {
            // RichTextUtils combines the two lists into a Content2 whose content becomes the
            // detail text.
            Content2 richText = RichTextUtils.buildRichText(context, listBean.getList(), listBean.getList1());
            holder.tvGoodsDetail.setText(richText.getContent());
        } else {
            holder.tvGoodsDetail.setText("");
        }

        // Discount tiers show the promotion container, the 促销 label and a nested list. Without
        // tiers, both views are hidden.
        if (listBean.getDislist() != null && listBean.getDislist().size() > 0) {
            holder.llVipPromote.setVisibility(View.VISIBLE);
            holder.tvCuxiao.setVisibility(View.VISIBLE);
            // A new adapter is built on every bind, so the nested list always shows the current
            // item's tiers.
            CommonAdapter<GoodsDetailBean.PromoteBean.ListBean.DislistBean> adapter = new CommonAdapter<GoodsDetailBean.PromoteBean.ListBean.DislistBean>(context, R.layout.item_promote_layout, listBean.getDislist()) {
                @Override
                protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, GoodsDetailBean.PromoteBean.ListBean.DislistBean dislistBean, int position) {
                    // Each tier shows its quantity threshold and its atd value followed by 折; for
                    // example, count 3 with atd 8 shows 购买数量满 3 and 8折.
                    holder.setText(R.id.tv_name, "购买数量满 " + dislistBean.getCount());
                    holder.setText(R.id.tv_discount, dislistBean.getAtd() + "折");
                }
            };
            holder.lvdata.setAdapter(adapter);
        } else {
            // Hiding both views stops a recycled row from showing the previous item's discounts.
            holder.tvCuxiao.setVisibility(View.GONE);
            holder.llVipPromote.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder {
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_goods_price)
        TextView tvGoodsPrice;
        @Bind(R.id.tv_goods_detail)
        MediumTextView tvGoodsDetail;
        @Bind(R.id.lv_vip_list)
        MyListView lvdata;
        @Bind(R.id.ll_vip_promote)
        LinearLayout llVipPromote;
        @Bind(R.id.tvvipprice)
        TextView tvVipPrice;
        @Bind(R.id.tv_cuxiao)
        TextView tvCuxiao;

        /**
         * Binding fills all seven fields from the row at once.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
