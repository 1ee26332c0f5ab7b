/*
 * Butter Knife view binder for the capsule list screen. bind looks up each of the five ids in the
 * source and casts the view to the type of its field. A missing id fails with the quoted field
 * name. unbind sets the same fields back to null.
 */
package com.taltatec.sq.activity.me.time;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class TimeCapsulteActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.time.TimeCapsulteActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'"), R.id.nRecyclerView, "field 'mRecyclerView'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.empty = finder.castView(finder.findRequiredView(source, R.id.empty, "field 'empty'"), R.id.empty, "field 'empty'");
    target.camera = finder.castView(finder.findRequiredView(source, R.id.camera, "field 'camera'"), R.id.camera, "field 'camera'");
    target.editEveryone = finder.castView(finder.findRequiredView(source, R.id.edit_everyone, "field 'editEveryone'"), R.id.edit_everyone, "field 'editEveryone'");
  }

  @Override
  public void unbind(T target)
  {
    // Once this runs, the activity's null checks on mRecyclerView skip late list refreshes and
    // adapter updates.
    target.mRecyclerView = null;
    target.titleBar = null;
    target.empty = null;
    target.camera = null;
    target.editEveryone = null;
  }
}
