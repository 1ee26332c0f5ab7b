/*
 * Binds the views of the main screen layout into the matching fields of a MainActivity for
 * ButterKnife, and clears them again. bind looks up each id in the source and casts the view to
 * the field's type. unbind sets the same eight fields back to null, so the two methods must list
 * the same fields.
 */
package com.taltatec.sq;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup gets a description naming the target
    // field for the Finder to use in its messages.
    View view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rbHome'");
    target.rbHome = finder.castView(view, R.id.rb_home, "field 'rbHome'");
    view = finder.findRequiredView(source, R.id.rb_group, "field 'rbGroup'");
    target.rbGroup = finder.castView(view, R.id.rb_group, "field 'rbGroup'");
    // The id publish binds to rbPublish, which is a RelativeLayout rather than a radio button, so
    // the cast targets that type.
    view = finder.findRequiredView(source, R.id.publish, "field 'rbPublish'");
    target.rbPublish = finder.castView(view, R.id.publish, "field 'rbPublish'");
    view = finder.findRequiredView(source, R.id.rb_message, "field 'rbMessage'");
    target.rbMessage = finder.castView(view, R.id.rb_message, "field 'rbMessage'");
    view = finder.findRequiredView(source, R.id.rb_me, "field 'rbMe'");
    target.rbMe = finder.castView(view, R.id.rb_me, "field 'rbMe'");
    view = finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
    target.rgMain = finder.castView(view, R.id.rg_main, "field 'rgMain'");
    view = finder.findRequiredView(source, R.id.unread_msg_number, "field 'unreadMsgNumber'");
    target.unreadMsgNumber = finder.castView(view, R.id.unread_msg_number, "field 'unreadMsgNumber'");
  }

  /**
   * Runs after bind; once it has run, any code that reads these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.flContainer = null;
    target.rbHome = null;
    target.rbGroup = null;
    target.rbPublish = null;
    target.rbMessage = null;
    target.rbMe = null;
    target.rgMain = null;
    target.unreadMsgNumber = null;
  }
}
