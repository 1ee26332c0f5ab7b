/*
 * Shows a paged list fetched with type 1 for DongtaiShareActivity. Replies are parsed with Gson
 * into ShareBean and shown through ShareAdapter, with an empty-state image when there are no rows.
 * onDataLoaded subscribes to EventBus, shows the first reply and wires pull-to-refresh and the
 * radio group. It then checks rbAllSee with the radio listener already attached. model and page
 * are shared by every request: the radio group changes model, load-more advances page, and each
 * reload resets page to 1.
 */
package com.taltatec.sq.fragment.dongtaishare;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.DongtaiShareActivity;
import com.taltatec.sq.adapter.dynamicshareadapter.ShareAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.ShareBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.view.MyRadioGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享
 */
public class ShareFragment extends BaseFragment {

    @Bind(R.id.rb_all_see)
    RadioButton rbAllSee;

    @Bind(R.id.rb_only_vip)
    RadioButton rbOnlyVip;

    @Bind(R.id.rg_select)
    MyRadioGroup rgSelect;

    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.iv_nothing_share)
    ImageView ivNothing;

    private ShareBean shareBean;
    private ShareAdapter shareAdapter;

    @Bind(R.id.refresh)
    MaterialRefreshLayout refresh;

    @Override
    protected String getPageTag() {
        // Same shape as the dynamic list's parameters but with type 1, and here model starts at 1.
        return JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((DongtaiShareActivity) activity).getAssonId())
                .putIfValid("type_id", typeId)
                .putIfValid("type", 1)
                .putIfValid("model", model)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.message);
        // Reloads only for update_share. event.message must be non-null.
        if (event.message.equals("update_share")) {
            reloadFirstPage();
        }
    }

    @Override
    public String getDataUrl() {
        return ApiUrls.cP;
    }

    @Override
    public void onDataLoaded(String response) {
        // Subscribes before the list is built; onDestroy removes the subscription.
        EventBus.getDefault().register(this);
        parseResponse(response);
        showList();
        refresh.setLoadMore(true);
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                page = 1;
                // pageSize is put back to 10 before the reload. No shown code sets it to anything
                // else.
                pageSize = 10;
                reloadFirstPage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMore();
            }
        });

        initRadioListener();

        // Called after initRadioListener, so the radio listener is already in place when this
        // selection is made.
        rgSelect.check(R.id.rb_all_see);
    }

    private void initRadioListener() {
        rgSelect.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                // Ids other than these two are ignored.
                switch (checkedId) {
                    case R.id.rb_all_see:
                        model = 1;
                        reloadFirstPage();
                        break;
                    case R.id.rb_only_vip:
                        // Non-members get a toast and the group is checked back to rbAllSee.
                        if (((DongtaiShareActivity) activity).getIsVip() == 1) {
                            model = 2;
                            reloadFirstPage();
                        } else {
                            Toast.makeText(activity, "不是会员无法查看", Toast.LENGTH_SHORT).show();
                            rgSelect.check(R.id.rb_all_see);
                        }
                        break;
                }
            }
        });
    }

    private void loadMore() {
        // page is advanced before sending and is rolled back on cancel but not on an empty reply;
        // only reloadFirstPage resets it.
        page++;
        // Unlike the dynamic list's load-more, this request carries no id key.
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((DongtaiShareActivity) activity).getAssonId())
                .putIfValid("type_id", typeId)
                .putIfValid("type", 1)
                .putIfValid("model", model)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.cP, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                parseResponse(response);
                // The load-more spinner is stopped before the reply is inspected. A non-empty page
                // is then appended to shareAdapter, and a reply with no rows only shows a toast.
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
                if (shareBean != null && shareBean.getMineDynInfo() != null && shareBean.getMineDynInfo().size() > 0) {
                    if (shareAdapter != null) {
                        shareAdapter.addData(shareBean.getMineDynInfo());
                    }
                } else {
                    Toast.makeText(activity, "没有更多的数据了", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(String error) {
                page--;
                if (refresh != null) {
                    refresh.finishRefreshLoadMore();
                }
            }
        });
    }

    private void reloadFirstPage() {
        // Resetting page undoes all load-more advances, so every reload path starts from the first
        // page.
        page = 1;
        String param = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", ((BaseActivity) activity).getAccount())
                .putIfValid("asson_id", ((DongtaiShareActivity) activity).getAssonId())
                .putIfValid("type_id", typeId)
                .putIfValid("type", 1)
                .putIfValid("model", model)
                .putIfValid("page", page)
                .putIfValid("pagesize", pageSize)
        );
        postJson(ApiUrls.cP, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                parseResponse(response);
                // When the views are unbound, refresh is null and nothing after the parse runs.
                if (refresh == null) {
                    return;
                }
                refresh.finishRefresh();
                // When there are rows, showList builds a new ShareAdapter, dropping any appended
                // pages. The group is then checked to match model: 2 selects rbOnlyVip and any
                // other value selects rbAllSee.
                if (shareBean != null && shareBean.getMineDynInfo() != null && shareBean.getMineDynInfo().size() > 0) {
                    lvData.setVisibility(View.VISIBLE);
                    ivNothing.setVisibility(View.GONE);
                    showList();
                    rgSelect.check(model == 2 ? R.id.rb_only_vip : R.id.rb_all_see);
                } else {
                    ivNothing.setVisibility(View.VISIBLE);
                    lvData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancel(String error) {
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            }
        });
    }

    private void parseResponse(String response) {
        // Each reply replaces the bean, so after a load-more it holds only that page.
        shareBean = new Gson().fromJson(response, ShareBean.class);
    }

    private void showList() {
        // Called after a reload, it replaces the list with that page's rows, or shows the
        // empty-state image when there are none.
        if (shareBean != null && shareBean.getMineDynInfo() != null && shareBean.getMineDynInfo().size() > 0) {
            ivNothing.setVisibility(View.GONE);
            lvData.setVisibility(View.VISIBLE);
            shareAdapter = new ShareAdapter(activity, shareBean.getMineDynInfo());
            lvData.setAdapter(shareAdapter);
        } else {
            ivNothing.setVisibility(View.VISIBLE);
            lvData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 on every visibility change, shown or hidden.
        reloadFirstPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.share_fragment_layout;
    }

    private int typeId = 0;
    /**
     * model starts at 1, unlike DynamicFragment's 0.
     */
    private int model = 1;
    private int page = 1;
    private int pageSize = 10;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result reloads page 1, whatever its request or result code.
        reloadFirstPage();
    }
}
