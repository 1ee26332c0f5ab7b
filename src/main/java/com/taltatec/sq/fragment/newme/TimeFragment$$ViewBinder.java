/*
 * Looks up TimeFragment's four image slots, the camera and dot_di text views and the timeClick
 * container in the given source by id, and casts each one into its field. findRequiredView fails
 * when any of the seven views is missing.
 */
package com.taltatec.sq.fragment.newme;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class TimeFragment$$ViewBinder<T extends TimeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by a cast to the field's declared type, and the description string
   * names that field in any failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_01, "field 'img01'");
    target.img01 = finder.castView(view, R.id.img_01, "field 'img01'");
    view = finder.findRequiredView(source, R.id.img_02, "field 'img02'");
    target.img02 = finder.castView(view, R.id.img_02, "field 'img02'");
    view = finder.findRequiredView(source, R.id.img_03, "field 'img03'");
    target.img03 = finder.castView(view, R.id.img_03, "field 'img03'");
    view = finder.findRequiredView(source, R.id.img_04, "field 'img04'");
    target.img04 = finder.castView(view, R.id.img_04, "field 'img04'");
    view = finder.findRequiredView(source, R.id.camera, "field 'camera'");
    target.camera = finder.castView(view, R.id.camera, "field 'camera'");
    view = finder.findRequiredView(source, R.id.dot_di, "field 'dotDi'");
    target.dotDi = finder.castView(view, R.id.dot_di, "field 'dotDi'");
    view = finder.findRequiredView(source, R.id.timeClick, "field 'timeClick'");
    target.timeClick = finder.castView(view, R.id.timeClick, "field 'timeClick'");
  }

  /**
   * Nulls all seven fields so the fragment keeps no references to views of a released layout.
   */
  @Override public void unbind(T target) {
    target.img01 = null;
    target.img02 = null;
    target.img03 = null;
    target.img04 = null;
    target.camera = null;
    target.dotDi = null;
    target.timeClick = null;
  }
}
