/*
 * Lists unions, one row per UnionListBean.UnionlegueBean, with a logo, a title and a
 * recruiting-state label. The state comes from getTime: 0 is not started, 1 is recruiting, and any
 * other value is ended. Only a recruiting row opens UnionDetailH5Activity with the union's asson
 * and union ids; the other rows show a toast. addItems appends items and refreshes the list.
 */
package com.taltatec.sq.adapter.squnion;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.activityh5detail.UnionDetailH5Activity;
import com.taltatec.sq.model.sqinfobean.UnionListBean;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class UnionListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list, so getCount returns 0 until items are given to the constructor or
     * to addItems.
     */
    private List<UnionListBean.UnionlegueBean> unionList = new ArrayList<>();

    public UnionListAdapter(Context context, List<UnionListBean.UnionlegueBean> unionList) {
        this.context = context;
        if (unionList != null && unionList.size() > 0) {
            this.unionList.clear();
            this.unionList.addAll(unionList);
        }
    }

    /**
     * Appends to the end and redraws; a null or empty batch is ignored and causes no refresh.
     */
    public void addItems(List<UnionListBean.UnionlegueBean> items){
        if (items != null&&items.size()>0){
            unionList.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return unionList == null ? 0 : unionList.size();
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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_union_list_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final UnionListBean.UnionlegueBean unionlegueBean = unionList.get(position);
        // Glide falls back to the default icon on a load error, and DiskCacheStrategy.ALL keeps
        // the loaded images in its disk cache.
        Glide.with(context)
                .load(unionlegueBean.getLogofile())
                .error(R.drawable.default_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.ivIcon);
        viewHolder.tvUnionName.setText(unionlegueBean.getTitle());
        // The state is read from getTime. Example: 1 gives the recruiting label, while 2 or -1
        // give the ended label.
        final int status = unionlegueBean.getTime();
        if (status == 0) {
            viewHolder.tvStatus.setText("未开始");
        } else if (status == 1) {
            viewHolder.tvStatus.setText("招募中");
        } else {
            viewHolder.tvStatus.setText("已结束");
        }

        // The handler uses the status and bean captured for this bind, so a recycled row acts for
        // its current item. For a status of 0 or 2, the toast says recruiting has not started or
        // has ended, and nothing opens.
        viewHolder.ll_union.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 1) {
                    // The activity receives the union's assonId under "asson_id" and its id under
                    // "union_id_sq".
                    Intent intent = new Intent(context, UnionDetailH5Activity.class);
                    intent.putExtra("asson_id", unionlegueBean.getAssonId());
                    intent.putExtra("union_id_sq", unionlegueBean.getId());
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, status == 0 ? "联盟招募未开始" : "联盟招募已结束", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.iv_icon)
        HexagonView ivIcon;
        @Bind(R.id.tv_union_name)
        TextView tvUnionName;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.ll_union_item)
        LinearLayout ll_union;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
