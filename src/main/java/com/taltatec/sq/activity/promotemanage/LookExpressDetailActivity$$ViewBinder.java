/*
 * Connects the express-detail screen to its layout by looking up six views by id and storing them
 * in the screen's fields. The lookups happen in bind. unbind clears the same fields so the screen
 * stops holding views after it is torn down.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.note.TimeLineView;

// Generated code from Butter Knife. Do not modify!
public class LookExpressDetailActivity$$ViewBinder<T extends LookExpressDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks a view up by id in source and then casts it to the declared type of the target
   * field. The quoted field name goes into the error Butter Knife raises if the view is absent or
   * has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.express_progress_line, "field 'expressProgressLine'");
    target.expressProgressLine = finder.castView(view, R.id.express_progress_line, "field 'expressProgressLine'");
    // The root layout is bound like any other view, so the layout must give its root this id.
    view = finder.findRequiredView(source, R.id.activity_look_express_detail, "field 'activityLookExpressDetail'");
    target.activityLookExpressDetail = finder.castView(view, R.id.activity_look_express_detail, "field 'activityLookExpressDetail'");
  }

  /**
   * After this runs every bound field is null, so code that can run later, such as network
   * callbacks, must check for null before touching these views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvOrderNo = null;
    target.expressProgressLine = null;
    target.activityLookExpressDetail = null;
  }
}
