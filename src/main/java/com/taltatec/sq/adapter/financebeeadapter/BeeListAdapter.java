/*
 * Lists account records in a RecyclerView, one item_record_layout row per record with title, build
 * time and amount, and opens RecordDetailActivity for a tapped record. The adapter keeps its own
 * list, filled from the constructor and extended by addRecords for later pages, and
 * onBindViewHolder reads from it. Each click sends the record id and type together with the user
 * id and isPersonal stored at construction.
 */
package com.taltatec.sq.adapter.financebeeadapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.RecordDetailActivity;
import com.taltatec.sq.model.AccountRecordBean;

import java.util.ArrayList;
import java.util.List;

public class BeeListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Starts empty and is never reassigned, so a null or empty constructor list gives zero items
     * instead of a crash.
     */
    private List<AccountRecordBean.CharListBean.RecordBean> beans = new ArrayList<>();
    private int isPersonal = 0;

    private String userId;

    public BeeListAdapter(List<AccountRecordBean.CharListBean.RecordBean> beans,Context context, int isPersonal, String id) {
        if(beans != null && beans.size() > 0){
            this.beans.clear();
            this.beans.addAll(beans);
        }
        this.context = context;
        this.isPersonal = isPersonal;
        this.userId= id;
    }

    /**
     * Appends a page and redraws the whole list; null or empty input is ignored and triggers no
     * redraw.
     */
    public void addRecords(List<AccountRecordBean.CharListBean.RecordBean> beans){
        if(beans != null && beans.size() > 0){
            this.beans.addAll(beans);
            notifyDataSetChanged();
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_record_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder mHolder = (MyViewHolder) holder;
        final AccountRecordBean.CharListBean.RecordBean record = beans.get(position);
        mHolder.tvTitle.setText(record.getTitle());
        mHolder.tvTime.setText(record.getBuildTime());
        // Concatenation turns the amount into text; if the amount is an int, passing it to setText
        // directly would be read as a string resource id.
        mHolder.tvMoney.setText(record.getMoney()+"");
        if(record.getType()==0){
            mHolder.tvStatus.setText("");
        }else if(record.getType()==1) {
            mHolder.tvStatus.setText("");
        }else{

            mHolder.tvStatus.setText("");
        }

        // The listener is replaced on every bind, so the record it captures always matches the
        // row's current position.
        mHolder.llItemRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,RecordDetailActivity.class);
                intent.putExtra("",record.getId());
                intent.putExtra("type",record.getType());
                intent.putExtra("user_id",userId);
                intent.putExtra("is_per",isPersonal);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    /**
     * ButterKnife fills these fields through the generated binder, which assigns them directly, so
     * they must stay non-private and keep the names it uses.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_status) TextView tvStatus;
        @Bind(R.id.tv_time) TextView tvTime;
        @Bind(R.id.tv_money) TextView tvMoney;
        @Bind(R.id.ll_item_record) LinearLayout llItemRecord;
        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
