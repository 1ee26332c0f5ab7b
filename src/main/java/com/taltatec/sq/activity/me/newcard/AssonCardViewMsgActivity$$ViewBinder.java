/*
 * Connects the views of the card preview screen to the fields of AssonCardViewMsgActivity and
 * releases them again. bind looks up each of the 32 views by resource id inside the given source,
 * casts it to the declared type of its field and stores it on the target. unbind sets those same
 * fields back to null. bind has to run before the activity touches any of these fields, and after
 * unbind they must be treated as gone, which is why the activity's network callbacks check
 * bottomEdit for null.
 */
package com.taltatec.sq.activity.me.newcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

/**
 * Generic over the activity type so the same binder also serves subclasses. It writes the fields
 * directly, so they must not be private in the activity.
 */
public class AssonCardViewMsgActivity$$ViewBinder<T extends AssonCardViewMsgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how each lookup in source is done. Each find-and-cast pair stands alone, so
   * adding a bound view means adding one findRequiredView and castView pair here and one null
   * assignment in unbind, with the same id and field name.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted text names the field in that error. castView then converts the view to the
    // field's type, so a layout view of an incompatible class also fails here rather than at first
    // use.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.company_name_click, "field 'companyNameClick'");
    target.companyNameClick = finder.castView(view, R.id.company_name_click, "field 'companyNameClick'");
    view = finder.findRequiredView(source, R.id.job_type, "field 'jobType'");
    target.jobType = finder.castView(view, R.id.job_type, "field 'jobType'");
    view = finder.findRequiredView(source, R.id.job_type_click, "field 'jobTypeClick'");
    target.jobTypeClick = finder.castView(view, R.id.job_type_click, "field 'jobTypeClick'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.address_click, "field 'addressClick'");
    target.addressClick = finder.castView(view, R.id.address_click, "field 'addressClick'");
    view = finder.findRequiredView(source, R.id.phone2, "field 'phone2'");
    target.phone2 = finder.castView(view, R.id.phone2, "field 'phone2'");
    view = finder.findRequiredView(source, R.id.phone2_click, "field 'phone2Click'");
    target.phone2Click = finder.castView(view, R.id.phone2_click, "field 'phone2Click'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.email_click, "field 'emailClick'");
    target.emailClick = finder.castView(view, R.id.email_click, "field 'emailClick'");
    view = finder.findRequiredView(source, R.id.fax, "field 'fax'");
    target.fax = finder.castView(view, R.id.fax, "field 'fax'");
    view = finder.findRequiredView(source, R.id.fax_click, "field 'faxClick'");
    target.faxClick = finder.castView(view, R.id.fax_click, "field 'faxClick'");
    view = finder.findRequiredView(source, R.id.net_addr, "field 'netAddr'");
    target.netAddr = finder.castView(view, R.id.net_addr, "field 'netAddr'");
    view = finder.findRequiredView(source, R.id.net_addr_click, "field 'netAddrClick'");
    target.netAddrClick = finder.castView(view, R.id.net_addr_click, "field 'netAddrClick'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.remark_click, "field 'remarkClick'");
    target.remarkClick = finder.castView(view, R.id.remark_click, "field 'remarkClick'");
    // activity_card_pre_view2 and cardView are container layouts rather than content views.
    // cardView is the one the activity captures as an image when sharing.
    view = finder.findRequiredView(source, R.id.activity_card_pre_view2, "field 'activityCardPreView2'");
    target.activityCardPreView2 = finder.castView(view, R.id.activity_card_pre_view2, "field 'activityCardPreView2'");
    view = finder.findRequiredView(source, R.id.card_share, "field 'cardShare'");
    target.cardShare = finder.castView(view, R.id.card_share, "field 'cardShare'");
    view = finder.findRequiredView(source, R.id.card_edit, "field 'cardEdit'");
    target.cardEdit = finder.castView(view, R.id.card_edit, "field 'cardEdit'");
    view = finder.findRequiredView(source, R.id.card_edit_data, "field 'cardEditData'");
    target.cardEditData = finder.castView(view, R.id.card_edit_data, "field 'cardEditData'");
    view = finder.findRequiredView(source, R.id.bottom_edit, "field 'bottomEdit'");
    target.bottomEdit = finder.castView(view, R.id.bottom_edit, "field 'bottomEdit'");
    view = finder.findRequiredView(source, R.id.twocode_head, "field 'twocodeHead'");
    target.twocodeHead = finder.castView(view, R.id.twocode_head, "field 'twocodeHead'");
    view = finder.findRequiredView(source, R.id.twocode_name, "field 'twocodeName'");
    target.twocodeName = finder.castView(view, R.id.twocode_name, "field 'twocodeName'");
    view = finder.findRequiredView(source, R.id.two_code, "field 'twoCode'");
    target.twoCode = finder.castView(view, R.id.two_code, "field 'twoCode'");
    view = finder.findRequiredView(source, R.id.bottom_hint, "field 'bottomHint'");
    target.bottomHint = finder.castView(view, R.id.bottom_hint, "field 'bottomHint'");
    view = finder.findRequiredView(source, R.id.cardView, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.cardView, "field 'cardView'");
  }

  /**
   * Clears every field set by bind, in the same order, so the activity no longer holds its views.
   * Code that may run afterwards, such as a network callback, must check these fields for null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.bg = null;
    target.head = null;
    target.name = null;
    target.phone = null;
    target.companyName = null;
    target.companyNameClick = null;
    target.jobType = null;
    target.jobTypeClick = null;
    target.location = null;
    target.address = null;
    target.addressClick = null;
    target.phone2 = null;
    target.phone2Click = null;
    target.email = null;
    target.emailClick = null;
    target.fax = null;
    target.faxClick = null;
    target.netAddr = null;
    target.netAddrClick = null;
    target.remark = null;
    target.remarkClick = null;
    target.activityCardPreView2 = null;
    target.cardShare = null;
    target.cardEdit = null;
    target.cardEditData = null;
    target.bottomEdit = null;
    target.twocodeHead = null;
    target.twocodeName = null;
    target.twoCode = null;
    target.bottomHint = null;
    target.cardView = null;
  }
}
