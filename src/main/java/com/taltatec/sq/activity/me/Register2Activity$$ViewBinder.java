/*
 * Binds the five view fields of the password step of registration to their layout views, and
 * clears them again. bind must run before the fields are used: each id is resolved with
 * findRequiredView, which throws when the view is missing, and the view is cast to the field type.
 * unbind then sets all five fields back to null so the activity drops its view references.
 */
package com.taltatec.sq.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.ActionBarLayout;

public class Register2Activity$$ViewBinder<T extends Register2Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up and assigned independently of the others, so the lookup order does not
     * matter; view is only a reused temporary.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.actionBarLayout, "field 'actionBarLayout'");
        target.actionBarLayout = finder.castView(view, R.id.actionBarLayout, "field 'actionBarLayout'");
        view = finder.findRequiredView(source, R.id.register2_pas, "");
        target.register2Pas = finder.castView(view, R.id.register2_pas, "");
        view = finder.findRequiredView(source, R.id.register2_code, "");
        target.register2Code = finder.castView(view, R.id.register2_code, "");
        view = finder.findRequiredView(source, R.id.register2_finish, "");
        target.register2Finish = finder.castView(view, R.id.register2_finish, "");
        view = finder.findRequiredView(source, R.id.activity_register2, "field 'activityRegister2'");
        target.activityRegister2 = finder.castView(view, R.id.activity_register2, "field 'activityRegister2'");
    }

    /**
     * Clears exactly the five fields that bind assigned; none of them may be used after this call.
     */
    @Override
    public void unbind(T target) {
        target.actionBarLayout = null;
        target.register2Pas = null;
        target.register2Code = null;
        target.register2Finish = null;
        target.activityRegister2 = null;
    }
}
