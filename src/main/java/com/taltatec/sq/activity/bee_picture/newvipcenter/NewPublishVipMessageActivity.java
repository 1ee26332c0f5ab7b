/*
 * Lets a user compose and send a notice to chosen members, using a subject line, an editor that
 * mixes text and images, and a recipient picker. Recipients come back from NewSelectVipActivity
 * through onActivityResult, which rebuilds selectedUsers. Images come in through the photo
 * picker's takeSuccess and are inserted into the editor. The send button checks the subject, the
 * recipients and the content in that order. submitNotice then flattens the editor content into one
 * string, attaches each image as a multipart file and posts the form with OkHttp. On a status 1
 * reply the screen posts an EventBus event, sets RESULT_OK and closes.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.EditData2;
import com.taltatec.sq.model.nb.UserIdBean;
import com.taltatec.sq.model.newvipcenterbean.NewVipTwoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.view.RichTextEditor;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewPublishVipMessageActivity extends BaseImageActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_sel_people)
    TextView tvSelPeople;
    @Bind(R.id.richEditor)
    RichTextEditor richEditor;
    @Bind(R.id.iv_sel_photo)
    FrameLayout ivSelPhoto;
    @Bind(R.id.activity_new_publish_vip_message)
    LinearLayout activityNewPublishVipMessage;
    @Bind(R.id.et_theme)
    EditText etTheme;
    @Bind(R.id.btn_send)
    TextView btnSend;
    /**
     * Read from the launching intent in initData, then sent both to the picker and as the assonId
     * form field.
     */
    private String assonId = "";
    /**
     * Filled from the editor only once send passes its subject and recipient checks; submitNotice
     * reads it.
     */
    private List<EditData2> richContent = null;
    /**
     * User ids of the members checked in the picker. It stays empty until a picker result arrives,
     * and while empty it blocks sending.
     */
    private List<UserIdBean> selectedUsers = new ArrayList<>();
    /**
     * Full member list last returned by the picker, with its check flags. It is sent back as the
     * detail_bean extra on the next open, so the earlier choice goes along.
     */
    private List<NewVipTwoBean.MemberArrayBean.ListBean> members = new ArrayList<>(); //成员
    private List<String> memberNames;
    /**
     * Static, so one map is shared by every instance of this screen and persists across openings;
     * submitNotice writes detail, imgfile and count into it and reads imgfile back.
     */
    public static JsonParams.JsonMap params = new JsonParams.JsonMap();
    private LoadingDialog loadingDialog;

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        tvTitle.setText("发起通知");
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getStringExtra gives null when the caller set no asson_id extra.
        assonId = intent.getStringExtra("asson_id");
        setListeners();
    }

    /**
     * 设置点击事件
     */
    private void setListeners() {
        //给谁
        tvSelPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewPublishVipMessageActivity.this, NewSelectVipActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("detail_bean", (Serializable) members);
                // Request code 54 is matched in onActivityResult.
                startActivityForResult(intent, 54);
            }
        });
        //选择图片
        ivSelPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickerDialog();
            }
        });
        //发送消息
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order subject, recipients, content, and only the first failure
                // is shown; for example, an empty subject with no recipients shows only the
                // subject message.
                if (!TextUtils.isEmpty(etTheme.getText().toString())) {
                    if (selectedUsers != null && selectedUsers.size() > 0) {
                        // The content is built only at this point, so every edit made up to the
                        // tap is included.
                        richContent = richEditor.buildEditData();
                        if (richContent != null && richContent.size() > 0) {
                            submitNotice();
                        } else {
                            Toast.makeText(NewPublishVipMessageActivity.this, "请输入通知详情", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(NewPublishVipMessageActivity.this, "请选择要发送到的社群会员", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NewPublishVipMessageActivity.this, "请输入主题", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showPickerDialog() {
        IconSelectPopup iconSelectPopup = new IconSelectPopup(NewPublishVipMessageActivity.this, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                // Camera and album both turn on compression with the same MAX_FILE_SIZE limit
                // before picking, so takeSuccess receives a compressed result.
                CompressConfig config = new CompressConfig.Builder().setMaxSize(MAX_FILE_SIZE).create();
                getTakePhoto().onEnableCompress(config, true);
                getTakePhoto().onPickFromCapture(createTempImageUri());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAlbum() {
                CompressConfig config = new CompressConfig.Builder().setMaxSize(MAX_FILE_SIZE).create();
                getTakePhoto().onEnableCompress(config, true);
                getTakePhoto().onPickFromGallery();
            }
        });

        // Passes the id of the screen's outer LinearLayout.
        iconSelectPopup.showAt(R.id.activity_new_publish_vip_message);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Hands the compressed file's path, not the original one, to the editor.
        insertImage(result.getImage().getCompressPath());

    }

    private void insertImage(String path) {
        richEditor.insertImage(path);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_publish_vip_message;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the previous selection and its label unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 54://给谁
                    if (data != null) {
                        List<NewVipTwoBean.MemberArrayBean.ListBean> detailData = (List<NewVipTwoBean.MemberArrayBean.ListBean>)
                                data.getSerializableExtra("detail_bean");
                        memberNames = new ArrayList<>();
                        members.clear();
                        // Replaces the whole member list with the picker's list, check flags
                        // included.
                        members.addAll(detailData);
                        //过滤可能要保存的成员id
                        selectedUsers.clear();
                        // Each checked member yields one UserIdBean and unchecked ones are
                        // dropped, so a list of 5 with 2 checked leaves 2 recipients.
                        for (int i = 0; i < members.size(); i++) {
                            if (members.get(i).isCheck()) {
                                selectedUsers.add(new UserIdBean(members.get(i).getUserId()));
                            }
                        }

                        //设置UI
                        if (selectedUsers != null && selectedUsers.size() > 0) {
                            // The label turns to the primary colour when anyone is checked; the
                            // else branch marks an empty choice in the accent colour.
                            tvSelPeople.setText("已选择");
                            tvSelPeople.setTextColor(getResources().getColor(R.color.colorPrimary));
                        } else {
                            tvSelPeople.setText("未选择");
                            tvSelPeople.setTextColor(getResources().getColor(R.color.colorAccentyellow));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 解析数据，排版
     */
    private void submitNotice() {
        // Each editor item adds its text, or an empty slot for its image, to a comma list. Images
        // are counted in order and later uploaded as fileName1, fileName2 and so on.
        int childCount = richContent.size();
        //图片文件地址
        ArrayList<String> imageFileList = new ArrayList<>();
        int count = 0;
        // The list is wrapped in a literal quote and bracket, so the string itself contains the
        // surrounding quotes.
        String resultData = "\"[";
        // Example with the items text "a,b", image, text "c": the first item gives a, the marker,
        // b and a comma; the image adds only a comma; c is last and gets none. The content reads
        // "[a<marker>b,,c]" and count is 1.
        for (int i = 0; i < childCount; i++) {
            EditData2 item = richContent.get(i);
            if (!TextUtils.isEmpty(item.inputStr)) {
                resultData += item.inputStr.replaceAll(",", "2fq1|s3b5g4");  //避免和逗号分隔符号
                // No comma follows the last item, whether it is text or an image.
                if (childCount - 1 != i) {
                    resultData += ",";
                }
            }
            // An image writes no path into the text, only a comma that leaves an empty slot; its
            // path goes to the upload list and count rises by one.
            if (!TextUtils.isEmpty(item.imagePath)) {
                if (childCount - 1 != i) {
                    resultData += ",";
                }
                imageFileList.add(item.imagePath);
                count++;
            }
        }
        resultData += "]\"";
        //发送参数
        params.putIfValid("detail", resultData);
        params.putIfValid("imgfile", imageFileList);
        // count always equals the number of image paths collected; it is also sent as the count
        // form field.
        params.putIfValid("count", count);
        Logger.logError("---" + resultData);
        Logger.logError("---" + new Gson().toJson(imageFileList.toArray()));

        //创建MultipartBody的builder
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("account", getAccount())
                .addFormDataPart("assonId", assonId)
                .addFormDataPart("title", etTheme.getText().toString())
                .addFormDataPart("content", resultData)
                .addFormDataPart("userArray", new Gson().toJson(selectedUsers))
                .addFormDataPart("from", "1")
                .addFormDataPart("count", String.valueOf(count));

        MediaType mediaType = MediaType.parse("image/png");

        //遍历map中所有图片地址
        ArrayList<String> dataSourceList = (ArrayList<String>) params.get("imgfile");
        // Paths are read back from the shared params map under imgfile, not taken from
        // imageFileList directly.
        if (dataSourceList != null) {
            Logger.logError(dataSourceList.toString());
            int size = dataSourceList.size();
            int fileIndex = 1;
            if (dataSourceList != null && dataSourceList.size() > 0) {
                for (int i = 0; i < size; i++) {
                    try {
                        if (!TextUtils.isEmpty(dataSourceList.get(i))) {
                            File file = new File(dataSourceList.get(i));
                            if (file != null) {
                                Logger.logError("dataSourceList = " + fileIndex);
                                RequestBody fileBody = RequestBody.create(mediaType, file);
                                // Part names use i + 1, so the nth collected image becomes
                                // fileName n and matches the nth empty slot in content; fileIndex
                                // only feeds the log.
                                multipartBodyBuilder.addFormDataPart("fileName" + (i + 1), "ddd.jpg", fileBody);
                                fileIndex++;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

        }

        MultipartBody requestBody = multipartBodyBuilder.build();
        //构建请求
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID " + "...")
                .url(ApiUrls.PUBLISH_VIP_NOTICE)
                .post(requestBody)
                .build();

        //显示对话框
        loadingDialog = new LoadingDialog(NewPublishVipMessageActivity.this);
        // Shown before the call starts. It is dismissed on network failure, after the reply
        // parses, and when reading or parsing the reply throws.
        loadingDialog.setLoadingText("正在提交");
        loadingDialog.show();

        // A new client is built for each send; enqueue runs the request on OkHttp's own threads,
        // so the callbacks below do not run on the UI thread.
        OkHttpClient client = new OkHttpClient();
        //创建/Call
        Call call = client.newCall(request);
        //加入队列 , 异步操作
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the dialog, and the screen stays open with its
                // content so the user can tap send again.
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read once as text and then parsed as a JSON object.
                    final String jsonStr = response.body().string();
                    Logger.logError(jsonStr);
                    final JSONObject json = new JSONObject(jsonStr);
                    loadingDialog.dismiss();
                    // Status 1 shows the server's infoMsg, posts new_vip_notification on EventBus,
                    // returns RESULT_OK and closes the screen. These UI steps go through
                    // runOnUiThread because this callback runs off the main thread.
                    if (json.optInt("status") == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(NewPublishVipMessageActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new MessageEvent("new_vip_notification"));
                                setResult(RESULT_OK);
                                finish();

                            }
                        });
                    }
                    // Status 0 only shows infoMsg and keeps the screen open; any other status just
                    // closes the dialog without a message.
                    if (json.optInt("status") == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(NewPublishVipMessageActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (IOException e) {
                    // An unreadable body or a reply that is not JSON both end with the dialog
                    // closed and no message shown.
                    e.printStackTrace();
                    loadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                }

            }
        });
    }
}
