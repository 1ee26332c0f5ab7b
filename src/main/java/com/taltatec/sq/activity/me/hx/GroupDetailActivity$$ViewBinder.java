/*
 * Connects each view field of GroupDetailActivity to its view in the layout when bind runs, and
 * clears the same fields when unbind runs. bind looks up every id in source through the finder,
 * names the field in the error raised when a required view is absent, and casts the view to the
 * field's declared type. unbind sets every one of those fields back to null. The ids and fields
 * here must match the @Bind annotations on the activity, so a new bound field needs a line in both
 * methods.
 */
package com.taltatec.sq.activity.me.hx;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Typed on T so the same binder also serves subclasses of GroupDetailActivity, since every
 * assignment goes through the target's package-visible fields.
 */
public class GroupDetailActivity$$ViewBinder<T extends GroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is not in the inflated layout, and castView converts the
    // view to the field's type, so a layout with the wrong widget class fails here at bind time
    // rather than at first use.
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.dragGridView = finder.castView(finder.findRequiredView(source, R.id.dragGridView, "field 'dragGridView'"), R.id.dragGridView, "field 'dragGridView'");
    target.allPerson = finder.castView(finder.findRequiredView(source, R.id.allPerson, "field 'allPerson'"), R.id.allPerson, "field 'allPerson'");
    target.groupName = finder.castView(finder.findRequiredView(source, R.id.groupName, "field 'groupName'"), R.id.groupName, "field 'groupName'");
    target.groupNameClick = finder.castView(finder.findRequiredView(source, R.id.groupNameClick, "field 'groupNameClick'"), R.id.groupNameClick, "field 'groupNameClick'");
    target.groupHead = finder.castView(finder.findRequiredView(source, R.id.groupHead, "field 'groupHead'"), R.id.groupHead, "field 'groupHead'");
    target.twoCodeImg = finder.castView(finder.findRequiredView(source, R.id.twoCodeImg, "field 'twoCodeImg'"), R.id.twoCodeImg, "field 'twoCodeImg'");
    target.twocode = finder.castView(finder.findRequiredView(source, R.id.twocode, "field 'twocode'"), R.id.twocode, "field 'twocode'");
    target.publicShowData = finder.castView(finder.findRequiredView(source, R.id.publicShowData, "field 'publicShowData'"), R.id.publicShowData, "field 'publicShowData'");
    target.publicShow = finder.castView(finder.findRequiredView(source, R.id.publicShow, "field 'publicShow'"), R.id.publicShow, "field 'publicShow'");
    target.blackFrom = finder.castView(finder.findRequiredView(source, R.id.blackFrom, "field 'blackFrom'"), R.id.blackFrom, "field 'blackFrom'");
    target.mySwitch = finder.castView(finder.findRequiredView(source, R.id.mySwitch, "field 'mySwitch'"), R.id.mySwitch, "field 'mySwitch'");
    target.exeseme = finder.castView(finder.findRequiredView(source, R.id.exeseme, "field 'exeseme'"), R.id.exeseme, "field 'exeseme'");
    target.touSu = finder.castView(finder.findRequiredView(source, R.id.touSu, "field 'touSu'"), R.id.touSu, "field 'touSu'");
    // Some ids differ from their field names (empty_history, join_bottom, join_bottom_layout and
    // the invite ids), and the description string always carries the field name, so errors point
    // at the Java field.
    target.emptyHistory = finder.castView(finder.findRequiredView(source, R.id.empty_history, "field 'emptyHistory'"), R.id.empty_history, "field 'emptyHistory'");
    target.joinBotttom = finder.castView(finder.findRequiredView(source, R.id.join_bottom, "field 'joinBotttom'"), R.id.join_bottom, "field 'joinBotttom'");
    target.joinBottomLayout = finder.castView(finder.findRequiredView(source, R.id.join_bottom_layout, "field 'joinBottomLayout'"), R.id.join_bottom_layout, "field 'joinBottomLayout'");
    target.back = finder.castView(finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
    target.headClic = finder.castView(finder.findRequiredView(source, R.id.headClic, "field 'headClic'"), R.id.headClic, "field 'headClic'");
    target.myScrollView = finder.castView(finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'"), R.id.myScrollView, "field 'myScrollView'");
    target.inviteSwitch = finder.castView(finder.findRequiredView(source, R.id.invite_switch, "field 'inviteSwitch'"), R.id.invite_switch, "field 'inviteSwitch'");
    target.inviteClick = finder.castView(finder.findRequiredView(source, R.id.invite_click, "field 'inviteClick'"), R.id.invite_click, "field 'inviteClick'");
    target.inviteVipSwitch = finder.castView(finder.findRequiredView(source, R.id.invite_vip_switch, "field 'inviteVipSwitch'"), R.id.invite_vip_switch, "field 'inviteVipSwitch'");
    target.inviteVipClick = finder.castView(finder.findRequiredView(source, R.id.invite_vip_click, "field 'inviteVipClick'"), R.id.invite_vip_click, "field 'inviteVipClick'");
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are cleared here; the views themselves are left untouched,
    // and the order of the assignments does not matter.
    target.titleBar = null;
    target.dragGridView = null;
    target.allPerson = null;
    target.groupName = null;
    target.groupNameClick = null;
    target.groupHead = null;
    target.twoCodeImg = null;
    target.twocode = null;
    target.publicShowData = null;
    target.publicShow = null;
    target.blackFrom = null;
    target.mySwitch = null;
    target.exeseme = null;
    target.touSu = null;
    target.emptyHistory = null;
    target.joinBotttom = null;
    target.joinBottomLayout = null;
    target.back = null;
    target.headClic = null;
    target.myScrollView = null;
    target.inviteSwitch = null;
    target.inviteClick = null;
    target.inviteVipSwitch = null;
    target.inviteVipClick = null;
  }
}
