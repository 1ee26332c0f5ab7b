/*
 * Shows the goods lines of one detail entry, one row per MarketDetailBean.PromoteBean.ListBean,
 * inside the nested list that GoodsDetailsItemAdapter creates. Each bind loads the photo with
 * Glide and sets the price, title, currency label, colour and size text, and a count. Rows have no
 * click handling.
 */
package com.taltatec.sq.adapter.market;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.model.market.MarketDetailBean;
import com.taltatec.sq.utils.FormatUtil;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

public class GoodsDetailsSonItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MarketDetailBean.PromoteBean.ListBean> items;

    public GoodsDetailsSonItemAdapter(Context context, List<MarketDetailBean.PromoteBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }


    public Hoder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_market_detail_item, parent, false);
        return new Hoder(view);
    }

    public void bindHolder(Hoder holder, int position) {
        MarketDetailBean.PromoteBean.ListBean bean = items.get(position);
        // Glide.with(context) uses the context passed to the constructor, and the load targets
        // this row's image view.
        Glide.with(context).load(bean.getPhotofile()).into(holder.img);
        setTextIfNotEmpty(holder.money, FormatUtil.formatFloat(bean.getMoney()));
        // Concatenating with "" turns a null title into "null", which is not empty, so this call
        // always writes the view.
        setTextIfNotEmpty(holder.title, "" + bean.getTitle());
        // Paytype 0 labels the price "蜂窝积分" and any other value "元", the same rule
        // GoodsDetailsItemAdapter uses for its payType label.
        if (bean.getPaytype() == 0) {
            setTextIfNotEmpty(holder.unit, "蜂窝积分");
        } else {
            setTextIfNotEmpty(holder.unit, "元");
        }
        // Each part appears only when present; e.g. color 红 with size L reads "颜色:红  尺码:L". With
        // both empty the text is "", so the view is cleared.
        holder.colorSize.setText("" + (TextUtils.isEmpty(bean.getColor()) ? "" : "颜色:" + bean.getColor()) + (TextUtils.isEmpty(bean.getSize()) ? "" : "  尺码:" + bean.getSize()));
        // The count is prefixed with "×", e.g. 3 reads "×3"; the result is never empty, so the
        // text is always set.
        setTextIfNotEmpty(holder.sum,"×" + bean.getCount());


    }

    /**
     * A null view or null or empty text leaves the view's current text unchanged.
     */
    private void setTextIfNotEmpty(TextView txt,String text) {
        if (txt!= null && !TextUtils.isEmpty(text)) {
            txt.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((Hoder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    /**
     * Holds the goods line views that ButterKnife.bind fills in the constructor through the
     * matching ViewBinder.
     */
    public class Hoder extends RecyclerView.ViewHolder {

        @Bind(R.id.img)
        EaseImageView img;
        @Bind(R.id.img_nav)
        RelativeLayout imgNav;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.unit)
        TextView unit;
        @Bind(R.id.money_nav)
        LinearLayout moneyNav;
        @Bind(R.id.colorSize)
        TextView colorSize;
        @Bind(R.id.sum)
        TextView sum;




        public Hoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
