/*
 * Shows the servInfo list. getPageTag builds the request JSON with flag 3, and it is posted to the
 * endpoint shared with the other inner fragments. onDataLoaded parses the reply with Gson into
 * homeBean. When servInfo is non-empty, it sets a CommonAdapter on lvShow that fills each row from
 * one ServInfoBean. A null or empty result keeps the earlier adapter.
 */
package com.taltatec.sq.fragment.innerfragment;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PreferenceUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

/**
 * Description:    服务
 */

public class ServiceFragment extends BaseFragment {

    @Bind(R.id.lv_show)
    ListView lvShow;
    /**
     * page and pageSize are never changed in this class, so only page 1 with 10 items is
     * requested.
     */
    private int page=1;
    private int pageSize=10;
    private HomeBean homeBean;



    @Override
    protected String getPageTag() {
        // Read on each call, so a changed addr_pro_id preference applies to the next request.
        String proId = PreferenceUtils.getString(activity, "addr_pro_id","110000");
        return JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("flag", 3).putIfValid("pro_id", proId).putIfValid("page", page).putIfValid("pagesize", pageSize));
    }

    @Override
    public int getLayoutId() {
        return R.layout.inner_service_layout;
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
        if(homeBean!=null){
            if(homeBean.getServInfo().size()>0){
                lvShow.setAdapter(new CommonAdapter<HomeBean.ServInfoBean>(activity, R.layout.item_act_server_layout,homeBean.getServInfo()) {
                    @Override
                    protected void convert(ViewHolder holder, HomeBean.ServInfoBean hhbean, int position) {
                        // Glide is keyed on the adapter's mContext, which is the activity passed
                        // to the constructor, so these loads follow that activity's lifecycle and
                        // not the application's as in ActivityFragment.
                        Glide.with(mContext).load(hhbean.getPhotofile()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView)holder.getView(R.id.iv_post_pic));
                        Glide.with(mContext).load(hhbean.getFacefile()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView)holder.getView(R.id.iv_small_icon));
                        holder.setText(R.id.tv_title,hhbean.getTitle());
                        holder.setText(R.id.tv_time,hhbean.getHoldTime());
                        holder.setText(R.id.tv_pro_name,hhbean.getCityName());
                        // The numeric counts are concatenated with "" so that setText gets text.
                        holder.setText(R.id.tv_scan,hhbean.getSkipcount()+"");
                        holder.setText(R.id.tv_comment,hhbean.getCommentcount()+"");
                        // Status here comes from getTime(). "0" shows registering (报名中), and any
                        // other value, for example "3", shows ended (已结束).
                        if(hhbean.getTime().equals("0")){
                            holder.setText(R.id.tv_status,"报名中");
                        }else {
                            holder.setText(R.id.tv_status,"已结束");
                        }

                    }
                });
            }
        }
    }

    private void parseData(String str) {
        homeBean = new Gson().fromJson(str, HomeBean.class);
    }

}
