/*
 * Lists cities in a popup and lets the user pick one. Each row shows a name, and the row matching
 * the saved location name is highlighted. A tap saves the choice under local_addr and pro_id,
 * closes the popup and updates the location label. 北京 is the default name whenever none is stored.
 */
package com.taltatec.sq.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.utils.PreferenceUtils;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private Context context;
    private List<HomeBean.ListproBean> cities;
    private PopupWindow popupWindow;
    private TextView locationView;

    /**
     * Leaves every field null; getCount then reports an empty list.
     */
    public CityListAdapter() {
    }

    public CityListAdapter(Context context, List<HomeBean.ListproBean> cities, PopupWindow popupWindow, TextView locationView) {
        this.context = context;
        this.cities = cities;
        this.popupWindow = popupWindow;
        this.locationView = locationView;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder vh = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.city_list_layout, null);
            vh = new CityViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (CityViewHolder) convertView.getTag();
        }
        // The saved name is read again for each row, so the highlight follows whatever choice is
        // stored at bind time.
        final String cityName = PreferenceUtils.getString(context,"local_addr","北京");
        final HomeBean.ListproBean city = cities.get(position);
        vh.tvCityName.setText(city.getName());
        // Rows are matched by name, so two entries with the same name would both be highlighted.
        if(cityName.equals(city.getName())){
            // Both branches set a colour because a recycled row may still carry the highlight from
            // its previous position.
            vh.tvCityName.setTextColor(Color.parseColor("#efac1c"));
        }else{
            vh.tvCityName.setTextColor(Color.parseColor("#000000"));
        }
        vh.tvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the chosen name and province id, closes the popup, and then reads
                // local_addr back for the label.
                PreferenceUtils.putString(context,"local_addr",city.getName());
                PreferenceUtils.putString(context,"pro_id",city.getProvinceId());
                popupWindow.dismiss();
                locationView.setText(PreferenceUtils.getString(context,"local_addr","北京"));
            }
        });
        return convertView;
    }

    class CityViewHolder {
        @Bind(R.id.tv_city_name)
        TextView tvCityName;
        CityViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
