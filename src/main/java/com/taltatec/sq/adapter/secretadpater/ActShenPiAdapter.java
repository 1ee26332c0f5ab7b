/*
 * Shows activities that are pending, approved or rejected in a ListView, one row per
 * ActivityInfoBean, and forwards row taps to a listener. The adapter keeps its own list, filled by
 * the constructor and extended by addActivities. getView reads from that list by position and
 * reuses recycled rows through the ViewHolder stored as the view's tag. A click handler is
 * attached on every bind, so a tap always reports the bean and position of the row currently
 * shown.
 */
package com.taltatec.sq.adapter.secretadpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.model.ActSecretManagerBean;

import java.util.ArrayList;
import java.util.List;

public class ActShenPiAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter's own copy of the data: the constructor and addActivities copy elements in, so
     * later edits to a caller's list do not change what is shown.
     */
    private List<ActSecretManagerBean.ActivityInfoBean> activities = new ArrayList<>();
    private ItemClickListener itemClickListener;

    /**
     * Appends to the end and redraws; a null or empty list is ignored and no redraw happens.
     */
    public void addActivities(List<ActSecretManagerBean.ActivityInfoBean> activityInfoBeans){
        if(activityInfoBeans != null && activityInfoBeans.size() > 0){
            activities.addAll(activityInfoBeans);
            notifyDataSetChanged();
        }
    }

    public ActShenPiAdapter(Context context, List<ActSecretManagerBean.ActivityInfoBean> activities) {
        this.context = context;
        if(activities != null && activities.size() > 0){
            this.activities.clear();
            this.activities.addAll(activities);
        }
    }

    @Override
    public int getCount() {
        return activities == null ? 0 : activities.size();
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
        ViewHolder viewHolder = null;
        // A row is inflated and its holder stored as the tag only when there is nothing to
        // recycle; a recycled row reuses the holder already in its tag.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_act_shenpi_layout,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ActSecretManagerBean.ActivityInfoBean item = activities.get(position);
        // thumbnail(0.2f) shows a version at a fifth of the size while the full image loads, and a
        // failed load shows back_sq.
        Glide.with(context).load(item.getPhotofile()).thumbnail(0.2f).error(R.drawable.back_sq).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivIcon);
        viewHolder.tvActShenpiName.setText(item.getTitle());
        viewHolder.tvTypeName.setText(item.getTypeName());
        // A positive amount is shown as the plain double, so 25.0 becomes "25.0". Zero or a
        // negative amount shows the free label.
        if (item.getMoney() > 0.0D) {
            viewHolder.tvPublishMoney.setText("" + item.getMoney());
        }else {
            viewHolder.tvPublishMoney.setText("免费");
        }
        viewHolder.tvTime.setText(item.getBuildTime());
        // Style 0 is pending and shows the red dot, 1 is approved, and any other value falls to
        // rejected. Every branch sets the dot's visibility because a recycled row keeps whatever
        // the last bind left.
        int fail = item.getStyle();
        if(fail == 0){
            viewHolder.tvShenhenpiStatus.setText("待审批");
            viewHolder.ivRedPoint.setVisibility(View.VISIBLE);
        }else if(fail == 1){
            viewHolder.tvShenhenpiStatus.setText("已通过");
            viewHolder.ivRedPoint.setVisibility(View.GONE);
        }else {
            viewHolder.tvShenhenpiStatus.setText("已拒绝");
            viewHolder.ivRedPoint.setVisibility(View.GONE);
        }
        viewHolder.llItemShenpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(item, position);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_act_shenpi_name)
        TextView tvActShenpiName;
        @Bind(R.id.tv_type_name)
        TextView tvTypeName;
        @Bind(R.id.ll_center)
        LinearLayout llCenter;
        @Bind(R.id.tv_publish_money)
        TextView tvPublishMoney;
        @Bind(R.id.ll_act_item)
        LinearLayout llActItem;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_shenhenpi_status)
        TextView tvShenhenpiStatus;
        @Bind(R.id.iv_red_point)
        ImageView ivRedPoint;
        @Bind(R.id.ll_item_shenpi)
        LinearLayout llItemShenpi;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setItemClickListener(ItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface ItemClickListener{
        void onItemClick(ActSecretManagerBean.ActivityInfoBean item, int position);
    }

}
