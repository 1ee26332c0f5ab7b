package com.taltatec.sq.activity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

public class SearchActionActivity$$ViewBinder<T extends SearchActionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
        target.ivClear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'lvResult'");
        target.lvResult = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'lvResult'");
        view = finder.findRequiredView(source, R.id.iv_no_result, "field 'ivNoResult'");
        target.ivNoResult = (ImageView) finder.castView(view, R.id.iv_no_result, "field 'ivNoResult'");
        view = finder.findRequiredView(source, R.id.activity_search_sq, "field 'activitySearchSq'");
        target.activitySearchSq = (LinearLayout) finder.castView(view, R.id.activity_search_sq, "field 'activitySearchSq'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = (MaterialRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the references to the views; any listener that touches them
        // after unbind would see null.
        target.ivBack = null;
        target.etSearch = null;
        target.ivClear = null;
        target.tvCancel = null;
        target.lvResult = null;
        target.ivNoResult = null;
        target.activitySearchSq = null;
        target.refresh = null;
    }
}
