package com.taltatec.sq.activity.me.myasson;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MyNoticeActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.myasson.MyNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivBack = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
  }
}
