package com.taltatec.sq.activity.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Binds one reason row's holder fields. Each id must exist in the row layout, or binding throws.
 */
public class ApplyTuiKuanActivity$ReasonAdapter$ViewHolder$$ViewBinder<T extends ApplyTuiKuanActivity.ReasonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.ivStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
        target.llItem = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_item, "field 'llItem'"), R.id.ll_item, "field 'llItem'");
    }

    /**
     * Clears the row views from the holder.
     */
    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.ivStatus = null;
        target.llItem = null;
    }
}
