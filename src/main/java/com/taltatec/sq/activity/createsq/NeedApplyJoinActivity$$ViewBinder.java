/*
 * Fills and clears the nine view fields of NeedApplyJoinActivity for ButterKnife. bind looks up
 * each view by its resource id in source and casts it into the matching field of target. unbind
 * sets the same fields back to null, so the activity stops holding its views once it is torn down.
 */
package com.taltatec.sq.activity.createsq;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class NeedApplyJoinActivity$$ViewBinder<T extends NeedApplyJoinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails with an error naming the
        // quoted field when the id is absent, so every id below must exist in the layout that
        // source holds.
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        // castView converts the found view to the field's declared type, here EaseTitleBar. A view
        // of another type fails with the same field name in the message.
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.rb_person_vip, "field 'rbPersonVip'");
        target.rbPersonVip = finder.castView(view, R.id.rb_person_vip, "field 'rbPersonVip'");
        view = finder.findRequiredView(source, R.id.rb_unit_vip, "field 'rbUnitVip'");
        target.rbUnitVip = finder.castView(view, R.id.rb_unit_vip, "field 'rbUnitVip'");
        view = finder.findRequiredView(source, R.id.gv_person, "field 'gvPerson'");
        target.gvPerson = finder.castView(view, R.id.gv_person, "field 'gvPerson'");
        view = finder.findRequiredView(source, R.id.gv_unit, "field 'gvUnit'");
        target.gvUnit = finder.castView(view, R.id.gv_unit, "field 'gvUnit'");
        view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
        target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
        view = finder.findRequiredView(source, R.id.btn_customer_add, "field 'btnCustomerAdd'");
        target.btnCustomerAdd = finder.castView(view, R.id.btn_customer_add, "field 'btnCustomerAdd'");
        view = finder.findRequiredView(source, R.id.activity_need_apply_join, "field 'activityNeedApplyJoin'");
        target.activityNeedApplyJoin = finder.castView(view, R.id.activity_need_apply_join, "field 'activityNeedApplyJoin'");
        view = finder.findRequiredView(source, R.id.rg_select, "field 'rgSelect'");
        target.rgSelect = finder.castView(view, R.id.rg_select, "field 'rgSelect'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, so the two methods must change together when a
        // field is added or removed.
        target.titleBar = null;
        target.rbPersonVip = null;
        target.rbUnitVip = null;
        target.gvPerson = null;
        target.gvUnit = null;
        target.rlContent = null;
        target.btnCustomerAdd = null;
        target.activityNeedApplyJoin = null;
        target.rgSelect = null;
    }
}
