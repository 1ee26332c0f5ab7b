/*
 * Fills the eleven view fields of SearchShareAdapter.ViewHolder from a row inflated from
 * item_layout_share_sq, then clears them. ButterKnife.bind in the holder's constructor calls bind
 * with the row as the source. findRequiredView throws when an id is absent, and castView checks
 * each view against its field type. The layout must therefore contain the circular person icon,
 * the hexagon icon, the picture grid, the two counter icons with their texts and the rl_detail
 * container. unbind releases all eleven references.
 */
package com.taltatec.sq.adapter.searchadpater;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchShareAdapter$ViewHolder$$ViewBinder<T extends SearchShareAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup stands alone; the quoted name appears only in the exception thrown for a missing
    // id or a wrong type.
    view = finder.findRequiredView(source, R.id.iv_person_icon, "field 'ivPersonIcon'");
    target.ivPersonIcon = finder.castView(view, R.id.iv_person_icon, "field 'ivPersonIcon'");
    view = finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'");
    target.ivSqIcon = finder.castView(view, R.id.iv_sq_icon, "field 'ivSqIcon'");
    view = finder.findRequiredView(source, R.id.friend_action_name, "field 'friendActionName'");
    target.friendActionName = finder.castView(view, R.id.friend_action_name, "field 'friendActionName'");
    view = finder.findRequiredView(source, R.id.friend_action_time, "field 'friendActionTime'");
    target.friendActionTime = finder.castView(view, R.id.friend_action_time, "field 'friendActionTime'");
    view = finder.findRequiredView(source, R.id.friend_action_content, "field 'friendActionContent'");
    target.friendActionContent = finder.castView(view, R.id.friend_action_content, "field 'friendActionContent'");
    // The view behind friend_action_gridview must be a MyGridView, because the field is declared
    // with that type.
    view = finder.findRequiredView(source, R.id.friend_action_gridview, "field 'friendActionGridview'");
    target.friendActionGridview = finder.castView(view, R.id.friend_action_gridview, "field 'friendActionGridview'");
    view = finder.findRequiredView(source, R.id.friend_action_see_num_img, "field 'friendActionSeeNumImg'");
    target.friendActionSeeNumImg = finder.castView(view, R.id.friend_action_see_num_img, "field 'friendActionSeeNumImg'");
    view = finder.findRequiredView(source, R.id.friend_action_see_num, "field 'friendActionSeeNum'");
    target.friendActionSeeNum = finder.castView(view, R.id.friend_action_see_num, "field 'friendActionSeeNum'");
    view = finder.findRequiredView(source, R.id.friend_action_talk_num_img, "field 'friendActionTalkNumImg'");
    target.friendActionTalkNumImg = finder.castView(view, R.id.friend_action_talk_num_img, "field 'friendActionTalkNumImg'");
    view = finder.findRequiredView(source, R.id.friend_action_talk_num, "field 'friendActionTalkNum'");
    target.friendActionTalkNum = finder.castView(view, R.id.friend_action_talk_num, "field 'friendActionTalkNum'");
    view = finder.findRequiredView(source, R.id.rl_detail, "field 'rlDetail'");
    target.rlDetail = finder.castView(view, R.id.rl_detail, "field 'rlDetail'");
  }

  /**
   * Setting the fields to null means the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.ivPersonIcon = null;
    target.ivSqIcon = null;
    target.friendActionName = null;
    target.friendActionTime = null;
    target.friendActionContent = null;
    target.friendActionGridview = null;
    target.friendActionSeeNumImg = null;
    target.friendActionSeeNum = null;
    target.friendActionTalkNumImg = null;
    target.friendActionTalkNum = null;
    target.rlDetail = null;
  }
}
