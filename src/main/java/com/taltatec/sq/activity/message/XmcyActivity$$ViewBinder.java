/*
 * Attaches the tab strip and title bar to an XmcyActivity's fields. bind finds both ids in the
 * source and casts each view to its field type, failing if either id is absent. unbind sets both
 * fields back to null.
 */
package com.taltatec.sq.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class XmcyActivity$$ViewBinder<T extends XmcyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.titleBar = null;
  }
}
