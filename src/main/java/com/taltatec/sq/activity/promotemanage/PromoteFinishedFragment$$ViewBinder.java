/*
 * Binds the finished-orders fragment's list, its pull-to-refresh layout and its empty-state image
 * by id. bind fills the fields and unbind clears them.
 */
package com.taltatec.sq.activity.promotemanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

// Generated code from Butter Knife. Do not modify!
public class PromoteFinishedFragment$$ViewBinder<T extends PromoteFinishedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the fragment's inflated view. Each view is looked up by id and cast to its
   * field's type, and the quoted name appears in the error raised if that step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_promote_list, "field 'rvPromoteList'");
    target.rvPromoteList = finder.castView(view, R.id.rv_promote_list, "field 'rvPromoteList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
  }

  /**
   * Once this runs, the fields read as null. The fragment's network callbacks check for that
   * before updating views.
   */
  @Override public void unbind(T target) {
    target.rvPromoteList = null;
    target.refresh = null;
    target.ivNothing = null;
  }
}
