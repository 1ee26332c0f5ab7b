/*
 * Backs a list of sign-in rows with its own list of employee beans. The constructor fills that
 * list, addItems appends later pages, and getView draws each bean into a row with a check box,
 * avatar, name and sign-in status. A click on a row's check box is passed, with the bean, to the
 * one listener set through setOnCheckListener. The listener decides how the bean's check flag
 * changes; the adapter itself only reads that flag.
 */
package com.taltatec.sq.fragment.manageractdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.model.ManagerBean;
import com.taltatec.sq.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ManagerSignAdapter extends BaseAdapter {

    /**
     * getItems hands out this same list, so a caller that changes beans in it must call
     * notifyDataSetChanged to redraw them.
     */
    private List<ManagerBean.RemapEmplBean> items = new ArrayList<>();
    private Context context;
    private OnSignCheckListener listener;

    public ManagerSignAdapter(Context context, List<ManagerBean.RemapEmplBean> list){
        this.context = context;
        // A null or empty list leaves the adapter empty instead of failing.
        if(list != null && list.size() > 0){
            items.clear();;
            items.addAll(list);
        }
    }

    public List<ManagerBean.RemapEmplBean> getItems(){
        return items;
    }

    /**
     * Null or empty pages are ignored and cause no redraw.
     */
    public void addItems(List<ManagerBean.RemapEmplBean> list){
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated, and its holder stored as the tag, only when no recycled view is
        // offered.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_qiandao_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final ManagerBean.RemapEmplBean bean = items.get(position);
        Glide.with(context)
            .load(bean.getFacefile())
            .error(R.drawable.default_icon)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.ivIcon);
        // The box is always reset from the bean, because a reused row may still show the previous
        // bean's state.
        holder.cbQiandao.setChecked(bean.isCheck());
        holder.tvQiandaoName.setText(bean.getName());
        // A status of 0 shows the signed-in text; any other value shows the not-signed-in text.
        holder.tvQiandaoStatus.setText(bean.getSignStatus() == 0 ? "已签到" : "未签到");
        // A new click listener is set on every bind, so the click reports the bean this row shows
        // now, not the one it held before reuse.
        holder.cbQiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onCheckChanged(holder.cbQiandao, bean);
                }
            }
        });
        return convertView;
    }

    class ViewHolder{
        @Bind(R.id.cb_qiandao)
        CheckBox cbQiandao;
        @Bind(R.id.iv_icon)
        CircleImageView ivIcon;
        @Bind(R.id.tv_qiandao_name)
        TextView tvQiandaoName;
        @Bind(R.id.tv_qiandao_status)
        TextView tvQiandaoStatus;

       ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    public void setOnCheckListener(OnSignCheckListener listener){
        this.listener = listener;
    }

    public interface OnSignCheckListener{
        void onCheckChanged(CheckBox cb, ManagerBean.RemapEmplBean bean);
    }
}
