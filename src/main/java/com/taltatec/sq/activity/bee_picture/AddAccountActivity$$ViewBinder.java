/*
 * Copies the account screen's six views into the matching fields of an AddAccountActivity. bind
 * looks each one up by resource id with findRequiredView and casts it to the field's declared
 * type, and unbind sets the same six fields back to null so the activity stops holding the views.
 */
package com.taltatec.sq.activity.bee_picture;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class AddAccountActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.AddAccountActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name goes into the error raised when the id is missing from the layout
        // or the view has the wrong type.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field \'ivBack\'"), R.id.iv_back, "field \'ivBack\'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'"), R.id.tv_title, "field \'tvTitle\'");
        target.tvJiebang = finder.castView(finder.findRequiredView(source, R.id.tv_jiebang, "field \'tvJiebang\'"), R.id.tv_jiebang, "field \'tvJiebang\'");
        target.lvAccountShow = finder.castView(finder.findRequiredView(source, R.id.lv_account_show, "field \'lvAccountShow\'"), R.id.lv_account_show, "field \'lvAccountShow\'");
        target.tvAdd = finder.castView(finder.findRequiredView(source, R.id.tv_add, "field \'tvAdd\'"), R.id.tv_add, "field \'tvAdd\'");
        target.activityAddAccount = finder.castView(finder.findRequiredView(source, R.id.activity_add_account, "field \'activityAddAccount\'"), R.id.activity_add_account, "field \'activityAddAccount\'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvJiebang = null;
        target.lvAccountShow = null;
        target.tvAdd = null;
        target.activityAddAccount = null;
    }
}
