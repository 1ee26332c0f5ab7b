/*
 * Records an entry made of a title, a body and up to nine photos, then sends it to the server. The
 * photos sit in a draggable grid whose adapter shares the activity's paths list and its
 * selectedPosition, which marks the cover photo. Tapping the title bar's right side checks the
 * text and moves the cover to the front. It then compresses the photos one at a time with Luban
 * and, after the last one, posts everything as a multipart form through OkHttp. Results from the
 * background threads reach resultHandler, which shows a toast and, on success, finishes with
 * RESULT_OK.
 */
package com.taltatec.sq.activity.me.time;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.SelectPictureActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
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
import rx.functions.Action1;
import rx.functions.Func1;

public class TimeLeftActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.titleEt)
    EditText title;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.activity_time_left)
    LinearLayout activityTimeLeft;
    @Bind(R.id.dragGridView)
    DragGridView dragGridView;
    /**
     * Created in compressAndUpload only when no dialog is showing, and dismissed when a result
     * arrives.
     */
    private LoadingDialog loadingDialog;
    /**
     * The same list object is handed to each PhotoGridAdapter, so changes made here are what the
     * grid draws after a notify call.
     */
    private List<String> paths = new ArrayList<>();
    private int index = 0;
    private PhotoGridAdapter adapter;
    /**
     * Collects compressed files in the order they finish. Its size doubles as the index of the
     * next photo to compress.
     */
    List<File> compressedFiles = new ArrayList<>();
    /**
     * Index in paths of the cover photo, or -1 when there are no photos. The grid highlights this
     * cell, and the upload moves it to the front.
     */
    private int selectedPosition = -1;

    /**
     * Bound to the thread that creates the activity, so results from worker threads touch the UI
     * here. arg1 of 1 means success and any other value means failure.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            int statue = msg.arg1;
            if (statue == 1) {
                ToastUtils.showToast(activity, "记录成功");
                // RESULT_OK tells the calling screen that an entry was stored.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showToast(activity, "记录失败，请重试");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_left;
    }

    @Override
    protected void initView() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each submit starts at the first photo, and later photos follow through
                // recursion.
                compressAndUpload(0);

            }
        });
    }

    @Override
    protected void initData() {
        initGridView();
    }
    @Override
    public void onClick(View v) {

    }

    //设置九功格
    protected void initGridView() {
        adapter = new PhotoGridAdapter(this, paths);
        dragGridView.setAdapter(adapter);
        dragGridView.setOnChangeListener(new DragGridView.OnChangeListener() {
            @Override
            public void onItemSwap(int from, int to) {
                //数组可能不足
                int pathsSize = paths.size();
                if (to < pathsSize) {//说明换的是图片内部
                    Collections.swap(paths, from, to);
                } else {//换到删除和增加位置
                    // Dropped on a trailing control cell, the dragged photo moves to the end of
                    // the list instead. For example, dragging cell 0 onto cell 3 with [a,b,c]
                    // gives [b,c,a].
                    paths.add(paths.remove(from));
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public boolean canDrag(int position) {
                // With 1 to 8 photos the last two cells are the delete-toggle and add cells. With
                // 9 photos getCount is 10, so the photo at position 8 is locked as well.
                return position != adapter.getCount() - 1 && position != adapter.getCount() - 2;
            }
        });
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoGridAdapter adapter1 = ((PhotoGridAdapter) parent.getAdapter());
                // Below nine photos the last cell is the add cell. It opens the picker with
                // request code 100 and passes the current photo count as intent_max_num.
                if (adapter1.paths.size() < 9 && position == parent.getCount() - 1) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SelectPictureActivity.class);
                    intent.putExtra("intent_max_num", paths.size());
                    startActivityForResult(intent, 100);
                } else if (position >= adapter1.paths.size()) {
                    adapter1.setEditMode(!adapter1.isEditMode());
                    adapter1.notifyDataSetInvalidated();
                } else {
                    String path = (String) adapter1.getItem(position);
                    if (adapter1.isEditMode()) {
                        if (adapter1.getItem(0) != null) {
                            // In edit mode a photo tap deletes that photo and keeps
                            // selectedPosition in range. Deleting the cover makes the new last
                            // photo the cover, and deleting an earlier photo shifts the index
                            // down. For example, with the cover at 3, deleting photo 1 makes it 2.
                            paths.remove(path);
                            if (position == selectedPosition) {
                                selectedPosition = paths.size() - 1;
                            } else if (position < selectedPosition) {
                                selectedPosition--;
                            }
                            adapter1.setPaths(paths);
                            if (paths.size() == 0) {
                            }
                        }
                    } else {
                        // Outside edit mode a photo tap makes that photo the cover, and the redraw
                        // moves the highlight.
                        selectedPosition = position;
                        adapter1.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    /**
     * Caches a cell's child views in its tag so recycled cells skip findViewById.
     */
    class GridItemHolder {
        public ImageView imageView;
        public ImageView delButton;
        public TextView coverView;
    }

    /**
     * Draws the photo cells followed by one or two control cells, and reads and writes the
     * activity's selectedPosition while doing so.
     */
    public class PhotoGridAdapter extends BaseAdapter {

        public List<String> paths;
        private Context context;
        private boolean editMode = false;

        public PhotoGridAdapter(Context context, List<String> paths) {
            this.paths = paths;
            this.context = context;
        }

        @Override
        public int getCount() {
            // With 0 photos there is 1 cell, the add cell. With 1 to 8 photos there are the photos
            // plus 2 cells, so 3 photos give 5. With 9 photos there is 1 extra cell, for 10 in
            // all.
            return paths.size() < 9 && paths.size() > 0 ? paths.size() + 2 : paths.size() + 1;

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for control cells, which is how getView and the click listener tell
            // them apart from photos.
            return position >= paths.size() ? null : paths.get(position);
        }

        public boolean isEditMode() {
            return editMode;
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            String obj = (String) getItem(position);
            // Drawing also fixes the cover: a single photo is always the cover, and an empty list
            // means there is none.
            if (paths.size() == 1) {
                selectedPosition = 0;
            } else if (paths.size() == 0) {
                selectedPosition = -1;
            }
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_diandijilu, null);
                holder = new GridItemHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.dragGridView_image);
                holder.delButton = (ImageView) convertView.findViewById(R.id.dragGridView_del);
                holder.coverView = (TextView) convertView.findViewById(R.id.cover);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }
            // Badges follow edit mode on every cell, but control cells hide theirs again further
            // down.
            if (isEditMode()) {
                holder.delButton.setVisibility(View.VISIBLE);
            } else {
                holder.delButton.setVisibility(View.INVISIBLE);
            }
            if (obj != null) {
                //已经选择照片的
                String path = obj;
                Logger.logError("map position = " + position);
                ImageLoader2.loadImage(context, path, holder.imageView);
                // Only the cover photo gets the pressed overlay.
                if (selectedPosition == position) {
                    holder.coverView.setBackgroundResource(R.drawable.capsule_cover_press);
                    holder.coverView.setVisibility(View.VISIBLE);
                } else {
                    holder.coverView.setVisibility(View.GONE);
                }
            } else {
                //加号和删除符号
                if (selectedPosition == -1) {
                    // While no cover is set, the control cells show the normal overlay.
                    holder.coverView.setVisibility(View.VISIBLE);
                    holder.coverView.setBackgroundResource(R.drawable.capsule_cover_normall);
                } else {
                    holder.coverView.setVisibility(View.GONE);
                }
                holder.delButton.setVisibility(View.GONE);
                // The last cell shows the add icon unless there are nine photos, in which case it
                // is the delete-toggle cell.
                if (position == getCount() - 1) {
                    if (paths.size() >= 9) {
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

        public void setPaths(List<String> paths) {
            // The activity passes its own paths list here, so the list stays shared.
            this.paths = paths;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked paths are appended after the existing ones, and the first photo added to an empty
        // list becomes the cover.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ArrayList<String> result = data.getStringArrayListExtra("paths");
            for (String path : result) {
                if (paths.size() == 0) {
                    selectedPosition = 0;
                }
                paths.add(path);
            }
            adapter = null;
            // A fresh adapter rebuilds the grid and also turns edit mode back off.
            adapter = new PhotoGridAdapter(this, paths);
            dragGridView.setAdapter(adapter);
        }
    }

    // 将标题、内容和压缩后的图片以表单形式上传
    private void uploadImages(List<File> files) {
        // The text fields are read and trimmed at upload time, and type is always sent as 1.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("title", title.getText().toString().trim())
                .addFormDataPart("detail", content.getText().toString().trim())
                .addFormDataPart("account", getAccount())
                .addFormDataPart("type", "1");


        MediaType mediaType = MediaType.parse("image/png");
        // Parts are numbered from 1, so the cover, which is moved to index 0 before compression,
        // is sent as fileName[1]. Every file is labelled image/png.
        for (int i = 0; i < files.size(); i++) {
            RequestBody fileBody = RequestBody.create(mediaType, files.get(i));
            builder.addFormDataPart("fileName[" + (i + 1) + "]", files.get(i).getName(), fileBody);
        }
        MultipartBody requestBody = builder
                .build();

        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.uploadUrl)
                .post(requestBody)
                .build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the call off the main thread, and the callbacks run on an OkHttp worker
        // thread, which is why results go through resultHandler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message message = new Message();
                message.arg1 = 0;
                resultHandler.sendMessage(message);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String data = response.body().string();
                    Logger.logError(data);
                    JSONObject jsonObject = new JSONObject(data);
                    Message message = new Message();
                    loadingDialog.dismiss();
                    // Success only when the JSON status is the string "1". A missing status
                    // defaults to "0" and counts as a failure.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        message.arg1 = 1;
                    } else {
                        message.arg1 = 0;
                    }
                    resultHandler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.arg1 = 0;
                    resultHandler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.arg1 = 0;
                    resultHandler.sendMessage(message);
                }
            }
        });
    }

    /***
     * 递归图片压缩上传
     * @param index 开始压缩的位置
     */
    private void compressAndUpload(int index) {
        // Title and body must both be non-blank after trimming. Otherwise a centred toast is shown
        // and nothing is sent.
        if (TextUtils.isEmpty(title.getText().toString().trim())) {
            ToastUtils.showToastAt(activity, "标题不能为空哦", Gravity.CENTER, 0, 0);
            return;
        }
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            ToastUtils.showToastAt(activity, "内容不能为空哦", Gravity.CENTER, 0, 0);
            return;
        }
        // A dialog that is still showing is reused, so the recursive calls for later photos don't
        // stack new dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setLoadingText("正在提交");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
        if (index == 0) {
            // Only the first call of a run clears earlier results. Calls for later indexes keep
            // appending.
            compressedFiles.clear();
        }
        //压缩前判断封面在不在第0个,不在交换位置
        if (paths.size() > 0 && selectedPosition != 0) {
            // After this swap selectedPosition is 0, so the recursive calls skip it.
            Collections.swap(paths, selectedPosition, 0);
            selectedPosition = 0;
        }
        if (paths.size() > 0) {
            // total is fixed for each call. After each file is added, compression continues at
            // compressedFiles.size() until total is reached. For example, 3 photos compress
            // indexes 0, 1 and 2 and then upload.
            final int total = paths.size();
            try {
                File file = new File(paths.get(index));
                if (file != null) {
                    // Luban compresses on the io scheduler and delivers the file on the main
                    // thread.
                    top.zibin.luban.Luban.get(this)
                            .load(file)
                            .putGear(top.zibin.luban.Luban.THIRD_GEAR)
                            .asObservable()
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            })
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                                @Override
                                public Observable<? extends File> call(Throwable throwable) {
                                    // A compression error reports a failure and ends the stream
                                    // empty, so neither the upload nor the next photo runs.
                                    Message message = new Message();
                                    message.arg1 = 0;
                                    resultHandler.sendMessage(message);
                                    return Observable.empty();
                                }
                            })
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    compressedFiles.add(file);
                                    if (compressedFiles.size() >= total) {
                                        uploadImages(compressedFiles);
                                    } else {
                                        compressAndUpload(compressedFiles.size());
                                    }
                                }
                            });
                }
            } catch (Exception e) {
            }
        } else {
            // With no photos, compressedFiles was just cleared, so only the text fields are
            // posted.
            uploadImages(compressedFiles);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending result messages so none is handled after the activity is destroyed.
        if (resultHandler != null) {
            resultHandler.removeCallbacksAndMessages(null);
        }
    }
}
