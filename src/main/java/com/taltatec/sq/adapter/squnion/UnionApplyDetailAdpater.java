/*
 * Shows an application's parameters as name and value rows, one per
 * UnionDetailApplyBean.ParamlistBean. The constructor copies the given items, and getView fills
 * each row from its bean, reusing a holder when a row is recycled.
 */
package com.taltatec.sq.adapter.squnion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.union.UnionDetailApplyBean;

import java.util.ArrayList;
import java.util.List;

public class UnionApplyDetailAdpater extends BaseAdapter {

    private Context context;
    /**
     * A null or empty list given to the constructor leaves this empty, so getCount returns 0.
     */
    private List<UnionDetailApplyBean.ParamlistBean> paramList = new ArrayList<>();

    public UnionApplyDetailAdpater(Context context, List<UnionDetailApplyBean.ParamlistBean> paramList) {
        this.context = context;
        if (paramList != null && paramList.size() > 0){
            this.paramList.clear();
            this.paramList.addAll(paramList);
        }
    }

    @Override
    public int getCount() {
        return paramList == null ? 0 : paramList.size();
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
        // Recycled rows reuse the holder from their tag; new rows are inflated and get a new
        // holder.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_detail_union_apply_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UnionDetailApplyBean.ParamlistBean paramlistBean = paramList.get(position);
        // A colon is appended to the name, so a name "Phone" with value "123" shows as "Phone:"
        // and "123".
        viewHolder.tvName.setText(paramlistBean.getName()+":");
        viewHolder.tvValue.setText(paramlistBean.getValue());
        return convertView;
    }

    class ViewHolder{
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_value)
        TextView tvValue;

        ViewHolder(View convertView){
            ButterKnife.bind(this, convertView);
        }
    }
}
