/*
 * Binds the six views of SelectActserTypeActivity. bind finds each one by its layout id in the
 * source, casts it to its field's declared type and stores it on the target. The cast type comes
 * from the activity's field, so iv_back becomes a TextView here, while the publish-person screen
 * binds the same id to a LinearLayout.
 */
package com.taltatec.sq.activity.publish.publishactserver;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectActserTypeActivity$$ViewBinder<T extends SelectActserTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_act_ser_type_one, "field 'lvActSerTypeOne'");
    target.lvActSerTypeOne = finder.castView(view, R.id.lv_act_ser_type_one, "field 'lvActSerTypeOne'");
    view = finder.findRequiredView(source, R.id.lv_act_ser_type_two, "field 'lvActSerTypeTwo'");
    target.lvActSerTypeTwo = finder.castView(view, R.id.lv_act_ser_type_two, "field 'lvActSerTypeTwo'");
    view = finder.findRequiredView(source, R.id.activity_select_actser_type, "field 'activitySelectActserType'");
    target.activitySelectActserType = finder.castView(view, R.id.activity_select_actser_type, "field 'activitySelectActserType'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
  }

  /**
   * Clears the same six fields. After this, any callback that still touches the activity's view
   * fields meets null.
   */
  @Override public void unbind(T target) {
    target.lvActSerTypeOne = null;
    target.lvActSerTypeTwo = null;
    target.activitySelectActserType = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
  }
}
