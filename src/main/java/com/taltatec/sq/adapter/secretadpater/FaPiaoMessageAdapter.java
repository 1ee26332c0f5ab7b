/*
 * Lists the invoices inside one WaitFaPiaoBean, with one recycled row each showing name, amount
 * and build time. The bean is held, not copied, so the rows show whatever its list contains when
 * the list view next asks. Clicking a row opens the detail screen and passes it the row's own
 * bean.
 */
package com.taltatec.sq.adapter.secretadpater;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.secretinnercenter.FaPiaoDetailActivity;
import com.taltatec.sq.model.WaitFaPiaoBean;

/**
 * 待发票: one row per invoice of the list. Tapping a row opens its detail.
 */
public class FaPiaoMessageAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null. getCount treats a null bean or a null list as zero rows.
     */
    private WaitFaPiaoBean bean;

    public FaPiaoMessageAdapter(Context context, WaitFaPiaoBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // With zero rows the list view asks for no positions, so getItem and getView are never
        // reached for an absent list.
        return bean == null || bean.getList() == null ? 0 : bean.getList().size();
    }

    @Override
    public Object getItem(int position) {
        // Only asked for positions below getCount, which is non-zero only when both the bean and
        // its list exist.
        return bean.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to its row only while the list keeps
        // its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row binds its views once and keeps the holder in its tag. A recycled row reads
            // the holder back from the tag.
            convertView = View.inflate(context, R.layout.item_fapiao_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WaitFaPiaoBean.WaitfapiaoBean item = bean.getList().get(position);
        holder.tvName.setText(item.getInvoicename());
        holder.tvMoney.setText(item.getMoney());
        holder.tvTime.setText(item.getBuildTime());
        // Replaced on every call, so a recycled row opens the invoice it now shows.
        holder.llAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FaPiaoDetailActivity.class);
                // The detail screen is given type 0 together with the whole row bean under
                // detail_bean.
                intent.putExtra("type", 0);
                intent.putExtra("detail_bean", item);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.ll_all_item)
        LinearLayout llAllItem;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
