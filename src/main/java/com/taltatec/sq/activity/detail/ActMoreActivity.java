/*
 * Shows a paged grid of the people taking part in an activity, identified by the "det_id" intent
 * extra. initData reads the id, calls loadDetail for page 1 and wires the listeners.
 * Pull-to-refresh calls loadDetail again and load-more calls loadNextPage; both post the id, page
 * and pageSize to the same endpoint and parse the reply with Gson into JoinActDetailBean. The
 * persons list is shared: the activity fills it before the first adapter exists, then the adapter
 * replaces or appends to it and reads it in getView.
 */
package com.taltatec.sq.activity.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.HxUserCardActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.JoinActDetailBean;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.view.CircleImageView;
import com.hyphenate.chat.EMContact;

import java.util.ArrayList;
import java.util.List;

public class ActMoreActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.gv_show)
    GridView gvShow;
    @Bind(R.id.activity_act_more)
    LinearLayout activityActMore;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;

    /**
     * Last parsed response; every reply overwrites it, whether from a refresh or a load-more.
     */
    private JoinActDetailBean detail;
    /**
     * Created on the first non-empty reply; while it is null, load-more replies are dropped.
     */
    private GridListAdapter adapter;
    //页数
    private int page = 1;
    /**
     * Items per request; with 10, page 1 covers the first ten people and page 2 the next ten.
     */
    private int pageSize = 10;
    //活动编号
    private String detId;

    @Override
    protected void initView() {
    }
    @Override
    protected void initData() {
        // Read once; every request in this screen sends this id.
        detId = getIntent().getStringExtra("det_id");
        //加载详情
        loadDetail();
        initListeners();
    }



    /**
     * Restarts from page 1 and, on success, replaces the grid contents, so it serves both the
     * first load and pull-to-refresh.
     */
    private void loadDetail() {
        page = 1;
        JsonParams.JsonMap par = new JsonParams.JsonMap().putIfValid("page",page).putIfValid("id", detId)
                .putIfValid("pagesize",pageSize);
        postJson(ApiUrls.JOIN_ACT_DETAIL, JsonParams.toJsonOrEmpty(par), new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                // refresh may be null once the views are unbound, so the callback checks before
                // stopping the spinner; the spinner is stopped on both success and cancel.
                if (refresh != null) {
                    refresh.finishRefresh();
                }
                detail = new Gson().fromJson(json, JoinActDetailBean.class);
                //设置参与人数
                if (detail!=null) {
                    // The heading shows the total from the response, not the size of the list
                    // received; for example, a total of 37 with a first page of 10 people.
                    tvTitle.setText("已有"+detail.getTotal()+"人参与");
                }
                // An empty or missing list leaves the grid unchanged, so a refresh that returns no
                // people keeps whatever was shown before.
                if (detail!=null&&detail.getPersonAarray()!=null&&detail.getPersonAarray().size()>0) {
                    List<JoinActDetailBean.PersonAarrayBean> list = detail.getPersonAarray();
                    // On the first load the shared list is filled directly and then the adapter is
                    // attached; later loads go through replaceData so the grid is notified.
                    if (adapter!=null) {
                        adapter.replaceData(list);
                    }else{
                        persons.clear();
                        persons.addAll(list);
                        adapter = new GridListAdapter();
                        gvShow.setAdapter(adapter);
                    }
                }
            }
            @Override
            public void onCancel(String json) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_more;
    }

    /**
     * 监听
     */
    private void initListeners() {
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // The overrides below define the two callbacks: onRefresh reloads from page 1, and onRefreshLoadMore fetches the
        // next page.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadDetail();
            }
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                //加载下一页
                loadNextPage();
            }
        });
    }
    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Incremented before the request, so with pageSize 10 the second load-more asks for page
        // 3, items 21 to 30.
        page++;
        JsonParams.JsonMap par = new JsonParams.JsonMap().putIfValid("page",page).putIfValid("id", detId)
                .putIfValid("pagesize",pageSize);
        postJson(ApiUrls.JOIN_ACT_DETAIL, JsonParams.toJsonOrEmpty(par), new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                detail = new Gson().fromJson(json, JoinActDetailBean.class);
                // Data is appended only when the adapter exists, that is, after a first non-empty
                // page; an empty page adds nothing.
                if (detail!=null&&detail.getPersonAarray()!=null&&detail.getPersonAarray().size()>0) {
                    List<JoinActDetailBean.PersonAarrayBean> list = detail.getPersonAarray();
                    if (adapter!=null) {
                        adapter.appendData(list);
                    }
                }
            }
            @Override
            public void onCancel(String json) {
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });

    }


    class GridListAdapter extends BaseAdapter {

        /**
         * Clears and refills the shared persons list, then redraws the grid.
         */
        public void replaceData(List<JoinActDetailBean.PersonAarrayBean> list) {
            persons.clear();
            persons.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Adds after the existing entries; for example, 10 shown plus 10 received gives 20.
         */
        public void appendData(List<JoinActDetailBean.PersonAarrayBean> list) {
            persons.addAll(list);
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // persons is initialised where it is declared and is not reassigned here, so the count
            // is the list size.
            if (persons == null) {
                return 0;
            }
            return persons.size();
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
            ViewHolder_icon holder = null;
            // A new cell is inflated only when the grid has none to reuse; the holder is stored in
            // the view's tag so recycled cells skip the view lookups.
            if (convertView == null) {
                convertView = View.inflate(ActMoreActivity.this, R.layout.item_more_icon, null);
                holder = new ViewHolder_icon(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder_icon) convertView.getTag();
            }
            // The listener is set again on every call, so a recycled cell's avatar opens the
            // person at its current position, not the one it first showed.
            final JoinActDetailBean.PersonAarrayBean person = persons.get(position);
            holder.tvText.setText(person.getName());
            // Glide loads the face image into the avatar, shows default_icon if loading fails, and
            // caches both source and resized data on disk.
            Glide.with(ActMoreActivity.this)
                    .load(person.getFacefile())
                    .error(R.drawable.default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivIcon);
            //点击头像
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The account becomes the id of an EMContact, which is passed as a Parcelable
                    // under "EaseUser" to HxUserCardActivity.
                    String targetId = person.getAccount();
                    EMContact easeUser = new EMContact(targetId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", easeUser);
                    navigateTo(HxUserCardActivity.class,bundle);
                }
            });
            return convertView;

        }
        //使用ViewHolder快速获得控件
        class ViewHolder_icon {
            @Bind(R.id.iv_icon)
            CircleImageView ivIcon;
            @Bind(R.id.tv_text)
            TextView tvText;
            /**
             * Binding here requires the cell layout to contain iv_icon and tv_text.
             */
            ViewHolder_icon(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Declared after the adapter but initialised with the activity, so it exists before any reply
     * arrives.
     */
    private List<JoinActDetailBean.PersonAarrayBean> persons = new ArrayList<>();

}
