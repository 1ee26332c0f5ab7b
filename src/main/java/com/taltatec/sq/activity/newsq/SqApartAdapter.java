/*
 * Lists departments as rows with a check box, a name and a per-person price, and keeps the checked
 * state in the department beans. The adapter copies the given list into its own. Callers read it
 * back through getDepartList, filter it with getCheckedDeparts, or append a row with addDepart.
 * Check box and price clicks are not applied to the beans here; they go to the
 * DepartActionListener with the row's position and bean, and that listener must update the bean
 * itself.
 */
package com.taltatec.sq.activity.newsq;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.SqVipTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门adapter
 */
public class SqApartAdapter extends BaseAdapter {

    private List<SqVipTypeBean.DepartParArrrayBean> departs=new ArrayList<>();
    private Context context;

    public SqApartAdapter(Context context,List<SqVipTypeBean.DepartParArrrayBean> data){

        this.context=context;

        // A null or empty list leaves departs empty. Otherwise the list is copied, but the beans
        // inside are shared with the caller.
        if(data!=null&&data.size()>0){
            this.departs.clear();
            this.departs.addAll(data);

        }


    }

    /**
     * 返回部门总列表
     */
    public List<SqVipTypeBean.DepartParArrrayBean> getDepartList(){
        return departs;
    }

    /**
     * 返回被选中的部门列表，
     */
    public List<SqVipTypeBean.DepartParArrrayBean> getCheckedDeparts(){
        // Keeps list order. The department with id 5 is included only after its row has been
        // drawn, because getView is what sets its check flag.
        List<SqVipTypeBean.DepartParArrrayBean> cards=new ArrayList<SqVipTypeBean.DepartParArrrayBean>();


        for(int i=0;i<departs.size();i++){

            if(departs.get(i).isCheck()){
                cards.add(departs.get(i));
            }
        }
    return cards;

    }

    /**
     * 添加一个部门
     */
    public void addDepart(SqVipTypeBean.DepartParArrrayBean list){
        departs.add(list);
        // Redraws so the new row appears at the end.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return departs.size();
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

        View view=null;
        final ViewHolder viewHolder;
        // A new row stores its ViewHolder as the view tag; a recycled row gets the holder back
        // from that tag.
        if(convertView==null){
            view=View.inflate(context,R.layout.item_sq_apart_layout,null);
            viewHolder=new ViewHolder(view);

            view.setTag(viewHolder);

        }else {
            view=convertView;
            viewHolder= (ViewHolder) convertView.getTag();
        }

        final SqVipTypeBean.DepartParArrrayBean depart=departs.get(position);

        // Department id 5 is always shown checked and locked, and its bean is marked checked too.
        // Once displayed, it is therefore always counted as checked.
        if(depart.getId()==5){

            viewHolder.cbItemCheck.setChecked(true);
            viewHolder.cbItemCheck.setClickable(false);
            depart.setCheck(true);

            viewHolder.tvName.setText(depart.getName());
            viewHolder.tvMoney.setText(depart.getMoney()+"  元/人");


        }else {
            // A recycled row may come from the locked id 5 row, so clickability is restored before
            // the state is taken from the bean.
            viewHolder.cbItemCheck.setClickable(true);
            viewHolder.cbItemCheck.setChecked(depart.isCheck());

            viewHolder.tvName.setText(depart.getName());
            viewHolder.tvMoney.setText(depart.getMoney()+"  元/人");


            viewHolder.cbItemCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(listener!=null){
                        // isChecked is read after the click has toggled the box, so it is the new
                        // state. Nothing here writes it into depart.
                        listener.onCheckChanged(viewHolder.cbItemCheck.isChecked(),position,depart);
                    }
                }
            });
        }

        // Set for every row, including id 5, so the price can still be clicked even when the check
        // box is locked.
        viewHolder.tvMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onMoneyClick(viewHolder.tvMoney,position,depart);
                }
            }
        });



        return view;
    }

    /**
     * 部门变化监听
     */
    interface DepartActionListener{

        /**
         *  选中状态变化监听
         */
        void onCheckChanged(boolean isChecked,int position,SqVipTypeBean.DepartParArrrayBean depart);

        /**
         * 点击变更金额
         */
        void onMoneyClick(TextView view,int position,SqVipTypeBean.DepartParArrrayBean depart);

    }
    /**
     * While this is null, check box and price clicks are ignored.
     */
    private DepartActionListener listener;

    public void setListener(DepartActionListener listener){
        this.listener=listener;
    }


    class ViewHolder{
        @Bind(R.id.cb_item_check)
        CheckBox cbItemCheck;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_money)
        TextView tvMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
