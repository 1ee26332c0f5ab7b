/*
 * Looks up each of the five row views of a FengyouAdapter item by id, stores it in the matching
 * ViewHolder field, and clears those fields again on unbind.
 */
package com.taltatec.sq.activity.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;
import com.lzy.widget.HexagonView;

public class FengyouAdapter$ViewHolder$$ViewBinder<T extends FengyouAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is absent from the
        // row. castView then converts the view to the field's declared type, such as
        // CircleImageView for ivIcon.
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'");
        target.ivSqIcon = finder.castView(view, R.id.iv_sq_icon, "field 'ivSqIcon'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubTitle'");
        target.tvSubTitle = finder.castView(view, R.id.tv_sub_title, "field 'tvSubTitle'");
        view = finder.findRequiredView(source, R.id.ll_item_fengyou, "field 'llItemFengyou'");
        target.llItemFengyou = finder.castView(view, R.id.ll_item_fengyou, "field 'llItemFengyou'");
    }

    /**
     * Nulling all five fields drops the holder's references to the row views.
     */
    @Override public void unbind(T target) {
        target.ivIcon = null;
        target.ivSqIcon = null;
        target.tvUserName = null;
        target.tvSubTitle = null;
        target.llItemFengyou = null;
    }
}
