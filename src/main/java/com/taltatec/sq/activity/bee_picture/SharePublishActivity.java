/*
 * Lets the user write a post, attach pictures in a reorderable grid, choose a visibility mode and
 * an audience, and publish everything as one multipart request. Picked paths go into imagePaths,
 * which the grid adapter holds by reference, so list edits show after a notify call. Publishing
 * compresses the images one after another into compressedFiles, then uploadImages posts them with
 * the form fields. The network and compression callbacks report back through handler, with arg1 1
 * for success and 0 for failure. handler then dismisses the loading dialog and either finishes
 * with RESULT_OK or shows an error.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.SelectPictureActivity;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.emoji.EmojiEditText;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.ToastUtil;
import com.taltatec.sq.view.DragGridView;
import com.hyphenate.easeui.widget.EaseTitleBar;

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

public class SharePublishActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Ordered picture paths to publish. The same list object is handed to every PhotoGridAdapter,
	 * so this list is what the grid shows.
	 */
	private List<String> imagePaths = new ArrayList<>();

	@Bind(R.id.title_bar)
	EaseTitleBar titleBar;
	@Bind(R.id.create_action_input)
	EmojiEditText createActionInput;
	@Bind(R.id.dragGridView)
	DragGridView dragGridView;
	@Bind(R.id.create_action_mode)
	TextView createActionMode;
	@Bind(R.id.create_action_mode_all)
	RadioButton createActionModeAll;
	@Bind(R.id.create_action_mode_friends)
	RadioButton createActionModeFriends;
	@Bind(R.id.create_action_mode_group)
	RadioGroup createActionModeGroup;
	@Bind(R.id.tv_select_people)
	TextView tvSelectPeople;
	@Bind(R.id.create_action_publish)
	Button createActionPublish;
	private PhotoGridAdapter adapter;


	private String content;
	/**
	 * 0 when the all radio button is checked, 1 for any other choice; sent as the model form
	 * field.
	 */
	private int shareMode=0;
	/**
	 * Compressed copies in upload order, cleared before each publish; compressImage uses this
	 * list's size as the next index to compress.
	 */
	private List<File> compressedFiles = new ArrayList<>();
	private String assonId="";
	private LoadingDialog progressDialog;
	@Bind(R.id.activity_share_publish)
	LinearLayout activitySharePublish;


	@Override
	protected void initView() {
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		createActionPublish.setOnClickListener(this);
		tvSelectPeople.setOnClickListener(this);
		createActionModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==R.id.create_action_mode_all){
					shareMode=0;
				}else{
					shareMode=1;
				}
			}
		});

	}

	/**
	 * Audience chosen in SelectPersonPublishActivity, read from its status extra with default 0,
	 * and sent as the status form field.
	 */
	private int publishStatus=0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 100:
				if (resultCode == RESULT_OK) {
					// Request 100 is the picture picker opened from the add cell. New paths are
					// appended after the existing ones, and a fresh adapter over the same list is
					// set; the fresh adapter starts outside select mode.
					ArrayList<String> paths = data.getStringArrayListExtra("paths");
					for (String path : paths) {
						imagePaths.add(path);

					}


					adapter.setSelectMode(false);
					adapter = new PhotoGridAdapter(
							SharePublishActivity.this, imagePaths);
					dragGridView.setAdapter(adapter);
				}
				break;
			case 88:
				if(resultCode==RESULT_OK){
					// Request 88 is the audience picker. Status 0 shows the first label and any
					// other value shows the second.
					publishStatus=data.getIntExtra("status",0);
					if(publishStatus==0){
						tvSelectPeople.setText("会员");
					}else{
						tvSelectPeople.setText("秘书处");
					}
				}
			default:
				break;
		}
	}

	/**
	 * Grid adapter whose cells are the pictures followed by control cells. getItem returns null
	 * for the control cells, and getView and the click handler use that null to tell them apart.
	 */
	public class PhotoGridAdapter extends BaseAdapter {

		final class ViewHolder {
			public ImageView deleteIcon;
			public ImageView imageView;
		}

		public List<String> paths;
		private Context context;

		public PhotoGridAdapter(Context context, List<String> paths) {
			this.paths = paths;
			this.context = context;
		}

		@Override
		public int getCount() {
			// With 1 to 8 pictures there are two control cells (delete toggle, then add);
			// otherwise there is one. For example, 3 paths give 5 cells, 0 paths give 1, and 9
			// paths give 10.
			return paths.size() < 9 && paths.size() > 0 ? paths.size() + 2
					: paths.size() + 1;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			// Positions past the last path are control cells and yield null.
			return position >= paths.size() ? null : paths.get(position);
		}

		// 状态 选中删除图片
		private boolean selectMode = false;
		public boolean isSelectMode() {
			return selectMode;
		}
		public void setSelectMode(boolean selectMode) {
			this.selectMode = selectMode;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final String path = (String) getItem(position);
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.draggridview_items,
						null);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.dragGridView_image);
				holder.deleteIcon = (ImageView) convertView
						.findViewById(R.id.dragGridView_del);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// In select mode each picture shows its delete badge. Control cells hide the badge
			// completely with GONE below.
			if(isSelectMode()){
				holder.deleteIcon.setVisibility(View.VISIBLE);
			}else {
				holder.deleteIcon.setVisibility(View.INVISIBLE);
			}

			if (path != null) {
				ImageLoader2.loadImage(context, path, holder.imageView);
			} else {
				holder.deleteIcon.setVisibility(View.GONE);
				// The last cell is the add button, or a delete toggle once nine or more pictures
				// leave no room to add. When both control cells exist, the one before it is the
				// delete toggle. With 0 paths the only cell is the add button.
				if (position == getCount() - 1) {
					if(paths.size()>=9){
						holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
					}else{
						holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
					}

				}else if(position==getCount()-2){
					holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
				}
			}
			return convertView;
		}

		public void setPaths(List<String> paths) {
			this.paths = paths;
			notifyDataSetChanged();
		}
	}


	@Override
	protected void initData() {
		// Read before any upload and sent as the asson_id form field.
		assonId=getIntent().getStringExtra("asson_id");
		adapter = new PhotoGridAdapter(SharePublishActivity.this,
				imagePaths);
		dragGridView.setAdapter(adapter);

		//绑定监听器
		dragGridView.setOnChangeListener(new DragGridView.OnChangeListener() {
			@Override
			public void onItemSwap(int oldPosition, int newPosition) {
				// The dragged path is read first, then moved. For example, [A,B,C] dragged from 0
				// to 2 swaps to [C,B,A] and sets A at 2. A drop past the last picture moves the
				// item to the end, and min keeps the set index in range.
				String item =(String)adapter.getItem(oldPosition);
				if(newPosition<imagePaths.size()){
					Collections.swap(imagePaths, oldPosition, newPosition);
				}else{
					imagePaths.add(imagePaths.remove(oldPosition));
				}
				imagePaths.set(Math.min(newPosition, imagePaths.size()-1),item);
				adapter.notifyDataSetChanged();
			}

			// 最后两个格子（添加/删除按钮）不可拖动
			@Override
			public boolean canDrag(int position) {
				// The last two cells by count can never start a drag, which keeps the control
				// cells in place.
				return position!=adapter.getCount()-1&&position!=adapter.getCount()-2;
			}
		});
		dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PhotoGridAdapter adapter = (PhotoGridAdapter) parent.getAdapter();
				// The last cell opens the picker only while fewer than nine pictures exist. Any
				// other cell past the pictures toggles select mode. A picture cell is removed in
				// select mode and opened in the viewer otherwise.
				if(adapter.paths.size()<9&&position==parent.getCount()-1){
					Intent intent = new Intent();
					intent.setClass(SharePublishActivity.this, SelectPictureActivity.class);
					// Passes the number of pictures already chosen under the intent_max_num key.
					intent.putExtra("intent_max_num", imagePaths.size());
					startActivityForResult(intent, 100);
				}else if(position>=adapter.paths.size()){
					// 点击 + - 切换状态
					adapter.setSelectMode(!adapter.isSelectMode());
					// The full invalidate makes every cell run getView again, so all badges follow
					// the new mode.
					adapter.notifyDataSetInvalidated();
					return;
				}else{
					String path = (String)adapter.getItem(position);
					if(adapter.isSelectMode()){
						if(adapter.getItem(0)==null){
							return;
						}else{
							// Removes by value. The first entry equal to this path goes, so with
							// duplicate paths an earlier copy may be the one removed.
							imagePaths.remove(path);
							adapter.setPaths(imagePaths);
							// 全部删除了
							if(imagePaths.size()==0){
							}
						}
					}else{
						// Opens the viewer at the tapped index. The cast holds because imagePaths
						// is created as an ArrayList.
						ImageActivity.startAtPosition(activity,position,(ArrayList<String>)imagePaths);
					}
				}
			}
		});

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_share_publish;
	}

	/**
	 * Created along with the activity, so its messages run on the UI thread even when they are
	 * sent from the OkHttp or Rx callbacks. sendEmptyMessage leaves arg1 at 0, so each such call
	 * reports a failure.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(progressDialog!=null&&progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			if (msg.arg1 == 1) {
				ToastUtils.showToast(SharePublishActivity.this, "动态分享成功");
				// RESULT_OK tells the opener that a post was made before this screen closes.
				setResult(RESULT_OK);
				finish();
			} else {
				ToastUtils.showToast(SharePublishActivity.this, "分享发布失败，请重试");
			}
		}
	};

	/**
	 * 发布分享
	 */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.create_action_publish:
				// Only non-empty text can be published; pictures alone are not enough. Each
				// publish starts from an empty compressedFiles, so results from an earlier attempt
				// are not sent again.
				String tempInput = createActionInput.getTextUnicode();
				if (!TextUtils.isEmpty(tempInput)) {
					content = tempInput;
					compressedFiles.clear();
					compressImage(0);
				} else {
					ToastUtil.showToast("请输入你要发送的内容...");
				}
				break;
			case R.id.tv_select_people:
				Intent intent_pub = new Intent(this, SelectPersonPublishActivity.class);
				startActivityForResult(intent_pub, 88);
				break;
		}
	}


	private void uploadImages(List<File> files) {
		// Every text field is added before any file. model carries shareMode, status carries
		// publishStatus, and detail carries the text captured when publish was tapped.
		MultipartBody.Builder builder = new
				MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("account", getAccount())
				.addFormDataPart("asson_id", assonId)
				.addFormDataPart("model", shareMode+"")
				.addFormDataPart("status", String.valueOf(publishStatus))
				.addFormDataPart("issave", "1")
				.addFormDataPart("detail", content);
		final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
		int i;
		// Files are numbered from 1. For example, three files become fileName1, fileName2 and
		// fileName3, each labelled image/png.
		for (i = 0; i < files.size(); i++) {
			final RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, files.get(i));
			builder.addFormDataPart("fileName"+ (i+1), files.get(i).getName(), fileBody);
		}
		MultipartBody requestBody = builder.build();
		Request request = new Request.Builder().addHeader("Authorization", "Client-ID ...").url(ApiUrls.PUBLISH_SHARE_URL).post(requestBody).build();

		// enqueue runs the request off the UI thread, so both callbacks pass their result to
		// handler as a message.
		new OkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Message message = new Message();
				message.arg1 = 0;
				handler.sendMessage(message);
				progressDialog.dismiss();
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					String res = response.body().string();
					com.taltatec.sq.utils.Logger.logError(res);
					JSONObject data = new JSONObject(res);
					Message message = new Message();
					progressDialog.dismiss();
					// Success requires the JSON status to equal "1". A missing status falls back
					// to "0" and counts as failure, as do the read and parse errors below.
					if (data.optString("status", "0").equals("1")) {
						message.arg1 = 1;
					} else {
						message.arg1 = 0;
					}
					handler.sendMessage(message);
				}  catch (IOException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
				} catch (JSONException e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
				}

			}
		});
	}

	/**
	 * Compresses the image at position and, on success, calls itself with the next index, so
	 * images are handled one at a time in list order. For example, with three paths it handles 0,
	 * 1 and 2, then uploads once compressedFiles holds three. With no pictures it uploads the text
	 * alone.
	 */
	private void compressImage(final int position) {
		// The dialog is not cancellable and is created only when none is showing, so the calls for
		// later images reuse the one already open.
		if(progressDialog==null||!progressDialog.isShowing()){
			progressDialog=new LoadingDialog(activity);
			progressDialog.setLoadingText("正在提交");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		if(imagePaths.size()>0){
			// The target count is fixed from imagePaths when each call runs and compared against
			// compressedFiles after every result.
			final int total=imagePaths.size();
			try {

				File imagesFile = new File(imagePaths.get(position));
				if (imagesFile != null && imagesFile.exists()) {
					Luban.get(this).load(imagesFile).putGear(Luban.THIRD_GEAR)
							.asObservable()
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.doOnError(new Action1<Throwable>() {
								@Override
								public void call(Throwable throwable) {
									throwable.printStackTrace();
								}
							})
							.onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
								@Override
								public Observable<? extends File> call(Throwable throwable) {
									// A compression error reports failure and ends with an empty
									// stream, so the subscriber below is not called and no further
									// image or upload follows.
									handler.sendEmptyMessage(0);
									return Observable.empty();
								}
							})
							.subscribe(new Action1<File>() {
								@Override
								public void call(File file) {
									compressedFiles.add(file);
									// The list's size after the add is both the count done and the
									// index of the next image to compress.
									if(compressedFiles.size()>=total){
										//上传图片
									uploadImages(compressedFiles);
									}else{
										compressImage(compressedFiles.size());
									}
								}
							});
				} else {
					// A path whose file is missing stops the publish with a failure report, and
					// nothing is uploaded.
					handler.sendEmptyMessage(0);
				}
			}catch (Exception e){

			}
		}else{
			//上传图片
			uploadImages(compressedFiles);
		}
	}

}
