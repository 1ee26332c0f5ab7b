/*
 * Feeds an adapter view with vote notices, using the same row layout as the ordinary notice list.
 * The constructor copies the given beans; addVotes appends more and refreshes. getView fills each
 * recycled row from the bean at its position. A tap opens VoteDetailH5Activity with the vote id
 * and that bean's own assonId.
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
import com.taltatec.sq.activity.activityh5detail.VoteDetailH5Activity;
import com.taltatec.sq.model.VoteGonggaoBean;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class VoteGongGaoAdapter extends BaseAdapter{

    private Context context;
    /**
     * Owned copy of the votes; the caller's list is read once in the constructor and not kept.
     */
    private List<VoteGonggaoBean.VoteListBean> voteList = new ArrayList<>();

    public VoteGongGaoAdapter(Context context,List<VoteGonggaoBean.VoteListBean> list) {
        this.context = context;
        if (list != null && list.size() > 0) {
            this.voteList.clear();
            this.voteList.addAll(list);
        }
    }


    @Override
    public int getCount() {
        // voteList is created at declaration and only cleared or extended, so this is simply its
        // size.
        return voteList == null ? 0 : voteList.size();
    }

    @Override
    public Object getItem(int i) {
        // Items and ids are not exposed; a click reads the bean captured in getView instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * A null or empty list leaves the rows as they are and triggers no redraw.
     */
    public void addVotes(List<VoteGonggaoBean.VoteListBean> list) {
        if (list != null && list.size() > 0) {
            voteList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_normal_gonggao_layout, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        // bean is final because the click listener below captures it.
        final VoteGonggaoBean.VoteListBean bean = voteList.get(position);

        // A failed or missing image falls back to the default avatar drawable.
        Glide.with(context).load(bean.getFacefile()).error(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivIcon);

        viewHolder.tvTitle.setText(bean.getTitle());
        viewHolder.tvContent.setText(bean.getContent());
        viewHolder.tvTime.setText(bean.getBdate());
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvSee.setText(bean.getSkipcount() + "");
        // Adding "" makes the like count a String, so it is shown as text and not looked up as a
        // resource id.
        viewHolder.tvZan.setText(bean.getZan()+"");

        // A new listener is set on every bind so a recycled row always opens the vote it currently
        // shows.
        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VoteDetailH5Activity.class);
                intent.putExtra("det_id",bean.getId());
                // The assonId comes from each bean here, so votes in one list can carry different
                // ids.
                intent.putExtra("asson_id",bean.getAssonId());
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
