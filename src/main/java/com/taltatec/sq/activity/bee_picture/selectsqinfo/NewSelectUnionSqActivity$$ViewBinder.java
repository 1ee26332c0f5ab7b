/*
 * Binds the activity's views by looking each one up by id in the given source and casting it into
 * the matching field of the target. The string passed with each id names the field, and is the
 * text the finder can use when a view is missing or has the wrong type. Unbind clears the same
 * fields that bind fills.
 */
package com.taltatec.sq.activity.bee_picture.selectsqinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;
import com.taltatec.sq.view.MyRadioGroup;

/**
 * 绑定NewSelectUnionSqActivity中的控件
 */
public class NewSelectUnionSqActivity$$ViewBinder<T extends NewSelectUnionSqActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");

        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rb_create, "field 'rbCreate'");
        target.rbCreate = finder.castView(view, R.id.rb_create, "field 'rbCreate'");
        view = finder.findRequiredView(source, R.id.rb_joined, "field 'rbJoined'");
        target.rbJoined = finder.castView(view, R.id.rb_joined, "field 'rbJoined'");
        view = finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
        target.rgMain = finder.castView(view, R.id.rg_main, "field 'rgMain'");
        view = finder.findRequiredView(source, R.id.rv_data, "field 'lvData'");
        target.lvData = finder.castView(view, R.id.rv_data, "field 'lvData'");
        view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
        target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSeearch'");
        target.ivSeearch = finder.castView(view, R.id.iv_search, "field 'ivSeearch'");
        view = finder.findRequiredView(source, R.id.activity_select_union_sq, "field 'activitySelectUnionSq'");
        target.activitySelectUnionSq = finder.castView(view, R.id.activity_select_union_sq, "field 'activitySelectUnionSq'");
    }

    @Override
    public void unbind(T target) {
        target.tvBack = null;
        target.tvTitle = null;
        target.rbCreate = null;
        target.rbJoined = null;
        target.rgMain = null;
        target.lvData = null;
        target.ivNothing = null;
        target.refresh = null;
        target.ivSeearch = null;
        target.activitySelectUnionSq = null;
    }
}
