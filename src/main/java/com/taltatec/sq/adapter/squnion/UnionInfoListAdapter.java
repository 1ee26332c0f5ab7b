/*
 * Lists UnionInfoBean.ParamArrayBean entries as rows holding an input field and a check box,
 * ticking the box when an entry's status is 0. Entries that already carry a param show it as fixed
 * text. Entries without one show an empty field with a hint for optional input. Check-box clicks
 * pass the box and the entry to the listener field when it is not null.
 */
package com.taltatec.sq.adapter.squnion;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.union.UnionInfoBean;

import java.util.List;

public class UnionInfoListAdapter extends BaseAdapter {

    private Context context;
    private List<UnionInfoBean.ParamArrayBean> paramList;

    private OnCheckClickListener listener;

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
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_union_info_list_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final UnionInfoBean.ParamArrayBean paramArrayBean = paramList.get(position);
        // Both branches set the checked state because rows are recycled. Status 0 ticks the box;
        // any other value clears it. The bean is not changed here on click, so a redraw restores
        // the box from getStatus unless the listener updates the bean.
        if (paramArrayBean.getStatus() == 0) {
            viewHolder.cbInfo.setChecked(true);
        } else {
            viewHolder.cbInfo.setChecked(false);
        }
        //判断是否有默认的参数显示
        if (!TextUtils.isEmpty(paramArrayBean.getParam())) {
            viewHolder.tvInfoName.setText(paramArrayBean.getParam());
            // Disabling the field makes the preset param read-only.
            viewHolder.tvInfoName.setEnabled(false);
        }else{
            // The text is cleared because a recycled row may still hold the last entry's param.
            viewHolder.tvInfoName.setText("");
            viewHolder.tvInfoName.setHint("请输入选填信息");
            viewHolder.tvInfoName.setEnabled(true);
        }
        // A new listener on every bind keeps viewHolder.cbInfo and the captured bean matched to
        // the current item.
        viewHolder.cbInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheckClick(viewHolder.cbInfo, paramArrayBean);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_info_name)
        EditText tvInfoName;
        @Bind(R.id.cb_info)
        CheckBox cbInfo;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    public interface OnCheckClickListener {
        void onCheckClick(CheckBox checkBox, UnionInfoBean.ParamArrayBean paramArrayBean);
    }
}
