/*
 * Connects CardIdValiActivity's seven view fields (three text inputs, two image views, the title
 * bar and the submit button) to the inflated layout. bind finds each required id through the
 * Finder and casts it to the field's declared type. A missing id or a mismatched view class fails
 * with an error naming the field. unbind sets all seven fields back to null.
 */
package com.taltatec.sq.activity.me.set;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class CardIdValiActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.set.CardIdValiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All seven ids must exist in the layout. The string passed with each lookup is only used to
   * name the field in errors.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.<EaseTitleBar>castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.<EditText>castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.<EditText>castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.cardid_num, "field 'cardidNum'");
    target.cardidNum = finder.<EditText>castView(view, R.id.cardid_num, "field 'cardidNum'");
    view = finder.findRequiredView(source, R.id.cardid_img_zheng, "field 'cardidImgZheng'");
    target.cardidImgZheng = finder.<ImageView>castView(view, R.id.cardid_img_zheng, "field 'cardidImgZheng'");
    view = finder.findRequiredView(source, R.id.cardid_img_fan, "field 'cardidImgFan'");
    target.cardidImgFan = finder.<ImageView>castView(view, R.id.cardid_img_fan, "field 'cardidImgFan'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.<Button>castView(view, R.id.submit, "field 'submit'");
  }

  /**
   * Clears exactly the seven fields that bind assigned. Any later dereference of them throws
   * NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.name = null;
    target.phone = null;
    target.cardidNum = null;
    target.cardidImgZheng = null;
    target.cardidImgFan = null;
    target.submit = null;
  }
}
