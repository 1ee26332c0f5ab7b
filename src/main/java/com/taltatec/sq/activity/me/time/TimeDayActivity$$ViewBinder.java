package com.taltatec.sq.activity.me.time;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class TimeDayActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.time.TimeDayActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.titleBar = ((EaseTitleBar)finder.castView((View)finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'"));
    target.titleEt = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.titleEt, "field 'titleEt'"), R.id.titleEt, "field 'titleEt'"));
    target.time = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'"));
    target.img = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'"));
    target.content = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'"));
    target.submit = ((Button)finder.castView((View)finder.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'"));
    target.activityTimeDay = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.activity_time_day, "field 'activityTimeDay'"), R.id.activity_time_day, "field 'activityTimeDay'"));
  }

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
