/*
 * Gathers a request to join an activity and posts it as a multipart form. The user joins either
 * alone or for a community picked from a popup, and can add images arranged in a drag-to-reorder
 * grid. The submit button checks the fields in order and then calls uploadImage(0). That
 * compresses the images one at a time with Luban, and after the last one submitForm sends the form
 * with OkHttp. imagePaths is the same list the grid adapter reads, so changes here show in the
 * grid after a notify. The popup sets unitType, assonId and unitNature, which decide which extra
 * fields are sent.
 */
package com.taltatec.sq.activity.main_grid_activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.SelectPictureActivity;
import com.taltatec.sq.model.ActServiceJoinBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.PopupUtils;
import com.taltatec.sq.utils.ValidateUtils;
import com.taltatec.sq.view.DragGridView;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * 我要参与
 */

public class JoinActServiceActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.iv_back)
	TextView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_search)
	ImageView ivSearch;
	@Bind(R.id.et_detail)
	EditText etDetail;
	@Bind(R.id.btn_submit)
	Button btnSubmit;
	@Bind(R.id.activity_join_coop)
	LinearLayout activityJoinCoop;
	@Bind(R.id.tv_sq_or_personal)
	TextView tvSqOrPersonal;
	@Bind(R.id.tv_sq_character)
	TextView tvSqCharacter;
	@Bind(R.id.et_unit_name)
	EditText etUnitName;
	@Bind(R.id.et_name)
	EditText etName;
	@Bind(R.id.et_phone)
	EditText etPhone;
	@Bind(R.id.ll_sq_character)
	LinearLayout llSqCharacter;
	@Bind(R.id.ll_unit_name)
	LinearLayout llUnitName;
	@Bind(R.id.dragGridView)
	DragGridView dragGridView;
	private int unitType = 1;   //1为个人, 2为社群
	/**
	 * Filled from the picked community's typeId and sent as unitnature only when unitType is 2.
	 */
	private int unitNature = 0;  //社群性质
	private ActServiceJoinBean joinBean;
	/**
	 * Read from the ACTIVITY_ID extra, defaults to -1 when the extra is absent, and is sent as the
	 * id field.
	 */
	private int activityId;//活动id
	/**
	 * Set only when a popup entry other than the first is picked; sent as asson_id.
	 */
	private String assonId;//社群id
	/**
	 * The same list instance the grid adapter holds, so its order is both the display order and
	 * the upload order.
	 */
	private List<String> imagePaths = new ArrayList<>();//图片地址
	/**
	 * Filled in upload order by uploadImage and cleared whenever a submission starts at index 0.
	 */
	private List<File> compressedFiles = new ArrayList<>();//压缩后的图片文件
	private PathGridAdapter gridAdapter;
	private LoadingDialog loadingDialog;

	@Override
	protected void initView() {
		tvTitle.setText("我要参与");
	}

	@Override
	protected void initData() {
		// showSortPopup reads its entries from joinBean, so the popup needs this extra to be
		// present.
		joinBean = (ActServiceJoinBean) getIntent().getSerializableExtra(ApiUrls.EXTRA_BEAN);
		activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
		initPlaceholder();
		initGridView();
		initListeners();
		// Caps the detail text at 100 characters.
		etDetail.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
	}

	private void initGridView() {
		gridAdapter = new PathGridAdapter(this, imagePaths);
		dragGridView.setAdapter(gridAdapter);
		dragGridView.setOnChangeListener(new DragGridView.OnChangeListener() {
			@Override
			public void onItemSwap(int f, int t) {
				// When the drop target is one of the trailing control cells (t is at or past the
				// image count), the dragged path moves to the end instead of being swapped. For
				// example, with paths [a, b], dragging 0 to 3 gives [b, a].
				if (t < imagePaths.size()) {
					Collections.swap(imagePaths, f, t);
				} else {
					imagePaths.add(imagePaths.remove(f));
				}
				gridAdapter.notifyDataSetChanged();
			}

			@Override
			public boolean canDrag(int dragPosition) {
				// The last two cells can never be dragged. With 2 images there are 4 cells, so
				// positions 2 and 3 are locked. With 3 images there are also 4 cells, so position
				// 2 is locked along with the trailing cell.
				return dragPosition != gridAdapter.getCount() - 1 && dragPosition != gridAdapter.getCount() - 2;
			}
		});
		dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions below paths.size() are images and the rest are controls. With fewer
				// than 3 images, the last cell opens the picker and passes the limit 3 and the
				// current count. Any other control cell toggles delete mode. An image cell is
				// removed in delete mode and is opened in ImageActivity otherwise.
				PathGridAdapter dragAdapter = (PathGridAdapter) parent.getAdapter();
				// 添加底部图片
				if (dragAdapter.paths.size() < 3 && position == parent.getCount() - 1) {
					Intent intent = new Intent();
					intent.setClass(JoinActServiceActivity.this, SelectPictureActivity.class);
					intent.putExtra("intent_max_set", 3);
					intent.putExtra("intent_max_num", imagePaths.size());
					JoinActServiceActivity.this.startActivityForResult(intent, 100);
				} else if (position >= dragAdapter.paths.size()) {
					dragAdapter.setDeleteMode(!dragAdapter.isDeleteMode());
					// Invalidating the data makes every cell redraw, so the delete icons appear or
					// hide together.
					dragAdapter.notifyDataSetInvalidated();
					// 删除或预览图片
				} else {
					String path = (String) dragAdapter.getItem(position);
					// 如果为删除状态，则删除
					if (dragAdapter.isDeleteMode()) {
						// getItem(0) is non-null only while at least one image exists.
						if (dragAdapter.getItem(0) != null) {
							// Removes the path by value, which drops the first equal entry.
							// setPaths receives the same list and triggers the redraw.
							imagePaths.remove(path);
							dragAdapter.setPaths(imagePaths);
							if (imagePaths.size() == 0) {

							}
						}
					} else {
						// The cast holds because imagePaths is created as an ArrayList.
						ImageActivity.startAtPosition(activity, position, (ArrayList<String>) imagePaths);
					}
				}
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
		// The checks run in order and stop at the first failure, which shows its own toast; a type
		// must be picked first. For a person it needs a contact name, a phone that passes
		// ValidateUtils.isPhoneNumber after trimming, and a detail text. For a community it needs
		// the nature, the unit name, the contact name, a non-empty phone and a detail text. When
		// all checks pass, uploadImage(0) starts the compress-and-submit chain.
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
//1为个人, 2为社群
				if (!TextUtils.isEmpty(tvSqOrPersonal.getText().toString())) {
					if (unitType == 1) {

						if (!TextUtils.isEmpty(etName.getText().toString())) {
							if (!TextUtils.isEmpty(etPhone.getText().toString()) && ValidateUtils.isPhoneNumber(etPhone.getText().toString().trim())) {

								if (!TextUtils.isEmpty(etDetail.getText().toString())) {
									uploadImage(0);
								} else {
									Toast.makeText(JoinActServiceActivity.this, "请填写详情描述", Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(JoinActServiceActivity.this, "请填写电话号码", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(JoinActServiceActivity.this, "请填写联系人", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (!TextUtils.isEmpty(tvSqCharacter.getText().toString())) {
							if (!TextUtils.isEmpty(etUnitName.getText().toString())) {
								if (!TextUtils.isEmpty(etName.getText().toString())) {
									if (!TextUtils.isEmpty(etPhone.getText().toString())) {
										if (!TextUtils.isEmpty(etDetail.getText().toString())) {
											uploadImage(0);
										} else {
											Toast.makeText(JoinActServiceActivity.this, "请填写详情描述", Toast.LENGTH_SHORT).show();
										}
									} else {
										Toast.makeText(JoinActServiceActivity.this, "请填写电话号码", Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(JoinActServiceActivity.this, "请填写联系人", Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(JoinActServiceActivity.this, "请填写单位名称", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(JoinActServiceActivity.this, "选择信息", Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(JoinActServiceActivity.this, "请选择社群和个人类型", Toast.LENGTH_SHORT).show();
				}


			}
		});
		// Only the type selector goes through this activity's onClick(View).
		tvSqOrPersonal.setOnClickListener(this);
	}

	private void initPlaceholder() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_join_coop;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_sq_or_personal:
				showSortPopup(v);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 100 matches the picker launch. The returned paths are appended after the existing
		// ones, and a new adapter is installed, which also turns delete mode off. The click
		// listener takes the adapter from the parent, so it keeps working with the new instance.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			List<String> paths = data.getStringArrayListExtra("paths");
			for (String string : paths) {
				imagePaths.add(string);
			}
			gridAdapter = null;
			gridAdapter = new PathGridAdapter(this, imagePaths);
			dragGridView.setAdapter(gridAdapter);
		}
	}

	/**
	 * 设置窗口透明度 0.0f-1.0f
	 */
	@Override
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		// FLAG_DIM_BEHIND together with the alpha value darkens the window behind the popup.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
	}

	private void showSortPopup(View anchor) {
		View contentView = View.inflate(this, R.layout.item_select_sort_layout, null);
		ListView lvSort = (ListView) contentView.findViewById(R.id.lv_sort);
		PopupWindow popupWindow = PopupUtils.createWrapContentPopup(contentView);
		popupWindow.setOnDismissListener(new JoinActServiceActivity.DismissListener());
		// Dims the window to half while the popup is open; DismissListener sets it back to 1.
		setWindowAlpha(0.5f);
		popupWindow.showAsDropDown(anchor);
		// Rows come from joinBean.getUserasson(). Row 0 is treated as the personal choice and
		// every other row as a community.
		lvSort.setAdapter(new CommonAdapter<ActServiceJoinBean.UserassonBean>(this, R.layout.item_string_layout, joinBean.getUserasson()) {
			@Override
			protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final ActServiceJoinBean.UserassonBean bean, final int position) {
				holder.setText(R.id.tv_addr, bean.getName());
				holder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tvSqOrPersonal.setText(bean.getName());
						if (position == 0) { //位个人
							unitType = 1;
							llUnitName.setVisibility(View.GONE);
							llSqCharacter.setVisibility(View.GONE);
						} else {
							// A community choice keeps its id and nature and shows the unit rows.
							// This enables the community branch of the checks and the extra form
							// fields.
							unitType = 2;
							assonId = bean.getAssonId();
							tvSqCharacter.setText(bean.getTypeName());
							unitNature = bean.getTypeId();
							llUnitName.setVisibility(View.VISIBLE);
							llSqCharacter.setVisibility(View.VISIBLE);
						}
						popupWindow.dismiss();
					}
				});
			}
		});
	}

	/**
	 * 关闭时恢复窗口透明度
	 */
	class DismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			setWindowAlpha(1f);
		}
	}


	/**
	 * 压缩图片后提交
	 * @param index 压缩第几张, 用于递归
	 */
	private void uploadImage(final int index) {//显示加载框
		// A new submission starts at index 0, so files from an earlier attempt are dropped.
		if (index == 0) {
			compressedFiles.clear();
		}
		// Later recursive calls find the dialog already showing and reuse it, so one dialog covers
		// the whole chain.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = new LoadingDialog(activity);
			loadingDialog.setLoadingText("正在提交");
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}
		if (imagePaths.size() > 0) {
			// For example, with paths [a, b, c] the chain compresses index 0, then 1, then 2. The
			// third result reaches total 3 and calls submitForm.
			final int total = imagePaths.size(); //总上传图片
			try {
				final File file = new File(imagePaths.get(index));
				if (file != null) {//对图片进行压缩
					Luban.get(JoinActServiceActivity.this)
							.load(file).putGear(Luban.THIRD_GEAR).asObservable()
							.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
							.doOnError(new Action1<Throwable>() {
								@Override
								public void call(Throwable throwable) {
									throwable.printStackTrace();
								}
							}).onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
						// If compression fails, the original file is used instead, so the chain
						// still moves on.
						@Override
						public Observable<? extends File> call(Throwable throwable) {
							return Observable.just(file);
						}
					}).subscribe(new Action1<File>() {
						@Override
						public void call(File file) {
							// The next index is the number of finished files. Only one compression
							// runs at a time, so compressedFiles keeps the same order as
							// imagePaths.
							compressedFiles.add(file);
							if (compressedFiles.size() >= total) {
								submitForm(compressedFiles);
							} else {
								uploadImage(compressedFiles.size());
							}
						}
					});
				}
			} catch (Exception e) {
			} finally {
			}
		} else {//没有图片
			// With no images, the form is sent at once with the list that was emptied at index 0.
			submitForm(compressedFiles);
		}
	}

	/**
	 * 提交表单
	 * @param files 压缩后的图片
	 */
	private void submitForm(List<File> files) {
		MultipartBody.Builder format = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("account", getAccount()).addFormDataPart("id", String.valueOf(activityId))
				.addFormDataPart("asson_name", tvSqOrPersonal.getText().toString().trim()).addFormDataPart("unitorpersonal", String.valueOf(unitType))
				.addFormDataPart("content", etDetail.getText().toString()).addFormDataPart("name", etName.getText().toString())
				.addFormDataPart("contactList", etPhone.getText().toString().trim()).addFormDataPart("type", "0");
		// These community fields are left out for a personal submission (unitType 1).
		if (unitType != 1) {
			format.addFormDataPart("asson_id", assonId).addFormDataPart("unitnature", String.valueOf(unitNature)).addFormDataPart("unitname", etUnitName.getText().toString());
		}

		MediaType png = MediaType.parse("image/png");
		MediaType gif = MediaType.parse("image/gif");
		// A file ending in .gif is sent as image/gif and any other file as image/png. Part names
		// count from one, so the first file is fileName[1].
		for (int i = 0; i < files.size(); i++) {
			RequestBody file;
			Logger.logError("gif = " + files.get(i).getAbsolutePath());
			if (files.get(i).getAbsolutePath().endsWith(".gif"))
				file = RequestBody.create(gif, files.get(i));
			else
				file = RequestBody.create(png, files.get(i));
			format.addFormDataPart("fileName[" + (i + 1) + "]", files.get(i).getName(), file);
		}

		MultipartBody requestBody = format.build();
		Request request = new Request.Builder().addHeader("Authorization", "Client-ID " + "...").url(ApiUrls.URL_JOIN_ACT_SERVICE).post(requestBody).build();
		OkHttpClient client = new OkHttpClient();
		// The call is asynchronous and its callbacks run off the main thread, which is why toasts
		// and finish are posted with runOnUiThread.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// A network failure only dismisses the dialog; no message is shown.
				loadingDialog.dismiss();
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					final String res = response.body().string();
					Logger.logError(res);
					final JSONObject json = new JSONObject(res);
					// A status of 1 shows infoMsg, sets RESULT_OK and finishes the activity. Any
					// other status only shows infoMsg and leaves the form open for another try.
					if (json.optInt("status") == 1) {
						JoinActServiceActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(JoinActServiceActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
								setResult(RESULT_OK);
								finish();
							}
						});
					} else {
						JoinActServiceActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(JoinActServiceActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
							}
						});
					}
					loadingDialog.dismiss();
				} catch (IOException e) {
					e.printStackTrace();
					// If reading the body or parsing the JSON fails, the dialog is dismissed and a
					// generic failure toast is shown on the main thread.
					showSubmitError();
				} catch (JSONException e) {
					e.printStackTrace();
					showSubmitError();
				}
			}
		});
	}

	private void showSubmitError() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadingDialog.dismiss();
				Toast.makeText(JoinActServiceActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Shows the image paths followed by control cells. In delete mode every cell shows its delete
	 * icon, and controls hide it again.
	 */
	class PathGridAdapter extends BaseAdapter {
		public List<String> paths;
		private Context context;
		private boolean deleteMode = false;

		public PathGridAdapter(Context context, List<String> paths) {
			super();
			this.paths = paths;
			this.context = context;
		}

		@Override
		public int getCount() {
			// The number of cells depends on the image count. 0 images give 1 cell (add). 1 or 2
			// images give the count plus 2, with the delete toggle and then add. 3 images give 4
			// cells, with the delete toggle last.
			return (paths.size() < 3 && paths.size() > 0) ? paths.size() + 2 : paths.size() + 1;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			// Returns null for control cells, and callers use that to tell controls from images.
			return position >= paths.size() ? null : paths.get(position);
		}

		public boolean isDeleteMode() {
			return deleteMode;
		}

		public void setDeleteMode(boolean deleteMode) {
			this.deleteMode = deleteMode;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			JoinActServiceActivity.ViewHolder viewHolder;
			String path = (String) getItem(position);
			// Recycled cells reuse the ViewHolder stored in their tag, so findViewById runs only
			// when a cell is first inflated.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.draggridview_items, null);
				viewHolder = new JoinActServiceActivity.ViewHolder();
				viewHolder.image = (ImageView) convertView.findViewById(R.id.dragGridView_image);
				viewHolder.delIcon = (ImageView) convertView.findViewById(R.id.dragGridView_del);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (JoinActServiceActivity.ViewHolder) convertView.getTag();
			}

			// 删除模式
			if (isDeleteMode()) {
				viewHolder.delIcon.setVisibility(View.VISIBLE);
			} else {
				viewHolder.delIcon.setVisibility(View.INVISIBLE);
			}

			// 呈现图片
			if (path != null) {
				Logger.logError("map position = " + position);
				ImageLoader2.loadImage(context, path, viewHolder.image);
			} else {
				// Control cells never show the delete icon. The last cell shows ic_del when there
				// are 3 or more images, since it is then the toggle, and ic_add otherwise.
				viewHolder.delIcon.setVisibility(View.GONE);
				if (position == getCount() - 1) {
					if (paths.size() >= 3) {
						viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
					} else {
						viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
					}
				} else if (position == getCount() - 2) {
					viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
				} else
					viewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
			}
			return convertView;
		}

		/**
		 * Callers pass the same imagePaths list, so in practice this call mainly triggers the
		 * redraw.
		 */
		public void setPaths(List<String> paths) {
			this.paths = paths;
			this.notifyDataSetChanged();
		}

	}

	/**
	 * Holds a cell's two image views; it is kept in the cell's tag by getView.
	 */
	class ViewHolder {
		public ImageView image;
		public ImageView delIcon;
	}
}
