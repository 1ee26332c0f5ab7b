/*
 * Connects BindPhoneActivity's six view fields to the matching views of its layout, and releases
 * them on unbind. For each id, bind asks the Finder for the view and casts it to the field's type.
 * A missing id makes findRequiredView fail with an error naming the field, and a view of the wrong
 * class fails in castView. unbind nulls the same fields so the views can be released with the
 * activity.
 */
package com.taltatec.sq.activity.me.set;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class BindPhoneActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.set.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All six ids are required. The field each view goes into is named in the description string
   * passed with it, and that string appears in any error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.<EaseTitleBar>castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.bind_hint, "field 'bindHint'");
    target.bindHint = finder.<TextView>castView(view, R.id.bind_hint, "field 'bindHint'");
    view = finder.findRequiredView(source, R.id.bindBtnChange, "field 'bindBtnChange'");
    target.bindBtnChange = finder.<Button>castView(view, R.id.bindBtnChange, "field 'bindBtnChange'");
    view = finder.findRequiredView(source, R.id.bindBtnUn, "field 'bindBtnUn'");
    target.bindBtnUn = finder.<Button>castView(view, R.id.bindBtnUn, "field 'bindBtnUn'");
    view = finder.findRequiredView(source, R.id.activity_bind_email, "field 'activityBindEmail'");
    target.activityBindEmail = finder.<LinearLayout>castView(view, R.id.activity_bind_email, "field 'activityBindEmail'");
    view = finder.findRequiredView(source, R.id.bindimg, "field 'bindimg'");
    target.bindimg = finder.<ImageView>castView(view, R.id.bindimg, "field 'bindimg'");
  }

  /**
   * Clears exactly the fields bind set. Reading any of them as a view afterwards throws
   * NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.bindHint = null;
    target.bindBtnChange = null;
    target.bindBtnUn = null;
    target.activityBindEmail = null;
    target.bindimg = null;
  }
}
