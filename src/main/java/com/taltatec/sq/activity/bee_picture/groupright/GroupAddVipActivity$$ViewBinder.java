/*
 * Binds the views of GroupAddVipActivity with ButterKnife. bind finds each of thirteen required
 * views by resource id in the source and casts it into the target field of the same name. The cast
 * type comes from the field's declaration. unbind sets all thirteen fields back to null. The
 * activity's listeners and the request callback all use these fields, so bind has to run before
 * initView and initData touch them.
 */
package com.taltatec.sq.activity.bee_picture.groupright;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GroupAddVipActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.groupright.GroupAddVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.tv_my_phone, "field 'tvMyPhone'");
    target.tvMyPhone = finder.castView(view, R.id.tv_my_phone, "field 'tvMyPhone'");
    view = finder.findRequiredView(source, R.id.img_scan, "field 'imgScan'");
    target.imgScan = finder.castView(view, R.id.img_scan, "field 'imgScan'");
    view = finder.findRequiredView(source, R.id.sys, "field 'sys'");
    target.sys = finder.castView(view, R.id.sys, "field 'sys'");
    view = finder.findRequiredView(source, R.id.rl_add_fengyou, "field 'rlAddFengyou'");
    target.rlAddFengyou = finder.castView(view, R.id.rl_add_fengyou, "field 'rlAddFengyou'");
    view = finder.findRequiredView(source, R.id.img_addressList, "field 'imgAddressList'");
    target.imgAddressList = finder.castView(view, R.id.img_addressList, "field 'imgAddressList'");
    view = finder.findRequiredView(source, R.id.people, "field 'people'");
    target.people = finder.castView(view, R.id.people, "field 'people'");
    view = finder.findRequiredView(source, R.id.btn_add_contact, "field 'btnAddContact'");
    target.btnAddContact = finder.castView(view, R.id.btn_add_contact, "field 'btnAddContact'");
    // The id nRecyclerView is bound to the field myListview, which the activity declares as a
    // ListView. If the layout's view is not assignable to that type, the cast fails and the error
    // quotes "field 'myListview'".
    view = finder.findRequiredView(source, R.id.nRecyclerView, "field 'myListview'");
    target.myListview = finder.castView(view, R.id.nRecyclerView, "field 'myListview'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.activity_add_friend, "field 'activityAddFriend'");
    target.activityAddFriend = finder.castView(view, R.id.activity_add_friend, "field 'activityAddFriend'");
  }

  /**
   * After unbind, a late callback that touches a field, such as the friend-list reply setting
   * visibility, would meet null.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.etSearch = null;
    target.ivClear = null;
    target.tvMyPhone = null;
    target.imgScan = null;
    target.sys = null;
    target.rlAddFengyou = null;
    target.imgAddressList = null;
    target.people = null;
    target.btnAddContact = null;
    target.myListview = null;
    target.empty = null;
    target.activityAddFriend = null;
  }
}
