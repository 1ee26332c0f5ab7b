/*
 * Shows a fixed two-row list: row 0 is the activity-and-service section and row 1 is the
 * project-cooperation section, each a 'more' link above a nested list. getItemViewType maps the
 * position to a type, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills
 * the nested list from the shared CoopManagerBean and points the link at a detail screen, passing
 * the constructor's assonId as the 'asson_id' extra.
 */
package com.taltatec.sq.adapter.coopmanager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.coopmanagerdetail.MoreActServiceActivity;
import com.taltatec.sq.activity.coopmanagerdetail.MoreCoopHezuoActivity;
import com.taltatec.sq.model.CoopManagerBean;
import com.taltatec.sq.view.MyListView;

public class CoopRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CoopManagerBean bean;
    private Context context;
    /**
     * These are the view-type codes: getItemViewType returns them, and both onCreateViewHolder and
     * onBindViewHolder branch on them, so they must stay distinct.
     */
    private final int typeActService = 0;
    private final int typeProjectCoop = 1;
    private String assonId;

    /**
     * bean may be null, in which case onBindViewHolder gives neither nested list a new adapter.
     */
    public CoopRecyclerAdapter(Context context, CoopManagerBean bean, String assonId) {
        this.context = context;
        this.assonId = assonId;
        this.bean=bean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeActService) {
            return new ActserviceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_act_service_layout_recy, parent, false));
        } else if (viewType == typeProjectCoop) {
            return new ProJectCoopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coop_recycle_coop, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == typeActService) {
            ActserviceViewHolder serviceViewHodler = (ActserviceViewHolder) holder;
            // The click listener is replaced on every bind, so a recycled holder still opens the
            // screen with this adapter's assonId.
            serviceViewHodler.tvActServiceMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MoreActServiceActivity.class);
                    intent.putExtra("asson_id", assonId);
                    context.startActivity(intent);
                }
            });
            // Only a non-empty goverlist gets a new CoopManagerActSerAdapter; otherwise the nested
            // list keeps whatever adapter it already had.
            if (bean!=null&&bean.getGoverlist()!=null&&bean.getGoverlist().size()>0){
                CoopManagerActSerAdapter adapter = new CoopManagerActSerAdapter(context, bean.getGoverlist());
                serviceViewHodler.lvActservice.setAdapter(adapter);
            }
        } else if (getItemViewType(position) == typeProjectCoop) {
            ProJectCoopViewHolder coopViewHolder = (ProJectCoopViewHolder) holder;
            coopViewHolder.tvCoopMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MoreCoopHezuoActivity.class);
                    intent.putExtra("asson_id", assonId);
                    context.startActivity(intent);
                }
            });
            // The same rule applies to memberlist, which feeds CoopManagerCoopHeZuoAdapter.
            if (bean!=null&&bean.getMemberlist()!=null&&bean.getMemberlist().size()>0){
                CoopManagerCoopHeZuoAdapter adapter = new CoopManagerCoopHeZuoAdapter(context, bean.getMemberlist());
                coopViewHolder.lvProjectCoop.setAdapter(adapter);
            }
        }
    }


    private int viewType = 0;
    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            viewType=typeActService;
        }else {
            viewType=typeProjectCoop;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // The count does not depend on bean, so both sections appear even when bean is null or its
        // lists are empty.
        return 2;
    }

    /**
     * 项目合作
     */
    class ProJectCoopViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_coop_more)
        TextView tvCoopMore;
        @Bind(R.id.lv_project_coop)
        MyListView lvProjectCoop;

        /**
         * ButterKnife.bind fills tvCoopMore and lvProjectCoop from the inflated item view, so both
         * fields are ready once the constructor returns.
         */
        ProJectCoopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 活动与服务
     */
    class ActserviceViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_act_service_more)
        TextView tvActServiceMore;
        @Bind(R.id.lv_actservice)
        MyListView lvActservice;

        /**
         * This is the same binding, for the activity-and-service header link and nested list.
         */
        ActserviceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
