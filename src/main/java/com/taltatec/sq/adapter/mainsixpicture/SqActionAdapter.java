/*
 * Shows a scrollable list of activity entries in a RecyclerView, one card per entry with images,
 * title, counts, place, fee and status. The list starts from the entries of a SqActBean and grows
 * through addData, which refreshes the whole list. Each bind fills a recycled MyViewHolder1 and
 * sets a click on the poster image, which opens one of two detail screens with the entry's
 * activity id.
 */
package com.taltatec.sq.adapter.mainsixpicture;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.NewActDetailActivity;
import com.taltatec.sq.activity.activityh5detail.GoodsH5DetailActivity;
import com.taltatec.sq.model.SqActBean;
import com.taltatec.sq.view.CircleImageView;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class SqActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SqActBean.ActivityAarrayBean> beans = new ArrayList<SqActBean.ActivityAarrayBean>();

    /**
     * Copies entries only when the bean is given and holds at least one; otherwise the adapter
     * starts empty and getItemCount reports 0.
     */
    public SqActionAdapter(Context context, SqActBean sqActBean) {
        this.context = context;
        if (sqActBean != null && sqActBean.getActivityAarray().size() > 0) {
            beans.clear();
            beans.addAll(sqActBean.getActivityAarray());
        }
    }

    /**
     * Appends after the existing entries without checking for duplicates; a null or empty list
     * changes nothing and skips the refresh.
     */
    public void addData(List<SqActBean.ActivityAarrayBean> list) {
        if (list != null && list.size() > 0) {
            beans.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item view is inflated with no parent; RecyclerView attaches it itself when the
        // holder is shown.
        return new MyViewHolder1(View.inflate(context, R.layout.item_act_recyclerview_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int tempposition) {
        MyViewHolder1 holder1 = (MyViewHolder1) holder;
        final SqActBean.ActivityAarrayBean bean = beans.get(tempposition);
        String kindId = bean.getKindId();
        // "1".equals also covers a null status, which falls to the second label like any value
        // other than "1".
        holder1.tvStatus.setText("1".equals(bean.getStatus()) ? "已结束" : "报名中");
        // Holders are reused, so the tag and both avatar views get their visibility set on every
        // bind; without this a row could show a view left over from an earlier entry.
        holder1.ivTag.setVisibility(View.GONE);
        // kindId "1" loads the face image into the hexagon view; any other value, null included,
        // loads it into the circular view. Only the chosen view is visible.
        if ("1".equals(kindId)) {
            holder1.ivTouxiang.setVisibility(View.VISIBLE);
            holder1.ivCircleIcon.setVisibility(View.GONE);
            Glide.with(context).load(bean.getFacefile()).error(R.drawable.default_icon).into(holder1.ivTouxiang);
        } else {
            holder1.ivTouxiang.setVisibility(View.GONE);
            holder1.ivCircleIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(bean.getFacefile()).error(R.drawable.default_icon).into(holder1.ivCircleIcon);
        }

        Glide.with(context)
                .load(bean.getPhotofile())
                .error(R.drawable.back_default)
                .into(holder1.ivPostPic);

        holder1.tvTitle.setText(bean.getTitle());
        // Appending an empty string turns the count into text; an int passed to setText would be
        // read as a string resource id.
        holder1.tvScan.setText(bean.getSkipcount() + "");
        holder1.tvComment.setText(bean.getCommentcount() + "");
        holder1.tvProName.setText(bean.getProvinceName() + bean.getAddress());
        // Only a paymark of 0 gets the free label; every other value, e.g. 2, shows the charged
        // label.
        holder1.tvPaymark.setText(bean.getPaymark() == 0 ? "免费" : "收费" );
        holder1.tvTime.setText(bean.getBuildTime());
        holder1.ivPostPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = beans.get(tempposition).getActivityId();
                Intent intent;
                // typeId 1 opens GoodsH5DetailActivity and any other value opens
                // NewActDetailActivity; both receive the id under the ACTIVITY_ID key.
                if (beans.get(tempposition).getTypeId() == 1) {
                    intent = new Intent(context, GoodsH5DetailActivity.class);
                } else {
                    intent = new Intent(context, NewActDetailActivity.class);
                }
                intent.putExtra("ACTIVITY_ID", id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (beans != null) return beans.size();
        return 0;
    }

    class MyViewHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_post_pic)
        ImageView ivPostPic;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_circle_icon)
        CircleImageView ivCircleIcon;
        @Bind(R.id.iv_touxiang)
        HexagonView ivTouxiang;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_pro_name)
        TextView tvProName;
        @Bind(R.id.tv_scan)
        TextView tvScan;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_paymark)
        TextView tvPaymark;
        @Bind(R.id.iv_tag)
        ImageView ivTag;

        MyViewHolder1(View itemView) {
            super(itemView);
            // Fills all eleven annotated fields through the generated binder; the fields are
            // package-private so that binder can assign them.
            ButterKnife.bind(this, itemView);
        }
    }
}
