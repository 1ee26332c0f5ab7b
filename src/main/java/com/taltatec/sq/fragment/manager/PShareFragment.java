/*
 * Shows a paged list of shares in a pull-to-refresh XRecyclerView. When the base class reports
 * loaded data, the list is configured and a first refresh starts. Each refresh or load-more posts
 * a page request. The callback then stops the matching spinner, merges the returned items into
 * shareList and builds or notifies the adapter. The page field is shared by these callbacks: it
 * goes up before a load-more and back down when that request fails.
 */
package com.taltatec.sq.fragment.manager;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.activity.bee_picture.SqShareDetailsActivity;
import com.taltatec.sq.adapter.manager.FriendActionAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.message.MpShareBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DividerItemDecoration;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyLoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 分享列表
 */
public class PShareFragment extends BaseFragment {
	@Bind(R.id.nRecyclerView)
	XRecyclerView mRecyclerView;
	/**
	 * Host activity, cast in initData; requestShareList reads the account from it, so initData
	 * must run before any request.
	 */
	private BaseActivity baseActivity;
	private FriendActionAdapter adapter;
	/**
	 * Rows behind the adapter; page 1 results replace its contents and later pages are appended.
	 */
	ArrayList<MpShareBean.ActivityArrayBean> shareList = new ArrayList<>();
	/**
	 * Last page asked for, starting at 1.
	 */
	private int page =1;
	@Override
	protected String getPageTag() {
		return null;
	}

	@Override
	public String getDataUrl() {
		return null;
	}

	@Override
	public void onDataLoaded(String response) {
		// Configures the list and starts the first refresh; the response string itself is not read
		// here.
		initRecyclerView();
	}

	@Override
	public void initData() {
		baseActivity=(BaseActivity)getActivity();

	}

	private void initRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		//重设Progress样式
		mRecyclerView.setRefreshProgressStyle(28);
		mRecyclerView.setLoadingMoreProgressStyle(28);
		mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
		mRecyclerView.setFootView(new MyLoadingMoreFooter(activity));
		mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
		mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Pull to refresh restarts at page 1 in mode 0, which clears shareList when the
				// response succeeds.
				page=1;
				requestShareList(page,0);
			}

			@Override
			public void onLoadMore() {
				// Raised before the request; the callbacks lower it again if the request fails.
				page++;
				requestShareList(page,1);
			}
		});
		//加载空布局
		View emptyView = getView().findViewById(R.id.empty);
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				page=1;
				requestShareList(page,0);
			}
		});
		// The empty view shows while the list has no rows, and a tap on it reloads page 1.
		mRecyclerView.setEmptyView(emptyView);
		// Starts the first load through the listener set above.
		mRecyclerView.refresh();
    }

	@Override
	public int getLayoutId() {
		return R.layout.layout_recyclerview;
	}
	/***
	 *
	 * @param page
     * @param pageMode 0初始化，1加载更多
     */
	private void requestShareList(final int page, final int pageMode){
		// The page size of 20 sent here is the same number the response check compares against to
		// detect the last page.
		String requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
				.putIfValid("account",baseActivity.getAccount())
				.putIfValid("page", page)
				.putIfValid("pagesize", 20)
				.putIfValid("model",1)
				.putIfValid("type",3));
		postJson(ApiUrls.SHARE_LIST, requestParams, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String response) {
				// The view may already be unbound when the response arrives; then the result is
				// dropped.
				if(mRecyclerView==null)return;
				if(pageMode==0){
					mRecyclerView.refreshComplete();
				}else{
					mRecyclerView.loadMoreComplete();
				}
				try {
					JSONObject jsonObject = new JSONObject(response);
					// A missing status is read as "0" and handled as a failure.
					String status = jsonObject.optString("status","0");
					if(status.equals("1")){
						MpShareBean mpShareBean = new Gson().fromJson(response,MpShareBean.class);
						if(mpShareBean!=null){

							List<MpShareBean.ActivityArrayBean> beens = mpShareBean.getActivityArray();
							if(beens!=null){
								if(pageMode==0)shareList.clear();
								shareList.addAll(beens);
								// A page shorter than the page size ends paging: 20 items leaves
								// load-more on, while 13 items turns it off.
								if(beens.size()<20){
									mRecyclerView.setNoMore(true);
								}
							}else{
								ToastUtils.showToast(activity,"没有更多数据");
							}
							updateAdapter();
						}
					}else{
						// Undoes the raise from onLoadMore, so the next load-more asks for the
						// same page again.
						if(pageMode==1)PShareFragment.this.page--;
						updateAdapter();
					}
				} catch (JSONException e) {
					if(pageMode==1)PShareFragment.this.page--;
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel(String response) {
				if(mRecyclerView!=null){
					if(pageMode==0){
						mRecyclerView.refreshComplete();
					}else{
						mRecyclerView.loadMoreComplete();
					}
				}
				if(pageMode==1)PShareFragment.this.page--;
				updateAdapter();
			}
		});
	}
	/**
	 * Creates the adapter and its click listeners on the first call and sets it on the list; later
	 * calls only notify it of changes.
	 */
	private void updateAdapter() {
		if(mRecyclerView!=null){
			if (adapter == null) {
				adapter = new FriendActionAdapter(activity, shareList);
				adapter.setItemClickListener(new OnDialogButtonListener() {
					@Override
					public void onDialogButtonClick(View view, int position, String extra) {
						// position indexes shareList, the same list handed to the adapter.
						startActivity(new Intent(activity, SqShareDetailsActivity.class)
								.putExtra("det_id", shareList.get(position).getId())
								.putExtra("asson_id", String.valueOf(shareList.get(position).getAssonId()))
						);
					}
				});
				adapter.setGridItemClickListener(new FriendActionAdapter.GridItemClickListener() {
					@Override
					public void onGridItemClick(int grid_pos, final MpShareBean.ActivityArrayBean t) {
						// imgFile holds comma-separated image paths, so "a.jpg,b.jpg" gives two
						// images, opened at grid_pos.
						ImageActivity.startAtPosition(activity, grid_pos, t.getImgFile().split(","));
					}
				});
				mRecyclerView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
