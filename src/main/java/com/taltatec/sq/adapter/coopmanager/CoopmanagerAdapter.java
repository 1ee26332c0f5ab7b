/*
 * Lists activity approval entries in a ListView, one CoopManagerBean.ActivityInfoBeen per row. The
 * adapter keeps its own copy of the entries: the constructor and setData replace it, appendData
 * extends it, and input that is null or empty changes nothing. getView recycles rows through a
 * tagged ViewHolder, loads the icon with Glide, and fills in title, publisher, type and time. It
 * also maps style to a status label and red dot, and reports row taps to the OnItemActionListener
 * set through setOnItemActionListener.
 */
package com.taltatec.sq.adapter.coopmanager;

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
import com.taltatec.sq.model.CoopManagerBean;

import java.util.ArrayList;
import java.util.List;

public class CoopmanagerAdapter extends BaseAdapter {
    private Context context;
    private OnItemActionListener listener;
    /**
     * The adapter holds its own list rather than the caller's, so later changes to the passed list
     * only reach it through setData or appendData.
     */
    private List<CoopManagerBean.ActivityInfoBeen> items = new ArrayList<>();

    public CoopmanagerAdapter(Context context, List<CoopManagerBean.ActivityInfoBeen> items) {
        this.context = context;
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * A null or empty list is ignored, so the old rows stay and no refresh is sent; otherwise the
     * rows are replaced and the ListView redraws.
     */
    public void setData(List<CoopManagerBean.ActivityInfoBeen> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);//所有数据
            notifyDataSetChanged();
        }
    }

    /**
     * New items go in after the current last element. For example, [A,B,C]
     * plus [D] gives [A,B,C,D].
     */
    public void appendData(List<CoopManagerBean.ActivityInfoBeen> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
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
        ViewHolder viewHolder = null;
        // A row is inflated only when the ListView has none to recycle; the holder is kept on the
        // view's tag so that reused rows skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_manager_shenpi_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // This is final so the click listener below can capture this row's entry.
        final CoopManagerBean.ActivityInfoBeen item = items.get(position);
        // Glide shows a thumbnail at 20% size first, falls back to back_sq when loading fails, and
        // caches both the source and the resized image on disk.
        Glide.with(context)
                .load(item.getPhotofile())
                .thumbnail(0.2f)
                .error(R.drawable.back_sq)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivIcon);
        viewHolder.tvActShenpiName.setText(item.getTitle());
        viewHolder.tvPublishPerson.setText(item.getName());
        viewHolder.tvTypeName.setText(item.getTypeName());
        viewHolder.tvTime.setText(item.getBuildTime());
        // style: 0待审核，1通过，其余拒绝；仅待审核时显示小红点
        if (item.getStyle() == 0) {
            viewHolder.tvShenhenpiStatus.setText("待审核");
            viewHolder.ivRedPoint.setVisibility(View.VISIBLE);
        } else if (item.getStyle() == 1) {
            viewHolder.tvShenhenpiStatus.setText("通过");
            viewHolder.ivRedPoint.setVisibility(View.GONE);
        } else {
            viewHolder.tvShenhenpiStatus.setText("拒绝");
            viewHolder.ivRedPoint.setVisibility(View.GONE);
        }
        // model is read once at bind time, and the listener reports it as the second argument
        // (from).
        final int model = item.getModel();
        viewHolder.llItemShenpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are dropped. This adapter always passes 1 as
                // the action argument, and it reads style again at tap time.
                if (listener != null) {
                    listener.onItemAction(item.getActivityId(), model, 1, item.getStyle());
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
        @Bind(R.id.tv_publish_person)
        TextView tvPublishPerson;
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

    /**
     * The listener receives the activity id, the entry's model as from, an action code, and the
     * entry's style as type.
     */
    public interface OnItemActionListener {
        void onItemAction(int activityId, int from, int action, int type);
    }

    public void setOnItemActionListener(OnItemActionListener l) {
        this.listener = l;
    }
}
