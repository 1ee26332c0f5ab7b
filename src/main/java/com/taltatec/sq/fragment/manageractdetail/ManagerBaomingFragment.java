/*
 * Shows the people signed up for one activity, with counts, a select-all box and a button that
 * sends a fee reminder to selected unpaid people. The first page is requested with the body built
 * in getPageTag, sent to getDataUrl; onDataLoaded parses it, builds the list and wires the
 * listeners. Pull to refresh reloads page 1 and rebuilds the list, while load more appends the
 * next page to the current adapter. The page field, the parsed bean and the adapter are shared
 * across these callbacks.
 */
package com.taltatec.sq.fragment.manageractdetail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cjj.MaterialRefreshLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.secretinnercenter.ApplyZiliaoActivity;
import com.taltatec.sq.activity.sqdetail.ActDetailManagerActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.ManagerBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/***
 * 报名Fragment
 */
public class ManagerBaomingFragment extends BaseFragment {
	@Bind(R.id.lv_show)
	ListView lvShow;
	@Bind(R.id.refresh)
	MaterialRefreshLayout refresh;
	@Bind(R.id.cb_baoming)
	CheckBox cbBaoming;
	@Bind(R.id.tv_baoming_num)
	TextView tvBaomingNum;
	@Bind(R.id.tv_pay_num)
	TextView tvPayNum;
	@Bind(R.id.btn_baoming_send)
	Button btnBaomingSend;
	@Bind(R.id.iv_nothing)
	ImageView iv_nothing;


	/**
	 * Read from the host activity in getPageTag; -1 means not read yet.
	 */
	private int activityId = -1;
	private int page = 1;
	private int pageSize = 10;
	private ManagerBaoMingAdapter adapter;
	private ManagerBean bean;
	/**
	 * Mobile numbers to remind, rebuilt on each tap of the send button.
	 */
	private List<String> selectedMobiles = new ArrayList<>();
	private int userRole = -1;

	@Override
	protected String getPageTag() {
		// The host must be an ActDetailManagerActivity, or this cast throws ClassCastException.
		activityId = ((ActDetailManagerActivity) activity).getActivityId();
		userRole = ((ActDetailManagerActivity) activity).getIsFree();
		page = 1;
		// refreshData and loadMore send the same id, type 7 and page size, changing only the page.
		return JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
				.putIfValid("id", activityId)
				.putIfValid("type", 7)
				.putIfValid("page", page)
				.putIfValid("pagesize", pageSize));
	}

	@Override
	public String getDataUrl() {
		return ApiUrls.ACTIVITY_MANAGE;
	}

	@Override
	public void onDataLoaded(String response) {
		// The parsed bean is kept so bindData can fill the counts and build the adapter from it.
		bean = new Gson().fromJson(response, ManagerBean.class);
		bindData();
		initListeners();
	}

	private void initListeners() {
		refresh.setLoadMore(true);
		refresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {

			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				refreshData();
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				loadMore();
			}
		});

		cbBaoming.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Select-all writes the box state into every row held by the adapter and then
				// refreshes it.
				boolean checkStatus = cbBaoming.isChecked();
				if (adapter != null) {
					List<ManagerBean.RemapPersonBean> items = adapter.getItems();
					for (int i = 0; i < items.size(); i++) {
						items.get(i).setCheck(checkStatus);
					}
					adapter.notifyDataSetChanged();
				}
			}
		});

		// Only a positive role enables the send button; the value comes from getIsFree on the
		// host.
		if (userRole > 0) {
			btnBaomingSend.setEnabled(true);
		} else {
			btnBaomingSend.setEnabled(false);
		}
		btnBaomingSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (adapter != null) {

					// 只提醒本次勾选的用户
					selectedMobiles.clear();
					List<ManagerBean.RemapPersonBean> data = adapter.getItems();
					for (int i = 0; i < data.size(); i++) {
						if (data.get(i).isCheck()) {
							// Only checked rows whose fee is not "0" get a reminder; three checked
							// rows with fees "0", "20" and "50" send two messages.
							if (!data.get(i).getMoney().equals("0")) {
								selectedMobiles.add(data.get(i).getMobile());
							}
						}
					}
					if (selectedMobiles != null && selectedMobiles.size() > 0) {
						for (String str : selectedMobiles) {
							// One text message goes to each mobile number as recipient, with the
							// activity name in the text.
							EMMessage message = EMMessage.createTxtSendMessage("来自" + ((ActDetailManagerActivity) activity).getActivityName() + "活动:请缴纳活动报名费用", str);
							EMClient.getInstance().chatManager().sendMessage(message);
						}
						Toast.makeText(activity, "缴费提醒发送成功，请耐心等待", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(activity, "没有选择用户", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	}

	private void loadMore() {
		// The page number goes up before the request. It is lowered again on cancel, but not on
		// an empty page.
		++page;
		String request = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
				.putIfValid("id", activityId)
				.putIfValid("type", 7)
				.putIfValid("page", page)
				.putIfValid("pagesize", pageSize));
		postJson(ApiUrls.ACTIVITY_MANAGE, request, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String response) {
				refresh.finishRefreshLoadMore();
				// An empty response only ends the spinner.
				if (!TextUtils.isEmpty(response)) {
					bean = new Gson().fromJson(response, ManagerBean.class);
					// A page is appended only if it has at least one person; otherwise a
					// no-more-data toast is shown.
					if (bean != null && bean.getRemapPerson() != null && bean.getRemapPerson().size() > 0) {
						if (adapter != null) {
							adapter.appendItems(bean.getRemapPerson());
						}
					} else {
						Toast.makeText(activity, "没有更多的数据", Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onCancel(String response) {
				// Undoes the raise from loadMore.
				--page;
				refresh.finishRefreshLoadMore();
			}
		});
	}

	private void refreshData() {
		page = 1;
		String request = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
				.putIfValid("id", activityId)
				.putIfValid("type", 7)
				.putIfValid("page", page)
				.putIfValid("pagesize", pageSize));
		postJson(ApiUrls.ACTIVITY_MANAGE, request, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String response) {
				refresh.finishRefresh();
				if (!TextUtils.isEmpty(response)) {
					bean = new Gson().fromJson(response, ManagerBean.class);
					if (bean != null) {
						if (adapter != null) {
							// setItems ignores an empty list, and bindData below builds a new
							// adapter from the same bean either way.
							adapter.setItems(bean.getRemapPerson());
						}
					}
				}
				// Runs even after an empty response, using the bean kept from before.
				bindData();
			}

			@Override
			public void onCancel(String response) {
				refresh.finishRefresh();
			}
		});

	}


	private void bindData() {
		// A null bean, a null list and an empty list all hide the list and show the empty image.
		if (bean == null || bean.getRemapPerson() == null || bean.getRemapPerson().size() <= 0) {
			lvShow.setVisibility(View.GONE);
			iv_nothing.setVisibility(View.VISIBLE);
		} else {
			lvShow.setVisibility(View.VISIBLE);
			iv_nothing.setVisibility(View.GONE);
			tvBaomingNum.setText(bean.getEmpcount() + "");
			tvPayNum.setText(bean.getNumber() + "");

			// A new adapter is built on each call, replacing the previous one and its rows,
			// including any appended by loadMore.
			adapter = new ManagerBaoMingAdapter(activity, bean.getRemapPerson());
			lvShow.setAdapter(adapter);
			adapter.setItemListener(new ManagerBaoMingAdapter.ItemActionListener() {
				@Override
				public void onCheckChanged(CheckBox checkBox, ManagerBean.RemapPersonBean bean, int position) {
					// Updates both the clicked bean and the adapter's row at the same position,
					// then refreshes the adapter.
					bean.setCheck(checkBox.isChecked());
					if (adapter != null) {
						List<ManagerBean.RemapPersonBean> items = adapter.getItems();
						items.get(position).setCheck(checkBox.isChecked());
						adapter.notifyDataSetChanged();
					}
				}

				@Override
				public void onApplyClick(ManagerBean.RemapPersonBean bean, int position) {
					Intent intent = new Intent(activity, ApplyZiliaoActivity.class);
					// The activity id arrives as a string and is parsed; a non-numeric value
					// throws NumberFormatException.
					intent.putExtra("ACTIVITY_ID", Integer.parseInt(bean.getActivityId()));
					intent.putExtra("account", bean.getAccount());
					startActivity(intent);
				}
			});
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.item_manager_baoming_fragment_layout;
	}
}
