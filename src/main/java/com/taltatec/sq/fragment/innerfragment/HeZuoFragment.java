/*
 * Shows the coopInfo list. getPageTag builds the request JSON with flag 4 and the page values, and
 * getDataUrl names the endpoint shared with the other inner fragments. onDataLoaded parses the
 * reply with Gson into coopBean and hands coopInfo to a MainInnerCoopAdapter on lvCoop.
 */
package com.taltatec.sq.fragment.innerfragment;

import android.widget.ListView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.adapter.innerfragmentadapter.MainInnerCoopAdapter;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.model.CoopBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PreferenceUtils;

/**
 * Description:   合作
 */

public class HeZuoFragment extends BaseFragment {


    @Bind(R.id.lv_coop)
    ListView lvCoop;
    private int page=1;
    private int pageSize=10;
    private CoopBean coopBean;
    /**
     * This keeps the adapter currently set on lvCoop, and it is reset to null whenever the list is
     * cleared.
     */
    private MainInnerCoopAdapter adapter;

    @Override
    protected String getPageTag() {
        // Read on every call, so a changed addr_pro_id preference applies to the next request.
        String proId = PreferenceUtils.getString(activity, "addr_pro_id","110000");
        return JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("flag", 4).putIfValid("pro_id", proId).putIfValid("page", page).putIfValid("pagesize", pageSize));
    }

    @Override
    public int getLayoutId() {
        return R.layout.hezuo_layout;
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
        parseData(str);
        // A null parse result skips setting an adapter, so an earlier one stays; an empty
        // coopInfo list clears the list.
        if(coopBean!=null){
            if(coopBean.getCoopInfo().size()>0){
                adapter = new MainInnerCoopAdapter(activity,coopBean.getCoopInfo());
                lvCoop.setAdapter(adapter);
            }else{
                adapter = null;
                lvCoop.setAdapter(null);
            }
        }
    }

    private void  parseData(String str) {
        // Gson returns null for an empty body, which onDataLoaded treats as no update; malformed
        // JSON throws out of this method.
        coopBean = new Gson().fromJson(str, CoopBean.class);

    }

}
