/*
 * Butter Knife view binder for the capsule detail form. bind looks up each of the seven ids, casts
 * the view to the type of its field and assigns it. unbind clears the same fields.
 */
package com.taltatec.sq.activity.me.time;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class TimeDayActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.time.TimeDayActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * findRequiredView fails with the quoted field name when an id is missing, so the layout must
   * contain all seven ids for binding to succeed.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.titleEt = finder.castView(finder.findRequiredView(source, R.id.titleEt, "field 'titleEt'"), R.id.titleEt, "field 'titleEt'");
    target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    target.submit = finder.castView(finder.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'");
    target.activityTimeDay = finder.castView(finder.findRequiredView(source, R.id.activity_time_day, "field 'activityTimeDay'"), R.id.activity_time_day, "field 'activityTimeDay'");
  }

  /**
   * Nulling the fields releases the views held by the activity.
   */
  @Override
  public void unbind(T target)
  {
    target.titleBar = null;
    target.titleEt = null;
    target.time = null;
    target.img = null;
    target.content = null;
    target.submit = null;
    target.activityTimeDay = null;
  }
}
