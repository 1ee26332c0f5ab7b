/*
 * Fills a list row's ViewHolder with its check box, name, department and money texts and the
 * adjust text view, each found by id in the inflated row and cast to the field's type. unbind
 * nulls all five fields. A row layout missing any of these ids makes bind throw rather than leave
 * a field null.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PayListActivity$DetailPayAdapter$ViewHolder$$ViewBinder<T extends PayListActivity.DetailPayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per inflated row, through the ButterKnife.bind call in the ViewHolder constructor;
     * recycled rows reuse the holder and skip this.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
      view = finder.findRequiredView(source, R.id.cb_check, "field \'cbCheck\'");
      target.cbCheck = finder.castView(view, R.id.cb_check, "field \'cbCheck\'");
      view = finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'");
      target.tvName = finder.castView(view, R.id.tv_name, "field \'tvName\'");
      view = finder.findRequiredView(source, R.id.tv_depart_name, "field \'tvDepartName\'");
      target.tvDepartName = finder.castView(view, R.id.tv_depart_name, "field \'tvDepartName\'");
      view = finder.findRequiredView(source, R.id.tv_money, "field \'tvMoney\'");
      target.tvMoney = finder.castView(view, R.id.tv_money, "field \'tvMoney\'");
      view = finder.findRequiredView(source, R.id.tv_adjust, "field \'tvAdjust\'");
      target.tvAdjust = finder.castView(view, R.id.tv_adjust, "field \'tvAdjust\'");
    }

    @Override public void unbind(T target) {
      target.cbCheck = null;
      target.tvName = null;
      target.tvDepartName = null;
      target.tvMoney = null;
      target.tvAdjust = null;
    }
}
