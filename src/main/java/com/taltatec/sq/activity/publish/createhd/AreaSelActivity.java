/*
 * Lets the user pick a region in up to three steps on one ListView: an optional country row, then
 * a province, then a city from the province and city list read from storage. Each step replaces
 * both the adapter and the item click listener, so the list only ever shows the current level. The
 * chosen names build up in regionNames, and the city tap returns them with the province and city
 * IDs and the chosen city object as an OK result, then closes the screen.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.FileObjectStore;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.io.Serializable;
import java.util.List;

public class AreaSelActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.area_listview)
    ListView areaListview;

    private List<HomeBean.ListproInfoBean> provinces;
    @Bind(R.id.activity_area_sel)
    RelativeLayout activityAreaSel;

    /**
     * Read from the "flag" extra, with -1 when it is absent, so the screen opens on the province
     * list unless a positive flag asks for the country row first.
     */
    private int flag = -1;
    // 国家、省份、城市
    String[] regionNames = new String[]{"中国", "", ""};

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", -1);

        // Province and city data come from the file "testlist.out" in the app's files; when it
        // yields null and flag is not positive, the list stays empty.
        provinces = new FileObjectStore<HomeBean.ListproInfoBean>()
                .readListFromExternal("testlist.out");

        if (flag > 0) {
            showDefaultRegion();
        } else if (provinces != null) {
            showProvinces(provinces);
        }

    }


    private void showDefaultRegion() {
        String[] regions = new String[]{"中国"};
        areaListview.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                regions));
        areaListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Provinces appear only if the stored list was read; otherwise tapping the country
                // row does nothing.
                if (provinces != null) {
                    showProvinces(provinces);
                }
            }
        });
    }

    private void showProvinces(final List<HomeBean.ListproInfoBean> lists) {
        final int size = lists.size();
        String[] nameProvinces = new String[size];

        // Names are copied in list order, so a tapped row position indexes the same element of
        // lists in the click handler.
        for (int i = 0; i < size; i++) {
            nameProvinces[i] = lists.get(i).getName();
        }

        areaListview.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                nameProvinces));
        areaListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept in the shared array so the city step can combine it with the city name.
                regionNames[1] = lists.get(position).getName();

                showCities(lists.get(position).getListSon(),
                        lists.get(position).getProvinceId());
            }
        });
    }

    private void showCities(final List<HomeBean.ListproInfoBean.ListSonBean> cityLists, final String provinceId) {
        final int size = cityLists.size();
        String[] cities = new String[size];
        for (int i = 0; i < size; i++) {
            cities[i] = cityLists.get(i).getCityname();
        }

        areaListview.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                cities));
        areaListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                regionNames[2] = cityLists.get(position).getCityname();
                Intent intent = new Intent();
                intent.putExtra("countrys", regionNames);

                intent.putExtra("provinceId", provinceId);
                intent.putExtra("cityid", cityLists.get(position).getCityId());

                // Both address strings join the province and city names, e.g. province A and city
                // B give "A B" here and "A,B" for KEY_LOCAL_AREA, while index 0 of countrys stays
                // 中国.
                intent.putExtra("local_addr", regionNames[1] + " " + regionNames[2]);
                intent.putExtra(ApiUrls.KEY_LOCAL_AREA, regionNames[1] + "," + regionNames[2]);
                // The chosen city bean is cast to Serializable to travel in the intent, and
                // putExtra returns that same intent, so all extras added above go with the result.
                setResult(RESULT_OK, intent.putExtra("City", (Serializable) cityLists.get(position)));

                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_sel;
    }

}
