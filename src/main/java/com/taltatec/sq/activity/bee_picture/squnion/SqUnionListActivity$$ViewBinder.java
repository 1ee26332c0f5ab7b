/*
 * Connects each annotated view field of SqUnionListActivity to its layout view by id and releases
 * those references again. bind looks up all ten ids in source and casts each view to the field's
 * declared type, and unbind nulls the same ten fields.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

public class SqUnionListActivity$$ViewBinder<T extends SqUnionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // The icon is cast to the hexagon view type declared on the activity field, so the layout view
    // at this id has to be compatible with that type.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
    target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.activity_sq_union_list, "field 'activitySqUnionList'");
    target.activitySqUnionList = finder.castView(view, R.id.activity_sq_union_list, "field 'activitySqUnionList'");
    // The empty-state image and the clickable header row are required as well, so a layout missing
    // either id makes bind fail.
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.ll_item_sq, "field 'll_item_sq'");
    target.ll_item_sq = finder.castView(view, R.id.ll_item_sq, "field 'll_item_sq'");
  }

  /**
   * After this runs every bound field is null, so any callback that still arrives has to check a
   * view for null before using it.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivIcon = null;
    target.tvName = null;
    target.lvShow = null;
    target.refresh = null;
    target.activitySqUnionList = null;
    target.ivNothing = null;
    target.ll_item_sq = null;
  }
}
