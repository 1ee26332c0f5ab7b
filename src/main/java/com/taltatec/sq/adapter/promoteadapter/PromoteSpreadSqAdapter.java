/*
 * Lists the associations that a promotion is spread to, one row per ProListBean, showing a logo, a
 * name and a price. The list is filled by the constructor and grown by appendItems, and
 * onBindViewHolder reads it by position. Tapping the hexagon logo opens that association's page
 * through SqRouter, using the account stored in UserPrefs.
 */
package com.taltatec.sq.adapter.promoteadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.model.newpromotebean.ExspreadSqBean;
import com.taltatec.sq.utils.SqRouter;
import com.taltatec.sq.utils.UserPrefs;
import com.lzy.widget.HexagonView;

import java.util.ArrayList;
import java.util.List;

public class PromoteSpreadSqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Holds copies of the elements passed in; the caller's list is not kept.
     */
    private List<ExspreadSqBean.ProListBean> items = new ArrayList<>();
    private Context context;

    public PromoteSpreadSqAdapter(Context context,List<ExspreadSqBean.ProListBean> list) {
        this.context=context;
        if (list != null&&list.size()>0) {
            items.clear();
            items.addAll(list);
        }
    }

    /**
     * Appends at the end and redraws the whole list; null or empty input is ignored.
     */
    public void appendItems(List<ExspreadSqBean.ProListBean> list){
        if (list!=null&&list.size()>0){
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One row type; viewType is ignored, and the row is inflated with a null parent.
        return new PromoteSpredViewHolder(View.inflate(context,R.layout.item_promote_spread_asson_layout,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromoteSpredViewHolder viewHolder = (PromoteSpredViewHolder) holder;
        final ExspreadSqBean.ProListBean item = items.get(position);
        // No placeholder is set here, unlike the goods adapters; default_icon appears only when
        // the load fails.
        Glide.with(context).load(item.getLogofile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivIcon);
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        viewHolder.tvSqName.setText(""+item.getName());
        // A money value of 0 shows free (免费); otherwise the amount is shown followed by yuan (元).
        viewHolder.tvStatus.setText(item.getMoney()==0?"免费":item.getMoney()+"元");
        // The click listener is set on the HexagonView's own listener, so the tap is handled
        // through the hexagon rather than the whole row.
        viewHolder.ivIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View v) {
                // The account is read from preferences at click time, so it uses whoever is logged
                // in when the tap happens.
                SqRouter.openSqPage(context, UserPrefs.getAccount(context), item.getAssonId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner class whose three fields are assigned by ButterKnife.bind in its constructor.
     */
    class PromoteSpredViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_icon)
        HexagonView ivIcon;
        @Bind(R.id.tv_sq_name)
        TextView tvSqName;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        PromoteSpredViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
