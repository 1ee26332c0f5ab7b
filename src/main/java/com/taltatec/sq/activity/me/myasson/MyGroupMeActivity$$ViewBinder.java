/*
 * Copies the views of an inflated MyGroupMeActivity layout into the activity's bound fields, and
 * clears them again. bind looks up each id through the finder and casts the view to the field's
 * declared type. findRequiredView fails with the quoted field description when an id is absent
 * from the layout. unbind nulls the same ten fields, so the activity no longer holds the views
 * after it is unbound.
 */
package com.taltatec.sq.activity.me.myasson;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MyGroupMeActivity$$ViewBinder<T extends MyGroupMeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.activityMyGroupMe = finder.castView(finder.findRequiredView(source, R.id.activity_my_group_me, "field 'activityMyGroupMe'"), R.id.activity_my_group_me, "field 'activityMyGroupMe'");
    target.requestVip = finder.castView(finder.findRequiredView(source, R.id.request_vip, "field 'requestVip'"), R.id.request_vip, "field 'requestVip'");
    target.cancelAppGz = finder.castView(finder.findRequiredView(source, R.id.cancel_app_gz, "field 'cancelAppGz'"), R.id.cancel_app_gz, "field 'cancelAppGz'");
    target.bottom = finder.castView(finder.findRequiredView(source, R.id.bottom, "field 'bottom'"), R.id.bottom, "field 'bottom'");
    target.cancelData = finder.castView(finder.findRequiredView(source, R.id.cancel_data, "field 'cancelData'"), R.id.cancel_data, "field 'cancelData'");
    target.leftLayout = finder.castView(finder.findRequiredView(source, R.id.left_layout, "field 'leftLayout'"), R.id.left_layout, "field 'leftLayout'");
    target.cardHead = finder.castView(finder.findRequiredView(source, R.id.card_head, "field 'cardHead'"), R.id.card_head, "field 'cardHead'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.centerTitle = finder.castView(finder.findRequiredView(source, R.id.center_title, "field 'centerTitle'"), R.id.center_title, "field 'centerTitle'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here must match the ones bind assigns; a field added to only one method
    // stays set or stays null.
    target.mRecyclerView = null;
    target.activityMyGroupMe = null;
    target.requestVip = null;
    target.cancelAppGz = null;
    target.bottom = null;
    target.cancelData = null;
    target.leftLayout = null;
    target.cardHead = null;
    target.title = null;
    target.centerTitle = null;
  }
}
