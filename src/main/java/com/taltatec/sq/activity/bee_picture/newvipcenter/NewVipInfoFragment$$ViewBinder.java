/*
 * Binds the recycler view, the floating group header with its name and count texts, and the
 * empty-state image to the info fragment by resource id, then clears them on unbind.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewVipInfoFragment$$ViewBinder<T extends NewVipInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain all five ids; the quoted text names the
    // field in the error if one is missing.
    view = finder.findRequiredView(source, R.id.recyler_view, "field 'recylerView'");
    target.recylerView = finder.castView(view, R.id.recyler_view, "field 'recylerView'");
    view = finder.findRequiredView(source, R.id.tv_dep_name, "field 'tvDepName'");
    target.tvDepName = finder.castView(view, R.id.tv_dep_name, "field 'tvDepName'");
    view = finder.findRequiredView(source, R.id.tv_dep_count, "field 'tvDepCount'");
    target.tvDepCount = finder.castView(view, R.id.tv_dep_count, "field 'tvDepCount'");
    view = finder.findRequiredView(source, R.id.ll_all_item, "field 'llAllItem'");
    target.llAllItem = finder.castView(view, R.id.ll_all_item, "field 'llAllItem'");
    view = finder.findRequiredView(source, R.id.iv_no_empty, "field 'ivNoEmpty'");
    target.ivNoEmpty = finder.castView(view, R.id.iv_no_empty, "field 'ivNoEmpty'");
  }

  /**
   * Afterwards the fragment's fields are null; several of its network callbacks test recylerView
   * for null before touching it.
   */
  @Override public void unbind(T target) {
    target.recylerView = null;
    target.tvDepName = null;
    target.tvDepCount = null;
    target.llAllItem = null;
    target.ivNoEmpty = null;
  }
}
