/*
 * Connects the community-creation screen's layout to the activity's view fields. bind works
 * through one fixed sequence: for each field it asks the finder for the view with that resource id
 * inside source, casts it to the field's declared type and stores it on the target. unbind later
 * sets the same fields back to null. The finder decides how source is searched. The target's
 * fields are assigned directly, so their names and types must match the ones used here.
 */
package com.taltatec.sq.activity.publish;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

/**
 * castView is generic over its return type, so each assignment relies on an inferred cast to the
 * field's type; the suppression covers the unchecked warning that inference can raise.
 */
@SuppressWarnings("unchecked")
public class CreateSqActivity$$ViewBinder<T extends CreateSqActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls must keep its id, field name and description string in step.
     * findRequiredView fails with a message built from the description when the id is absent from
     * source. castView fails the same way when the view's class does not match the field, for
     * example an EditText id bound to a CheckBox field. Either failure stops binding at that
     * field, so the fields after it stay unset.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.et_sq_name, "field 'etSqName'");
        target.etSqName = finder.castView(view, R.id.et_sq_name, "field 'etSqName'");
        view = finder.findRequiredView(source, R.id.et_honey_number, "field 'etHoneyNumber'");
        target.etHoneyNumber = finder.castView(view, R.id.et_honey_number, "field 'etHoneyNumber'");
        view = finder.findRequiredView(source, R.id.et_sq_type, "field 'etSqType'");
        target.etSqType = finder.castView(view, R.id.et_sq_type, "field 'etSqType'");
        // textView, textView2 and textView3 are required like every other field, so their ids must
        // be present in the layout or bind fails here.
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = finder.castView(view, R.id.textView, "field 'textView'");
        view = finder.findRequiredView(source, R.id.et_location, "field 'etLocation'");
        target.etLocation = finder.castView(view, R.id.et_location, "field 'etLocation'");
        // ivSqIcon is cast to the HexagonView widget, so the layout must use that widget under
        // this id.
        view = finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'");
        target.ivSqIcon = finder.castView(view, R.id.iv_sq_icon, "field 'ivSqIcon'");
        view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
        target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
        view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
        target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
        view = finder.findRequiredView(source, R.id.et_sq_brief, "field 'etSqBrief'");
        target.etSqBrief = finder.castView(view, R.id.et_sq_brief, "field 'etSqBrief'");
        // The views under rb_auth_code and rb_pay_enter are cast into CheckBox fields rather than
        // RadioButton fields, so the layout must declare them as CheckBoxes.
        view = finder.findRequiredView(source, R.id.rb_allow_anyone, "field 'rbAllowAnyone'");
        target.rbAllowAnyone = finder.castView(view, R.id.rb_allow_anyone, "field 'rbAllowAnyone'");
        view = finder.findRequiredView(source, R.id.rb_need_auth, "field 'rbNeedAuth'");
        target.rbNeedAuth = finder.castView(view, R.id.rb_need_auth, "field 'rbNeedAuth'");
        view = finder.findRequiredView(source, R.id.rb_auth_code, "field 'rbAuthCode'");
        target.rbAuthCode = finder.castView(view, R.id.rb_auth_code, "field 'rbAuthCode'");
        view = finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'");
        target.etAuthCode = finder.castView(view, R.id.et_auth_code, "field 'etAuthCode'");
        view = finder.findRequiredView(source, R.id.rb_pay_enter, "field 'rbPayEnter'");
        target.rbPayEnter = finder.castView(view, R.id.rb_pay_enter, "field 'rbPayEnter'");
        view = finder.findRequiredView(source, R.id.et_pay_num, "field 'etPayNum'");
        target.etPayNum = finder.castView(view, R.id.et_pay_num, "field 'etPayNum'");
        view = finder.findRequiredView(source, R.id.rb_apply_enter, "field 'rbApplyEnter'");
        target.rbApplyEnter = finder.castView(view, R.id.rb_apply_enter, "field 'rbApplyEnter'");
        // The RadioGroup fields are bound after their buttons; the order does not matter for
        // lookup, since each id is searched independently within source.
        view = finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
        target.rgMain = finder.castView(view, R.id.rg_main, "field 'rgMain'");
        view = finder.findRequiredView(source, R.id.rb_sq_open, "field 'rbSqOpen'");
        target.rbSqOpen = finder.castView(view, R.id.rb_sq_open, "field 'rbSqOpen'");
        view = finder.findRequiredView(source, R.id.rb_sq_private, "field 'rbSqPrivate'");
        target.rbSqPrivate = finder.castView(view, R.id.rb_sq_private, "field 'rbSqPrivate'");
        view = finder.findRequiredView(source, R.id.rg_sq_charater, "field 'rgSqCharater'");
        target.rgSqCharater = finder.castView(view, R.id.rg_sq_charater, "field 'rgSqCharater'");
        view = finder.findRequiredView(source, R.id.rb_zhaomu_yes, "field 'rbZhaomuYes'");
        target.rbZhaomuYes = finder.castView(view, R.id.rb_zhaomu_yes, "field 'rbZhaomuYes'");
        view = finder.findRequiredView(source, R.id.rb_zhaomu_no, "field 'rbZhaomuNo'");
        target.rbZhaomuNo = finder.castView(view, R.id.rb_zhaomu_no, "field 'rbZhaomuNo'");
        view = finder.findRequiredView(source, R.id.rg_zhaomu, "field 'rgZhaomu'");
        target.rgZhaomu = finder.castView(view, R.id.rg_zhaomu, "field 'rgZhaomu'");
        view = finder.findRequiredView(source, R.id.rb_add_union_yes, "field 'rbAddUnionYes'");
        target.rbAddUnionYes = finder.castView(view, R.id.rb_add_union_yes, "field 'rbAddUnionYes'");
        view = finder.findRequiredView(source, R.id.rb_add_union_no, "field 'rbAddUnionNo'");
        target.rbAddUnionNo = finder.castView(view, R.id.rb_add_union_no, "field 'rbAddUnionNo'");
        view = finder.findRequiredView(source, R.id.rg_add_union, "field 'rgAddUnion'");
        target.rgAddUnion = finder.castView(view, R.id.rg_add_union, "field 'rgAddUnion'");
        view = finder.findRequiredView(source, R.id.cb_protocol, "field 'cbProtocol'");
        target.cbProtocol = finder.castView(view, R.id.cb_protocol, "field 'cbProtocol'");
        view = finder.findRequiredView(source, R.id.btn_sure_create, "field 'btnSureCreate'");
        target.btnSureCreate = finder.castView(view, R.id.btn_sure_create, "field 'btnSureCreate'");
        // activityCreateSq is the screen's root LinearLayout; it is looked up inside source like
        // the rest, so source must contain that id.
        view = finder.findRequiredView(source, R.id.activity_create_sq, "field 'activityCreateSq'");
        target.activityCreateSq = finder.castView(view, R.id.activity_create_sq, "field 'activityCreateSq'");
        view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol'");
        target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    }

    /**
     * Clears every field that bind assigned, so the target no longer holds the views; reading any
     * of them afterwards yields null.
     */
    public void unbind(T target) {
        target.ivBack = null;
        target.etSqName = null;
        target.etHoneyNumber = null;
        target.etSqType = null;
        target.textView = null;
        target.etLocation = null;
        target.ivSqIcon = null;
        target.textView2 = null;
        target.textView3 = null;
        target.etSqBrief = null;
        target.rbAllowAnyone = null;
        target.rbNeedAuth = null;
        target.rbAuthCode = null;
        target.etAuthCode = null;
        target.rbPayEnter = null;
        target.etPayNum = null;
        target.rbApplyEnter = null;
        target.rgMain = null;
        target.rbSqOpen = null;
        target.rbSqPrivate = null;
        target.rgSqCharater = null;
        target.rbZhaomuYes = null;
        target.rbZhaomuNo = null;
        target.rgZhaomu = null;
        target.rbAddUnionYes = null;
        target.rbAddUnionNo = null;
        target.rgAddUnion = null;
        target.cbProtocol = null;
        target.btnSureCreate = null;
        target.activityCreateSq = null;
        target.tvProtocol = null;
    }
}
