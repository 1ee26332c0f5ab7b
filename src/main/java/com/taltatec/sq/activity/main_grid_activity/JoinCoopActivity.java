/*
 * Shows a form for joining an activity either as an individual or on behalf of a community, with
 * up to three photos, and posts it as one multipart request. The intent supplies the option list
 * and the activity ID; the entry picked from the tvSqOrPersonal popup sets userType, assonId and
 * unitNature, which decide both which fields are checked and which form parts are sent. Photos
 * live in selectedPaths, a list the GridAdapter holds by reference, so the drag, delete and pick
 * handlers edit it directly and then refresh the grid. Submitting validates the fields, compresses
 * each photo in turn through uploadImage's callback chain and only then calls submitJoinRequest,
 * whose reply shows the server message and, on success, finishes with RESULT_OK.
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
import com.taltatec.sq.model.CoopJoinInfoBean;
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
import okhttp3.MediaType;
import okhttp3.Callback;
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

public class JoinCoopActivity extends BaseActivity implements View.OnClickListener {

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
    /**
     * Supplies the entries of the type popup; the entry at index 0 is treated as an individual and
     * every later one as a community.
     */
    private CoopJoinInfoBean joinInfo;
    /**
     * Sent as the "id" form field; -1 when the intent carries no ACTIVITY_ID.
     */
    private int activityId;
    /**
     * Created on a submit when none exists or the previous one is no longer showing, and dismissed
     * by the network callbacks.
     */
    private LoadingDialog loadingDialog;
    // 用来区分个人还是社群
    private int userType = 1;// 1、个人 2、社群

    /**
     * Type ID of the chosen community, sent as "unitnature" only when userType is 2; 0 until a
     * community is picked.
     */
    private int unitNature = 0;
    private String assonId;// 社群 id
    private GridAdapter gridAdapter;
    /**
     * Paths of the chosen photos in display order; the grid adapter holds this same list object,
     * so changes here appear after a notify call.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Filled in the same order as selectedPaths by uploadImage and cleared at the start of each
     * submit.
     */
    List<File> compressedFiles = new ArrayList<>();// 压缩完成后的文件集合

    @Override
    protected void initView() {
        tvTitle.setText("我要参与");
    }

    @Override
    protected void initData() {
        joinInfo = (CoopJoinInfoBean) getIntent().getSerializableExtra(ApiUrls.EXTRA_JOIN_INFO);
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        initGridView();
        initPlaceholder();
        initListeners();
        // Caps the description at 100 characters; the submit check only requires it to be
        // non-empty.
        etDetail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    private void initGridView() {
        gridAdapter = new GridAdapter(this, selectedPaths);
        dragGridView.setAdapter(gridAdapter);
        // Dragging reorders selectedPaths itself, so the order shown is also the order in which
        // files are compressed and numbered in the upload.
        dragGridView.setOnChangeListener(new DragGridView.OnChangeListener() {
            @Override
            public void onItemSwap(int from, int to) {
                // 交换数据位置
                if (to < selectedPaths.size()) {
                    // Both indexes name photos here, so a plain swap keeps the list size.
                    Collections.swap(selectedPaths, from, to);
                } else {// 目标位置超出图片数量时，移到末尾
                    // A drop onto a button cell past the last photo moves the dragged photo to the
                    // end; e.g. with two photos, dragging cell 0 onto cell 3 removes path 0 and
                    // appends it, giving the order 1, 0.
                    selectedPaths.add(selectedPaths.remove(from));
                }
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean canDrag(int position) {
                // Refuses drags from the last two cells; with one or two photos those are the edit
                // toggle and the add cell, which hold no path.
                return position != (gridAdapter.getCount() - 1) && position != (gridAdapter.getCount() - 2);
            }
        });
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                GridAdapter adapter = (GridAdapter) parent.getAdapter();
                // With fewer than three photos the last cell is the add button: it opens the
                // picker with a limit of 3 and the current count, and the result arrives in
                // onActivityResult under request code 100. With no photos the grid has a single
                // cell, so position 0 opens the picker.
                if (adapter.items.size() < 3
                        && position == parent.getCount() - 1) {// 如果图片小于三张，并且所点击的position 是最后一个， 则添加图片
                    Intent intent = new Intent();
                    intent.setClass(JoinCoopActivity.this, SelectPictureActivity.class);
                    intent.putExtra("intent_max_set", 3);// 3张
                    intent.putExtra("intent_max_num", selectedPaths.size());// 已经选择的图片数量
                    startActivityForResult(intent, 100);
                    return;
                }
                // Any other cell past the photos toggles edit mode, and notifyDataSetInvalidated
                // redraws every cell so each photo shows or hides its delete badge; e.g. with two
                // photos cell 2 toggles, with three photos cell 3 does.
                if (position >= adapter.items.size()) {// 如果点击的位置大于集合数量， 切换编辑状态
                    adapter.setEditMode(!adapter.isEditMode());
                    adapter.notifyDataSetInvalidated();
                } else {
                    String path = (String) adapter.getItem(position);
                    if (adapter.isEditMode()) {// 编辑状态删除图片
                        // In edit mode a photo tap deletes that path from the shared list;
                        // remove(Object) drops the first equal string, so a path picked twice
                        // loses one copy per tap. setItems then refreshes the grid, whose cell
                        // count shrinks with the list.
                        if (adapter.getItem(0) != null) {// 删除图片
                            selectedPaths.remove(path);
                            adapter.setItems(selectedPaths);
                            if (selectedPaths.size() == 0) { // 删除到空
                            }
                        }
                    } else {// 查看大图
                        // Outside edit mode the tapped photo opens in ImageActivity at its index;
                        // the cast relies on selectedPaths being the ArrayList created at its
                        // declaration.
                        ImageActivity.startAtPosition(activity, position, (ArrayList<String>) selectedPaths);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the picker started from the grid; the returned paths are
        // appended after those already chosen.
        if (requestCode == 100) {
            // A successful result is expected to carry a "paths" list.
            if (resultCode == RESULT_OK) {
                for (String string : data.getStringArrayListExtra("paths")) {
                    selectedPaths.add(string);
                }
                // A fresh adapter replaces the old one, which also turns edit mode off; it wraps
                // the same selectedPaths list.
                gridAdapter = null;
                gridAdapter = new GridAdapter(this,selectedPaths);
                dragGridView.setAdapter(gridAdapter);
            }
        }
    }


    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks fields in screen order and stops at the first gap with a toast, so only
                // one message shows per tap. A type must be chosen first; userType 1 needs a name,
                // phone and description, while a community also needs the community type, a unit
                // name and a phone that ValidateUtils.isPhoneNumber accepts after trimming.
                if (!TextUtils.isEmpty(tvSqOrPersonal.getText().toString())) {
                    if (userType == 1) {// 个人
                        if (!TextUtils.isEmpty(etName.getText().toString())) {
                            if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                                if (!TextUtils.isEmpty(etDetail.getText().toString())) {
                                    // Starting at index 0 makes uploadImage clear any files left
                                    // from an earlier attempt.
                                    uploadImage(0);
                                } else {
                                    Toast.makeText(JoinCoopActivity.this, "请填写详情描述", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(JoinCoopActivity.this, "请填写电话号码", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(JoinCoopActivity.this, "请填写联系人", Toast.LENGTH_SHORT).show();
                        }
                    } else {// 单位
                        if (!TextUtils.isEmpty(tvSqCharacter.getText().toString())) {
                            if (!TextUtils.isEmpty(etUnitName.getText().toString())) {
                                if (!TextUtils.isEmpty(etName.getText().toString())) {
                                    if (!TextUtils.isEmpty(etPhone.getText().toString()) && ValidateUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
                                        if (!TextUtils.isEmpty(etDetail.getText().toString())) {
                                            uploadImage(0);
                                        } else {
                                            Toast.makeText(JoinCoopActivity.this, "请填写详情描述", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(JoinCoopActivity.this, "请填写电话号码", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(JoinCoopActivity.this, "请填写联系人", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(JoinCoopActivity.this, "请填写单位名称", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(JoinCoopActivity.this, "选择信息", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(JoinCoopActivity.this, "请选择社群和个人类型", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Only the type selector is routed through this activity's onClick; the other listeners
        // are anonymous classes.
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
        // Dispatches on view ID; tv_sq_or_personal is the only view registered with this handler.
        switch (v.getId()) {
            case R.id.tv_sq_or_personal:// 社群或个人选择
                showSortPopup(v);
                break;
        }
    }


    /**
     * 修改背景透明度
     */
    @Override
    public void setWindowAlpha(float alpha) {
        // Dims the screen while the type popup is open: showSortPopup passes 0.5 and
        // DismissListener restores 1.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        float newAlpha = alpha; // 0.0-1.0
        lp.alpha = newAlpha;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);
    }

    /**
     * 社群或个人类型选择
     */
    private void showSortPopup(View view) {
        // Builds a drop-down under the tapped view listing joinInfo's entries and dims the window;
        // tapping an entry stores the choice and closes the popup, which restores full opacity
        // through DismissListener.
        View popupView = View.inflate(this, R.layout.item_select_sort_layout, null);
        final ListView lv_sort = (ListView) popupView.findViewById(R.id.lv_sort);
        final PopupWindow popup = PopupUtils.createWrapContentPopup(popupView);
        popup.setOnDismissListener(new DismissListener());
        setWindowAlpha(0.5f);
        popup.showAsDropDown(view);
        lv_sort.setAdapter(new CommonAdapter<CoopJoinInfoBean.UserassonBean>(this, R.layout.item_string_layout, joinInfo.getUserasson()) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final CoopJoinInfoBean.UserassonBean s, final int position) {
                viewHolder.setText(R.id.tv_addr, s.getName());
                viewHolder.setOnClickListener(R.id.tv_addr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen name is shown, is later sent as "asson_name", and its being
                        // non-empty is the first thing the submit check tests.
                        tvSqOrPersonal.setText(s.getName());
                        // Index 0 means an individual: userType 1 hides the unit rows. Any later
                        // entry is a community: userType 2 keeps its ID and type ID for the
                        // upload, fills the type label and shows the unit rows, whose fields the
                        // submit check then requires.
                        if (position == 0) {// 点击个人
                            userType = 1;
                            llUnitName.setVisibility(View.GONE);
                            llSqCharacter.setVisibility(View.GONE);
                        } else {// 选择社区
                            userType = 2;
                            assonId = s.getAssonId();
                            tvSqCharacter.setText(s.getTypeName());
                            unitNature = s.getTypeId();
                            llUnitName.setVisibility(View.VISIBLE);
                            llSqCharacter.setVisibility(View.VISIBLE);
                        }
                        popup.dismiss();
                    }
                });
            }
        });
    }

    /**
     * popupWindow消失监听
     */
    class DismissListener implements PopupWindow.OnDismissListener {
        /**
         * Runs whenever the popup is dismissed, undoing the 0.5 dimming set in showSortPopup.
         */
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    // ==================申请加入社群===============================

    // 依次压缩所选图片，全部压缩完成后提交申请
    private void uploadImage(int position) {
        // Compresses the photo at position, then calls itself with the count of finished files as
        // the next index, so photos are done one at a time in list order and compressedFiles entry
        // i comes from selectedPaths entry i. Position 0 starts a new run and empties the results
        // of any earlier attempt.
        if (position == 0) {
            compressedFiles.clear();
        }
        // The loading dialog cannot be cancelled, so the form stays covered until a network
        // callback dismisses it; recursive calls find it showing and reuse it.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setLoadingText("正在提交");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        // With three paths, index 0 finishes and the list holds 1, so index 1 runs, then index 2;
        // once it holds 3 the request is sent. With no photos the empty list is sent at once.
        if (selectedPaths.size() > 0) {
            final int size = selectedPaths.size();
            try {
                final File file = new File(selectedPaths.get(position));
                // Luban compresses on the io scheduler and delivers on the main thread; a
                // compression error is printed and the original file is used instead, so one
                // failing photo does not stop the submit.
                if (file != null) {
                    // 压缩
                    top.zibin.luban.Luban.get(this)
                            .load(file)
                            .putGear(top.zibin.luban.Luban.THIRD_GEAR)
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
                                    return Observable.just(file);
                                }
                            })
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File compressedFile) {
                                    // Runs on the main thread, the same thread that later reads
                                    // this list in submitJoinRequest.
                                    compressedFiles.add(compressedFile);
                                    // Once one file per chosen path has been collected the list is
                                    // handed to the upload; otherwise its size is the index of the
                                    // next photo to compress.
                                    if (compressedFiles.size() >= size) {
                                        submitJoinRequest(compressedFiles);
                                    } else {
                                        // 递归调用, 直至压缩完所有图片
                                        uploadImage(compressedFiles.size());
                                    }
                                }
                            });
                }
            } catch (Exception e) {
            }
        } else {
            // 没有选择图片，直接提交
            submitJoinRequest(compressedFiles);
        }

    }

    /**
     * Builds the multipart form from the current field values and posts it asynchronously; OkHttp
     * runs the callbacks on a background thread, so UI work there goes through runOnUiThread.
     */
    private void submitJoinRequest(List<File> compressedFiles) {
        RequestBody postBodyImage;
        MultipartBody.Builder builer = new MultipartBody.Builder()
                // 设置类型
                .setType(MultipartBody.FORM)
                .addFormDataPart("account", getAccount())
                .addFormDataPart("id", String.valueOf(activityId))// 活动id
                .addFormDataPart("asson_name", tvSqOrPersonal.getText().toString().trim())// 获取社群字段名
                .addFormDataPart("unitorpersonal", String.valueOf(userType))// 个人=1 社群=2
                .addFormDataPart("content", etDetail.getText().toString())// 内容描述
                .addFormDataPart("name", etName.getText().toString())// 获取用户姓名
                .addFormDataPart("contactList", etPhone.getText().toString().trim())// 获取用户电话
                .addFormDataPart("type", "1")
        ;
        // The community ID, its type ID and the unit name are sent only when userType is not 1,
        // i.e. for a community.
        if (userType != 1) {
            builer.addFormDataPart("asson_id", assonId)// 社群ID
                    .addFormDataPart("unitnature", String.valueOf(unitNature))// 单位性质
                    .addFormDataPart("unitname", etUnitName.getText().toString())// 申请单位名称
            ;
        }

        // Files whose path ends in ".gif" are sent as image/gif and all others as image/png
        // whatever their real format; e.g. a compressed photo named a.jpg is labelled image/png.
        MediaType png = MediaType.parse("image/png");// 图类型
        MediaType gif = MediaType.parse("image/gif");// 图类型
        for (int i = 0; i < compressedFiles.size(); i++) {
            Logger.logError("gif = " + compressedFiles.get(i).getAbsolutePath());
            if (compressedFiles.get(i).getAbsolutePath().endsWith(".gif")) {// gif
                postBodyImage = RequestBody.create(gif, compressedFiles.get(i));
            } else {// png
                postBodyImage = RequestBody.create(png, compressedFiles.get(i));
            }
            // Parts are numbered from 1: three files become fileName[1], fileName[2] and
            // fileName[3], each carrying the file's own name.
            builer.addFormDataPart("fileName[" + (i + 1) + "]", compressedFiles.get(i).getName(), postBodyImage);
        }
        MultipartBody postBody = builer.build();

        // Posts to ApiUrls.SUBMIT_URL with an Authorization header; a new OkHttpClient is built
        // for each submit.
        Request request = new Request.Builder()
                // 设置客户端秘钥 client-id
                .addHeader("Authorization", "Client-ID ...")
                // 设置服务器地址
                .url(ApiUrls.SUBMIT_URL)
                // 设置上传的body
                .post(postBody)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the loading dialog, leaving the form as it was and
                // showing no message.
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The whole reply is read as text and the dialog closed before parsing, so a
                    // reply that is not JSON lands in the JSONException branch with the dialog
                    // already gone.
                    final String result = response.body().string();
                    loadingDialog.dismiss();
                    Logger.logError(result);

                    final JSONObject json = new JSONObject(result);
                    // optInt gives 0 when status is missing or not a number, so only an explicit 1
                    // counts as success: the activity then returns RESULT_OK to its caller and
                    // closes, otherwise it stays open showing infoMsg.
                    if (json.optInt("status") == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // optString yields empty toast text when infoMsg is missing.
                                Toast.makeText(JoinCoopActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(JoinCoopActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    loadingDialog.dismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the photos followed by one or two button cells. It holds the caller's list rather than
     * a copy, and editMode decides whether photo cells show their delete badge.
     */
    class GridAdapter extends BaseAdapter {
        private Context context;
        private boolean editMode = false;

        public List<String> items;

        public GridAdapter(Context context, List<String> selectedPaths) {
            items = selectedPaths;
            this.context = context;
        }

        /**
         * Photos plus button cells: 0 photos give 1 cell (add), 1 or 2 photos give size + 2 (edit
         * toggle, then add), 3 or more give size + 1 (edit toggle only). E.g. 2 photos give 4
         * cells, cells 2 and 3 being buttons.
         */
        @Override
        public int getCount() {
            // 如果图片数量小于三张，并且大于0，显示两个按钮，一个添加，一个转换为删除状态按钮, 否则只显示一个按钮。
            return (items.size() < 3 && items.size() > 0) ? items.size() + 2 : items.size() + 1;
        }

        @Override
        public long getItemId(int paramInt) {
            return paramInt;
        }

        @Override
        public Object getItem(int i) {
            // Button cells return null, which getView and the click handler use to tell them apart
            // from photos.
            return (i >= items.size()) ? null : items.get(i);
        }

        public boolean isEditMode() {
            return editMode;
        }

        public void setEditMode(boolean paramBoolean) {
            this.editMode = paramBoolean;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            String item = (String) getItem(position);

            // Cells are recycled: a view is inflated only when convertView is null, and its
            // ViewHolder is kept in the tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.draggridview_items, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.dragGridView_image);
                holder.deleteButton = (ImageView) convertView
                        .findViewById(R.id.dragGridView_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Set on every bind because a recycled view may come from a cell drawn in the other
            // mode.
            if (isEditMode()) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.INVISIBLE);
            }

            // Photo cells load their path through ImageLoader2. Button cells hide the badge; the
            // last cell shows the add icon under three photos and the delete icon at three or
            // more, and the cell before it shows the delete icon.
            if (item != null) {
                Logger.logError("map position = " + position);
                ImageLoader2.loadImage(context, item, holder.image);
            } else {
                // item 为null的时候， 显示添加和删除按钮
                holder.deleteButton.setVisibility(View.GONE);
                if (position == getCount() - 1) {
                    if (items.size() >= 3) {
                        holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                    } else {
                        holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
                    }
                } else if (position == getCount() - 2) {
                    holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                } else {
                    holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                }
            }
            return convertView;
        }

        /**
         * Replaces the list reference and redraws; called with selectedPaths itself, it only
         * refreshes after an in-place removal.
         */
        public void setItems(List<String> paramList) {
            this.items = paramList;
            notifyDataSetChanged();
        }
    }

    /**
     * Cached child views of one grid cell, stored in the cell view's tag by getView.
     */
    class ViewHolder {
        public ImageView deleteButton;
        public ImageView image;
    }
}
