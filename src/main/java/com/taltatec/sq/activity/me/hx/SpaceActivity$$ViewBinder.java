/*
 * Looks up six required views in the given source by resource id, casts each one and assigns it to
 * the matching SpaceActivity field. The quoted field description names the field in the error when
 * a view is missing. unbind sets those same six fields back to null, so the activity stops holding
 * the views after the binding ends.
 */
package com.taltatec.sq.activity.me.hx;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SpaceActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.hx.SpaceActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.appBarLayout = finder.castView(finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'");
    target.actionAdd = finder.castView(finder.findRequiredView(source, R.id.action_add, "field 'actionAdd'"), R.id.action_add, "field 'actionAdd'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.actionBack = finder.castView(finder.findRequiredView(source, R.id.action_back, "field 'actionBack'"), R.id.action_back, "field 'actionBack'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.listView01, "field 'mListView'"), R.id.listView01, "field 'mListView'");
    target.appBarLayoutMain = finder.castView(finder.findRequiredView(source, R.id.appBarLayoutMain, "field 'appBarLayoutMain'"), R.id.appBarLayoutMain, "field 'appBarLayoutMain'");
  }
  
  /**
   * Clears exactly the fields that bind assigned, leaving the activity without view references.
   */
  @Override
  public void unbind(T target)
  {
    target.appBarLayout = null;
    target.actionAdd = null;
    target.title = null;
    target.actionBack = null;
    target.mListView = null;
    target.appBarLayoutMain = null;
  }
}
