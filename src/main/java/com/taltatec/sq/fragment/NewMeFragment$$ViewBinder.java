/*
 * Fills the view fields of a NewMeFragment from a layout and clears them again: bind looks up each
 * id under source and casts it to the field's declared type, and unbind sets the same nineteen
 * fields back to null.
 */
package com.taltatec.sq.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseImageView;

/**
 * Typed on NewMeFragment or a subclass, so every field written here must stay visible to this
 * package under the same name and a matching view type.
 */
public class NewMeFragment$$ViewBinder<T extends com.taltatec.sq.fragment.NewMeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in the order shown; the first id missing from source stops binding with an
     * error that quotes the field description, so later fields stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; only the cast result is kept on the target.
        View view;
        view = finder.findRequiredView(source, R.id.head_bg, "field 'headBg'");
        // castView casts to the type of the assigned field, an ImageView here, and reports the
        // same description if the layout holds another view class under that id.
        target.headBg = finder.castView(view, R.id.head_bg, "field 'headBg'");
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
        view = finder.findRequiredView(source, R.id.beeno, "field 'beeno'");
        target.beeno = finder.castView(view, R.id.beeno, "field 'beeno'");
        view = finder.findRequiredView(source, R.id.myasson, "field 'myasson'");
        target.myasson = finder.castView(view, R.id.myasson, "field 'myasson'");
        view = finder.findRequiredView(source, R.id.myfinancial, "field 'myfinancial'");
        target.myfinancial = finder.castView(view, R.id.myfinancial, "field 'myfinancial'");
        view = finder.findRequiredView(source, R.id.more, "field 'more'");
        target.more = finder.castView(view, R.id.more, "field 'more'");
        view = finder.findRequiredView(source, R.id.manager_click, "field 'managerClick'");
        target.managerClick = finder.castView(view, R.id.manager_click, "field 'managerClick'");
        view = finder.findRequiredView(source, R.id.address_click, "field 'addressClick'");
        target.addressClick = finder.castView(view, R.id.address_click, "field 'addressClick'");
        view = finder.findRequiredView(source, R.id.talk_click, "field 'talkClick'");
        target.talkClick = finder.castView(view, R.id.talk_click, "field 'talkClick'");
        view = finder.findRequiredView(source, R.id.collect_click, "field 'collectClick'");
        target.collectClick = finder.castView(view, R.id.collect_click, "field 'collectClick'");
        // meVp must be a ViewPager in the layout, since the fragment sets its adapter and page
        // listener through this field.
        view = finder.findRequiredView(source, R.id.me_vp, "field 'meVp'");
        target.meVp = finder.castView(view, R.id.me_vp, "field 'meVp'");
        view = finder.findRequiredView(source, R.id.indication_one, "field 'indicationOne'");
        target.indicationOne = finder.castView(view, R.id.indication_one, "field 'indicationOne'");
        view = finder.findRequiredView(source, R.id.indication_two, "field 'indicationTwo'");
        target.indicationTwo = finder.castView(view, R.id.indication_two, "field 'indicationTwo'");
        // The group and its two radio buttons are bound separately; the fragment checks a button
        // directly when the pager page changes.
        view = finder.findRequiredView(source, R.id.indication_group, "field 'indicationGroup'");
        target.indicationGroup = finder.castView(view, R.id.indication_group, "field 'indicationGroup'");
        // The two dot labels carry unread markers that the fragment updates when red-dot messages
        // arrive.
        view = finder.findRequiredView(source, R.id.address_dot, "field 'addressDot'");
        target.addressDot = finder.castView(view, R.id.address_dot, "field 'addressDot'");
        view = finder.findRequiredView(source, R.id.talk_dot, "field 'talkDot'");
        target.talkDot = finder.castView(view, R.id.talk_dot, "field 'talkDot'");
        view = finder.findRequiredView(source, R.id.myasson_text, "field 'myassonText'");
        target.myassonText = finder.castView(view, R.id.myasson_text, "field 'myassonText'");
        view = finder.findRequiredView(source, R.id.mymoney_text, "field 'mymoneyText'");
        target.mymoneyText = finder.castView(view, R.id.mymoney_text, "field 'mymoneyText'");
    }

    /**
     * Drops the view references so the fragment no longer holds the old hierarchy; any later
     * access to these fields from the fragment, such as a late event, meets null.
     */
    @Override
    public void unbind(T target) {
        // Cleared in the same order bind wrote them, so adding a binding means adding a line to
        // both methods.
        target.headBg = null;
        target.head = null;
        target.nickname = null;
        target.beeno = null;
        target.myasson = null;
        target.myfinancial = null;
        target.more = null;
        target.managerClick = null;
        target.addressClick = null;
        target.talkClick = null;
        target.collectClick = null;
        target.meVp = null;
        target.indicationOne = null;
        target.indicationTwo = null;
        target.indicationGroup = null;
        target.addressDot = null;
        target.talkDot = null;
        target.myassonText = null;
        target.mymoneyText = null;
    }
}
