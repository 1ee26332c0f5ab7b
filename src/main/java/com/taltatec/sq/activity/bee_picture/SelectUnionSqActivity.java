/*
 * Shows the union communities a user can pick for a transfer, split into a created tab and a
 * joined tab, both filled from one server response. initData reads asson_id, posts one paged
 * request, registers the listeners and checks the created tab. The parsed response is kept in
 * sqBean, so switching tabs re-renders from the same data without a new request. Choosing an item,
 * either directly or through the search screen (request 81), opens NewTranformFengwobiActivity
 * with request 57. A RESULT_OK from that screen opens TransformSucessActivity and finishes this
 * one.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.finance.NewTranformFengwobiActivity;
import com.taltatec.sq.activity.search.SearchTransformSqActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.SelectSqBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.MyRadioGroup;
import com.taltatec.sq.wxapi.TransformSucessActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

public class SelectUnionSqActivity extends BaseActivity {
    /**
     * Holds the last parsed response and stays null until the first one arrives. Both tab
     * renderers and the empty checks read it.
     */
    private SelectSqBean sqBean;
    /**
     * Starts at 0 and nothing in this class changes it, so only the first page is requested.
     */
    private int page = 0;// 当前页
    /**
     * Sent as pagesize, so the request asks for up to 10 entries.
     */
    private int pageSize = 10;// 每页最大数
    /**
     * Set to 0 for the created tab and 1 for the joined tab by the tab listener. It is passed to
     * search as sea_model and later decides which bean type a search result is cast to.
     */
    private int tabIndex = 0;

    /**
     * Taken from the launching intent and forwarded to the search screen and to every transfer
     * screen.
     */
    private String assonId;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rb_create)
    RadioButton rbCreate;
    @Bind(R.id.rb_joined)
    RadioButton rbJoined;
    @Bind(R.id.rg_main)
    MyRadioGroup rgMain;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.activity_select_union_sq)
    LinearLayout activitySelectUnionSq;
    @Bind(R.id.iv_search)
    ImageView ivSeearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_union_sq;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择联盟社群");
    }

    @Override
    protected void initData() {
        // Must be read before loadData, because the request body includes it.
        assonId = getIntent().getStringExtra("asson_id");
        loadData();
        setListeners();
        // The check runs after setListeners so the change listener sees this first selection and
        // keeps tabIndex at 0.
        rgMain.check(R.id.rb_create);
    }

    private void loadData() {
        // The body carries the account, the union id (under the key Asson_id with a capital A), a
        // fixed type value and the paging fields.
        final String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("Asson_id", assonId)
                .putIfValid("type", 6)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        // onConfirm parses the response and renders it. onCancel only swaps the list for the empty
        // image.
        postJson(ApiUrls.SELECT_UNION_SQ, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Replaces sqBean entirely, so data from an earlier response is dropped.
                parseResponse(result);
                // Only the created list decides what is shown, matching the tab checked in
                // initData.
                if (sqBean == null || sqBean.getListUnion() == null || sqBean.getListUnion().size() <= 0) {
                    // 展示null
                    lvData.setVisibility(View.GONE);
                    ivNothing.setVisibility(View.VISIBLE);
                } else {
                    // 展示数据
                    lvData.setVisibility(View.VISIBLE);
                    ivNothing.setVisibility(View.GONE);
                    // showCreatedList repeats the same emptiness check, sets the visibility again
                    // and then attaches the adapter.
                    showCreatedList();
                }

            }

            @Override
            public void onCancel(String errorMsg) {
                // 展示null
                lvData.setVisibility(View.GONE);
                // sqBean is left as it was, so switching tabs afterwards can still show earlier
                // data.
                ivNothing.setVisibility(View.VISIBLE);
            }
        });
    }

    private void parseResponse(String result) {
        // A new Gson instance is created on each call. The whole response maps onto SelectSqBean.
        Gson gson = new Gson();
        sqBean = gson.fromJson(result, SelectSqBean.class);
    }

    private void setListeners() {
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            // A pull makes no request. The listener only calls refresh.finishRefresh().
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refresh.finishRefresh();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        rgMain.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final MyRadioGroup group, int checkedId) {
                // Each case renders from the current sqBean first and then records the tab. Any id
                // other than the two buttons is ignored.
                switch (checkedId) {
                    case R.id.rb_create:
                        showCreatedList();
                        tabIndex = 0;
                        break;
                    case R.id.rb_joined:
                        showJoinedList();
                        tabIndex = 1;
                        break;
                    default:
                        break;
                }
            }
        });
        ivSeearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索界面
                Intent intent = new Intent(SelectUnionSqActivity.this, SearchTransformSqActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("sea_model", tabIndex);
                startActivityForResult(intent, 81);
            }
        });
    }

    private void showJoinedList() {
        //展示数据已加入的列表
        if (sqBean != null && sqBean.getUnionEmpl() != null && sqBean.getUnionEmpl().size() > 0) {
            lvData.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.GONE);
            // The outer adapter builds one row per joined group, showing the group title. Each row
            // holds a MyListView listing that group's alliances.
            lvData.setAdapter(new CommonAdapter<SelectSqBean.UnionEmplBean>(this, R.layout.item_union_title_layout, sqBean.getUnionEmpl()) {
                @Override
                protected void convert(ViewHolder holder, SelectSqBean.UnionEmplBean unionEmplBean, int position) {
                    holder.setText(R.id.tv_title, unionEmplBean.getTitle());
                    //自定义listview
                    MyListView myListView = holder.getView(R.id.my_lvdata);
                    // A new inner adapter is attached every time a row is converted, so a recycled
                    // row always shows its current group.
                    myListView.setAdapter(new CommonAdapter<SelectSqBean.UnionEmplBean.AllanceBeanX>(SelectUnionSqActivity.this, R.layout.item_sq_fengwo_layout, unionEmplBean.getAllance()) {
                        @Override
                        protected void convert(ViewHolder holder, final SelectSqBean.UnionEmplBean.AllanceBeanX allanceBeanX, int position) {
                            // Loads the logo with default_icon shown on failure.
                            // DiskCacheStrategy.ALL caches both the source image and the resized
                            // image.
                            Glide.with(SelectUnionSqActivity.this)
                                    .load(allanceBeanX.getLogofile())
                                    .error(R.drawable.default_icon)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into((ImageView) holder.getView(R.id.iv_icon));
                            holder.setText(R.id.tv_name, allanceBeanX.getName());
                            holder.setText(R.id.tv_sq_name, allanceBeanX.getAssonExplian());
                            // String concatenation turns the count and the dynamic value into text
                            // for setText.
                            holder.setText(R.id.count, "" + allanceBeanX.getCount());
                            holder.setText(R.id.dynamic, "" + allanceBeanX.getDynamicrt());
                            holder.setOnClickListener(R.id.ll_item_sq, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(SelectUnionSqActivity.this, NewTranformFengwobiActivity.class);
                                    // The joined tab sends 2 here and the created tab sends 3. The
                                    // selected bean itself goes along as assson_basic, and the
                                    // result comes back under request 57.
                                    intent.putExtra("vip_tran_to_vip_fwb", 2);
                                    intent.putExtra("assson_basic", allanceBeanX);
                                    // The icon above is loaded from getLogofile, while the extra
                                    // face_file uses getLogoFile.
                                    intent.putExtra("face_file", allanceBeanX.getLogoFile());
                                    intent.putExtra("fwb_vip_or_per", allanceBeanX.getAssonId());
                                    intent.putExtra("asson_id", assonId);
                                    startActivityForResult(intent, 57);
                                }
                            });
                        }
                    });
                }
            });
        } else {
            //展示null数据
            lvData.setVisibility(View.GONE);
            ivNothing.setVisibility(View.VISIBLE);
        }
    }

    private void showCreatedList() {
        //展示创建页签的列表
        if (sqBean != null && sqBean.getListUnion() != null && sqBean.getListUnion().size() > 0) {
            lvData.setVisibility(View.VISIBLE);
            ivNothing.setVisibility(View.GONE);
            // Mirrors showJoinedList, using ListUnionBean and AllanceBean from listUnion instead
            // of the joined types.
            lvData.setAdapter(new CommonAdapter<SelectSqBean.ListUnionBean>(this, R.layout.item_union_title_layout, sqBean.getListUnion()) {
                @Override
                protected void convert(ViewHolder holder, SelectSqBean.ListUnionBean listUnionBean, int position) {
                    holder.setText(R.id.tv_title, listUnionBean.getTitle());
                    //自定义listview
                    MyListView myListView = holder.getView(R.id.my_lvdata);
                    myListView.setAdapter(new CommonAdapter<SelectSqBean.ListUnionBean.AllanceBean>(SelectUnionSqActivity.this, R.layout.item_sq_fengwo_layout, listUnionBean.getAllance()) {
                        @Override
                        protected void convert(ViewHolder holder, final SelectSqBean.ListUnionBean.AllanceBean allanceBean, int position) {
                            Glide.with(SelectUnionSqActivity.this)
                                    .load(allanceBean.getLogofile())
                                    .error(R.drawable.default_icon)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into((ImageView) holder.getView(R.id.iv_icon));
                            holder.setText(R.id.tv_name, allanceBean.getName());
                            holder.setText(R.id.tv_sq_name, allanceBean.getAssonExplian());
                            holder.setText(R.id.count, "" + allanceBean.getCount());
                            holder.setText(R.id.dynamic, "" + allanceBean.getDynamicrt());
                            holder.setOnClickListener(R.id.ll_item_sq, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(SelectUnionSqActivity.this, NewTranformFengwobiActivity.class);
                                    // 3 marks a choice made from the created tab. The joined tab
                                    // uses 2.
                                    intent.putExtra("vip_tran_to_vip_fwb", 3);
                                    intent.putExtra("assson_basic", allanceBean);
                                    intent.putExtra("face_file", allanceBean.getLogoFile());
                                    intent.putExtra("fwb_vip_or_per", allanceBean.getAssonId());
                                    intent.putExtra("asson_id", assonId);
                                    startActivityForResult(intent, 57);
                                }
                            });
                        }
                    });
                }
            });
        } else {
            //展示null数据
            lvData.setVisibility(View.GONE);
            ivNothing.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled child screen leaves this one unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 57:
                    // money_count defaults to 0 when absent. user_id comes from this activity's
                    // own launching intent, not from the result.
                    int coin = data.getIntExtra("money_count", 0);
                    String userId = getIntent().getStringExtra("user_id");
                    //转移成功跳转新页面
                    Intent intent = new Intent(this, TransformSucessActivity.class);
                    intent.putExtra("money_count", coin);
                    intent.putExtra("user_id", userId);
                    startActivity(intent);
                    // Finishing means Back from the success screen does not return to this list.
                    finish();
                    break;
                case 81:
                    //搜索界面返回
                    if (data != null) {
                        Intent intent2 = new Intent(this, NewTranformFengwobiActivity.class);
                        // Falls back to 2 when the search screen does not set a mode.
                        intent2.putExtra("vip_tran_to_vip_fwb", data.getIntExtra("vip_tran_to_vip_fwb", 2));
                        // The cast follows tabIndex at return time, which matches the sea_model
                        // sent to search. For example, tabIndex 1 reads an AllanceBeanX.
                        if (tabIndex == 0) {
                            //第一个页签
                            intent2.putExtra("assson_basic", (SelectSqBean.ListUnionBean.AllanceBean) data.getSerializableExtra("assson_basic"));
                        } else {
                            //第二个页签
                            intent2.putExtra("assson_basic", (SelectSqBean.UnionEmplBean.AllanceBeanX) data.getSerializableExtra("assson_basic"));
                        }
                        intent2.putExtra("fwb_vip_or_per", data.getStringExtra("fwb_vip_or_per"));
                        intent2.putExtra("asson_id", assonId);
                        intent2.putExtra("face_file", data.getStringExtra("face_file"));
                        // Uses request 57 again, so a transfer started from search ends in the
                        // same success path as a direct choice.
                        startActivityForResult(intent2, 57);
                    }
                    break;
            }
        }
    }
}
