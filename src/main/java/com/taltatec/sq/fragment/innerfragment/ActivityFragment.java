/*
 * Shows the hot-activity list. getPageTag builds the request JSON, getDataUrl names the endpoint
 * shared with the other inner fragments, and onDataLoaded turns the reply into rows. The reply is
 * parsed with Gson into homeBean, and a new CommonAdapter is set on lvActivity only when the
 * hot-activity list is non-empty. A null or empty result leaves whatever adapter the list already
 * had.
 */
package com.taltatec.sq.fragment.innerfragment;

import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PreferenceUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

/**
 * Description:   活动
 */

public class ActivityFragment extends BaseFragment {

    @Bind(R.id.lv_activity)
    ListView lvActivity;
    /**
     * Nothing in this class changes page or pageSize, so every request asks for page 1 with 10
     * items.
     */
    private int page=1;
    private String proId;
    private int pageSize=10;
    private HomeBean homeBean;

    @Override
    protected String getPageTag() {
        // This is re-read on each call, so a changed addr_pro_id preference reaches the next
        // request; "110000" is passed as the fallback argument.
        proId = PreferenceUtils.getString(activity, "addr_pro_id","110000");
        // The flag value 2 is what sets this request apart from the other inner fragments, which
        // post to the same URL with flags 1, 3 and 4.
        return JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("flag", 2).putIfValid("pro_id", proId).putIfValid("page", page).putIfValid("pagesize", pageSize));
    }

    @Override
    public int getLayoutId() {
        return R.layout.inner_activity_layout;
    }


    @Override
    public String getDataUrl() {
        return  ApiUrls.HOME_INNER_LIST_URL;
    }

    @Override
    public void onDataLoaded(String str) {
        parseData(str);
        if(homeBean!=null){
            if(homeBean.getHotActivityInfo().size()>0){
                lvActivity.setAdapter(new CommonAdapter<HomeBean.HotActivityInfoBean>(activity,R.layout.item_activity,homeBean.getHotActivityInfo()) {
                    @Override
                    protected void convert(ViewHolder holder, HomeBean.HotActivityInfoBean hhbean, int position) {
                        // Both images load through Glide with the application context, so the
                        // loads are not tied to this fragment's lifecycle; DiskCacheStrategy.ALL
                        // caches both the source image and the resized image.
                        Glide.with(MyApplication.instance).load(hhbean.getPhotofile()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) holder.getView(R.id.iv_post_pic));
                        holder.setText(R.id.tv_comment,hhbean.getCommentcount()+"");
                        holder.setText(R.id.tv_scan,hhbean.getSkipcount()+"");
                        holder.setText(R.id.tv_time,hhbean.getHoldTime());
                        holder.setText(R.id.tv_pro_name,hhbean.getCityName());
                        holder.setText(R.id.tv_title,hhbean.getTitle());
                        Glide.with(MyApplication.instance).load(hhbean.getFacefile()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView)holder.getView(R.id.iv_touxiang));
                        // A paymark of 0 shows free (免费); any other value, for example 5, shows
                        // paid (收费).
                        if(hhbean.getPaymark()==0){
                            holder.setText(R.id.tv_paymark,"免费");
                        }else {
                            holder.setText(R.id.tv_paymark,"收费");
                        }
                        // A status of "1" shows ended (已结束), and any other status shows
                        // registering.
                        if(hhbean.getStatus().equals("1")){
                            holder.setText(R.id.tv_status,"已结束");
                        }else {
                            holder.setText(R.id.tv_status,"报名中");
                        }
                    }
                });
            }
        }

    }

    private void parseData(String str) {
        homeBean = new Gson().fromJson(str,HomeBean.class);
    }

    @Override
    public void initData() {

    }

}
