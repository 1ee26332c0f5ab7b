/*
 * Builds and posts a text entry with optional photos and a visibility mode. Photo paths come back
 * from a picker through onActivityResult and are stored in selectedImages, which the grid adapter
 * shares. The adapter adds trailing control cells for adding photos and for toggling delete mode.
 * Publishing requires non-blank text; compressAndUpload then shrinks the photos with takephoto and
 * hands the files to uploadImages, which sends one OkHttp multipart POST. Network callbacks run
 * off the main thread, so dialog and toast work is posted back with runOnUiThread.
 */
package com.taltatec.sq.activity.me.hx;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.base.SelectPictureActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtil;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.emoji.EmojiEditText;
import com.taltatec.sq.view.DragGridView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.compress.CompressImage;
import com.jph.takephoto.compress.CompressImageImpl;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.uitl.TFileUtils;
import com.jph.takephoto.uitl.TUtils;

import java.io.File;
import java.io.IOException;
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

import org.json.JSONException;
import org.json.JSONObject;

public class CreateActionActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.create_action_input)
    EmojiEditText createActionInput;
    @Bind(R.id.create_action_mode)
    TextView createActionMode;
    @Bind(R.id.create_action_mode_all)
    RadioButton createActionModeAll;
    @Bind(R.id.create_action_mode_friends)
    RadioButton createActionModeFriends;
    @Bind(R.id.create_action_mode_group)
    RadioGroup createActionModeGroup;
    @Bind(R.id.create_action_publish)
    Button createActionPublish;
    @Bind(R.id.dragGridView)
    DragGridView dragGridView;


    /**
     * Shared by reference with every PhotoGridAdapter built here. Adding or removing a path
     * changes what the grid shows once it is notified or rebuilt.
     */
    private List<String> selectedImages = new ArrayList<>();
    private PhotoGridAdapter photoAdapter;
    /**
     * 0 while the "all" button is checked and 1 for any other checked id. It stays 0 until the
     * first check event.
     */
    private  int publishMode=0;

    @Override
    protected void initView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                CreateActionActivity.this.finish();
            }
        });
        createActionPublish.setOnClickListener(this);
        createActionModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.create_action_mode_all){
                    publishMode=0;

                }else{
                    publishMode=1;

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_action;
    }

    @Override
    protected void initData() {
        photoAdapter = new PhotoGridAdapter(CreateActionActivity.this, selectedImages);
        dragGridView.setAdapter(photoAdapter);
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoGridAdapter adapter = (PhotoGridAdapter) parent.getAdapter();

                // Cells are resolved from the end. With 3 photos getCount is 5: position 4 opens
                // the picker, position 3 toggles delete mode, and positions 0 to 2 are photos.
                // With 0 photos the single cell opens the picker. With 9 photos the add branch is
                // skipped and position 9 toggles delete mode.
                if (adapter.items.size() < 9 && position == parent.getCount() - 1) {
                    Intent intent = new Intent();
                    intent.setClass(CreateActionActivity.this, SelectPictureActivity.class);
                    // Passes the number of photos already held under "intent_max_num". Request
                    // code 100 is matched in onActivityResult.
                    intent.putExtra("intent_max_num", selectedImages.size());
                    startActivityForResult(intent, 100);
                } else if (position >= adapter.items.size()) {
                    adapter.setEditMode(!adapter.isEditMode());
                    // Invalidating redraws every cell, so all delete badges appear or disappear
                    // together.
                    adapter.notifyDataSetInvalidated();
                } else {
                    String photo = (String) adapter.getItem(position);

                    if (adapter.isEditMode()) {

                        // A photo cell was tapped, so at least one photo is held and getItem(0) is
                        // non-null here.
                        if (adapter.getItem(0) != null) {
                            // remove(Object) drops the first path equal to the tapped one, so with
                            // duplicate paths the earliest copy goes. setItems then reattaches the
                            // same list and notifies the grid.
                            selectedImages.remove(photo);
                            adapter.setItems(selectedImages);
                            if (selectedImages.size() == 0) {
                            }
                        }
                    } else {
                        // The cast works because the field is initialized as an ArrayList.
                        ImageActivity.startAtPosition(activity, position, (ArrayList<String>) selectedImages);
                    }
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 100 is used; a cancelled picker leaves the list
        // untouched.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<String> list = data.getStringArrayListExtra("paths");
            // Returned paths are appended after the existing ones, and duplicates are kept.
            for (String photo : list) {
                selectedImages.add(photo);
            }

            photoAdapter=null;
            // The fresh adapter starts with editMode false, so delete mode is switched off
            // whenever photos are added.
            photoAdapter = new PhotoGridAdapter(CreateActionActivity.this, selectedImages);
            dragGridView.setAdapter(photoAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_action_publish:
                // Whitespace-only text counts as empty and only shows a prompt, so photos alone
                // cannot be published.
                if (!TextUtils.isEmpty(createActionInput.getText().toString().trim())) {
                    compressAndUpload(selectedImages);
                } else {
                    ToastUtil.showToast("请输入你要发送的内容...");
                }
                break;
        }
    }

    // 将图片上传到服务器
    private void uploadImages(List<File> photos) {

        showProgressDialog("正在发布");
        // "text" comes from getTextUnicode on the emoji field, "account" is getAccount(), and
        // "model" is publishMode as a decimal string.
        MultipartBody.Builder builder = new MultipartBody.Builder().addFormDataPart("text", createActionInput.getTextUnicode())
                .addFormDataPart("account", getAccount()).addFormDataPart("model",publishMode+"").setType(MultipartBody.FORM);
        // The type is chosen per file below. A path ending in ".gif" (case-sensitive) uses the
        // image/gif type held in APNG; any other file uses the image/png type held in AGIF.
        MediaType AGIF = MediaType.parse("image/png");

        MediaType APNG = MediaType.parse("image/gif");
        RequestBody requestBody;
        for (int i = 0; i < photos.size(); i++) {
            Logger.logError("gif = " + photos.get(i).getAbsolutePath());
            if (photos.get(i).getAbsolutePath().endsWith(".gif")) {
                requestBody = RequestBody.create(APNG, photos.get(i));
            } else {
                requestBody = RequestBody.create(AGIF, photos.get(i));
            }
            // Parts are numbered from 1, so two files become imgfile[1] and imgfile[2], each with
            // its file name. With no files, only the three text fields are sent.
            builder.addFormDataPart("imgfile[" + (i + 1) + "]", photos.get(i).getName(), requestBody);
        }

        MultipartBody requestBody1 = builder.build();
        Request request = new Request.Builder().addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.CREATE_ACTION_URL).post(requestBody1)
                .build();

        // enqueue returns at once, and the callbacks below run on an OkHttp worker thread.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only closes the progress dialog. No message is shown and the
                // screen stays open.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {


                try {
                    // The body is read on the worker thread. An unreadable body or non-JSON text
                    // goes to the catch blocks, which show the failure toast.
                    String result = response.body().string();

                    Logger.logError(result);
                    final JSONObject json = new JSONObject(result);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            // Success needs a "status" value whose string form is "1". A missing
                            // status defaults to "0" and counts as failure.
                            if (json.optString("status", "0").equals("1")) {
                                ToastUtils.showToast(CreateActionActivity.this, "动态发布成功");

                                // RESULT_OK tells the launching screen that a post was made before
                                // this one closes.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.showToast(CreateActionActivity.this, "动态发布失败，请重试");
                            }

                        }
                    });


                } catch (IOException e) {
                    e.printStackTrace();
                    showUploadFailed();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showUploadFailed();
                }

            }
        });
    }

    /**
     * Posts to the main thread because it is called from the network callback.
     */
    private void showUploadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                ToastUtils.showToast(CreateActionActivity.this, "动态发布失败，请重试");
            }
        });
    }

    /**
     * Kept in each grid cell's tag so recycled cells skip repeated findViewById lookups.
     */
    public static class ViewHolder {
        public ImageView imageView;
        public ImageView delButton;
    }

    /**
     * Maps the shared path list to grid cells: one cell per photo, followed by control cells.
     * editMode decides whether delete badges show and whether tapping a photo removes it.
     */
    public static class PhotoGridAdapter extends BaseAdapter {
        public List<String> items;
        private Context context;
        private boolean editMode = false;

        public PhotoGridAdapter(Context context, List<String> strings) {
            this.items = strings;
            this.context = context;
        }

        @Override
        public int getCount() {
            // With 1 to 8 photos there are two extra cells, the delete toggle and then the add
            // cell. With 0 photos, or 9 or more, there is one. For example, 5 photos give 7 cells,
            // 0 give 1, and 9 give 10.
            return (items.size() < 9 && items.size() > 0) ? items.size() + 2 : items.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Control cells return null; getView and the click handler use this to tell them apart
            // from photos.
            if (position >= items.size()) {
                return null;
            }
            return items.get(position);
        }

        public boolean isEditMode() {
            return editMode;
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final String photo = (String) getItem(position);
            CreateActionActivity.ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.draggridview_items, null);
                holder = new CreateActionActivity.ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.dragGridView_image);
                holder.delButton = (ImageView) convertView.findViewById(R.id.dragGridView_del);
                convertView.setTag(holder);
            } else {
                holder = (CreateActionActivity.ViewHolder) convertView.getTag();
            }

            // Badge visibility is set on every call because a recycled cell may still carry its
            // earlier state.
            if (isEditMode()) {
                holder.delButton.setVisibility(View.VISIBLE);
            } else {
                holder.delButton.setVisibility(View.INVISIBLE);
            }

            if (photo != null) {
                Logger.logError("map position = " + position);
                ImageLoader2.loadImage(context, photo, holder.imageView);

            } else {
                holder.delButton.setVisibility(View.GONE);
                // The last cell is the add cell only below nine photos; at nine or more it is the
                // delete toggle and uses the delete icon. The other control positions also use the
                // delete icon.
                if (position == getCount() - 1) {
                    if (items.size() >= 9) {
                        holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                    } else {
                        holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
                    }

                } else if (position == getCount() - 2) {
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));

                } else {
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                }
            }
            return convertView;
        }

        /**
         * Called here with the same list the adapter already holds, so the effect that matters is
         * the notify that redraws the grid.
         */
        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) clears every pending callback and message on the
        // application-wide handler, not only those posted by this screen.
        if (MyApplication.mainHandler != null) {
            MyApplication.mainHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * 压缩与上传
     */

    private void compressAndUpload(List<String> selectedImages) {

        final ArrayList<File> compressImages = new ArrayList<>();
        final ArrayList<TImage> images = new ArrayList<>();
        // With no photos, compression is skipped and the text is uploaded at once.
        if (selectedImages == null || selectedImages.isEmpty()) {
            uploadImages(compressImages);
            return;
        }

        for (String path : selectedImages) {
            images.add(TImage.of(path, TImage.FromType.OTHER));
        }

        // Limits each image to BaseImageActivity.MAX_FILE_SIZE and 1200 pixels.
        final CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(BaseImageActivity.MAX_FILE_SIZE)
                .setMaxPixel(1200)
                .create();

        // Shown only while compressing; uploadImages shows its own dialog afterwards.
        final ProgressDialog progressDialog = TUtils.showProgressDialog(activity, activity.getResources().getString(R.string.tip_compress));

        CompressImageImpl.of(activity, config, images, new CompressImage.CompressListener() {

            @Override
            public void onCompressSuccess(ArrayList<TImage> result) {
                //压缩完清理已拍照的
                if (!config.isEnableReserveRaw()) {
                    // Camera originals are removed only when the config does not keep raw files.
                    deleteCameraFiles(result);
                }

                if (progressDialog != null && !CreateActionActivity.this.activity.isFinishing()) {
                    progressDialog.dismiss();
                }

                for (TImage image : result) {
                    // Each image's compressed path becomes a File for the multipart body, in the
                    // order the result lists them.
                    compressImages.add(new File(image.getCompressPath()));
                }

                uploadImages(compressImages);
            }

            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                //压缩完清理已拍照的
                if (!config.isEnableReserveRaw()) {
                    // A failed compression cleans up the same way but uploads nothing and shows no
                    // message, so the user can tap publish again.
                    deleteCameraFiles(images);
                }

                if (progressDialog != null && !CreateActionActivity.this.activity.isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        }).compress();
    }

    //删除拍照得到的原图
    private void deleteCameraFiles(ArrayList<TImage> result) {
        // Only images whose source type is CAMERA are affected. Their original file is deleted and
        // the stored path is set to an empty string.
        for (TImage image : result) {
            if (TImage.FromType.CAMERA == image.getFromType()) {
                TFileUtils.delete(image.getOriginalPath());
                image.setOriginalPath("");
            }
        }
    }


}
