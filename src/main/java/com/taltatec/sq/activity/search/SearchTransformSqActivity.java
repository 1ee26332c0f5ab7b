/*
 * Searches communities so the caller can pick one, and returns the pick as an activity result.
 * Pressing Enter or pulling to refresh runs reload, which posts the trimmed query for page 1; a
 * successful reply is parsed with Gson into selectData and shown through one of two adapters
 * chosen by searchModel. Pulling up runs loadMore, which reuses the stored keyword, asks for the
 * next page and appends to the same list. Both adapters read the outer listUnions or unionEmpls
 * lists. Tapping a nested item writes its details into the launching intent, sets RESULT_OK and
 * finishes.
 */
package com.taltatec.sq.activity.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SelectSqBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 搜索转让社区
 */

public class SearchTransformSqActivity extends BaseActivity {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.activity_search_transform_sq)
    LinearLayout activitySearchTransformSq;

    private int searchModel = 0;//查找模式 0建立 1加入


    /**
     * Current page: reload resets it to 1, and loadMore raises it before each request and lowers
     * it again if that request fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Query of the last reload; loadMore sends this rather than the text box, so later pages match
     * the first even if the user has since edited the box.
     */
    private String keyword = "";

    /**
     * Latest parsed reply, replaced on each successful request and read right after by the show or
     * append step.
     */
    private SelectSqBean selectData;
    /**
     * Each stays null until a search in its mode returns rows; load-more checks them to tell
     * whether there is anything to extend.
     */
    private MeCreateAdapter createAdapter;
    private MeJoinedAdapter joinedAdapter;
    /**
     * Read from the asson_id extra, sent with every request and passed back unchanged in the
     * result intent.
     */
    private String assonId;

    private int type = 6;

    /**
     * Backing lists that the adapters read directly; show steps clear and refill them, and append
     * steps add to their end.
     */
    private List<SelectSqBean.ListUnionBean> listUnions = new ArrayList<>();
    private List<SelectSqBean.UnionEmplBean> unionEmpls = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_transform_sq;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Any value other than 0 selects the joined-list path in reload and loadMore; a missing
        // extra falls back to 0.
        searchModel = getIntent().getIntExtra("sea_model", 0);
        assonId = getIntent().getStringExtra("asson_id");
        initListeners();//初始化控件事件。
    }

    private void initListeners() {
        // Pull-up loading is on from the start, so the load-more callback can fire before any
        // search has run.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                reload();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // With no adapter yet there is nothing to extend, so the indicator is closed at
                // once instead of sending a request for page 2.
                if (joinedAdapter == null && createAdapter == null) {
                    refresh.finishRefreshLoadMore();
                } else {
                    loadMore();
                }
            }
        });

        // [方法描述] 取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        // [方法描述] 输入框的监听
        etSearch.addTextChangedListener(new TextWatcher() {
            // The old text decides visibility here, but onTextChanged runs next with the new text
            // and has the final say: the clear icon shows only while the box is non-empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!s.toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // [方法描述] 清空搜索
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search, so one press does not search
                // twice.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchTransformSqActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    reload();
                }
                return false;
            }
        });
    }

    private void loadMore() {
        // The page rises before the request: after a reload the first pull asks for page 2, and if
        // that fails onCancel puts it back to 1 so the next pull retries page 2.
        page++;
        String key = keyword;
        JsonParams.JsonMap map = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("keyInfo", key)
                .putIfValid("Asson_id", assonId)
                .putIfValid("type", type)
                .putIfValid("model", searchModel)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize);
        String json = JsonParams.toJsonOrEmpty(map);

        postJson(ApiUrls.SEARCH_TRANSFORM_SQ, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // This same call runs on both outcomes of this request, as finishRefresh() does in reload().
                refresh.finishRefreshLoadMore();
                selectData = null;
                parseResult(result);
                // Appends only to the adapter for the current mode; a reply with no list for that
                // mode adds nothing and leaves page raised.
                if (searchModel == 0) {
                    if (createAdapter != null && selectData != null && selectData.getListUnion() != null) {
                        createAdapter.appendListUnions(selectData.getListUnion());
                    }
                } else {
                    if (joinedAdapter != null && selectData != null && selectData.getUnionEmpl() != null) {
                        joinedAdapter.appendUnionEmpls(selectData.getUnionEmpl());
                    }
                }
            }

            @Override
            public void onCancel(String result) {
                // Undoes the increment from the start of loadMore so that the same page is
                // retried.
                page--;
                refresh.finishRefreshLoadMore();
            }
        });
    }

    private void reload() {
        // A new search always restarts at page 1 and records the trimmed text as the query that
        // loadMore will page through.
        page = 1;
        String key = etSearch.getText().toString().trim();
        keyword = key;
        JsonParams.JsonMap map = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("keyInfo", key)
                .putIfValid("Asson_id", assonId)
                .putIfValid("type", type)
                .putIfValid("model", searchModel)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize);
        String json = JsonParams.toJsonOrEmpty(map);
        postJson(ApiUrls.SEARCH_TRANSFORM_SQ, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // The refresh indicator is closed before parsing, so it stops whatever the reply
                // holds.
                refresh.finishRefresh();
                parseResult(result);
                if (searchModel == 0) {
                    showCreatedUnions();
                } else {
                    showJoinedUnions();
                }
            }

            @Override
            public void onCancel(String result) {
                refresh.finishRefresh();
                // A failed search shows the empty-state image but leaves the backing lists and
                // adapters as they were.
                lvData.setVisibility(View.GONE);
                ivNothing.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showJoinedUnions() {
        // A missing or empty joined list counts as no results; only a non-empty list replaces the
        // rows shown.
        if (selectData != null && selectData.getUnionEmpl() != null && selectData.getUnionEmpl().size() > 0) {
            lvData.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.GONE);
            // Clearing first drops earlier pages: for example, 25 rows gathered over three pages
            // become just this reply's rows.
            unionEmpls.clear();
            unionEmpls.addAll(selectData.getUnionEmpl());
            // A fresh adapter is set on each successful search, and its presence is what lets a
            // later pull-up call loadMore.
            joinedAdapter = new MeJoinedAdapter();
            lvData.setAdapter(joinedAdapter);
        } else {
            lvData.setVisibility(View.GONE);
            ivNothing.setVisibility(View.VISIBLE);
        }
    }


    private void showCreatedUnions() {
        if (selectData != null && selectData.getListUnion() != null && selectData.getListUnion().size() > 0) {
            lvData.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.GONE);
            listUnions.clear();
            listUnions.addAll(selectData.getListUnion());
            createAdapter = new MeCreateAdapter();
            lvData.setAdapter(createAdapter);
        } else {
            lvData.setVisibility(View.GONE);
            ivNothing.setVisibility(View.VISIBLE);
        }
    }



    private void parseResult(String result) {
        Gson gson = new Gson();
        // Overwrites selectData with the whole reply mapped onto SelectSqBean; JSON fields absent
        // from the reply keep their default values.
        selectData = gson.fromJson(result, SelectSqBean.class);
    }

    /**
     * Outer rows for the joined mode: each row is one UnionEmplBean with a title and its own
     * nested list of allance items.
     */
    class MeJoinedAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return unionEmpls.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            JoinViewHolder holder;
            // A new row inflates the layout and stores its holder in the view tag; a recycled row
            // reuses the tagged holder.
            if (convertView == null) {
                convertView = View.inflate(SearchTransformSqActivity.this, R.layout.item_union_title_layout, null);
                holder = new JoinViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (JoinViewHolder) convertView.getTag();
            }

            final SelectSqBean.UnionEmplBean bean = unionEmpls.get(position);
            holder.tvTitle.setText(bean.getTitle());
            // A new inner adapter is built each time a row is drawn, so a recycled row's nested
            // list always shows the current bean's items.
            CommonAdapter<SelectSqBean.UnionEmplBean.AllanceBeanX> allanceAdapter = new CommonAdapter<SelectSqBean.UnionEmplBean.AllanceBeanX>(SearchTransformSqActivity.this, R.layout.item_sq_fengwo_layout, bean.getAllance()) {
                @Override
                protected void convert(ViewHolder viewHolder, final SelectSqBean.UnionEmplBean.AllanceBeanX allance, final int position) {
                    ImageView ivIgon = viewHolder.getView(R.id.iv_icon);
                    // Loads the item logo, falls back to the default icon if the load fails, and
                    // caches both source and resized images on disk.
                    Glide
                            .with(SearchTransformSqActivity.this)
                            .load(allance.getLogofile())
                            .error(R.drawable.default_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivIgon);
                    viewHolder.setText(R.id.tv_name, allance.getName());
                    viewHolder.setText(R.id.tv_sq_name, allance.getAssonExplian());
                    viewHolder.setText(R.id.count, allance.getCount() + "");
                    viewHolder.setText(R.id.dynamic, allance.getDynamicrt() + "");

                    viewHolder.setOnClickListener(R.id.ll_item_sq, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Extras go onto the intent that started this screen, which is then
                            // returned as the result; vip_tran_to_vip_fwb is 2 here and 3 in the
                            // create list, and it is the only extra whose value differs between
                            // the two lists.
                            Intent intent = getIntent();
                            intent.putExtra("vip_tran_to_vip_fwb", 2);
                            // The whole item object is put in the intent, so its type must be one
                            // an Intent extra can hold.
                            intent.putExtra("assson_basic", allance);
                            intent.putExtra("face_file", allance.getLogoFile());
                            intent.putExtra("fwb_vip_or_per", allance.getAssonId());
                            intent.putExtra("asson_id", assonId);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });


                }
            };
            holder.myLvdata.setAdapter(allanceAdapter);
            return convertView;
        }

        /**
         * The parameter shadows the outer field, hence the qualified name when adding; a null or
         * empty page is ignored without a redraw.
         */
        private void appendUnionEmpls(List<SelectSqBean.UnionEmplBean> unionEmpls) {
            if (unionEmpls != null && unionEmpls.size() > 0) {
                SearchTransformSqActivity.this.unionEmpls.addAll(unionEmpls);
                notifyDataSetChanged();
            }
        }

        class JoinViewHolder {
            @Bind(R.id.tv_title)
            TextView tvTitle;
            @Bind(R.id.my_lvdata)
            MyListView myLvdata;

            JoinViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Same structure as MeJoinedAdapter but over listUnions and ListUnionBean, for the create
     * mode.
     */
    class MeCreateAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listUnions.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            CreateViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(SearchTransformSqActivity.this, R.layout.item_union_title_layout, null);
                holder = new CreateViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CreateViewHolder) convertView.getTag();
            }

            final SelectSqBean.ListUnionBean bean = listUnions.get(position);
            holder.tvTitle.setText(bean.getTitle());
            // Built anew on each draw for the same reason as in the joined adapter, here over
            // AllanceBean items.
            CommonAdapter<SelectSqBean.ListUnionBean.AllanceBean> allanceAdapter = new CommonAdapter<SelectSqBean.ListUnionBean.AllanceBean>(SearchTransformSqActivity.this, R.layout.item_sq_fengwo_layout, bean.getAllance()) {
                @Override
                protected void convert(ViewHolder viewHolder, final SelectSqBean.ListUnionBean.AllanceBean allance, final int position) {
                    ImageView ivIgon = viewHolder.getView(R.id.iv_icon);
                    Glide
                            .with(SearchTransformSqActivity.this)
                            .load(allance.getLogofile())
                            .error(R.drawable.default_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivIgon);
                    viewHolder.setText(R.id.tv_name, allance.getName());
                    viewHolder.setText(R.id.tv_sq_name, allance.getAssonExplian());
                    viewHolder.setText(R.id.count, allance.getCount() + "");
                    viewHolder.setText(R.id.dynamic, allance.getDynamicrt() + "");

                    viewHolder.setOnClickListener(R.id.ll_item_sq, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = getIntent();
                            intent.putExtra("assson_basic", allance);
                            intent.putExtra("vip_tran_to_vip_fwb", 3);
                            intent.putExtra("face_file", allance.getLogoFile());
                            intent.putExtra("fwb_vip_or_per", allance.getAssonId());
                            intent.putExtra("asson_id", assonId);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });


                }
            };
            holder.myLvdata.setAdapter(allanceAdapter);
            return convertView;
        }


        /**
         * Called by loadMore with the next page's listUnion; it extends the shared list and
         * redraws, and skips null or empty pages.
         */
        private void appendListUnions(List<SelectSqBean.ListUnionBean> listUnions) {
            if (listUnions != null && listUnions.size() > 0) {
                SearchTransformSqActivity.this.listUnions.addAll(listUnions);
                notifyDataSetChanged();
            }
        }

        class CreateViewHolder {
            @Bind(R.id.tv_title)
            TextView tvTitle;
            @Bind(R.id.my_lvdata)
            MyListView myLvdata;

            CreateViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
