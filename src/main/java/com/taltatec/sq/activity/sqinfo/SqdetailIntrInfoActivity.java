/*
 * Edits a community's detailed introduction as a title plus a rich-text body of interleaved text
 * and images, then uploads it as a multipart form. initData chooses between a blank form and
 * loading an existing entry, which fills the title and editor from the server's parallel text and
 * image lists. The camera button adds cropped photos to the editor. Save validates the form,
 * flattens the editor into one bracketed string plus a list of image files, and posts them
 * together. The static requestParams map carries the image list between the two halves of
 * submitDetail and is cleared in onDestroy.
 */
package com.taltatec.sq.activity.sqinfo;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.EditData2;
import com.taltatec.sq.model.SqScanDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.StorageUtils;
import com.taltatec.sq.view.RichTextEditor;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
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

/**
 * 编辑详细介绍界面
 */

public class SqdetailIntrInfoActivity extends BaseImageActivity {

	/**
	 * Zero means a new entry: initData loads from the server only when the det_id extra is
	 * non-zero, and the value is sent as the id form field either way.
	 */
	private int detId = 0;
	private String assonId = "";
	private SqScanDetailBean scanDetail;

	private List<EditData2> editDataList;
	private LoadingDialog progressDialog;
    /**
     * Static, so it is shared by every instance of this screen; onDestroy clears it.
     */
    public static JsonParams.JsonMap requestParams = new JsonParams.JsonMap();// 用于存放表单的参数
	@Bind(R.id.et_title)
	EditText etTitle;
	@Bind(R.id.richEditor)
	RichTextEditor richEditor;
	@Bind(R.id.fab_camera)
	FrameLayout fabCamera;
	@Bind(R.id.activity_sq_intro_detail_info)
	LinearLayout activitySqIntroDetailInfo;
	@Bind(R.id.iv_back)
	TextView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.iv_save)
	TextView ivSave;

	@Override
	protected void initView() {
		richEditor.setHint("点击编辑");
	}

	@Override
	protected void initData() {
		detId = getIntent().getIntExtra("det_id", 0);
		assonId = getIntent().getStringExtra("asson_id");

		// An existing entry drops the placeholder text before its content is requested.
		if(detId != 0){
			richEditor.setHint("");
			loadDetail();
		}

		bindListeners();
	}

	private void loadDetail() {

		JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
		jsonMap.putIfValid("id", detId);
		jsonMap.putIfValid("assonId", assonId);
		String requestStr = JsonParams.toJsonOrEmpty(jsonMap);

		postJson(ApiUrls.GET_INTRO_DETAIL, requestStr, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String result) {

				// The whole result string is parsed into one bean. The title and editor are filled
				// only when it carries an intro section; otherwise the form stays blank.
				scanDetail = new Gson().fromJson(result, SqScanDetailBean.class);
				if(scanDetail != null && scanDetail.getListIntro() != null){
					fillTitle();
				}
			}

			// Cancellation is ignored, leaving the form as it is.
			@Override
			public void onCancel(String cancelType) {

			}
		});
	}

	private void fillTitle() {
		etTitle.setText(scanDetail.getListIntro().getTitle());
		fillEditor();
	}

	/**
	 * Server content arrives as two parallel lists: list holds the text of each block, and list1
	 * holds the image URL at the same position. Example: three texts and two links give three
	 * blocks, and the third has no image; links beyond the text count are never read.
	 */
	private void fillEditor() {
		editDataList = new ArrayList<>();
		List<String> contentList = scanDetail.getListIntro().getList();
		List<String> linkList = scanDetail.getListIntro().getList1();

		int contentLength = contentList.size();
		int linkLength = linkList.size();

		for (int i = 0; i < contentLength; i++) {
			EditData2 editData = new EditData2();
			editData.inputStr = contentList.get(i);

			// Blank or whitespace-only links leave the block without an image.
			if(linkLength > i){
				String imageUrl = linkList.get(i).trim();
				if (!TextUtils.isEmpty(imageUrl)) {
					editData.imagePath = imageUrl;
				}
			}

			editDataList.add(editData);
		}

		if (editDataList != null ) {
			for (int i = 0, count = editDataList.size(); i < count; i++) {
				EditData2 itemBean = editDataList.get(i);
				Logger.logError("index =" + i + " - =" + itemBean.inputStr + " - " + itemBean.imagePath);

				// Each block is appended as its text first and then its image, so the editor shows
				// them in server order.
				if (!TextUtils.isEmpty(itemBean.inputStr)) {
					richEditor.appendText(itemBean.inputStr);
				}
				// Paths of two characters or fewer are treated as no image.
				if (!TextUtils.isEmpty(itemBean.imagePath) && itemBean.imagePath.length() > 2) {
					richEditor.appendImage(itemBean.imagePath);
				}

			}
			// Ends the editor with an empty text block after the last item.
			richEditor.appendText("");
		}
	}

	private void bindListeners() {

		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});

		fabCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPickDialog();
			}
		});

		ivSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The title is required, and whitespace alone does not count.
				if(TextUtils.isEmpty(etTitle.getText().toString().trim())){
					Toast.makeText(SqdetailIntrInfoActivity.this, "请输入标题" ,Toast.LENGTH_SHORT).show();
					return;
				}

				// Checks only that the editor has content; submitDetail rebuilds the list itself.
				editDataList = richEditor.buildEditData();
				if(null != editDataList && editDataList.size() > 0) {
					submitDetail();
				}
				else{
					Toast.makeText(SqdetailIntrInfoActivity.this, "请输入详情" ,Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Both choices write the cropped result to a new temporary URI and finish in takeSuccess,
	 * takeFail or takeCancel.
	 */
	private void showPickDialog() {
		new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
			@Override
			public void onCancel() {
			}

			@Override
			public void onCamera() {
				Uri uri = createTempImageUri();
				getTakePhoto().onPickFromCaptureWithCrop(uri, getCropOptions(3));
			}

			@Override
			public void onAlbum() {
				Uri uri = createTempImageUri();
				getTakePhoto().onPickFromGalleryWithCrop(uri, getCropOptions(3));
			}
		}).showAt(R.id.activity_sq_intro_detail_info);
	}

	/**
	 * Inserts the compressed copy, not the original, into the editor.
	 */
	@Override
	public void takeSuccess(TResult result) {
		// 返回的图片
		Logger.logError(TAG, result.getImage().getOriginalPath());
		Logger.logError(TAG, result.getImage().getCompressPath());
		insertImage(result.getImage().getCompressPath());
	}

	/**
	 * Failure and cancel only log; the editor is left unchanged.
	 */
	@Override
	public void takeFail(TResult result, String msg) {
		Logger.logError(TAG, "takeFail:" + msg);
	}

	@Override
	public void takeCancel() {
		Logger.logError(TAG, getResources().getString(R.string.msg_operation_canceled));
	}

	private void insertImage(String path) {
		richEditor.insertImage(path);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sq_intro_detail_info;
	}


	/**
	 * 提交数据
	 */
	private void submitDetail() {
		editDataList = richEditor.buildEditData();

		int index = 0;
		int imageIndex = 0;
		// The detail string opens with a double quote and a bracket and is closed the same way, so
		// the server receives the whole list as one quoted value.
		String dataList = "\"[";
		List<String> dataSourceList = new ArrayList<String>();
		int length = editDataList.size();

		// index always equals i, so the comma checks compare against the last editor item. A text
		// block adds its text and then a comma, unless it is the last item. An image block adds
		// only a comma, unless it is last, and queues its path. Example: text a followed by one
		// image gives the quoted [a,], with count 1 and one file.
		for (int i = 0, count = editDataList.size(); i < count; i++, index++) {
			EditData2 itemBean = editDataList.get(i);

			if(!TextUtils.isEmpty(itemBean.inputStr)) {
				// 文本中的逗号替换为占位串，避免与分隔符混淆
				dataList += itemBean.inputStr.replaceAll(",", "2fq1|s3b5g4");
				if ((length - 1) != index) {
					dataList += ",";
				}
			}
			if(!TextUtils.isEmpty(itemBean.imagePath)) {
				if ((length - 1) != index) {
					dataList += ",";
				}
				dataSourceList.add(itemBean.imagePath);
				imageIndex++;
			}
		}
		dataList += "]\"";
		// Stored in the static map so the file loop below can read the image list back from it.
		requestParams.putIfValid("detail", dataList);
		requestParams.putIfValid("imgfile", dataSourceList);
		requestParams.putIfValid("count", imageIndex);
		Logger.logError("---" + dataList);
		Logger.logError("---" + new Gson().toJson(dataSourceList.toArray()));

		// count tells the server how many fileName parts follow; from is sent as the constant 1.
		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("assonId", assonId)
				.addFormDataPart("title", etTitle.getText().toString().trim())
				.addFormDataPart("detail", dataList)
				.addFormDataPart("count", String.valueOf(imageIndex))
				.addFormDataPart("id", ""+detId)
				.addFormDataPart("from", "1")
		  ;

		File file ;
		MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

        // If imgfile was not stored, no files are attached.
        ArrayList dataSourceList2 = (ArrayList) requestParams.get("imgfile");
		if (dataSourceList2 != null) {
			Logger.logError(dataSourceList2.toString());
			int flag = 1;
			if (dataSourceList2 != null && dataSourceList2.size() > 0) {
				for (int i = 0, count = dataSourceList2.size(); i < count; i++) {
					try {

						// Empty paths are skipped, but i still advances, so part names follow each
						// path's position in the list: the second path is always fileName2.
						if(TextUtils.isEmpty((String) dataSourceList2.get(i))) {
							continue;
						}
						file = new File((String) dataSourceList2.get(i));
						if (file != null) {
							Logger.logError("dataSourceList = "+(flag));
							// Each file is sent with the image/png type, part name fileNameN and
							// file name ddd.jpg. An exception while adding one file skips just
							// that file.
							RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, file);
							builder.addFormDataPart("fileName" + (i + 1), "ddd.jpg", fileBody);
						}
						flag++;
					} catch (Exception e) {

					}
				}
			}
		}

		MultipartBody requestBody  = builder.build();

		Request request = new Request.Builder().header("Authorization", "Client-ID ...")
				.url(ApiUrls.SAVE_INTRO_DETAIL)
				.post(requestBody)
				.build();
		// The dialog stays up until a response, failure or parse error dismisses it.
		progressDialog = new LoadingDialog(this);
		progressDialog.setLoadingText("正在提交");
		progressDialog.show();

		OkHttpClient client = new OkHttpClient();
		// enqueue runs the callbacks on an OkHttp worker thread, so toasts and finishing go
		// through runOnUiThread.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// A network failure dismisses the dialog without any message.
				progressDialog.dismiss();
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					String result = response.body().string();
					Logger.logError(result);
					final JSONObject jsonResult = new JSONObject(result);
					progressDialog.dismiss();
					// Status 1 returns RESULT_OK with sucess_type 1 on the launching intent and
					// closes the screen. Status 0 only shows the server message and keeps the form
					// for another try. Any other status gives no feedback beyond the dismissed
					// dialog.
					if(jsonResult.optInt("status") == 1){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(SqdetailIntrInfoActivity.this,"" + jsonResult.optString("infoMsg"),Toast.LENGTH_SHORT).show();

								Intent todetailIntent = getIntent();
								todetailIntent.putExtra("sucess_type", 1);
								setResult(RESULT_OK, todetailIntent);
								finish();

							}
						});
					}
					if(jsonResult.optInt("status") == 0){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(SqdetailIntrInfoActivity.this,"" + jsonResult.optString("infoMsg"),Toast.LENGTH_SHORT).show();
							}
						});
					}

				} catch (IOException | JSONException e) {
					// A body that cannot be read or parsed as JSON ends with a generic failure
					// toast.
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							Toast.makeText(SqdetailIntrInfoActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
						}
					});
				}

			}
		});
	}

	HashSet<String> cachedPaths = new HashSet<>();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Deletes any files recorded in cachedPaths, then empties the shared static map so the
		// next instance of this screen starts without the previous image list.
		StorageUtils.deleteFiles(cachedPaths);
		requestParams.clear();
	}
}
