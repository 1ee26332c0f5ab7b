/*
 * Looks up the city-name TextView in a city row and stores it in the holder. It throws with the
 * field name in the message if the id is missing; unbind clears the field again.
 */
package com.taltatec.sq.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CityListAdapter$CityViewHolder$$ViewBinder<T extends CityListAdapter.CityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName'");
    target.tvCityName = finder.castView(view, R.id.tv_city_name, "field 'tvCityName'");
  }

  @Override
  public void unbind(T target) {
    target.tvCityName = null;
  }
}
