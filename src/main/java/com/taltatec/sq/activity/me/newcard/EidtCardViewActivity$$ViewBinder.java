/*
 * Connects the card-editing screen's layout views to its fields, and later releases them. bind
 * looks up thirty-two ids in the source through the ButterKnife Finder, casts each view and stores
 * it in the matching field of the target. unbind sets those same thirty-two fields back to null.
 * bind must run before the activity reads any of these fields, and code that runs after unbind
 * must not dereference them.
 */
package com.taltatec.sq.activity.me.newcard;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Generic over T, so a subclass of the activity can use the same binder. Every field it writes is
 * reached from outside the activity, so none of these fields may be made private.
 */
public class EidtCardViewActivity$$ViewBinder<T extends EidtCardViewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids. The local view is only a scratch holder reused by
   * every pair of calls. findRequiredView fails with the quoted field description if an id is
   * missing from the layout, so every listed id must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView's result type is inferred from the field being assigned, so changing a field's
    // declared type in the activity changes the cast made here with no edit to this file.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.action_top_backgorund, "field 'actionTopBackgorund'");
    target.actionTopBackgorund = finder.castView(view, R.id.action_top_backgorund, "field 'actionTopBackgorund'");
    view = finder.findRequiredView(source, R.id.action_top_head, "field 'actionTopHead'");
    target.actionTopHead = finder.castView(view, R.id.action_top_head, "field 'actionTopHead'");
    view = finder.findRequiredView(source, R.id.action_my_space, "field 'actionMySpace'");
    target.actionMySpace = finder.castView(view, R.id.action_my_space, "field 'actionMySpace'");
    // The header views (background, head picture, space link and zoom layout) are bound first. The
    // labelled form rows follow in the order they are declared in the activity.
    view = finder.findRequiredView(source, R.id.zoom_view_layout, "field 'zoomViewLayout'");
    target.zoomViewLayout = finder.castView(view, R.id.zoom_view_layout, "field 'zoomViewLayout'");
    view = finder.findRequiredView(source, R.id.card_name, "field 'cardName'");
    target.cardName = finder.castView(view, R.id.card_name, "field 'cardName'");
    view = finder.findRequiredView(source, R.id.card_value, "field 'cardValue'");
    target.cardValue = finder.castView(view, R.id.card_value, "field 'cardValue'");
    // The four checkboxes check01 to check04 sit beside the name, mobile, company and job rows.
    // The activity ticks them from its text watchers and reads them during validation.
    view = finder.findRequiredView(source, R.id.check01, "field 'check01'");
    target.check01 = finder.castView(view, R.id.check01, "field 'check01'");
    view = finder.findRequiredView(source, R.id.card_phone, "field 'cardPhone'");
    target.cardPhone = finder.castView(view, R.id.card_phone, "field 'cardPhone'");
    view = finder.findRequiredView(source, R.id.card_phone_value, "field 'cardPhoneValue'");
    target.cardPhoneValue = finder.castView(view, R.id.card_phone_value, "field 'cardPhoneValue'");
    view = finder.findRequiredView(source, R.id.check02, "field 'check02'");
    target.check02 = finder.castView(view, R.id.check02, "field 'check02'");
    view = finder.findRequiredView(source, R.id.card_company, "field 'cardCompany'");
    target.cardCompany = finder.castView(view, R.id.card_company, "field 'cardCompany'");
    view = finder.findRequiredView(source, R.id.card_company_value, "field 'cardCompanyValue'");
    target.cardCompanyValue = finder.castView(view, R.id.card_company_value, "field 'cardCompanyValue'");
    view = finder.findRequiredView(source, R.id.check03, "field 'check03'");
    target.check03 = finder.castView(view, R.id.check03, "field 'check03'");
    view = finder.findRequiredView(source, R.id.card_job, "field 'cardJob'");
    target.cardJob = finder.castView(view, R.id.card_job, "field 'cardJob'");
    view = finder.findRequiredView(source, R.id.card_job_value, "field 'cardJobValue'");
    target.cardJobValue = finder.castView(view, R.id.card_job_value, "field 'cardJobValue'");
    view = finder.findRequiredView(source, R.id.check04, "field 'check04'");
    target.check04 = finder.castView(view, R.id.check04, "field 'check04'");
    view = finder.findRequiredView(source, R.id.card_address_name, "field 'cardAddressName'");
    target.cardAddressName = finder.castView(view, R.id.card_address_name, "field 'cardAddressName'");
    view = finder.findRequiredView(source, R.id.card_address_value, "field 'cardAddressValue'");
    target.cardAddressValue = finder.castView(view, R.id.card_address_value, "field 'cardAddressValue'");
    view = finder.findRequiredView(source, R.id.card_phone2_name, "field 'cardPhone2Name'");
    target.cardPhone2Name = finder.castView(view, R.id.card_phone2_name, "field 'cardPhone2Name'");
    view = finder.findRequiredView(source, R.id.card_phone2_value, "field 'cardPhone2Value'");
    target.cardPhone2Value = finder.castView(view, R.id.card_phone2_value, "field 'cardPhone2Value'");
    view = finder.findRequiredView(source, R.id.card_email_name, "field 'cardEmailName'");
    target.cardEmailName = finder.castView(view, R.id.card_email_name, "field 'cardEmailName'");
    view = finder.findRequiredView(source, R.id.card_email_value, "field 'cardEmailValue'");
    target.cardEmailValue = finder.castView(view, R.id.card_email_value, "field 'cardEmailValue'");
    view = finder.findRequiredView(source, R.id.card_fax_name, "field 'cardFaxName'");
    target.cardFaxName = finder.castView(view, R.id.card_fax_name, "field 'cardFaxName'");
    view = finder.findRequiredView(source, R.id.card_fax_value, "field 'cardFaxValue'");
    target.cardFaxValue = finder.castView(view, R.id.card_fax_value, "field 'cardFaxValue'");
    view = finder.findRequiredView(source, R.id.card_netaddr_name, "field 'cardNetaddrName'");
    target.cardNetaddrName = finder.castView(view, R.id.card_netaddr_name, "field 'cardNetaddrName'");
    view = finder.findRequiredView(source, R.id.card_netaddr_value, "field 'cardNetaddrValue'");
    target.cardNetaddrValue = finder.castView(view, R.id.card_netaddr_value, "field 'cardNetaddrValue'");
    view = finder.findRequiredView(source, R.id.card_remark_name, "field 'cardRemarkName'");
    target.cardRemarkName = finder.castView(view, R.id.card_remark_name, "field 'cardRemarkName'");
    view = finder.findRequiredView(source, R.id.card_remark_value, "field 'cardRemarkValue'");
    target.cardRemarkValue = finder.castView(view, R.id.card_remark_value, "field 'cardRemarkValue'");
    // The root layout is also used by the activity as the anchor for its picture-source popup.
    view = finder.findRequiredView(source, R.id.activity_add_card, "field 'activityAddCard'");
    target.activityAddCard = finder.castView(view, R.id.activity_add_card, "field 'activityAddCard'");
    // toMap opens the map picker, and phoneHistory opens the saved-number list. The activity
    // attaches their click listeners itself.
    view = finder.findRequiredView(source, R.id.to_map, "field 'toMap'");
    target.toMap = finder.castView(view, R.id.to_map, "field 'toMap'");
    view = finder.findRequiredView(source, R.id.phone_history, "field 'phoneHistory'");
    target.phoneHistory = finder.castView(view, R.id.phone_history, "field 'phoneHistory'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity keeps no references to
   * the old views. Each field that is added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.actionTopBackgorund = null;
    target.actionTopHead = null;
    target.actionMySpace = null;
    target.zoomViewLayout = null;
    target.cardName = null;
    target.cardValue = null;
    target.check01 = null;
    target.cardPhone = null;
    target.cardPhoneValue = null;
    target.check02 = null;
    target.cardCompany = null;
    target.cardCompanyValue = null;
    target.check03 = null;
    target.cardJob = null;
    target.cardJobValue = null;
    target.check04 = null;
    target.cardAddressName = null;
    target.cardAddressValue = null;
    target.cardPhone2Name = null;
    target.cardPhone2Value = null;
    target.cardEmailName = null;
    target.cardEmailValue = null;
    target.cardFaxName = null;
    target.cardFaxValue = null;
    target.cardNetaddrName = null;
    target.cardNetaddrValue = null;
    target.cardRemarkName = null;
    target.cardRemarkValue = null;
    target.activityAddCard = null;
    target.toMap = null;
    target.phoneHistory = null;
  }
}
