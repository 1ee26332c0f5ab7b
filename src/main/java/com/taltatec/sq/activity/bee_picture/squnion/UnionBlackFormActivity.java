/*
 * Shows a union's blacklist in a list and lets the user act on each entry. initData reads the
 * association and union ids from the intent and posts one blacklist request. When the reply has
 * entries, they are parsed into BlackBean and shown through ListAdapter, and a scroll listener is
 * attached. Each row is a SwipeListLayout with two actions that post to the blacklist-operate
 * endpoint with type 6 or 7. A non-zero reply status closes the row and removes its entry. The
 * openLayouts set is shared by the row swipe handlers and the scroll listener to keep track of
 * rows that are swiped open.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.union.BlackBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.SwipeListLayout;
import com.lzy.widget.HexagonView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionBlackFormActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.et_search)
    TextView etSearch;
    @Bind(R.id.lv_main)
    ListView lvMain;
    @Bind(R.id.activity_union_black_form)
    LinearLayout activityUnionBlackForm;
    /**
     * The last parsed reply; listInfos points at its entry list, and ListAdapter reads and removes
     * entries there.
     */
    private BlackBean blackBean;
    private List<BlackBean.ListInfoBean> listInfos;
    private String assonId = "";
    private int unionId;
    /**
     * page and pageSize are sent with the list request but are not changed in this class, so only
     * the first page of 10 entries is requested.
     */
    private int page = 1;
    private int pageSize = 10;
    private ListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_black_form;
    }

    @Override
    protected void initView() {
        tvTitle.setText("黑名单");
    }

    @Override
    protected void initData() {
        // A missing extra leaves assonId null, and a missing det_id gives unionId -1; both are
        // still passed on to the request builder.
        assonId = getIntent().getStringExtra("asson_id");
        unionId = getIntent().getIntExtra("det_id", -1);
        loadBlackList();

        bindBackButton();
    }

    private void bindBackButton() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    /**
     * 加载黑名单列表
     */
    private void loadBlackList() {
        // The request asks for list type 5 under the current account, association and union, using
        // the paging values above.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("Asson_id", assonId)
                .putIfValid("type", 5)
                .putIfValid("union_id", unionId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.UNION_BLACK_LIST, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // An empty reply or an empty entry list leaves the list without an adapter, so
                // nothing is shown.
                if (!TextUtils.isEmpty(result)) {
                    blackBean = new Gson().fromJson(result, BlackBean.class);
                    if (blackBean == null || blackBean.getListInfo() == null || blackBean.getListInfo().size() <= 0) {

                    } else {
                        listInfos = blackBean.getListInfo();
                        // A fresh adapter is created each time a non-empty reply arrives; it reads
                        // listInfos directly.
                        adapter = new ListAdapter();
                        lvMain.setAdapter(adapter);

                        lvMain.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                // Only the start of a finger-driven scroll is handled; fling and
                                // idle states are ignored.
                                switch (scrollState) {
                                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                                        if (openLayouts.size() > 0) {
                                            for (SwipeListLayout mentOpenL : openLayouts) {
                                                // Open rows are closed so that no action panel stays
                                                // revealed while the list scrolls.
                                                mentOpenL.setStatus(SwipeListLayout.Status.Close, true);
                                                openLayouts.remove(mentOpenL);
                                            }
                                        }
                                        break;
                                }
                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                            }
                        });
                    }


                }
            }

            @Override
            public void onCancel(String reason) {

            }
        });
    }


    /**
     * Rows that are currently swiped open; filled and emptied by SwipeStatusHandler and cleared by
     * the scroll listener.
     */
    private Set<SwipeListLayout> openLayouts = new HashSet<>();


    /**
     * Watches one row's swipe state, so that opening a row first closes any other open row.
     */
    class SwipeStatusHandler implements SwipeListLayout.SwipeStatusListener {

        private SwipeListLayout swipeLayout;

        public SwipeStatusHandler(SwipeListLayout swipeLayout) {
            this.swipeLayout = swipeLayout;
        }

        @Override
        public void onSwipeStatusChanged(SwipeListLayout.Status status) {
            // When a row opens, every other open row is closed and removed from the set, and then
            // this row is added.
            if (status == SwipeListLayout.Status.Open) {
                //若有其他的item的状态为Open，则Close，然后移除
                if (openLayouts.size() > 0) {
                    for (SwipeListLayout mentOpenL : openLayouts) {
                        mentOpenL.setStatus(SwipeListLayout.Status.Close, true);
                        openLayouts.remove(mentOpenL);
                    }
                }
                openLayouts.add(swipeLayout);
            } else {
                // A close or other non-Open status just removes this row from the set; a row that
                // was never open is left alone.
                if (openLayouts.contains(swipeLayout)) {
                    openLayouts.remove(swipeLayout);
                }
            }
        }

        @Override
        public void onSwipeEnd() {
        }

        @Override
        public void onSwipeStart() {
        }
    }

    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 until a reply has filled listInfos.
            return listInfos == null ? 0 : listInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is given; a recycled view brings
            // its holder back through the tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(UnionBlackFormActivity.this).inflate(R.layout.slip_list_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final BlackBean.ListInfoBean listInfo = listInfos.get(position);
            // Loads the logo with full disk caching and shows default_icon if the load fails.
            Glide.with(UnionBlackFormActivity.this).load(listInfo.getLogofile()).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.ivIcon);
            viewHolder.tvName.setText(listInfo.getName());

            // A new handler is attached on every bind, so a recycled row always reports against
            // its own SwipeListLayout.
            viewHolder.sllMain.setOnSwipeStatusListener(new SwipeStatusHandler(viewHolder.sllMain));
            // 移除
            final ViewHolder itemHolder = viewHolder;
            viewHolder.tvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remove action: sends the entry's association and union ids with operation
                    // type 6.
                    String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("assonId", listInfo.getAssonId())
                            .putIfValid("id", listInfo.getUnionId())
                            .putIfValid("type", 6));
                    postJson(ApiUrls.UNION_BLACK_OPERATE, params, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A status of 0 only shows the server message, and the row is
                                // kept. Any other status also closes the row, removes the entry at
                                // the position captured when this view was bound, and redraws the
                                // list.
                                if (jsonObject.optInt("status") == 0) {
                                    Toast.makeText(UnionBlackFormActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(UnionBlackFormActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                    itemHolder.sllMain.setStatus(SwipeListLayout.Status.Close, true);
                                    listInfos.remove(position);
                                    ListAdapter.this.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String reason) {

                        }
                    });

                }
            });
            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete action: the same request as remove but with operation type 7, and the
                    // reply is handled the same way.
                    String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("assonId", listInfo.getAssonId())
                            .putIfValid("id", listInfo.getUnionId())
                            .putIfValid("type", 7));
                    postJson(ApiUrls.UNION_BLACK_OPERATE, params, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.optInt("status") == 0) {
                                    Toast.makeText(UnionBlackFormActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(UnionBlackFormActivity.this, "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                    itemHolder.sllMain.setStatus(SwipeListLayout.Status.Close, true);
                                    listInfos.remove(position);
                                    ListAdapter.this.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String reason) {

                        }
                    });
                }
            });

            return convertView;
        }

        /**
         * Holds one row's views so recycled rows skip the id lookups; its fields are filled by the
         * generated binder.
         */
        class ViewHolder {
            @Bind(R.id.tv_remove)
            TextView tvRemove;
            @Bind(R.id.tv_delete)
            TextView tvDelete;
            @Bind(R.id.iv_icon)
            HexagonView ivIcon;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.sll_main)
            SwipeListLayout sllMain;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
