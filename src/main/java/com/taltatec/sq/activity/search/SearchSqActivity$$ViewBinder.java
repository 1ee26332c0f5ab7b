/*
 * Connects the view fields of SearchSqActivity, including its submit button, to the views in the
 * inflated layout. bind finds each view by id with ButterKnife's Finder and casts it to the
 * field's type. unbind nulls all nine fields again. The activity may use these fields only between
 * the two calls.
 */
package com.taltatec.sq.activity.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

public class SearchSqActivity$$ViewBinder<T extends SearchSqActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when an id is missing from source. A layout
    // lacking any of these views therefore breaks binding immediately instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    // lvResult is a ListView here, bound to lv_result; the action screen binds a RecyclerView
    // instead.
    view = finder.findRequiredView(source, R.id.lv_result, "field 'lvResult'");
    target.lvResult = finder.castView(view, R.id.lv_result, "field 'lvResult'");
    view = finder.findRequiredView(source, R.id.iv_no_result, "field 'ivNoResult'");
    target.ivNoResult = finder.castView(view, R.id.iv_no_result, "field 'ivNoResult'");
    view = finder.findRequiredView(source, R.id.activity_search_sq, "field 'activitySearchSq'");
    target.activitySearchSq = finder.castView(view, R.id.activity_search_sq, "field 'activitySearchSq'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // The submit button's field is spelled btnSubmnmit, and the description string uses that same
    // name.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmnmit'");
    target.btnSubmnmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmnmit'");
  }

  /**
   * Clears each field that bind assigned, so the target no longer references its views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etSearch = null;
    target.ivClear = null;
    target.tvCancel = null;
    target.lvResult = null;
    target.ivNoResult = null;
    target.activitySearchSq = null;
    target.refresh = null;
    target.btnSubmnmit = null;
  }
}
