/*
 * Sets and clears the two views of CoopRecyclerAdapter's activity-and-service holder: bind finds
 * each id in the source view and casts it to the field's type, and unbind nulls both fields.
 */
package com.taltatec.sq.adapter.coopmanager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.MyListView;

public class CoopRecyclerAdapter$ActserviceViewHolder$$ViewBinder<T extends CoopRecyclerAdapter.ActserviceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong class fails here, and the quoted field name appears in
    // the error message.
    view = finder.findRequiredView(source, R.id.tv_act_service_more, "field 'tvActServiceMore'");
    target.tvActServiceMore = finder.castView(view, R.id.tv_act_service_more, "field 'tvActServiceMore'");
    view = finder.findRequiredView(source, R.id.lv_actservice, "field 'lvActservice'");
    target.lvActservice = finder.castView(view, R.id.lv_actservice, "field 'lvActservice'");
  }

  @Override public void unbind(T target) {
    target.tvActServiceMore = null;
    target.lvActservice = null;
  }
}
