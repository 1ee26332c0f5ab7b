/*
 * Lists activities for management. Each row shows one bean's picture, title, type, joined count,
 * build time, a fee line and a status label. Entries enter a list the adapter owns through the
 * constructor and addItems. getView reuses recycled rows through a tag-held ViewHolder. The row
 * tap and the manage button tap each pass the bean and its position to an OnActionListener set by
 * setListener; when no listener is set, taps do nothing.
 */
package com.taltatec.sq.adapter.secretadpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.model.ActSecretManagerBean;

import java.util.ArrayList;
import java.util.List;

public class ActManagerAdapter extends BaseAdapter {
    private List<ActSecretManagerBean.GoverlistBean> items = new ArrayList<>();
    private Context context;
    /**
     * This can be set or replaced at any time, because each click reads it when the tap happens,
     * not when the row was bound.
     */
    private OnActionListener listener;

    public void addItems(List<ActSecretManagerBean.GoverlistBean> datas) {
        // Appends only non-empty lists, then refreshes the list once.
        if (datas != null && datas.size() > 0) {
            items.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Copies the entries in. Null or empty input leaves the list empty.
     */
    public ActManagerAdapter(Context context, List<ActSecretManagerBean.GoverlistBean> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_act_manager_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ActSecretManagerBean.GoverlistBean bean = items.get(position);
        // thumbnail(0.2f) first shows a copy at a fifth of the target size while the full image
        // loads. back_sq replaces the image if loading fails.
        Glide.with(context).load(bean.getPhotofile())
                .thumbnail(0.2f)
                .error(R.drawable.back_sq)
                .into(holder.ivIcon);
        holder.tvActName.setText(bean.getTitle());
        holder.tvTypeName.setText(bean.getTypeName());
        holder.tvJoinedNum.setText(bean.getEmpcount() + "人");
        holder.tvTime.setText(bean.getBuildTime());

        // typeId 1 hides both the fee title and the fee value, and any other typeId shows them.
        // The fee text below is set in either case.
        holder.tvJoinMoneyTitle.setVisibility(bean.getTypeId() == 1 ? View.GONE : View.VISIBLE);
        holder.tvJoinMoney.setVisibility(bean.getTypeId() == 1 ? View.GONE : View.VISIBLE);
        // A money of 0 shows 免费 for either paytype. Otherwise paytype 0 appends 积分 and any other
        // paytype appends 元, so 30 becomes 30积分 or 30元.
        if (bean.getPaytype() == 0) { //积分
            if (bean.getMoney() == 0) {
                holder.tvJoinMoney.setText("免费");
            } else {
                holder.tvJoinMoney.setText(bean.getMoney() + "积分");
            }
        } else { //金额
            if (bean.getMoney() == 0) {
                holder.tvJoinMoney.setText("免费");
            } else {
                holder.tvJoinMoney.setText(bean.getMoney() + "元");
            }
        }
        // Status 0 and 1 each have their own label. Every other value, such as 2 or -1, falls to
        // 已结束.
        if (bean.getStatus() == 0) {
            holder.tvStatus.setText("报名中");
        }else if(bean.getStatus() == 1){
            holder.tvStatus.setText("招募截止");
        }else {
            holder.tvStatus.setText("已结束");
        }
        // Both listeners are rebuilt on each bind, so a recycled row reports the bean and position
        // it now shows rather than stale ones.
        holder.btnManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onManagerClick(bean, position);
                }
            }
        });
        holder.llActItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(bean,position);
                }
            }
        });
        return convertView;
    }



    class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_act_name)
        TextView tvActName;
        @Bind(R.id.tv_type_name)
        TextView tvTypeName;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.ll_center)
        LinearLayout llCenter;
        @Bind(R.id.tv_joined_num)
        TextView tvJoinedNum;
        @Bind(R.id.tv_join_money)
        TextView tvJoinMoney;
        @Bind(R.id.ll_act_item)
        LinearLayout llActItem;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.btn_manager)
        Button btnManager;
        @Bind(R.id.tv_join_money_title)
        TextView tvJoinMoneyTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the bean itself and its index in the adapter's list as of the last
     * bind.
     */
    public interface OnActionListener{
        void onItemClick(ActSecretManagerBean.GoverlistBean bean, int position);
        void onManagerClick(ActSecretManagerBean.GoverlistBean bean, int position);
    }
}
