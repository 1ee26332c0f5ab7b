/*
 * Lists search results as checkable rows and collects the ones the user ticks. Each row's checked
 * state lives on its ListBean through isCheck and setCheck, not on the recycled CheckBox. getView
 * therefore applies that state on every call, and getCheckedItems reads it back from the beans.
 * addItems appends more results and redraws; rows are bound through a ViewHolder that ButterKnife
 * fills when a view is first inflated.
 */
package com.taltatec.sq.activity.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.model.searchresultmodel.SearchSqBean;

import java.util.ArrayList;
import java.util.List;

public class SearchSelectSqAdapter extends BaseAdapter {

    /**
     * The adapter keeps its own list: the constructor copies the given beans in, so adding to or
     * removing from the caller's list later is not seen here. A null argument makes addAll throw
     * NullPointerException.
     */
    private List<SearchSqBean.ListBean> items = new ArrayList<>();
    private Context context;
    public SearchSelectSqAdapter(Context context, List<SearchSqBean.ListBean> listBeanList) {
        this.context = context;
        items.clear();
        items.addAll(listBeanList);
    }

    @Override
    public int getCount() {
        return items == null ? 0:items.size();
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
        ViewHolder holder = null;
        // A recycled convertView already carries its holder in its tag, so the view lookups run
        // only once per inflated row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_inner_group_selsect, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchSqBean.ListBean item = items.get(position);
        final ViewHolder finalHolder = holder;
        holder.tvName.setText(item.getName());
        holder.count.setText(item.getCount() + "");
        holder.dynamic.setText(item.getDynamicrt() + " 分");
        Glide.with(context).load(item.getFilename()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivIcon);
        // The check state must be set from the bean on every call, because a recycled row's
        // CheckBox still shows the state of the row it displayed before.
        holder.cbCheck.setChecked(item.isCheck());
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click anywhere on ll_item toggles the box, stores the new state on the bean
                // and redraws. Example: an unchecked row becomes checked, setCheck(true) is
                // stored, and getCheckedItems now includes that row.
                finalHolder.cbCheck.setChecked(!finalHolder.cbCheck.isChecked());
                if(finalHolder.cbCheck.isChecked()){
                   item.setCheck(true);
                    SearchSelectSqAdapter.this.notifyDataSetChanged();
                }else{
                    item.setCheck(false);
                    SearchSelectSqAdapter.this.notifyDataSetChanged();
                }

            }
        });
        return convertView;
    }

    /**
     * Returns a new list of the ticked beans in display order. The list is empty when none are
     * checked.
     */
    public List<SearchSqBean.ListBean> getCheckedItems(){
       ArrayList<SearchSqBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i<items.size(); i++){
            if(items.get(i).isCheck()){
                list.add(items.get(i));
            }
        }
       return list;
    }

    public void addItems(List<SearchSqBean.ListBean> addItems){
        // Appends after the current last item: [A, B, C] plus [D] gives [A, B, C, D].
        items.addAll(addItems);
        SearchSelectSqAdapter.this.notifyDataSetChanged();
    }

    /**
     * ButterKnife fills these fields in the constructor, so each holder is complete as soon as it
     * is built.
     */
    class ViewHolder{
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.count)
        TextView count;
        @Bind(R.id.dynamic)
        TextView dynamic;
        @Bind(R.id.cb_check)
        CheckBox cbCheck;
        @Bind(R.id.ll_item)
        LinearLayout ll_item;
        @Bind(R.id.rl_item)
        RelativeLayout rl_item;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
