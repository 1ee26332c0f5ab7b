/*
 * Lets the user edit a chat contact's remark text and attach up to five pictures, then sends both
 * to the server. initData reads the contact and an asson_id from the starting intent and fetches
 * the saved remark. Its picture URLs are downloaded one at a time into local files that are added
 * to selectedPaths, the same list the grid adapter shows. Picking pictures appends to that list,
 * and tapping a picture previews it or, in edit mode, removes it. Saving compresses each path in
 * turn into compressedFiles, posts one multipart form only after the last one, then updates the
 * local contact record and closes.
 */
package com.taltatec.sq.activity.me.hx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.SelectPictureActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.DragGridView;
import com.hyphenate.chat.EMContact;
import com.hyphenate.easeui.controller.DbUser;
import com.hyphenate.easeui.widget.EaseTitleBar;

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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import top.zibin.luban.Luban;

public class HxRemarkActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.dragGridView)
    DragGridView dragGridView;
    @Bind(R.id.addClick)
    RelativeLayout addClick;
    @Bind(R.id.noCardRemarkLayout)
    LinearLayout noCardRemarkLayout;
    @Bind(R.id.activity_hx_remark)
    LinearLayout activityHxRemark;
    /**
     * Replaced by a new adapter whenever the list is rebuilt (after the download chain and after
     * picking), and fetched back from the grid in the click handler.
     */
    private HxRemarkActivity.PictureAdapter adapter;
    /**
     * Local file paths in grid order: downloaded saved pictures plus newly picked ones; every
     * adapter here is built on this very list, so removing from it changes what the grid shows.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Filled by the compression chain in the same order as selectedPaths and sent as the upload's
     * file parts.
     */
    List<File> compressedFiles = new ArrayList<>();
    private String username, assonId;
    private String remark;
    private String filenameString;
    private EMContact contact;
    /**
     * Picture URLs from the saved remark, indexed by the loadPicture / loadNextPicture chain.
     */
    private String[] filenames;

    /**
     * The contact must arrive as the Parcelable extra "EaseUser"; its username is used both as the
     * request user_id and as the key for the local user record.
     */
    @Override
    protected void initData() {
        contact = getIntent().getParcelableExtra("EaseUser");
        username = contact.getUsername();
        assonId = getIntent().getStringExtra("asson_id");
        loadRemark();
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving needs non-blank remark text; pictures alone are not enough, and a
                // whitespace-only entry shows a toast instead.
                if (!TextUtils.isEmpty(name.getText().toString().trim()))
                    saveRemark(0);
                else
                    ToastUtils.showToastCentered(activity, "请填写备注");
            }
        });
    }

    /**
     * Posts account, user_id and asson_id as JSON; the dialog is dismissed in both onConfirm and
     * onCancel so it cannot stay open.
     */
    private void loadRemark() {
        showProgressDialog("");
        JsonParams.JsonMap params = new JsonParams.JsonMap();
        params.putIfValid("account", getAccount());
        params.putIfValid("user_id", contact.getUsername());
        params.putIfValid("asson_id", assonId);
        String param = JsonParams.toJsonOrEmpty(params);
        postJson(ApiUrls.GET_REMARK, param, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dismissProgressDialog();
                try {
                    JSONObject json = new JSONObject(result);
                    // A missing status defaults to "0", so only an explicit "1" fills the screen.
                    String status = json.optString("status", "0");
                    if (status.equals("1")) {
                        JSONObject object = json.optJSONObject("person");
                        if (object != null) {
                            remark = object.optString("remark", "");
                            // The server may send the literal text "null" for no remark; that is
                            // treated like an empty remark and leaves the field blank.
                            if (!TextUtils.isEmpty(remark) && !remark.equals("null")) {
                                name.setText(remark);
                                // Puts the cursor after the loaded text.
                                name.setSelection(remark.length());
                            }
                            filenameString = object.optString("filename", "");
                            if (!TextUtils.isEmpty(filenameString)) {
                                // split drops trailing empty strings, so a value of "," gives a
                                // zero-length array and the length check below skips downloading.
                                filenames = filenameString.split(",");
                                if (filenames.length > 0)
                                    loadPicture(0);
                            }
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                dismissProgressDialog();
            }
        });
    }

    // downloads the saved remark images one after another and keeps them as local files
    private void loadPicture(int index) {
        Logger.logError(index + " = ");
        String imageUrl = filenames[index];
        Glide.with(activity).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Each downloaded bitmap is written to a local file so saved pictures can be
                // re-uploaded like newly picked ones.
                String filePath = ImageLoader2.saveBitmap(activity, resource);
                selectedPaths.add(filePath);
                loadNextPicture(index);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed download is skipped rather than stopping the chain, so the grid still
                // appears with the pictures that did load.
                loadNextPicture(index);
            }
        });
    }

    // after the image at index: the next download, or the grid once the last one is done
    private void loadNextPicture(int index) {
        // The grid is rebuilt only after the last URL is handled; for three URLs, indexes 0 and 1
        // start the next download and index 2 sets the adapter.
        if (index == filenames.length - 1) {
            adapter = new HxRemarkActivity.PictureAdapter(activity, selectedPaths);
            dragGridView.setAdapter(adapter);
        } else {
            loadPicture(index + 1);
        }
    }

    /**
     * Safe to call from any thread because the dialog and toast work is posted to the UI thread;
     * used by the network callback and the compression error path.
     */
    private void onSaveFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                ToastUtils.showToastCentered(activity, "备注失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hx_remark;
    }

    @Override
    protected void initView() {
        adapter = null;
        // The first adapter shows the still-empty list, i.e. only the add cell, until the download
        // chain or picking replaces it.
        adapter = new HxRemarkActivity.PictureAdapter(this, selectedPaths);
        dragGridView.setAdapter(adapter);
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HxRemarkActivity.PictureAdapter pictureAdapter = (HxRemarkActivity.PictureAdapter) parent.getAdapter();

                // The last cell is the add cell only while fewer than five paths exist; with 3
                // paths getCount is 5, so position 4 opens the picker and position 3 toggles edit
                // mode.
                if (pictureAdapter.paths.size() < 5 && position == parent.getCount() - 1) {
                    // add img
                    Intent intent = new Intent();
                    intent.setClass(activity, SelectPictureActivity.class);
                    // Passes the current picture count and the limit of five to the picker.
                    intent.putExtra("intent_max_num", selectedPaths.size());
                    intent.putExtra("intent_max_set", 5);
                    startActivityForResult(intent, 100);
                } else if (position >= pictureAdapter.paths.size()) {
                    // edit mode
                    pictureAdapter.setEditMode(!pictureAdapter.isEditMode());
                    // Forces every cell to redraw so delete icons appear or hide together.
                    pictureAdapter.notifyDataSetInvalidated();
                } else {
                    //删除或预览
                    String uri = (String) pictureAdapter.getItem(position);
                    if (pictureAdapter.isEditMode()) {
                        // A non-null first item means the list is not empty.
                        if (pictureAdapter.getItem(0) != null) {
                            // Removes by value, i.e. the first equal path string, from the shared
                            // list.
                            selectedPaths.remove(uri);
                            pictureAdapter.setPaths(selectedPaths);
                            if (selectedPaths.size() == 0) {

                            }
                        }
                    } else {
                        // The cast holds because selectedPaths is created as an ArrayList and
                        // never reassigned.
                        ImageActivity.startAtPosition(activity, position, (ArrayList<String>) selectedPaths);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request started with code 100 is handled, and only when it returned
        // RESULT_OK with a "paths" list.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                List<String> selectedPath = data.getStringArrayListExtra("paths");
                for (String path : selectedPath)
                    selectedPaths.add(path);
                // A fresh adapter is set so getCount is recalculated for the grown list.
                adapter = null;
                adapter = new HxRemarkActivity.PictureAdapter(this, selectedPaths);
                dragGridView.setAdapter(adapter);
            }
        }
    }

    /**
     * Builds one multipart POST: the remark text, account, User_id, an optional asson_id and one
     * part per file, in list order.
     */
    private void uploadRemark(List<File> files) {
        // send
        final String remarkText = name.getText().toString().trim();
        // Text is trimmed the same way as in the blank check before saving.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("remarkArray", remarkText)
                .addFormDataPart("account", getAccount())
                .addFormDataPart("User_id", username);
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        MediaType MEDIA_TYPE_GIF = MediaType.parse("image/gif");
        // asson_id is sent only when the intent supplied a non-empty value.
        if (!TextUtils.isEmpty(assonId))
            multipartBuilder.addFormDataPart("asson_id", assonId);
        for (int i = 0; i < files.size(); i++) {
            RequestBody fileBody;
            Logger.logError("gif = "+files.get(i).getAbsolutePath());
            // The content type is chosen by extension alone: paths ending in ".gif" go as
            // image/gif, all others as image/png.
            if (files.get(i).getAbsolutePath().endsWith(".gif"))
                fileBody = RequestBody.create(MEDIA_TYPE_GIF, files.get(i));
            else
                fileBody = RequestBody.create(MEDIA_TYPE_PNG, files.get(i));
            // Part names count from 1, so two files are sent as fileName[1] and fileName[2].
            multipartBuilder.addFormDataPart("fileName[" + (i + 1) + "]", files.get(i).getName(), fileBody);
        }

        MultipartBody requestBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .header("Authorization", "Client-ID ...")
                .url(ApiUrls.SAVE_REMARK)
                .post(requestBody)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        // enqueue runs the callbacks on OkHttp's background thread, which is why every UI change
        // below goes through runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reports the failure only while the activity reference is still set.
                if (activity != null) {
                    onSaveFailed();
                }
            }

            @Override
            public void onResponse(Call call, final Response response) {
                try {
                    // Reading the body or parsing it can throw; both cases end in onSaveFailed.
                    final String result = response.body().string();
                    JSONObject json = new JSONObject(result);
                    Logger.logError(result + " = ");
                    String status = json.optString("status", "0");
                    // As when loading, only status "1" counts as success.
                    if (status.equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtils.showToastCentered(activity, "备注成功");
                                // The local contact record is updated only if it already exists,
                                // and a "friend_update" event is posted so other screens can
                                // refresh the name.
                                if (!TextUtils.isEmpty(remarkText)) {
                                    DbUser dbUser = UserDbHelper.getInstance(activity).getUser(contact.getUsername());
                                    if (dbUser != null) {
                                        dbUser.setRemark(remarkText);
                                        UserDbHelper.getInstance(activity).saveUser(contact.getUsername(), dbUser);
                                        EventBus.getDefault().post(new MessageEvent("friend_update"));
                                    }
                                }
                                // RESULT_OK tells the caller the remark changed before this screen
                                // closes.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                ToastUtils.showToastCentered(activity, "备注失败");
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onSaveFailed();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onSaveFailed();
                }
            }
        });

    }

    // compresses the selected images one after another, then uploads them together with the remark
    private void saveRemark(final int index) {
        // Runs once per compressed picture, so the progress dialog is requested on every step of
        // the chain.
        showProgressDialog("正在保存");
        // Only the first step clears earlier results, so a second save attempt starts from an
        // empty list.
        if (index == 0)
            compressedFiles.clear();
        // With no pictures nothing is compressed and the upload carries only the text fields, as
        // compressedFiles was just cleared.
        if (selectedPaths.size() > 0) {
            final int total = selectedPaths.size();
            File _file;
            try {
                // The next index equals the number of files compressed so far, so with two paths
                // saveRemark(0) compresses path 0, calls saveRemark(1), and that step's result
                // triggers the upload.
                String path = selectedPaths.get(index);
                _file = new File(path);

                if (_file != null) {
                    Luban.get(this).load(_file).putGear(Luban.THIRD_GEAR).asObservable().subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable e) {
                                    e.printStackTrace();
                                }
                            })
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                                @Override
                                public Observable<? extends File> call(Throwable throwable) {
                                    // A failed compression emits no file; the save stops and
                                    // the user is told it failed.
                                    onSaveFailed();
                                    return Observable.empty();
                                }
                            })
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    compressedFiles.add(file);
                                    // total is the count at the start of this step; the upload
                                    // starts once that many files have been compressed.
                                    if (compressedFiles.size() >= total) {
                                        uploadRemark(compressedFiles);
                                    } else
                                        saveRemark(compressedFiles.size());
                                }
                            });
                }
            } catch (Exception e) {
            }
        }else{
            // Reached only with an empty selection, so the form has no file parts.
            uploadRemark(compressedFiles);
        }
    }

    /**
     * Grid adapter over the path list plus one or two placeholder cells at the end: an add cell
     * and a cell that toggles edit mode.
     */
    public static class PictureAdapter extends BaseAdapter {
        /**
         * Public so the click handler can read the size directly; it is the same list object
         * passed in, not a copy.
         */
        public List<String> paths;
        private Context context;

        /**
         * When true, image cells show their delete icon and a tap removes the picture instead of
         * previewing it.
         */
        private boolean editMode = false;

        public PictureAdapter(Context context, List<String> paths) {
            this.paths = paths;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Cell count by list size: 0 paths give 1 cell (add only), 1 to 4 give size + 2
            // (toggle and add), 5 or more give size + 1 (toggle only).
            return (paths.size() < 5 && paths.size() > 0) ? paths.size() + 2 : paths.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Placeholder positions beyond the paths return null, which getView uses to draw an
            // icon instead of a picture.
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
            String mItem = (String) getItem(position);

            // A new holder is made each time but replaced by the stored one when a view is
            // recycled.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.draggridview_items, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.dragGridView_image);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.dragGridView_del);
                convertView.setTag(holder);
            } else {
                holder = (HxRemarkActivity.ViewHolder) convertView.getTag();
            }

            // Set on every call because a recycled view may carry the GONE state of an earlier
            // placeholder cell.
            if (isEditMode()) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.INVISIBLE);
            }

            if (mItem != null) {
                Logger.logError("map position = " + position);
                ImageLoader2.loadImage(context, mItem, holder.imageView);
            } else {
                holder.imageView.setImageResource(R.mipmap.ic_launcher);
                // Placeholder cells never show a delete icon, whatever the edit mode.
                holder.deleteView.setVisibility(View.GONE);

                // With five or more paths the last cell is the toggle cell, so it gets the delete
                // icon instead of the add icon.
                if (position == getCount() - 1) {
                    if (paths.size() >= 5) {
                        holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                    } else {
                        holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
                    }
                } else if (position == getCount() - 2) {
                    // The second-to-last placeholder, present when 1 to 4 paths exist, is the edit
                    // toggle.
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                } else {
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                }
            }

            return convertView;
        }

        /**
         * Swaps the list and redraws; getCount follows the new size.
         */
        public void setPaths(List<String> paths) {
            this.paths = paths;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the picture and delete icon views of one grid cell in its tag.
     */
    public static class ViewHolder {
        public ImageView imageView;
        public ImageView deleteView;
    }
}
