/*
 * Connects the widgets of the card preview screen to the matching fields of an
 * AssonCardPreViewActivity through ButterKnife. bind looks up each of 26 view ids in the source,
 * casts the view to the field's declared type and stores it on the target. unbind sets the same 26
 * fields back to null. bind has to run before any of those fields is read, and after unbind the
 * target holds no widget references and must not touch them again.
 */
package com.taltatec.sq.activity.me.newcard;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The bound on T lets the binder fill fields on the activity or any subclass of it. The fields
 * have package visibility in the activity, which is why this class sits in the same package.
 */
public class AssonCardPreViewActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.newcard.AssonCardPreViewActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only names the field in the exception message that findRequiredView or
        // castView throws when the id is absent from the layout or the view has a different type
        // than the field.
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
        // Each *Click field is the layout row around a value text. The activity hides these rows
        // when the value is blank, so they are bound separately from the TextViews inside them.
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
        view = finder.findRequiredView(source, R.id.activity_card_pre_view2, "field 'activityCardPreView2'");
        target.activityCardPreView2 = finder.castView(view, R.id.activity_card_pre_view2, "field 'activityCardPreView2'");
        view = finder.findRequiredView(source, R.id.sonShare, "field 'sonShare'");
        target.sonShare = finder.castView(view, R.id.sonShare, "field 'sonShare'");
        // The activity sets its click listener on card_share and card_edit in initData, so these
        // two must be bound before that runs.
        view = finder.findRequiredView(source, R.id.card_share, "field 'cardShare'");
        target.cardShare = finder.castView(view, R.id.card_share, "field 'cardShare'");
        view = finder.findRequiredView(source, R.id.card_edit, "field 'cardEdit'");
        target.cardEdit = finder.castView(view, R.id.card_edit, "field 'cardEdit'");
        view = finder.findRequiredView(source, R.id.bottom_edit, "field 'bottomEdit'");
        target.bottomEdit = finder.castView(view, R.id.bottom_edit, "field 'bottomEdit'");
    }

    /**
     * Clears every field that bind set, in the same order, so the target no longer keeps the view
     * hierarchy reachable. Click listeners the activity installed on those views are left in
     * place.
     */
    @Override
    public void unbind(T target) {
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
        target.sonShare = null;
        target.cardShare = null;
        target.cardEdit = null;
        target.bottomEdit = null;
    }
}
