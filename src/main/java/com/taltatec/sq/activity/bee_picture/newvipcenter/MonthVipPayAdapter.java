/*
 * Recycler adapter that keeps its own list of payment records and renders each as a row with
 * avatar, name, department, amount and a status label. The activity builds it with the first page,
 * then calls replaceItems on refresh and appendItems on load-more. Both ignore null or empty lists
 * and redraw everything. Tapping an avatar opens HxUserCardActivity for that row's account,
 * passing the association id given at construction.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.model.newvipcenterbean.PayAllListBean;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class MonthVipPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PayAllListBean.ArrayInfoBean> items = new ArrayList<>();

    public MonthVipPayAdapter(Context context, List<PayAllListBean.ArrayInfoBean> list, String assonId) {
        this.context = context;
        this.assonId = assonId;
        // A null or empty list leaves items empty, so getItemCount returns 0.
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
        }
    }

    public void replaceItems(List<PayAllListBean.ArrayInfoBean> items) {
        if (items != null) {
            // An empty page is ignored rather than clearing the list, so existing rows stay.
            if (items.size() > 0) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }
    }

    public void appendItems(List<PayAllListBean.ArrayInfoBean> items) {
        if (items != null) {
            if (items.size() > 0) {
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_month_vip_pay_layout, viewGroup, false);
        ViewHolderVip viewHolder = new ViewHolderVip(view);
        return viewHolder;
    }

    /**
     * Field initializers run before the constructor body wherever they appear, so the
     * constructor's value replaces this default, even when it is null.
     */
    private String assonId = "";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates ViewHolderVip, which makes the casts below hold.
        final PayAllListBean.ArrayInfoBean item = items.get(position);
        // Falls back to ease_default_avatar on load error. Below, a status of 0 gets colorPrimary
        // and the first label, and any other value gets colorAccentyellow and the second.
        Glide.with(context)
                .load(item.getFacefile())
                .error(R.drawable.ease_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(((ViewHolderVip) holder).ivIcon);

        ((ViewHolderVip) holder).tvName.setText(item.getName());
        ((ViewHolderVip) holder).tvDepName.setText(item.getDepname());
        ((ViewHolderVip) holder).tvMoney.setText(item.getMoney() + "");
        ((ViewHolderVip) holder).tvStatus.setTextColor(item.getStatus() == 0 ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.colorAccentyellow));
        ((ViewHolderVip) holder).tvStatus.setText(item.getStatus() == 0 ? "已缴费" : "未缴费");

        ((ViewHolderVip) holder).ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is reset on every bind, so a recycled holder opens the card for its
                // current item, captured as the final local.
                Intent intent = new Intent(context, HxUserCardActivity.class);
                Bundle bundle = new Bundle();
                EaseUser easeUser = new EaseUser(item.getAccount());
                bundle.putParcelable("EaseUser", easeUser);
                bundle.putString("assonId", assonId);
                intent.putExtra("data", bundle);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolderVip extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        CircleImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_dep_name)
        TextView tvDepName;
        @Bind(R.id.tv_status)
        TextView tvStatus;

        ViewHolderVip(View itemView) {
            super(itemView);
            // Fills the @Bind fields, so they are non-null once the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
