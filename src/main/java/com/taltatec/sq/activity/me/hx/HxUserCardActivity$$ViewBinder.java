/*
 * Connects the views of the user card screen to the matching fields of an HxUserCardActivity, then
 * releases them later. bind looks up each view by its resource id in source through the
 * ButterKnife Finder and casts it to the field's declared type. unbind sets the same fields back
 * to null. bind has to run while the layout holding these ids is in place, and unbind must come
 * after any code that still reads the fields.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type parameter lets one binder serve HxUserCardActivity and any subclass of it, since it
 * only writes fields declared on that class.
 */
public class HxUserCardActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.hx.HxUserCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the raw View between the find and the cast.
    View view;
    // Each lookup is independent of the others. Lines can be added or moved without changing the
    // result, except for which missing view is reported first, because binding stops at the first
    // failure and leaves later fields unassigned.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.card_nickname, "field 'cardNickname'");
    target.cardNickname = finder.castView(view, R.id.card_nickname, "field 'cardNickname'");
    view = finder.findRequiredView(source, R.id.card_beehive, "field 'cardBeehive'");
    target.cardBeehive = finder.castView(view, R.id.card_beehive, "field 'cardBeehive'");
    view = finder.findRequiredView(source, R.id.card_remark, "field 'cardRemark'");
    target.cardRemark = finder.castView(view, R.id.card_remark, "field 'cardRemark'");
    view = finder.findRequiredView(source, R.id.card_address_data, "field 'cardAddressData'");
    target.cardAddressData = finder.castView(view, R.id.card_address_data, "field 'cardAddressData'");
    view = finder.findRequiredView(source, R.id.card_address, "field 'cardAddress'");
    target.cardAddress = finder.castView(view, R.id.card_address, "field 'cardAddress'");
    // These are the three image slots. The activity fills them from the last to the first, so
    // cardImage03 receives the first image URL.
    view = finder.findRequiredView(source, R.id.card_image01, "field 'cardImage01'");
    target.cardImage01 = finder.castView(view, R.id.card_image01, "field 'cardImage01'");
    view = finder.findRequiredView(source, R.id.card_image02, "field 'cardImage02'");
    target.cardImage02 = finder.castView(view, R.id.card_image02, "field 'cardImage02'");
    view = finder.findRequiredView(source, R.id.card_image03, "field 'cardImage03'");
    target.cardImage03 = finder.castView(view, R.id.card_image03, "field 'cardImage03'");
    view = finder.findRequiredView(source, R.id.card_action, "field 'cardAction'");
    target.cardAction = finder.castView(view, R.id.card_action, "field 'cardAction'");
    view = finder.findRequiredView(source, R.id.card_qianming_data, "field 'cardQianmingData'");
    target.cardQianmingData = finder.castView(view, R.id.card_qianming_data, "field 'cardQianmingData'");
    view = finder.findRequiredView(source, R.id.card_qianming, "field 'cardQianming'");
    target.cardQianming = finder.castView(view, R.id.card_qianming, "field 'cardQianming'");
    view = finder.findRequiredView(source, R.id.card_sq_data, "field 'cardSqData'");
    target.cardSqData = finder.castView(view, R.id.card_sq_data, "field 'cardSqData'");
    view = finder.findRequiredView(source, R.id.card_sq, "field 'cardSq'");
    target.cardSq = finder.castView(view, R.id.card_sq, "field 'cardSq'");
    // For non-friends the activity swaps cardToTalk's label to the add-friend text, and its click
    // then sends a friend request.
    view = finder.findRequiredView(source, R.id.card_to_talk, "field 'cardToTalk'");
    target.cardToTalk = finder.castView(view, R.id.card_to_talk, "field 'cardToTalk'");
    view = finder.findRequiredView(source, R.id.card_head, "field 'cardHead'");
    target.cardHead = finder.castView(view, R.id.card_head, "field 'cardHead'");
    view = finder.findRequiredView(source, R.id.card_remark_data, "field 'cardRemarkData'");
    target.cardRemarkData = finder.castView(view, R.id.card_remark_data, "field 'cardRemarkData'");
    view = finder.findRequiredView(source, R.id.card_sex, "field 'cardSex'");
    target.cardSex = finder.castView(view, R.id.card_sex, "field 'cardSex'");
    view = finder.findRequiredView(source, R.id.card_beehive_no, "field 'cardBeehiveNo'");
    target.cardBeehiveNo = finder.castView(view, R.id.card_beehive_no, "field 'cardBeehiveNo'");
    // For non-friends the activity labels addFriend as starting a chat, and its click opens the
    // chat screen. This binding only stores the view.
    view = finder.findRequiredView(source, R.id.addFriend, "field 'addFriend'");
    target.addFriend = finder.castView(view, R.id.addFriend, "field 'addFriend'");
    view = finder.findRequiredView(source, R.id.card_qianming_title, "field 'cardQianmingTitle'");
    target.cardQianmingTitle = finder.castView(view, R.id.card_qianming_title, "field 'cardQianmingTitle'");
    view = finder.findRequiredView(source, R.id.card_remark_title, "field 'cardRemarkTitle'");
    target.cardRemarkTitle = finder.castView(view, R.id.card_remark_title, "field 'cardRemarkTitle'");
    // This is the ScrollView holding the whole card. The activity makes it visible only after a
    // card has loaded successfully.
    view = finder.findRequiredView(source, R.id.activity_hxusercard, "field 'activityHxusercard'");
    target.activityHxusercard = finder.castView(view, R.id.activity_hxusercard, "field 'activityHxusercard'");
    view = finder.findRequiredView(source, R.id.single_auth, "field 'singleAuth'");
    target.singleAuth = finder.castView(view, R.id.single_auth, "field 'singleAuth'");
    view = finder.findRequiredView(source, R.id.card_sq_title, "field 'cardSqTitle'");
    target.cardSqTitle = finder.castView(view, R.id.card_sq_title, "field 'cardSqTitle'");
    // showUserCard shows, hides or wires the group-related views from here down, depending on the
    // person's group list.
    view = finder.findRequiredView(source, R.id.assonCard, "field 'assonCard'");
    target.assonCard = finder.castView(view, R.id.assonCard, "field 'assonCard'");
    view = finder.findRequiredView(source, R.id.area_name, "field 'areaName'");
    target.areaName = finder.castView(view, R.id.area_name, "field 'areaName'");
    view = finder.findRequiredView(source, R.id.asson_more, "field 'assonMore'");
    target.assonMore = finder.castView(view, R.id.asson_more, "field 'assonMore'");
    // The activity declares the three group icons as HexagonView, so castView checks the found
    // view against that type.
    view = finder.findRequiredView(source, R.id.asson_icon01, "field 'assonIcon01'");
    target.assonIcon01 = finder.castView(view, R.id.asson_icon01, "field 'assonIcon01'");
    view = finder.findRequiredView(source, R.id.asson_name01, "field 'assonName01'");
    target.assonName01 = finder.castView(view, R.id.asson_name01, "field 'assonName01'");
    view = finder.findRequiredView(source, R.id.asson_icon02, "field 'assonIcon02'");
    target.assonIcon02 = finder.castView(view, R.id.asson_icon02, "field 'assonIcon02'");
    view = finder.findRequiredView(source, R.id.asson_name02, "field 'assonName02'");
    target.assonName02 = finder.castView(view, R.id.asson_name02, "field 'assonName02'");
    view = finder.findRequiredView(source, R.id.asson_icon03, "field 'assonIcon03'");
    target.assonIcon03 = finder.castView(view, R.id.asson_icon03, "field 'assonIcon03'");
    view = finder.findRequiredView(source, R.id.asson_name03, "field 'assonName03'");
    target.assonName03 = finder.castView(view, R.id.asson_name03, "field 'assonName03'");
    view = finder.findRequiredView(source, R.id.assonLayout01, "field 'assonLayout01'");
    target.assonLayout01 = finder.castView(view, R.id.assonLayout01, "field 'assonLayout01'");
    view = finder.findRequiredView(source, R.id.assonLayout02, "field 'assonLayout02'");
    target.assonLayout02 = finder.castView(view, R.id.assonLayout02, "field 'assonLayout02'");
    view = finder.findRequiredView(source, R.id.assonLayout03, "field 'assonLayout03'");
    target.assonLayout03 = finder.castView(view, R.id.assonLayout03, "field 'assonLayout03'");
    view = finder.findRequiredView(source, R.id.assonCard_title, "field 'assonCardTitle'");
    target.assonCardTitle = finder.castView(view, R.id.assonCard_title, "field 'assonCardTitle'");
    view = finder.findRequiredView(source, R.id.assonCard_data, "field 'assonCardData'");
    target.assonCardData = finder.castView(view, R.id.assonCard_data, "field 'assonCardData'");
    view = finder.findRequiredView(source, R.id.assonCardLayout, "field 'assonCardLayout'");
    target.assonCardLayout = finder.castView(view, R.id.assonCardLayout, "field 'assonCardLayout'");
    // mySpaceGray and mySpaceLine are declared as plain View, so the found view is stored directly
    // with no cast.
    view = finder.findRequiredView(source, R.id.my_space_gray, "field 'mySpaceGray'");
    target.mySpaceGray = view;
    view = finder.findRequiredView(source, R.id.my_space_line, "field 'mySpaceLine'");
    target.mySpaceLine = view;
  }

  /**
   * Clears the 42 fields set in bind, in the same order, so the activity no longer holds
   * references to these views.
   */
  @Override
  public void unbind(T target) {
    // After this runs, any activity code that reads one of these fields gets null, so such code
    // has to run before unbind.
    target.titleBar = null;
    target.cardNickname = null;
    target.cardBeehive = null;
    target.cardRemark = null;
    target.cardAddressData = null;
    target.cardAddress = null;
    target.cardImage01 = null;
    target.cardImage02 = null;
    target.cardImage03 = null;
    target.cardAction = null;
    target.cardQianmingData = null;
    target.cardQianming = null;
    target.cardSqData = null;
    target.cardSq = null;
    target.cardToTalk = null;
    target.cardHead = null;
    target.cardRemarkData = null;
    target.cardSex = null;
    target.cardBeehiveNo = null;
    target.addFriend = null;
    target.cardQianmingTitle = null;
    target.cardRemarkTitle = null;
    target.activityHxusercard = null;
    target.singleAuth = null;
    target.cardSqTitle = null;
    target.assonCard = null;
    target.areaName = null;
    target.assonMore = null;
    target.assonIcon01 = null;
    target.assonName01 = null;
    target.assonIcon02 = null;
    target.assonName02 = null;
    target.assonIcon03 = null;
    target.assonName03 = null;
    target.assonLayout01 = null;
    target.assonLayout02 = null;
    target.assonLayout03 = null;
    target.assonCardTitle = null;
    target.assonCardData = null;
    target.assonCardLayout = null;
    target.mySpaceGray = null;
    target.mySpaceLine = null;
  }
}
