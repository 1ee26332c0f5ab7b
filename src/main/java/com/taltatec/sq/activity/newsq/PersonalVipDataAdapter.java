/*
 * Feeds a RecyclerView one check-box tile per member module plus one trailing add tile.
 * getItemCount reports members.size() plus one, and getItemViewType splits positions at
 * members.size(): earlier positions use the member layout and the last one uses the add layout.
 * Member tiles write check changes straight into the member beans. The add tile forwards its
 * clicks to the AddItemListener given through setListener.
 */
package com.taltatec.sq.activity.newsq;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.SqVipTypeBean;

import java.util.List;

/**
 * 个人版社圈vip类型基本信息adapter
 */

public class PersonalVipDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the caller's own list, not a copy, so model changes made by the tiles are visible to
     * whoever passed it in.
     */
    private List<SqVipTypeBean.MemberInfoBean> members;

    /**
     * Left at the int default 0, which keeps it distinct from addItemType 1.
     */
    private int memberItemType;
    private int addItemType = 1;

    /**
     * Only scratch storage for getItemViewType, which returns it immediately.
     */
    private int viewType;

    public PersonalVipDataAdapter(Context context, List<SqVipTypeBean.MemberInfoBean> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getItemViewType(int position) {
        // With three members, positions 0 to 2 give memberItemType. Position 3, the extra item
        // counted by getItemCount, gives addItemType.
        if(position< members.size()){
            viewType=memberItemType;
        }else {
            viewType=addItemType;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return viewType==memberItemType? new MemberViewHolder(View.inflate(context, R.layout.item_grid_item_layout,null)):
                new AddViewHolder(View.inflate(context,R.layout.item_grid_item_layout_add,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(getItemViewType(position)==memberItemType){//普通模块
            MemberViewHolder memberHolder= (MemberViewHolder) holder;

            final SqVipTypeBean.MemberInfoBean member= members.get(position);

            memberHolder.checkBox.setText(member.getName());//显示模块名称


            // The listener is cleared before setChecked because a recycled holder still carries
            // the listener of the member it showed before. Without this, that listener would write
            // this member's state into the other bean.
            memberHolder.checkBox.setOnCheckedChangeListener(null);
            memberHolder.checkBox.setChecked(member.getModel()==1);//遍历到此选项，给她的选中状态赋值

            // Tiles at positions 0 to 2 only display their model. They keep no listener, since it
            // was cleared above.
            if(position<=2){//如果位置不大于 2 会固定显示，不可修改选中状态
                memberHolder.checkBox.setClickable(false);

            }else {//设置监听
                memberHolder.checkBox.setClickable(true);

                memberHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        member.setModel(isChecked?1:0);//当改变model的值的时候，立刻修改bean中的model的值
                    }
                });
            }

        }else {//最后一个模块所起的作用是添加一个自定义

            AddViewHolder addHolder= (AddViewHolder) holder;

            addHolder.cbItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(listener!=null) {
                        // position equals members.size() at bind time, which is the index where a
                        // new member would go.
                        listener.onItemClick(v,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the add tile. members must not be null here.
        return members.size()+1;
    }

    class MemberViewHolder extends RecyclerView.ViewHolder{

        private CheckBox checkBox;

        public MemberViewHolder(View itemView) {
            super(itemView);
            checkBox= (CheckBox) itemView.findViewById(R.id.cb_item);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.cb_item)
        CheckBox cbItem;

        AddViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    interface AddItemListener{

        void onItemClick(View view,int position);
    }

    private AddItemListener listener;

    void setListener(AddItemListener listener) {
        this.listener = listener;
    }

}
