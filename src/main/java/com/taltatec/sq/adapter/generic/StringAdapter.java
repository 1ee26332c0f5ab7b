/*
 * Shows a plain list of strings with one selected row. Each string is drawn as given: the row at
 * selectedPosition gets the pressed background and white text, and the others get the normal
 * background and normalColor. BaseListAdapter supplies inflation and holder reuse.
 */
package com.taltatec.sq.adapter.generic;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.LinearLayout;

import com.taltatec.sq.R;

import java.util.List;

/**
 * @name StringAdapter
 * @describe 字符串列表的适配器
 */

public class StringAdapter extends BaseListAdapter<String> {

    /**
     * Default 0 means the first string is highlighted until setSelectedPosition runs.
     */
    private int selectedPosition = 0;// 选中的位置
    private int selectedColor = Color.parseColor("#FF8000");// 选中
    private int normalColor = Color.parseColor("#333333");// 普通

    public StringAdapter(Context context, List<String> items, int layoutId) {
        super(context, items, layoutId);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws all visible rows, clearing the old highlight and drawing the new one.
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(CommonHolder holder, String bean, int position) {
        LinearLayout llBack = holder.findView(R.id.ll_back);
        if (position == selectedPosition) {
            // setBackground needs API 16 (Jelly Bean); older versions call setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                llBack.setBackground(context.getResources().getDrawable(R.drawable.press));
            } else {
                llBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.press));
            }
            holder.setTextAndColor(R.id.tv_name, bean, Color.WHITE);

        } else {
            // Both background and color are set again so a recycled row drops any earlier
            // highlight.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                llBack.setBackground(context.getResources().getDrawable(R.drawable.normal));
            } else {
                llBack.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.normal));
            }
            holder.setTextAndColor(R.id.tv_name, bean, normalColor);

        }
    }
}
