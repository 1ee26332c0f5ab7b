/*
 * Feeds an adapter view with ordinary notices. It keeps its own copy of the notice beans, which
 * addNotices extends, and fills one recycled row per position. getView reuses the ViewHolder kept
 * in the row's tag, loads the face image with Glide, and writes title, detail, date, name and two
 * counts as text. Tapping a row opens NormalGongGaoDetailActivity with the notice id and the
 * assonId given to the constructor.
 */
package com.taltatec.sq.adapter.actgonggao;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.NormalGongGaoDetailActivity;
import com.taltatec.sq.model.NormalGonggao;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

//普通活动-公告 列表
public class GongGaoAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter owns this list: the caller's items are copied in, so later changes to the
     * caller's list are not seen here.
     */
    private List<NormalGonggao.NoticeListBean> notices = new ArrayList<>();
    private String assonId = "";

    public GongGaoAdapter(Context context, List<NormalGonggao.NoticeListBean> notices, String assonId) {
        this.context = context;
        // Null or empty input leaves the list empty but never null, so getCount returns 0.
        if (notices != null && notices.size() > 0) {
            this.notices.clear();
            this.notices.addAll(notices);
        }
        this.assonId = assonId;
    }

    @Override
    public int getCount() {
        return notices == null ? 0 : notices.size();
    }

    @Override
    public Object getItem(int i) {
        // Items and ids are not exposed; rows are reached only through getView by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Appends after the rows already shown and redraws; a null or empty list changes nothing and
     * skips the refresh.
     */
    public void addNotices(List<NormalGonggao.NoticeListBean> list) {
        if (list != null && list.size() > 0) {
            notices.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // Inflating and binding happen only for a new row; a recycled row already carries its
        // holder in its tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_normal_gonggao_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        NormalGonggao.NoticeListBean bean = notices.get(position);

        Glide.with(context).load(bean.getFacefile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivIcon);
        viewHolder.tvTitle.setText(bean.getTitle());
        viewHolder.tvContent.setText(bean.getDetail());
        viewHolder.tvTime.setText(bean.getBdate());
        viewHolder.tvName.setText(bean.getName());
        // Concatenating with "" makes the count a String, so setText shows the number instead of
        // reading an int as a resource id.
        viewHolder.tvSee.setText(bean.getSkipcount() + "");
        viewHolder.tvZan.setText(bean.getZan() + "");

        // The listener is replaced on every bind, so a recycled row opens the notice it shows now,
        // not the one it showed before.
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NormalGongGaoDetailActivity.class);
                intent.putExtra("gg_id", bean.getId());
                intent.putExtra("asson_id", assonId);
                context.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        @Bind(R.id.iv_icon)
        HexagonView ivIcon;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_see)
        TextView tvSee;
        @Bind(R.id.tv_zan)
        TextView tvZan;
        @Bind(R.id.ll_item)
        LinearLayout llItem;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
