/*
 * Lists join entries (TuiGuangBean.ManagerArray1Bean) in a ListView, one row each, showing a
 * hexagon logo, the name and the assonId. Rows are recycled through a ViewHolder kept in the
 * view's tag. Tapping a row opens CoopApplyDetailActivity for that entry's activity id.
 */
package com.taltatec.sq.adapter.coopmanager;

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
import com.taltatec.sq.activity.coopmanagerdetail.CoopApplyDetailActivity;
import com.taltatec.sq.model.coopmanager.TuiGuangBean;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class ManagerJoinAdapter extends BaseAdapter{
    private Context context;
    private List<TuiGuangBean.ManagerArray1Bean> items = new ArrayList<>();

    /**
     * The constructor copies non-empty input into the adapter's own list; null or empty input
     * leaves it with no rows, and the class has no setter to fill it later.
     */
    public ManagerJoinAdapter(Context context, List<TuiGuangBean.ManagerArray1Bean> items){
        this.context = context;
        if (items != null && items.size() > 0){
            this.items.clear();
            this.items.addAll(items);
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
        // Views are inflated and looked up only for a new row; a recycled row brings its holder
        // back from the tag.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_manager_join_act,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // This is final so the anonymous click listener can use it.
        final TuiGuangBean.ManagerArray1Bean info = items.get(position);
        // Glide loads the logo into the HexagonView, shows default_icon on failure, and caches
        // both the source and the result on disk.
        Glide.with(context).load(info.getLogofile()).
                error(R.drawable.default_icon).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                into(viewHolder.ivIcon);
        viewHolder.tvName.setText(info.getName());
        viewHolder.tvBeeno.setText(info.getAssonId());
        // The listener is set again on every getView call, so a recycled row opens the entry it
        // currently shows.
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, CoopApplyDetailActivity.class);
                // The activity id is sent under the key ACTIVITY_ID.
                in.putExtra("ACTIVITY_ID",info.getActivityId());
                context.startActivity(in);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_icon)
        HexagonView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_free)
        TextView tvFree;
        @Bind(R.id.tv_beeno)
        TextView tvBeeno;
        @Bind(R.id.ll_item)
        LinearLayout linearLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
