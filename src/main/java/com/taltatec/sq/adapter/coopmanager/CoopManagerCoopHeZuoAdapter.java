/*
 * Feeds a list widget with rows for CoopManagerBean.MemberlistBean entries, capped at the first
 * two, using the same row layout as the activity-service adapter. Data enters through the
 * constructor, replaceItems or appendItems and is copied into items. getView reuses or inflates a
 * row, binds it through ViewHolder and sets two click handlers. A row tap opens
 * NewCoopDetailH5Activity with the activity id, the hosting activity's asson id and the bean's
 * status. The manage button opens CoopManagerDetailActivity with is_service 1. Row taps need the
 * context to be a CoopManagerActivity.
 */
package com.taltatec.sq.adapter.coopmanager;

import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.NewCoopDetailH5Activity;
import com.taltatec.sq.activity.coopmanagerdetail.CoopManagerDetailActivity;
import com.taltatec.sq.activity.secretinnercenter.CoopManagerActivity;
import com.taltatec.sq.model.CoopManagerBean;

import java.util.ArrayList;
import java.util.List;

public class CoopManagerCoopHeZuoAdapter extends BaseAdapter {
    private List<CoopManagerBean.MemberlistBean> items = new ArrayList<>();
    private Context context;

    /**
     * A null or empty list leaves items empty, so getCount returns 0.
     */
    public CoopManagerCoopHeZuoAdapter(Context context, List<CoopManagerBean.MemberlistBean> items) {
        this.context = context;
        if( items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * An empty or null argument is skipped without a refresh, so the old rows stay visible.
     */
    public void replaceItems(List<CoopManagerBean.MemberlistBean> items) {
        if( items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Entries past the second are stored but never drawn, because getCount stops at two.
     */
    public void appendItems(List<CoopManagerBean.MemberlistBean> items) {
        if( items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // shows at most two entries
        return items != null && items.size() > 2 ? 2 : items != null ? items.size() : 0;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_act_service_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position is below getCount, which never exceeds items.size(), so get cannot go out of
        // range.
        final CoopManagerBean.MemberlistBean bean = items.get(position);
        // The error drawable covers a failed or empty photo URL. Glide also clears any image left
        // in a recycled row before loading.
        Glide.with(context).load(bean.getPhotofile()).error(R.drawable.back_sq).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
        holder.tvActName.setText(bean.getTitle());
        holder.tvTypeName.setText(bean.getTypeName());
        holder.tvTime.setText(bean.getHoldTime());
        holder.tvJoinedNum.setText(bean.getConsultcount() + "人");
        // Status 0 selects the sign-up-open label; any other number selects the ended label.
        holder.tvStatus.setText(bean.getStatus() == 0 ? "报名中" : "已结束");
        // Each bind installs fresh listeners that capture this position's bean, so recycled rows
        // never open a previous entry.
        holder.llActitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewCoopDetailH5Activity.class);
                intent.putExtra("ACTIVITY_ID", bean.getActivityId());
                // The adapter's context is cast here, so the adapter must be built with a
                // CoopManagerActivity. Any other Context throws ClassCastException on the tap, not
                // when the adapter is constructed.
                intent.putExtra("asson_id",((CoopManagerActivity)context).getAssonId());
                // Passes the raw status number, the same value that chose the label above.
                intent.putExtra("ACTIVITY_ID_FLAG",bean.getStatus());
                context.startActivity(intent);
            }
        });
        holder.btnManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoopManagerDetailActivity.class);
                intent.putExtra("ACTIVITY_ID",bean.getActivityId());
                // The value 1 tells CoopManagerDetailActivity the entry came from this list, where
                // the activity-service adapter sends 0.
                intent.putExtra("is_service",1);
                context.startActivity(intent);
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
        @Bind(R.id.ll_act_item)
        LinearLayout llActitem;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.btn_manager)
        Button btnManager;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
