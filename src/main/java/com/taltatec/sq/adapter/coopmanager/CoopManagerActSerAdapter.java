/*
 * Feeds a list widget with rows for CoopManagerBean.GoverlistBean entries and shows only the first
 * two of them. The constructor, replaceItems and appendItems copy caller lists into the private
 * items list. getView inflates or reuses a row, fills it through ViewHolder and wires two click
 * handlers. Tapping the row opens ActServiceH5DetailActivity with the bean's activity id. The
 * manage button opens CoopManagerDetailActivity with the same id and is_service 0.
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
import com.taltatec.sq.activity.activityh5detail.ActServiceH5DetailActivity;
import com.taltatec.sq.activity.coopmanagerdetail.CoopManagerDetailActivity;
import com.taltatec.sq.model.CoopManagerBean;

import java.util.ArrayList;
import java.util.List;

public class CoopManagerActSerAdapter extends BaseAdapter {
    /**
     * Starts empty and is never reassigned. Adding to or removing from a caller's list afterwards
     * does not change what this adapter holds.
     */
    private List<CoopManagerBean.GoverlistBean> items = new ArrayList<>();
    private Context context;

    /**
     * A null or empty list leaves items empty.
     */
    public CoopManagerActSerAdapter(Context context, List<CoopManagerBean.GoverlistBean> items) {
        this.context = context;
        if( items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * A null or empty argument is ignored: the old rows stay and no refresh is sent, so this
     * cannot be used to clear the list.
     */
    public void replaceItems(List<CoopManagerBean.GoverlistBean> items) {
        if( items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Grows items beyond what is shown. Because getCount caps at two, appended entries past the
     * second never appear; for example, 2 stored plus 3 appended still shows 2 rows.
     */
    public void appendItems(List<CoopManagerBean.GoverlistBean> items) {
        if( items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        // shows at most two entries
        return items != null && items.size() >2 ? 2 : items != null ? items.size() : 0;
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
        // A row is inflated only when no convertView is offered. Its holder is stored as the
        // view's tag, so a recycled row skips the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_act_service_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position stays below getCount, which is at most items.size(), so the index is always in
        // range.
        final CoopManagerBean.GoverlistBean bean = items.get(position);
        // Glide replaces any picture left over from a recycled row. The back_sq drawable shows if
        // loading fails, and DiskCacheStrategy.ALL keeps both the source and the resized image on
        // disk.
        Glide.with(context).load(bean.getPhotofile()).error(R.drawable.back_sq).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
        holder.tvActName.setText(bean.getTitle());
        holder.tvTypeName.setText(bean.getTypeName());
        holder.tvTime.setText(bean.getHoldTime());
        // The count gets a trailing unit character, so 12 is shown as "12人".
        holder.tvJoinedNum.setText(bean.getConsultcount() + "人");
        // Only status 0 gets the sign-up-open label. Every other value, including unexpected ones,
        // shows the ended label.
        holder.tvStatus.setText(bean.getStatus() == 0 ? "报名中" : "已结束");
        // Listeners are set again on every bind, so a recycled row always acts on its current
        // bean, which the final local captures.
        holder.llActitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActServiceH5DetailActivity.class);
                intent.putExtra("ACTIVITY_ID",bean.getActivityId());
                context.startActivity(intent);
            }
        });
        holder.btnManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoopManagerDetailActivity.class);
                intent.putExtra("ACTIVITY_ID",bean.getActivityId());
                // The value 0 marks an entry from this list for CoopManagerDetailActivity, while
                // the hezuo adapter passes 1 for the same key.
                intent.putExtra("is_service",0);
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
