/*
 * Shows the hotassonInfo list. getPageTag builds the request JSON with flag 1, and the reply
 * arrives through onDataLoaded, where Gson parses it into groupBean. A non-empty list is handed to
 * a new MainInnerGroupAdapter on lvGroup. A null or empty result leaves the previous adapter in
 * place.
 */
package com.taltatec.sq.fragment.innerfragment;

import android.util.Log;
import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.innerfragmentadapter.MainInnerGroupAdapter;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.model.HotGroupBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PreferenceUtils;

/**
 * Description:    小组
 */

public class InnergroupFragment extends BaseFragment {

    @Bind(R.id.lv_group)
    ListView lvGroup;
    /**
     * Nothing here changes page or pageSize, so each request asks for page 1 with 10 items.
     */
    private int page=1;


    private int pageSize=10;
    private HotGroupBean groupBean;

    @Override
    protected String getPageTag() {
        // Read again on each call, so the current addr_pro_id preference goes into every request.
        String proId = PreferenceUtils.getString(activity, "addr_pro_id","110000");
        return JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("flag", 1).putIfValid("pro_id", proId).putIfValid("page", page).putIfValid("pagesize", pageSize));
    }

    @Override
    public int getLayoutId() {
        return R.layout.inner_group_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getDataUrl() {
        return  ApiUrls.HOME_INNER_LIST_URL;
    }

    @Override
    public void onDataLoaded(String str) {
        // Logs the raw response at error level under tag TAG before it is parsed.
        Log.e("TAG","" + str);
        parseData(str);
        if(groupBean!=null){
            if(groupBean.getHotassonInfo().size()>0){
                lvGroup.setAdapter(new MainInnerGroupAdapter(activity,groupBean.getHotassonInfo()));
            }
        }
    }

    private void parseData(String str) {
        groupBean = new Gson().fromJson(str, HotGroupBean.class);
    }

}
