/*
 * Binds the avatar, name, progress bar and count views of one vote result row into its holder.
 * Each is found by id in the source view and cast to the type its field declares, and unbind nulls
 * them all again.
 */
package com.taltatec.sq.activity.bee_picture.actgonggao;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;

public class VoteProgressAdpater$ViewHolder$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.actgonggao.VoteProgressAdpater.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws, naming the field in its message, when the row layout lacks that id or
   * gives it another view type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cir_icon, "field 'ivCirIcon'");
    target.ivCirIcon = finder.castView(view, R.id.iv_cir_icon, "field 'ivCirIcon'");
    view = finder.findRequiredView(source, R.id.tv_vote_people, "field 'tvVotePeople'");
    target.tvVotePeople = finder.castView(view, R.id.tv_vote_people, "field 'tvVotePeople'");
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = finder.castView(view, R.id.pb_progressbar, "field 'pbProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_vote_count, "field 'tvVoteCount'");
    target.tvVoteCount = finder.castView(view, R.id.tv_vote_count, "field 'tvVoteCount'");
  }

  @Override public void unbind(T target) {
    target.ivCirIcon = null;
    target.tvVotePeople = null;
    target.pbProgressbar = null;
    target.tvVoteCount = null;
  }
}
