/*
 * Fills a NewVipCenterAdapter.PictureViewHolder with the thirteen views of the header row and
 * clears all thirteen again on unbind. The views cover the search box, the action entries, the
 * separators, the avatar and the clickable top area. Each one is found by id, and all but the two
 * separator fields are cast to their field's type. bind has to complete before the adapter reads
 * any header field.
 */
package com.taltatec.sq.adapter.vipcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class NewVipCenterAdapter$PictureViewHolder$$ViewBinder<T extends NewVipCenterAdapter.PictureViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Lookups run in field order, so the first id missing from the header layout stops bind with
    // an exception naming that field and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
    target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
    view = finder.findRequiredView(source, R.id.search_relayout, "field 'searchRelayout'");
    target.searchRelayout = finder.castView(view, R.id.search_relayout, "field 'searchRelayout'");
    view = finder.findRequiredView(source, R.id.tv_message_center, "field 'tvMessageCenter'");
    target.tvMessageCenter = finder.castView(view, R.id.tv_message_center, "field 'tvMessageCenter'");
    view = finder.findRequiredView(source, R.id.tv_vip_shenpi, "field 'tvVipShenpi'");
    target.tvVipShenpi = finder.castView(view, R.id.tv_vip_shenpi, "field 'tvVipShenpi'");
    view = finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    // No cast is needed here, because the field is declared as a plain View.
    target.viewOne = view;
    view = finder.findRequiredView(source, R.id.tv_vip_fee_pay, "field 'tvVipFeePay'");
    target.tvVipFeePay = finder.castView(view, R.id.tv_vip_fee_pay, "field 'tvVipFeePay'");
    view = finder.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    // As with viewOne, the field is a plain View, so the found view is stored directly.
    target.viewTwo = view;
    view = finder.findRequiredView(source, R.id.tv_chat_group, "field 'tvChatGroup'");
    target.tvChatGroup = finder.castView(view, R.id.tv_chat_group, "field 'tvChatGroup'");
    // The view with id iv_icon must be an EaseImageView in the header layout, or this cast fails.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.ll_onclick, "field 'llOnclick'");
    target.llOnclick = finder.castView(view, R.id.ll_onclick, "field 'llOnclick'");
  }

  /**
   * Clearing every field drops the holder's references to the header's views.
   */
  @Override public void unbind(T target) {
    target.query = null;
    target.searchClear = null;
    target.searchRelayout = null;
    target.tvMessageCenter = null;
    target.tvVipShenpi = null;
    target.viewOne = null;
    target.tvVipFeePay = null;
    target.viewTwo = null;
    target.tvChatGroup = null;
    target.ivIcon = null;
    target.tvName = null;
    target.textView5 = null;
    target.llOnclick = null;
  }
}
