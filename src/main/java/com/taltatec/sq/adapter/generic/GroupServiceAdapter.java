/*
 * Lists GroupActServiceBean province entries for a trade-area service picker with one selected
 * row. The row equal to selectedPosition is drawn with the pressed background and white name text,
 * and all others with the normal background and normalColor. The base adapter handles inflation
 * and holder reuse.
 */
package com.taltatec.sq.adapter.generic;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.LinearLayout;

import com.taltatec.sq.R;
import com.taltatec.sq.model.GroupActServiceBean;

import java.util.List;

/**
 * @name GroupServiceAdapter
 * @describe 商圈详情 服务的适配器
 */

public class GroupServiceAdapter extends BaseListAdapter<GroupActServiceBean.ListProvinceBean> {

    /**
     * Initial value 0 highlights the first row until the caller picks another.
     */
    private int selectedPosition = 0;// 选中的位置
    private int selectedColor = Color.parseColor("#FF8000");// 选中
    private int normalColor = Color.parseColor("#333333");// 普通

    public GroupServiceAdapter(Context context, List<GroupActServiceBean.ListProvinceBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Triggers a rebind of all visible rows so the previous highlight is removed.
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(CommonHolder holder, GroupActServiceBean.ListProvinceBean bean, int position) {
        LinearLayout llBack = holder.findView(R.id.ll_back);
        if (position == selectedPosition) {
            // View.setBackground was added in API 16 (Jelly Bean), so older devices take the
            // setBackgroundDrawable path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                llBack.setBackground(context.getResources().getDrawable(R.drawable.press));
            } else {
                llBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.press));
            }
            holder.setTextAndColor(R.id.tv_name, bean.getName(), Color.WHITE);

        } else {
            // Resetting both background and color here undoes any highlight left on a recycled
            // row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                llBack.setBackground(context.getResources().getDrawable(R.drawable.normal));
            } else {
                llBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.normal));
            }
            holder.setTextAndColor(R.id.tv_name, bean.getName(), normalColor);

        }
    }
}
