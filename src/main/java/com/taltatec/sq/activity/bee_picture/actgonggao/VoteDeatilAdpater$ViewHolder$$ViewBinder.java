/*
 * Fills the four views of a vote detail row (avatar, name, progress bar and vote count) into a row
 * holder. Each view is found by id in the source and cast to its field's type, and unbind sets
 * them back to null.
 */
package com.taltatec.sq.activity.bee_picture.actgonggao;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;

public class VoteDeatilAdpater$ViewHolder$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.actgonggao.VoteDeatilAdpater.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id, or a view of another type, makes the lookup fail at once with a message naming
   * the field.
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
