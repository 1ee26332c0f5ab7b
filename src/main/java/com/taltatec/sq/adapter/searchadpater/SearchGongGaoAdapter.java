/*
 * Feeds a list view with search results, one row per bean, each inflated from
 * item_normal_gonggao_layout. The constructor copies the first page into the adapter's own list,
 * and addItems appends later pages and refreshes the list view. getCount and getView always read
 * that own list. getView reuses a row's holder through the view tag and fills the icon, title,
 * detail, date and two counts. It also sets a click that opens NormalGongGaoDetailActivity with
 * the bean's id under "gg_id".
 */
package com.taltatec.sq.adapter.searchadpater;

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
import com.taltatec.sq.model.searchresultmodel.SearchGongGaoBean;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class SearchGongGaoAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter owns this list and it is never null, so addItems does not change the caller's
     * list.
     */
    private List<SearchGongGaoBean.ParamArrayBean> items = new ArrayList<SearchGongGaoBean.ParamArrayBean>();

    public SearchGongGaoAdapter(Context context,
                                List<SearchGongGaoBean.ParamArrayBean> items) {
        this.context = context;
        // A null or empty list leaves the adapter empty instead of failing.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Null or empty pages are ignored and send no refresh; otherwise the new rows appear after the
     * existing ones.
     */
    public void addItems(List<SearchGongGaoBean.ParamArrayBean> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in its tag, so only new rows pay for inflation
        // and view lookup.
        if (view == null) {
            view = View.inflate(context, R.layout.item_normal_gonggao_layout, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final SearchGongGaoBean.ParamArrayBean bean = items.get(position);

        // Glide loads the face file asynchronously into the reused icon view. It falls back to
        // default_icon on error and caches on disk.
        Glide.with(context).load(bean.getFacefile())
                .error(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.getDetail());
        holder.tvTime.setText(bean.getBdate());
        // Appending an empty string turns the count into text before setText.
        holder.tvSee.setText(bean.getSkipcount() + "");
        holder.tvZan.setText(bean.getZan() + "");

        // The listener is replaced on every bind, so a recycled row opens the bean it now shows.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, NormalGongGaoDetailActivity.class);
                intent.putExtra("gg_id",bean.getId());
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
