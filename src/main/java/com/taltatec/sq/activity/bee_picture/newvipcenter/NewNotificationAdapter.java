/*
 * Shows notices in a list where each row gets an image loaded from getFacefile(), a red dot, a
 * title, a time, a name and a text from one NoticeVipBean, and passes taps on the row or on its
 * hexagon image to a NotificationClickListener. Rows are recycled, with a ViewHolderNotify kept in
 * the row view's tag so that widgets are looked up once per inflated view. Notices live in the
 * adapter's own list, which the constructor fills and addNotices grows.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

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
import com.taltatec.sq.model.newvipcenterbean.VipNotificationBean.NoticeVipBean;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class NewNotificationAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter: callers' lists are copied in and not kept, so later changes to them
     * show only if passed to addNotices.
     */
    private List<NoticeVipBean> notices = new ArrayList<>();
    private NotificationClickListener listener;

    public NewNotificationAdapter(Context context, List<NoticeVipBean> notices) {
        this.context = context;
        // A null or empty list leaves the adapter with no rows.
        if (notices != null && notices.size() > 0) { //判空
            this.notices.clear();
            this.notices.addAll(notices);
        }
    }

    public void addNotices(List<NoticeVipBean> notices) {
        // Appends after the current rows and redraws only when something was added; for example,
        // 10 rows plus 5 new ones gives a getCount of 15.
        if (notices != null && notices.size() > 0) {
            this.notices.addAll(notices);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return notices.size();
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
        ViewHolderNotify vh = null;
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // stored in the tag; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_vip_notify_layout, null);
            vh = new ViewHolderNotify(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolderNotify) convertView.getTag();
        }
        final NoticeVipBean noticeVipBean = notices.get(position);
        Glide.with(context).load(noticeVipBean.getFacefile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(vh.ivIcon);
        // The red dot shows only when getNone() is 0; any other value hides it and frees its
        // space.
        vh.ivItemRedPoint.setVisibility(noticeVipBean.getNone() == 0 ? View.VISIBLE : View.GONE);
        vh.tvTime.setText(noticeVipBean.getBuildTime());
        vh.tvManagerName.setText(noticeVipBean.getName());
        vh.tvTitle.setText(noticeVipBean.getTitle());
        vh.tvDetail.setText(noticeVipBean.getText());
        // Listeners are replaced on every call, so a recycled row reports the position and id of
        // the notice it shows now, not the one it was first built for.
        vh.llVipAllItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before setListener has been called are ignored.
                if (listener != null) {
                    listener.onItemClick(position, noticeVipBean.getId());
                }
            }
        });

        vh.ivIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onHexagonClick(position);
                }
            }
        });
        return convertView;
    }

    public void setListener(NotificationClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick receives the row position and the notice id; onHexagonClick receives only the
     * position.
     */
    interface NotificationClickListener {
        void onItemClick(int position, int id);

        void onHexagonClick(int position);
    }

    class ViewHolderNotify {
        @Bind(R.id.iv_icon)
        HexagonView ivIcon;
        @Bind(R.id.iv_item_red_point)
        ImageView ivItemRedPoint;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_manager_name)
        TextView tvManagerName;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        @Bind(R.id.ll_vip_all_item)
        LinearLayout llVipAllItem;

        ViewHolderNotify(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
