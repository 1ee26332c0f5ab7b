/*
 * Connects each view field of the community card screen to its view in the inflated layout, and
 * later clears those fields. bind looks up every id in the source through the finder, which stops
 * on any required view that is absent, and casts the view to the field's declared type. unbind
 * nulls the same fifteen fields so the activity stops holding views once it is torn down. The
 * quoted field names appear in any lookup or cast error.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type bound lets the binder write the activity's package-private fields directly, for the
 * activity and any subclass of it.
 */
public class MyAssonCardActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.MyAssonCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each one is cast and stored before the next
        // find.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_complete, "field 'ivComplete'");
        target.ivComplete = finder.castView(view, R.id.iv_complete, "field 'ivComplete'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
        target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
        view = finder.findRequiredView(source, R.id.et_zhiwu, "field 'etZhiwu'");
        target.etZhiwu = finder.castView(view, R.id.et_zhiwu, "field 'etZhiwu'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
        target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
        view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
        target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
        view = finder.findRequiredView(source, R.id.et_addr, "field 'etAddr'");
        target.etAddr = finder.castView(view, R.id.et_addr, "field 'etAddr'");
        // The three radio buttons and their group are all bound, because the activity both reads
        // the buttons and checks through the group.
        view = finder.findRequiredView(source, R.id.rb_open, "field 'rbOpen'");
        target.rbOpen = finder.castView(view, R.id.rb_open, "field 'rbOpen'");
        view = finder.findRequiredView(source, R.id.rb_only_friend, "field 'rbOnlyFriend'");
        target.rbOnlyFriend = finder.castView(view, R.id.rb_only_friend, "field 'rbOnlyFriend'");
        view = finder.findRequiredView(source, R.id.rb_only_manager, "field 'rbOnlyManager'");
        target.rbOnlyManager = finder.castView(view, R.id.rb_only_manager, "field 'rbOnlyManager'");
        view = finder.findRequiredView(source, R.id.rg_check, "field 'rgCheck'");
        target.rgCheck = finder.castView(view, R.id.rg_check, "field 'rgCheck'");
        // The root layout is bound as well, so a layout without this id also fails here.
        view = finder.findRequiredView(source, R.id.activity_my_asson_card, "field 'activityMyAssonCard'");
        target.activityMyAssonCard = finder.castView(view, R.id.activity_my_asson_card, "field 'activityMyAssonCard'");
    }

    /**
     * This must mirror bind: a field added to or removed from bind needs the same change here, or
     * a stale view reference is kept.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ivComplete = null;
        target.ivIcon = null;
        target.etName = null;
        target.etCompany = null;
        target.etZhiwu = null;
        target.etMobile = null;
        target.etEmail = null;
        target.etAddr = null;
        target.rbOpen = null;
        target.rbOnlyFriend = null;
        target.rbOnlyManager = null;
        target.rgCheck = null;
        target.activityMyAssonCard = null;
    }
}
