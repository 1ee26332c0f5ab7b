package com.taltatec.sq.fragment.moneycenter;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * Binds title_bar and lv by id; a missing view fails the bind. unbind nulls both.
 */
public class VipLevelActivity$$ViewBinder<T extends VipLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.lv = null;
  }
}
