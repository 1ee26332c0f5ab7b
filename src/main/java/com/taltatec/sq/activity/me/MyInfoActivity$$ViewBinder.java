/*
 * Fills and clears the view fields of MyInfoActivity for ButterKnife. bind looks up each view by
 * resource id in the given source, casts it to the field's type and stores it in the matching
 * field of the target; unbind sets those same fields back to null. Both methods touch the same 36
 * fields in the same order, so a field added to one must also be added to the other. bind must run
 * before the activity reads any of these fields, and after unbind they are null again.
 */
package com.taltatec.sq.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.ActionBarLayout;
import com.taltatec.sq.view.CircleImageView;
import com.taltatec.sq.view.DragGridView;

/**
 * The type parameter lets this binder serve MyInfoActivity or any subclass of it, since every
 * field is reached through the target.
 */
public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries a view from the lookup to the cast.
    View view;
    view = finder.findRequiredView(source, R.id.actionBarLayout, "field 'actionBarLayout'");
    // castView casts to the declared type of the field being assigned. If a field's type changes
    // in the activity, the view with that id in the layout must have that type too.
    target.actionBarLayout = finder.castView(view, R.id.actionBarLayout, "field 'actionBarLayout'");
    // activity_my_info is the root LinearLayout; the activity uses this id as the anchor when it
    // shows the avatar popup.
    view = finder.findRequiredView(source, R.id.activity_my_info, "field 'activityMyInfo'");
    target.activityMyInfo = finder.castView(view, R.id.activity_my_info, "field 'activityMyInfo'");
    // dragGridView is the grid that the activity fills with card images through CardGridAdapter.
    view = finder.findRequiredView(source, R.id.dragGridView, "field 'dragGridView'");
    target.dragGridView = finder.castView(view, R.id.dragGridView, "field 'dragGridView'");
    view = finder.findRequiredView(source, R.id.myinfo_arrow, "field 'myinfoArrow'");
    target.myinfoArrow = finder.castView(view, R.id.myinfo_arrow, "field 'myinfoArrow'");
    // The hader field holds the CircleImageView that the activity loads the avatar into and that
    // takeSuccess updates after a new picture is picked.
    view = finder.findRequiredView(source, R.id.hader, "field 'hader'");
    target.hader = finder.castView(view, R.id.hader, "field 'hader'");
    view = finder.findRequiredView(source, R.id.myself_head_click, "field 'myselfHeadClick'");
    target.myselfHeadClick = finder.castView(view, R.id.myself_head_click, "field 'myselfHeadClick'");
    view = finder.findRequiredView(source, R.id.myinfo_arrow_name, "field 'myinfoArrowName'");
    target.myinfoArrowName = finder.castView(view, R.id.myinfo_arrow_name, "field 'myinfoArrowName'");
    // name, fh, country, wechat, cardid, sex and address are the text views that showUserInfo
    // fills after a profile loads.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.myself_name_click, "field 'myselfNameClick'");
    target.myselfNameClick = finder.castView(view, R.id.myself_name_click, "field 'myselfNameClick'");
    view = finder.findRequiredView(source, R.id.myinfo_arrow_fh, "field 'myinfoArrowFh'");
    target.myinfoArrowFh = finder.castView(view, R.id.myinfo_arrow_fh, "field 'myinfoArrowFh'");
    view = finder.findRequiredView(source, R.id.fh, "field 'fh'");
    target.fh = finder.castView(view, R.id.fh, "field 'fh'");
    view = finder.findRequiredView(source, R.id.myself_fehao_click, "field 'myselfFehaoClick'");
    target.myselfFehaoClick = finder.castView(view, R.id.myself_fehao_click, "field 'myselfFehaoClick'");
    view = finder.findRequiredView(source, R.id.myinfo_arrow_country, "field 'myinfoArrowCountry'");
    target.myinfoArrowCountry = finder.castView(view, R.id.myinfo_arrow_country, "field 'myinfoArrowCountry'");
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.myself_country_click, "field 'myselfCountryClick'");
    target.myselfCountryClick = finder.castView(view, R.id.myself_country_click, "field 'myselfCountryClick'");
    view = finder.findRequiredView(source, R.id.myinfo_arrow_wechat, "field 'myinfoArrowWechat'");
    target.myinfoArrowWechat = finder.castView(view, R.id.myinfo_arrow_wechat, "field 'myinfoArrowWechat'");
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    view = finder.findRequiredView(source, R.id.myself_wechat_click, "field 'myselfWechatClick'");
    target.myselfWechatClick = finder.castView(view, R.id.myself_wechat_click, "field 'myselfWechatClick'");
    view = finder.findRequiredView(source, R.id.myinfo_arrow_cardid, "field 'myinfoArrowCardid'");
    target.myinfoArrowCardid = finder.castView(view, R.id.myinfo_arrow_cardid, "field 'myinfoArrowCardid'");
    view = finder.findRequiredView(source, R.id.cardid, "field 'cardid'");
    target.cardid = finder.castView(view, R.id.cardid, "field 'cardid'");
    view = finder.findRequiredView(source, R.id.myself_cardid_click, "field 'myselfCardidClick'");
    target.myselfCardidClick = finder.castView(view, R.id.myself_cardid_click, "field 'myselfCardidClick'");
    // The card row binds only the mycard label and its click row; unlike the rows around it, it
    // has no arrow label.
    view = finder.findRequiredView(source, R.id.mycard, "field 'mycard'");
    target.mycard = finder.castView(view, R.id.mycard, "field 'mycard'");
    view = finder.findRequiredView(source, R.id.myself_mycard_click, "field 'myselfMycardClick'");
    target.myselfMycardClick = finder.castView(view, R.id.myself_mycard_click, "field 'myselfMycardClick'");
    view = finder.findRequiredView(source, R.id.myinfo_arrow_sex, "field 'myinfoArrowSex'");
    target.myinfoArrowSex = finder.castView(view, R.id.myinfo_arrow_sex, "field 'myinfoArrowSex'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.myself_sex_click, "field 'myselfSexClick'");
    target.myselfSexClick = finder.castView(view, R.id.myself_sex_click, "field 'myselfSexClick'");
    view = finder.findRequiredView(source, R.id.myinfo_arrow_twocode, "field 'myinfoArrowTwocode'");
    target.myinfoArrowTwocode = finder.castView(view, R.id.myinfo_arrow_twocode, "field 'myinfoArrowTwocode'");
    view = finder.findRequiredView(source, R.id.twocode, "field 'twocode'");
    target.twocode = finder.castView(view, R.id.twocode, "field 'twocode'");
    view = finder.findRequiredView(source, R.id.myself_twocode_click, "field 'myselfTwocodeClick'");
    target.myselfTwocodeClick = finder.castView(view, R.id.myself_twocode_click, "field 'myselfTwocodeClick'");
    view = finder.findRequiredView(source, R.id.myinfo_arrow_address, "field 'myinfoArrowAddress'");
    target.myinfoArrowAddress = finder.castView(view, R.id.myinfo_arrow_address, "field 'myinfoArrowAddress'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.myself_address_click, "field 'myselfAddressClick'");
    target.myselfAddressClick = finder.castView(view, R.id.myself_address_click, "field 'myselfAddressClick'");
    view = finder.findRequiredView(source, R.id.country_title, "field 'countryTitle'");
    target.countryTitle = finder.castView(view, R.id.country_title, "field 'countryTitle'");
    view = finder.findRequiredView(source, R.id.adddress_title, "field 'adddressTitle'");
    target.adddressTitle = finder.castView(view, R.id.adddress_title, "field 'adddressTitle'");
    view = finder.findRequiredView(source, R.id.wechat_title, "field 'wechatTitle'");
    target.wechatTitle = finder.castView(view, R.id.wechat_title, "field 'wechatTitle'");
    // This is the last binding, the row that opens AtAssonSetActivity; unbind also clears it last.
    view = finder.findRequiredView(source, R.id.myself_assonset_click, "field 'myselfAssonsetClick'");
    target.myselfAssonsetClick = finder.castView(view, R.id.myself_assonset_click, "field 'myselfAssonsetClick'");
  }

  /**
   * Drops the activity's references to its views by nulling exactly the fields that bind set, in
   * the same order; the views themselves are not changed. Code that reads these fields after
   * unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.actionBarLayout = null;
    target.activityMyInfo = null;
    target.dragGridView = null;
    target.myinfoArrow = null;
    target.hader = null;
    target.myselfHeadClick = null;
    target.myinfoArrowName = null;
    target.name = null;
    target.myselfNameClick = null;
    target.myinfoArrowFh = null;
    target.fh = null;
    target.myselfFehaoClick = null;
    target.myinfoArrowCountry = null;
    target.country = null;
    target.myselfCountryClick = null;
    target.myinfoArrowWechat = null;
    target.wechat = null;
    target.myselfWechatClick = null;
    target.myinfoArrowCardid = null;
    target.cardid = null;
    target.myselfCardidClick = null;
    target.mycard = null;
    target.myselfMycardClick = null;
    target.myinfoArrowSex = null;
    target.sex = null;
    target.myselfSexClick = null;
    target.myinfoArrowTwocode = null;
    target.twocode = null;
    target.myselfTwocodeClick = null;
    target.myinfoArrowAddress = null;
    target.address = null;
    target.myselfAddressClick = null;
    target.countryTitle = null;
    target.adddressTitle = null;
    target.wechatTitle = null;
    target.myselfAssonsetClick = null;
  }
}
