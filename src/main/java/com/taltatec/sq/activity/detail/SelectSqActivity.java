/*
 * Shows a paged, filterable list fetched from the server, lets the user tick several rows, and
 * posts the ticked ones as a join request. initData reads union_id_sq and asson_id from the
 * launching intent, wires the listeners, requests the first page of the list, and separately
 * requests the filter options used by the type and region pickers. Every list request is built
 * from shared fields: industry, province, model, page and page size. Each picker and the pull-down
 * reset page to 1 and call refreshSqList, which replaces the adapter, while pull-up calls
 * loadMoreSq, which appends to it. Submit reads the checked rows back from the adapter and posts
 * their ids.
 */
package com.taltatec.sq.activity.detail;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.main_grid_activity.SelectTypeSqActivity;
import com.taltatec.sq.activity.search.SearchSelectSqActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.FengWoSqBean;
import com.taltatec.sq.model.SelectTypeBean;
import com.taltatec.sq.model.nb.IdBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.PopupUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectSqActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_select_addr)
    ImageView ivSelectAddr;
    @Bind(R.id.lv_show)
    ListView lvShow;
    @Bind(R.id.activity_fengwo_sq)
    LinearLayout activityFengwoSq;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_submit)
    Button tvSubmit;
    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.ll_type_select)
    LinearLayout ll_TypeSelect;
    @Bind(R.id.ll_region_select)
    LinearLayout ll_Region_select;
    @Bind(R.id.iv_type_select)
    ImageView ivTypeSelect;
    /**
     * Holds the last parsed list response; each refresh or load-more overwrites it before checking
     * its items.
     */
    private FengWoSqBean sqBean;
    /**
     * Stays null until the first non-empty refresh, and is recreated on each later non-empty
     * refresh; submit checks it for that reason.
     */
    private SelectSqAdapter adapter;
    /**
     * Filter options parsed by loadSelectType. They stay null until that request succeeds, and are
     * then passed to the type picker and used as the source of the region list.
     */
    private SelectTypeBean selectType;
    /**
     * The region popup content is inflated once in initAddrView and reused by every popup built in
     * onClick.
     */
    private View addrView;
    private ListView addrListView;
    private PopupWindow regionPopup;
    /**
     * Comes from the intent extra union_id_sq and is -1 when that extra is absent; it is forwarded
     * to search and sent as union_id on submit.
     */
    private int unionId;
    private String assonId;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        unionId = intent.getIntExtra("union_id_sq", -1);
        assonId = intent.getStringExtra("asson_id");
        initListeners();
        // The first load uses page 1 with all filter ids at 0.
        refreshSqList();
        // Filter options are requested with type 20. The response fills selectType asynchronously,
        // so the region picker does nothing until it arrives.
        String paramsType = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("type", 20));

        loadSelectType(paramsType);
        initAddrView();
    }

    private void loadSelectType(String paramsType) {
        postJson(ApiUrls.SELECT_TYPE_URL, paramsType, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                parseSelectType(response);
            }

            // On failure selectType stays null: the region row then does nothing, and the type
            // picker receives a null extra.
            @Override
            public void onCancel(String response) {

            }
        });
    }

    private void parseSelectType(String response) {
        Gson gson = new Gson();
        selectType = gson.fromJson(response, SelectTypeBean.class);
    }

    private void initAddrView() {
        addrView = View.inflate(this, R.layout.type_addr_layout, null);
        addrListView = (ListView) addrView.findViewById(R.id.lv_addr);
    }

    /**
     * Filter and paging state is shared by refreshSqList and loadMoreSq. The ids start at 0 and
     * are sent as they are; page tracks the last page that loaded.
     */
    private int provinceId = 0;
    private int modelId = 0;
    private int industryId = 0;
    private int page = 1;
    private int pageSize = 10;

    /**
     * Pre-increments page, requests that page with the current filters and, on a non-empty result,
     * appends it to the existing adapter. Example: after page 1, a pull-up asks for page 2; if
     * that comes back empty or fails, page drops back to 1, so the next pull-up asks for page 2
     * again.
     */
    private void loadMoreSq() {
        page++;
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("type", 1)
                .putIfValid("industry_id", industryId)
                .putIfValid("province_id", provinceId)
                .putIfValid("model", modelId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SQ_LIST_URL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                parseSqList(response);
                if (sqBean != null && sqBean.getCommentInfo() != null && sqBean.getCommentInfo().size() > 0) {
                    ivNothing.setVisibility(View.GONE);
                    lvShow.setVisibility(View.VISIBLE);
                    adapter.appendItems(sqBean.getCommentInfo());
                } else {
                    page--;
                    Toast.makeText(SelectSqActivity.this, "没有更多的数据了", Toast.LENGTH_SHORT).show();
                }
                // Stops the pull-up indicator on both the non-empty and the empty path.
                refresh.finishRefreshLoadMore();
            }

            @Override
            public void onCancel(String response) {
                refresh.finishRefreshLoadMore();
                page--;
            }
        });
    }

    /**
     * Requests the current page, not necessarily page 1, so callers reset page first. A non-empty
     * result replaces the adapter with a fresh one, which also drops any ticked rows. An empty
     * result shows the placeholder image instead of the list.
     */
    private void refreshSqList() {
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("type", 1)
                .putIfValid("industry_id", industryId)
                .putIfValid("province_id", provinceId)
                .putIfValid("model", modelId)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize));
        postJson(ApiUrls.SQ_LIST_URL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                parseSqList(response);
                if (sqBean != null && sqBean.getCommentInfo() != null && sqBean.getCommentInfo().size() > 0) {
                    ivNothing.setVisibility(View.GONE);
                    lvShow.setVisibility(View.VISIBLE);
                    adapter = new SelectSqAdapter(SelectSqActivity.this, sqBean.getCommentInfo());
                    lvShow.setAdapter(adapter);

                } else {
                    ivNothing.setVisibility(View.VISIBLE);
                    lvShow.setVisibility(View.GONE);
                }
                // Ends the pull-down indicator; onCancel does the same, so it stops whether the
                // request succeeds or fails.
                refresh.finishRefresh();
            }

            @Override
            public void onCancel(String response) {
                // The failure text passed to onCancel is appended to the toast.
                Toast.makeText(SelectSqActivity.this, "联网出错" + response, Toast.LENGTH_SHORT).show();
                refresh.finishRefresh();
            }
        });
    }

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen receives the same two extras this activity was started with.
                Intent intent = new Intent(SelectSqActivity.this, SearchSelectSqActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("union_id_sq", unionId);
                startActivity(intent);
            }
        });
        // The type and region rows share this activity's onClick, which switches on the view id.
        ll_TypeSelect.setOnClickListener(this);
        ll_Region_select.setOnClickListener(this);
        // Enables pull-up so that onRefreshLoadMore can fire.
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            // pull down: reload from the first page
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                pageSize = 10;
                refreshSqList();
            }

            // pull up: load the next page
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreSq();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a non-empty list has created the adapter.
                if (adapter != null) {

                    // Ticked rows come from every loaded page, because load-more appends to the
                    // same adapter.
                    List<FengWoSqBean.CommentInfoBean> checkedItems = adapter.getCheckedItems();
                    List<IdBean> ids = new ArrayList<IdBean>();
                    if (checkedItems != null && checkedItems.size() > 0) {
                        for (int i = 0; i < checkedItems.size(); i++) {
                            ids.add(new IdBean(checkedItems.get(i).getAssonId()));
                        }
                        // asson_id carries the selected ids as a JSON array that Gson serializes
                        // to a string, so it is nested text inside the outer JSON. main_asson_id
                        // is the id from the launching intent.
                        String paramsJson = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                                .putIfValid("main_asson_id", assonId)
                                .putIfValid("asson_id", new Gson().toJson(ids))
                                .putIfValid("union_id", unionId));
                        postJson(ApiUrls.JOIN_UNION_URL, paramsJson, new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // optInt yields 0 when status is missing, so a reply without
                                    // status counts as a failure. Only status 1 closes the screen,
                                    // and both branches show infoMsg.
                                    if (jsonObject.optInt("status") == 1) {
                                        Toast.makeText(SelectSqActivity.this, jsonObject.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                                        closeActivity();
                                    } else {
                                        Toast.makeText(SelectSqActivity.this, jsonObject.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onCancel(String response) {

                            }
                        });
                    } else {
                        // With nothing ticked, a toast is shown and no request is sent.
                        Toast.makeText(SelectSqActivity.this, "未选择社群", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    private void parseSqList(String response) {
        Gson gson = new Gson();
        sqBean = gson.fromJson(response, FengWoSqBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fengwo_sq_select;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the type picker with the loaded options; its result comes back in
            // onActivityResult under request code 100.
            case R.id.ll_type_select:

                Intent intent = new Intent(SelectSqActivity.this, SelectTypeSqActivity.class);
                intent.putExtra("typebean", selectType);
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_region_select:

                // Without options there is nothing to list, so the click is ignored.
                if (selectType == null) {
                    break;
                }
                // Each click builds a new popup around the same addrView. regionPopup keeps the
                // latest one, so the row click below dismisses the popup that is showing.
                regionPopup = PopupUtils.createDefaultPopup(addrView);
                PopupUtils.showPopup(v, regionPopup);
                // Each row shows one province name; the list adapter is rebuilt every time the
                // popup opens.
                addrListView.setAdapter(new CommonAdapter<SelectTypeBean.ArrayProBean>(this, R.layout.item_string, selectType.getArrayPro()) {
                    @Override
                    protected void convert(ViewHolder holder, final SelectTypeBean.ArrayProBean bean, int position) {
                        holder.setText(R.id.tv_addr, bean.getName());
                        holder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvAddr.setText(bean.getName());
                                // Integer.parseInt throws NumberFormatException if getProvinceId
                                // is not a decimal integer.
                                provinceId = Integer.parseInt(bean.getProvinceId());
                                // Resets to page 1 before refreshing, so the new province starts
                                // from its first page.
                                page = 1;
                                refreshSqList();
                                regionPopup.dismiss();
                            }
                        });

                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled; a cancelled picker leaves the filters
        // unchanged.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // Missing extras default to 0 for model and id, and the name extra becomes the
                // type label.
                modelId = data.getIntExtra("model", 0);
                industryId = data.getIntExtra("id", 0);
                tvType.setText(data.getStringExtra("name"));
                page = 1;
                refreshSqList();
            }
        }
    }
}
