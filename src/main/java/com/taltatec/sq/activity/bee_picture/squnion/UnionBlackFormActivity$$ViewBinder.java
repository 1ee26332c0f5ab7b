/*
 * Binds the blacklist activity's six view fields from the layout by id. bind finds each required
 * view in the source and casts it into the matching field of the target activity, so the activity
 * must be bound before it reads ivBack, tvTitle, ivSearch, etSearch, lvMain or
 * activityUnionBlackForm. unbind sets the same six fields back to null so the activity no longer
 * holds the views; any field read after that is null.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UnionBlackFormActivity$$ViewBinder<T extends UnionBlackFormActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each description string names the target field, so a missing id is reported against that
        // field.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
        target.lvMain = finder.castView(view, R.id.lv_main, "field 'lvMain'");
        view = finder.findRequiredView(source, R.id.activity_union_black_form, "field 'activityUnionBlackForm'");
        target.activityUnionBlackForm = finder.castView(view, R.id.activity_union_black_form, "field 'activityUnionBlackForm'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.etSearch = null;
        target.lvMain = null;
        target.activityUnionBlackForm = null;
    }
}
