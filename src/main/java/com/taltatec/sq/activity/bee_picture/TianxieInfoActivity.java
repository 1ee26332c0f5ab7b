/*
 * Collects form values and a set of pictures, compresses the pictures and posts everything as one
 * multipart request. initData reads the intent extras, fills the field list from detailBean, and
 * wires the listeners and the picture grid. MyAdapter1 writes each edit back into unionInfos, and
 * the submit button copies unionInfos plus the remark box into paramValues. compressAndUpload then
 * compresses imagePaths one at a time into compressedFiles before uploadImages sends them. The
 * server reply returns to the main thread through messageHandler, which shows its message and
 * closes the screen on status 1.
 */
package com.taltatec.sq.activity.bee_picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.SelectPictureActivity;
import com.taltatec.sq.model.JoinUinonBean;
import com.taltatec.sq.model.nb.PramsValue;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.emoji.EmojiEditText;
import com.taltatec.sq.view.DragGridView;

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

public class TianxieInfoActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_main)
    ListView lvMain;
    @Bind(R.id.activity_tianxie_info)
    LinearLayout activityTianxieInfo;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.create_action_input)
    EmojiEditText createActionInput;
    @Bind(R.id.dragGridView)
    DragGridView dragGridView;
    private String sqName;
    private String assonId;
    /**
     * Form rows shown by MyAdapter1; rows 0 and 1 hold the name and the asson id, and the request
     * 58 result writes both by index.
     */
    private List<JoinUinonBean.UnionInfoBean> unionInfos;
    private MyAdapter1 infoAdapter;
    /**
     * Passed on to MyCreateSqActivity and sent as paramid; it is 0 when the extra is absent.
     */
    private int unionIdSq;
    private LoadingDialog loadingDialog;
    /**
     * Picture paths in grid order, shared by reference with imageAdapter, so changes here show
     * after a notify.
     */
    private List<String> imagePaths = new ArrayList<>();
    private ImageGridAdapter imageAdapter;
    /**
     * Filled by compressAndUpload in the same order as imagePaths; its size is both the next index
     * and the completion test.
     */
    List<File> compressedFiles = new ArrayList<>();
    /**
     * Asson id sent with the upload; it starts as the first created asson in detailBean and is
     * replaced by the one picked through request 58.
     */
    private String currentAssonId;
    private JoinUinonBean detailBean;

    /**
     * Built when submit is pressed and serialized as UnionArray by uploadImages.
     */
    private List<PramsValue> paramValues;

    @Override
    protected void initView() {
        tvTitle.setText("填写信息");


    }

    @Override
    protected void initData() {
        sqName = getIntent().getStringExtra("sq_name");
        assonId = getIntent().getStringExtra("asson_id");
        unionIdSq = getIntent().getIntExtra("union_id_sq", 0);
        detailBean = (JoinUinonBean) getIntent().getSerializableExtra("detail_bean");
        // When detailBean is present, only entry 0 of its createAsson list is read, so that list
        // needs at least one entry.
        if (detailBean != null) {
            currentAssonId = detailBean.getCreateAsson().get(0).getAssonId();
        }
        // Without non-empty union info no list adapter is set, and submit sends only the remark
        // parameter.
        if (detailBean != null && detailBean.getUnionInfo() != null && detailBean.getUnionInfo().size() > 0) {
            unionInfos = detailBean.getUnionInfo();
            initInfoList();
        }

        initListeners();
        initGridView();
    }

    private void initGridView() {
        imageAdapter = new ImageGridAdapter(this, imagePaths);
        dragGridView.setAdapter(imageAdapter);
        dragGridView.setOnChangeListener(new DragGridView.OnChangeListener() {
            @Override
            public void onItemSwap(int fromPosition, int toPosition) {
                // Example with paths [a,b,c] dragged from 0 to 2: map is a, the swap gives
                // [c,b,a], and the set writes a into slot 2 again. A target past the last photo
                // instead moves the dragged photo to the end.
                String map = (String) imageAdapter.getItem(fromPosition);
                if (toPosition < imagePaths.size()) {
                    Collections.swap(imagePaths, fromPosition, toPosition);
                } else {
                    imagePaths.add(imagePaths.remove(fromPosition));
                }
                if (toPosition < imagePaths.size()) {
                    imagePaths.set(toPosition, map);
                }
                imageAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean canDrag(int position) {
                // The last two cells stay fixed; with one or two photos these are the toggle tile
                // and the add tile.
                return !(position == imageAdapter.getCount() - 1 || position == imageAdapter.getCount() - 2);
            }

        });
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ImageGridAdapter adapter = (ImageGridAdapter) adapterView.getAdapter();
                // With fewer than three photos the last cell is the add tile: the picker opens
                // with a cap of 3 and the number already chosen, and its result comes back as
                // request 100.
                if (adapter.paths.size() < 3 && position == adapterView.getCount() - 1) {
                    Intent intent2 = new Intent();
                    intent2.setClass(TianxieInfoActivity.this, SelectPictureActivity.class);
                    intent2.putExtra("intent_max_set", 3);
                    intent2.putExtra("intent_max_num", imagePaths.size());
                    startActivityForResult(intent2, 100);
                } else {
                    // Any other cell past the photos is a toggle tile; flipping edit mode and
                    // invalidating redraws every cell, so the delete badges appear or disappear.
                    if (position >= adapter.paths.size()) {
                        adapter.setEditMode(!adapter.isEditMode());
                        adapter.notifyDataSetInvalidated();
                    } else {
                        String str = (String) adapter.getItem(position);
                        if (adapter.isEditMode()) {
                            if (adapter.getItem(0) != null) {
                                // Removal is by value, so when one path was added twice only its
                                // first copy is removed.
                                imagePaths.remove(str);
                                adapter.setPaths(imagePaths);
                                if (imagePaths.size() == 0) {
                                }
                            }
                        } else {
                            // Outside edit mode, tapping a photo opens the viewer at that index;
                            // the cast holds because imagePaths is created as an ArrayList.
                            ImageActivity.startAtPosition(activity, position, (ArrayList<String>) imagePaths);
                        }
                    }
                }
            }
        });
    }

    private void initListeners() {
        // Caps the remark at 100 characters; the remark is also required, since submit rejects any
        // empty value.
        createActionInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(100)

        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                paramValues = new ArrayList<>();
                boolean canClick = true;
                // The null check in the loop condition lets submit run without union info, leaving
                // only the remark entry.
                for (int i = 0; unionInfos != null && i < unionInfos.size(); i++) {

                    paramValues.add(new
                            PramsValue(unionInfos.get(i).getParam(), unionInfos.get(i).getParamvalue(), 0));
                }

                // The remark is appended after the loop under a fixed name, so it is the last
                // element of UnionArray.
                paramValues.add(new
                        PramsValue("备注", createActionInput.getText().toString(), 0));

                // Only an exact empty string blocks submission, so a value made of spaces passes;
                // rows that MyAdapter1 has drawn have a literal "null" turned into "", so those
                // block too.
                for (int i = 0; i < paramValues.size(); i++) {
                    if ("".equals(paramValues.get(i).paramValue)) {
                        canClick = false;
                    }
                }
                if (canClick) {
                    // Clearing first matters because compressAndUpload uses the list size as the
                    // next index and as the test for when to upload.
                    compressedFiles.clear();
                    compressAndUpload(0);
                } else {
                    Toast.makeText(TianxieInfoActivity.this, "请填写完整的信息", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Builds one multipart form with the asson id, account, serialized paramValues and paramid,
     * adds one part per compressed file and posts it to joinUnionUrl.
     */
    private void uploadImages(List<File> filePaths) {
        // The type is chosen by file extension: a path ending in .gif is sent as image/gif and
        // every other file as image/png.
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        MediaType GIF = MediaType.parse("image/gif");
        MultipartBody.Builder body = new
                MultipartBody.Builder().setType(MultipartBody.FORM);
        body.addFormDataPart("assonId", currentAssonId);
        body.addFormDataPart("account", getAccount());
        body.addFormDataPart("UnionArray", new Gson().toJson(paramValues));
        // Concatenation sends the int as decimal text, for example 0 when the extra was missing.
        body.addFormDataPart("paramid", unionIdSq + "");
        for (int i = 0; i < filePaths.size(); i++) {

            RequestBody imageBody;
            Logger.logError("gif = " + filePaths.get(i).getAbsolutePath());
            if (filePaths.get(i).getAbsolutePath().endsWith(".gif")) {
                imageBody = RequestBody.create(GIF, filePaths.get(i));
            } else {
                imageBody = RequestBody.create(MEDIA_TYPE_PNG, filePaths.get(i));
            }
            // Part names are 1-based: the first file is fileName[1], the second fileName[2].
            body.addFormDataPart("fileName[" + (i + 1) + "]", filePaths.get(i).getName(), imageBody);
        }
        MultipartBody requestBody = body.build();

        Request request = new
                Request.Builder()
                .header("Authorization", "Client-ID ...")
                .url(ApiUrls.joinUnionUrl)
                .post(requestBody)
                .build();

        OkHttpClient client = new OkHttpClient();
        // enqueue runs these callbacks on an OkHttp background thread, so results reach the UI
        // through messageHandler rather than touching views here.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e1) {
                // On a network failure only the dialog is closed; no toast appears and the form
                // stays open.
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {

                String rspbody;
                try {
                    rspbody = response.body().string();
                    Logger.logError(rspbody);
                    JSONObject js = new JSONObject(rspbody);
                    loadingDialog.dismiss();
                    Message msg = new Message();
                    // optString and optInt give empty text and 0 for a missing key, so a reply
                    // without status does not close the screen.
                    msg.obj = js.optString("infoMsg");
                    msg.arg1 = js.optInt("status");
                    messageHandler.sendMessage(msg);

                } catch (IOException e1) {
                    e1.printStackTrace();
                    loadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * The field is initialized while the activity is constructed on the main thread, so this
     * handler runs on the main looper; arg1 carries the server status and obj carries the message
     * text.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(activity, "" + (String) msg.obj, Toast.LENGTH_SHORT).show();
            // Status 1 counts as success and finish leaves the screen; any other status keeps the
            // form open for another try.
            if (msg.arg1 == 1) {
                finish();
            }
        }
    };

    private void initInfoList() {
        infoAdapter = new MyAdapter1();
        lvMain.setAdapter(infoAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tianxie_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the picker opened from the add tile; the returned paths are appended
        // after the existing ones.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("paths");
            for (String s : paths) {
                imagePaths.add(s);
            }
            // A fresh adapter over the same list turns edit mode off and rebinds the grid.
            imageAdapter = null;
            imageAdapter = new ImageGridAdapter(this, imagePaths);
            dragGridView.setAdapter(imageAdapter);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 58 && data != null) {
            String sqNames = data.getStringExtra("sq_name");
            data.getStringExtra("asson_id");
            currentAssonId = data.getStringExtra("asson_id");

            unionInfos.get(0).setParamvalue(sqNames);

            unionInfos.get(1).setParamvalue(currentAssonId);
            infoAdapter.refresh();
        }
    }


    /**
     * Compresses the picture at index, calls itself for the next one and uploads once every
     * picture has produced a file.
     */
    private void compressAndUpload(final int index) {
        // The dialog is created only when none is showing, so the repeated calls reuse the one
        // shown on the first call.
        if (null == loadingDialog || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setLoadingText("正在提交");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
        if (imagePaths.size() > 0) {
            // count is taken from imagePaths on each call and the chain stops when compressedFiles
            // reaches it; example: three paths run index 0, then 1, then 2, and the third result
            // triggers the upload.
            final int count = imagePaths.size();
            try {
                final File file = new File(imagePaths.get(index));
                if (file != null) {
                    Luban.get(this)
                            .load(file)
                            .putGear(Luban.THIRD_GEAR)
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
                                    // When compression fails the original file is used, so that
                                    // picture still counts toward count and the chain goes on.
                                    return Observable.just(file);
                                }
                            })
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    compressedFiles.add(file);
                                    if (compressedFiles.size() >= count) {

                                        uploadImages(compressedFiles);
                                    } else {
                                        // The next index equals the number already done, which
                                        // keeps compression sequential and compressedFiles in
                                        // imagePaths order.
                                        compressAndUpload(compressedFiles.size());
                                    }
                                }
                            });
                }
            } catch (Exception e) {
            } finally {
            }
        } else {
            // With no pictures the form is uploaded at once with the empty list.
            uploadImages(compressedFiles);
        }
    }

    /**
     * 填写信息界面的ListView 的适配器
     */
    class MyAdapter1 extends BaseAdapter {


        @Override
        public int getCount() {
            // No rows are shown until initData sets unionInfos.
            return unionInfos == null ? 0 : unionInfos.size();
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        ViewHolder holder = null;
        int lastTouchedPosition = 0;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on each call instead of reusing convertView, so each
            // EditText gets one watcher and one touch listener tied to its own position.
            View view = View.inflate(activity, R.layout.item_edit_info_layout, null);
            holder = new ViewHolder(view);
            final JoinUinonBean.UnionInfoBean bean = unionInfos.get(position);
            // Row 0 shows its value as a tappable TextView; an empty value or the literal "null"
            // defaults to the name of the first created asson in detailBean.
            if (position == 0) {
                holder.etValue.setVisibility(View.GONE);
                holder.tvValue.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(unionInfos.get(position).getParamvalue()) || bean.getParamvalue().equals("null")) {
                    unionInfos.get(position).setParamvalue(detailBean.getCreateAsson().get(0).getName());
                }

            } else if (position == 1) {
                holder.etValue.setEnabled(false);
                holder.etValue.setVisibility(View.VISIBLE);
                holder.tvValue.setVisibility(View.GONE);
                if (TextUtils.isEmpty(unionInfos.get(position).getParamvalue()) || bean.getParamvalue().equals("null")) {
                    unionInfos.get(position).setParamvalue(detailBean.getCreateAsson().get(0).getAssonId());
                }
            } else {
                holder.etValue.setVisibility(View.VISIBLE);
                holder.tvValue.setVisibility(View.GONE);
            }

            // Rows whose name contains either of the two listed substrings get a phone keyboard.
            if (bean.getParam().contains("电话") || bean.getParam().contains("手机")) {

                holder.etValue.setInputType(InputType.TYPE_CLASS_PHONE);
                holder.etValue.setMaxEms(11);
            }
            holder.tvValue.setText(bean.getParamvalue());
            // The literal "null" is shown as blank and stored back as "", so the submit check
            // treats it as missing.
            holder.etValue.setText(bean.getParamvalue().equals("null") ? "" : bean.getParamvalue());
            holder.tvName.setText(bean.getParam());
            unionInfos.get(position).setParamvalue(bean.getParamvalue().equals("null") ? "" : bean.getParamvalue());
            // The listener is set on every row, but tvValue is visible only on row 0; the pick
            // comes back as request 58.
            holder.tvValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(TianxieInfoActivity.this, MyCreateSqActivity.class);
                    intent1.putExtra("detail_bean", detailBean);
                    intent1.putExtra("asson_id", assonId);
                    intent1.putExtra("union_id_sq", unionIdSq);
                    startActivityForResult(intent1, 58);
                }
            });
            holder.etValue.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        lastTouchedPosition = position;
                    }
                    return false;
                }
            });

            // Added after setText, so filling the row does not fire it; from then on each edit
            // writes straight into unionInfos, which submit reads.
            holder.etValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    unionInfos.get(position).setParamvalue(editable.toString());
                }
            });

            return view;
        }


        /**
         * Holds the three views of one form row and binds them from the row view in its
         * constructor.
         */
        class ViewHolder {
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.et_value)
            EditText etValue;
            @Bind(R.id.tv_value)
            TextView tvValue;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Caches a grid cell's picture and delete badge views, kept in the cell's tag.
     */
    class GridItemHolder {

        public ImageView imageView;
        public ImageView deleteButton;
    }

    /**
     * Shows the picture paths followed by one or two tool tiles; editMode decides whether photo
     * cells show a delete badge and whether tapping a photo removes it.
     */
    class ImageGridAdapter extends BaseAdapter {
        private Context context;
        public List<String> paths;
        private boolean editMode = false;

        public ImageGridAdapter(Context context, List<String> paths) {
            this.paths = paths;
            this.context = context;
        }

        @Override
        public int getCount() {

            // Trailing tiles: 0 photos give 1 cell (add), 1 or 2 photos add two cells (toggle,
            // then add), and 3 or more add one cell (toggle). For example, 2 photos give 4 cells,
            // with the tiles at 2 and 3.
            return paths.size() < 3 && paths.size() > 0 ? paths.size() + 2 : paths.size() + 1;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public Object getItem(int i) {
            // Tool tiles have no item and return null, which is how getView and the click handler
            // tell them apart from photos.
            return i >= paths.size() ? null : paths.get(i);
        }

        public boolean isEditMode() {
            return this.editMode;
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            String map = (String) getItem(i);

            GridItemHolder gridItemHolder;
            // A recycled cell carries its holder in the view tag, so findViewById runs only when a
            // cell is first inflated.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.draggridview_items, null);
                gridItemHolder = new GridItemHolder();
                gridItemHolder.imageView = (ImageView) view.findViewById(R.id.dragGridView_image);
                gridItemHolder.deleteButton = (ImageView) view.findViewById(R.id.dragGridView_del);
                view.setTag(gridItemHolder);
            } else {
                gridItemHolder = (GridItemHolder) view.getTag();
            }

            if (isEditMode()) {
                gridItemHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                gridItemHolder.deleteButton.setVisibility(View.INVISIBLE);
            }
            if (map != null) {
                Logger.logError("map position = " + i);
                ImageLoader2.loadImage(context, map, gridItemHolder.imageView);
            } else {
                // Tool tiles hide the delete badge, even in edit mode.
                gridItemHolder.deleteButton.setVisibility(View.GONE);
                if (i == getCount() - 1) {
                    // With three or more photos the last cell is the toggle tile, so it gets the
                    // delete icon instead of the add icon.
                    if (paths.size() >= 3) {
                        gridItemHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                    } else {
                        gridItemHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
                    }
                } else if (i == getCount() - 2) {
                    gridItemHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                } else {
                    gridItemHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));

                }
            }
            return view;
        }

        public void setPaths(List<String> paths) {
            // Keeps the list by reference; the click handler passes imagePaths itself, so the grid
            // and the activity go on sharing one list.
            this.paths = paths;
            notifyDataSetChanged();
        }
    }
}
