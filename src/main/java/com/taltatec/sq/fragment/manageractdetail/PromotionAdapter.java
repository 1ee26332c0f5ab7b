/*
 * Adapter for a list of manager entries that shows each entry's logo, name, fee and review state.
 * setItems replaces the items and addItems extends them; both skip empty input and redraw. getView
 * reuses rows through a tagged holder. For entries still pending it shows a remind control, whose
 * click reports the entry and its position to the listener set with setOnItemClickListener.
 */
package com.taltatec.sq.fragment.manageractdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.model.ManagerBean;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class PromotionAdapter extends BaseAdapter {
    private List<ManagerBean.ManagerArrayBean> items = new ArrayList<>();
    private Context context;
    private OnPromotionClickListener listener;
    public PromotionAdapter(Context context, List<ManagerBean.ManagerArrayBean> list){
        this.context = context;
        if(list != null && list.size() > 0){
            items.clear();
            items.addAll(list);
        }
    }

    /**
     * Null or empty input leaves the current items in place, so this method can never empty the
     * list.
     */
    public void setItems(List<ManagerBean.ManagerArrayBean> list){
        if(list != null && list.size() > 0){
            items.clear();;
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing items; positions passed to the listener count across all added
     * pages.
     */
    public void addItems(List<ManagerBean.ManagerArrayBean> list){
        if(list != null && list.size() > 0){
            items.addAll(list);
            notifyDataSetChanged();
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
        ViewHolder holder;
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_manager_act, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final ManagerBean.ManagerArrayBean item = items.get(position);
        holder.tvName.setText(item.getName());
        // A fee of exactly 0.0 shows the free label; any other amount shows the number followed by
        // 元, so 12.5 gives 12.5元.
        holder.tvFree.setText(item.getPaymoney() == 0.0 ? "免费" : item.getPaymoney()+"元");
        Glide.with(context)
                .load(item.getLogofile())
                .error(R.drawable.default_icon)
                .into(holder.ivIcon);
        // Status 0 shows the remind control, and statuses 1 and 2 show the result text as passed
        // or rejected. Any other value sets neither, so a reused row keeps whatever visibility and
        // text it showed before.
        if(item.getStatus() == 0){
            holder.btnTixing.setVisibility(View.VISIBLE);
            holder.tvTongguo.setVisibility(View.GONE);
        }else if(item.getStatus() == 1){
            holder.tvTongguo.setText("已通过");
            holder.btnTixing.setVisibility(View.GONE);
            holder.tvTongguo.setVisibility(View.VISIBLE);
        }else if(item.getStatus() == 2){
            holder.tvTongguo.setText("已拒绝");
            holder.btnTixing.setVisibility(View.GONE);
            holder.tvTongguo.setVisibility(View.VISIBLE);
        }

        // The listener is rebound on every call so that a click reports this row's current item
        // and position; it is set even when the control is hidden.
        holder.btnTixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(item, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views in its fields so that a reused row skips the id lookups.
     */
    class ViewHolder{
        @Bind(R.id.iv_icon)
        HexagonView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_free)
        TextView tvFree;
        @Bind(R.id.btn_tixing)
        TextView btnTixing;
        @Bind(R.id.tv_tongguo)
        TextView tvTongguo;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    public interface OnPromotionClickListener{
        void onItemClick(ManagerBean.ManagerArrayBean bean, int position);
    }

    public void setOnItemClickListener(OnPromotionClickListener listener){
        this.listener = listener;
    }
}
