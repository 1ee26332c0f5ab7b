/*
 * Backs a grid with one check box per member module and a final custom cell for adding another.
 * The adapter copies the given list, and the cells write check changes into the shared member
 * beans. getSelectedMembers collects the beans whose model is 1, and addMember appends a module
 * and redraws. Clicks on the last cell go to the CustomAddListener given through setListener.
 */
package com.taltatec.sq.activity.newsq;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.SqVipTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人vippadapter
 */

public class SqPersonalAdapter extends BaseAdapter {

    private List<SqVipTypeBean.MemberInfoBean> members=new ArrayList<>();
    private Context context;

    public SqPersonalAdapter(Context context,List<SqVipTypeBean.MemberInfoBean> data){
        this.context=context;
        // A null or empty list leaves members empty. The beans are not copied, so model changes
        // reach the caller's objects.
        if(data!=null&&data.size()>0){
            this.members.clear();
            this.members.addAll(data);

        }
    }

    /**
     * 返回全部的选项
     */
    public List<SqVipTypeBean.MemberInfoBean> getMembers(){
        return members;
    }

    /**
     * 返回选中的几个模块的信息
     */
    public List<SqVipTypeBean.MemberInfoBean> getSelectedMembers(){

        List<SqVipTypeBean.MemberInfoBean> selectedMembers=new ArrayList<>();

        for(int i=0;i<members.size();i++){

            // Model 1 means selected, and any other value counts as unselected. For example,
            // models 1, 0, 1 return the first and third modules.
            if(members.get(i).getModel()==1){//选中状态为真的模块
                selectedMembers.add(members.get(i));
            }
        }

        return selectedMembers;

    }

    /**
     * 添加一个模块
     */
    public void addMember(SqVipTypeBean.MemberInfoBean list){
        // The custom cell moves along and stays last after the redraw.
        members.add(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // members is initialised and never reassigned, so this is always members.size() plus one.
        // With no modules, the grid shows the custom cell alone.
        return members!=null? members.size()+1:0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        //每次都重新创建视图，不复用convertView
        View view=View.inflate(context,R.layout.item_grid_item_layout,null);
        // Every call inflates a new view and ignores convertView, so no listener from an earlier
        // cell can carry over, at the cost of one inflation per cell.
        final CheckBoxViewHolder viewHolder=new CheckBoxViewHolder(view);
        view.setTag(viewHolder);

        //开始编辑
        if(position<members.size()) {//小于总模块数则是普通模块
            final SqVipTypeBean.MemberInfoBean member = members.get(position);

            viewHolder.cbItem.setText(member.getName());//显示模块名称


            // setChecked runs before any listener is registered, so setting the initial state
            // never writes to the model.
            viewHolder.cbItem.setChecked(member.getModel() == 1);//遍历到此选项，给她的选中状态赋值

            // Positions 0 to 2 show the bean's model but do not react to taps and never write
            // back.
            if (position <= 2) {//如果位置不大于 2 会固定显示，不可修改选中状态
                viewHolder.cbItem.setClickable(false);

            } else {//设置监听

                viewHolder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        member.setModel(isChecked ? 1 : 0);//当改变model的值的时候，立刻修改bean中的model的值
                    }
                });
            }


        }else {//显示“自定义”

            // Restyles the shared item layout as the custom cell instead of inflating a separate
            // layout.
            viewHolder.cbItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cb_customer_add_shape));


            viewHolder.cbItem.setTextColor(context.getResources().getColor(R.color.colorPrimary));

            viewHolder.cbItem.setText("自定义");

            viewHolder.cbItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(listener!=null) {
                        // position here equals members.size(), where a new module would be
                        // appended.
                        listener.onAddClick(v,position);
                    }
                }
            });

        }
        return view;
    }

    class CheckBoxViewHolder {
        @Bind(R.id.cb_item)
        CheckBox cbItem;

        CheckBoxViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

    interface CustomAddListener{

        void onAddClick(View view,int position);
    }

    private CustomAddListener listener;

    public void setListener(CustomAddListener listener){
        this.listener=listener;
    }
}
