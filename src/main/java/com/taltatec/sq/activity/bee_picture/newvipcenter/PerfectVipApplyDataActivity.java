/*
 * Shows an association's member-application form, collects the user's input and submits it.
 * loadDetail posts the account, assonId and a fixed type of 1, then parses the reply into a
 * PerfectVipBean. From that bean it fills a list of name/value rows from paramArray, a grid of
 * pictures, the member-type hint and the remark. Each edit in a row is written straight back into
 * its ParamArrayBean, either through a TextWatcher or through the sex dialog. Pictures chosen in
 * SelectPictureActivity are uploaded one at a time, and the server name returned for each upload
 * is appended to uploadedFileNames. Submitting first requires every parameter to be non-empty,
 * then posts the values, the remark and the comma-joined picture names; when the reply status is
 * 1, isDate is returned to the caller and the screen closes.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.base.SelectPictureActivity;
import com.taltatec.sq.model.UpPerfectBean;
import com.taltatec.sq.model.newvipcenterbean.PerfectVipBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.view.DragGridView;

import java.io.File;
import java.io.FileOutputStream;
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

/**
 * 完善VIP申请资料界面
 */
public class PerfectVipApplyDataActivity extends BaseImageActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_type_name)
    TextView tvTypeName;
    @Bind(R.id.lv_data)
    ListView lvData;
    /**
     * Read from the "asson_id" intent extra; it is sent under the key assonId when loading and
     * under asson_id when submitting.
     */
    private String assonId;
    /**
     * Stays null until a loadDetail reply parses, and collectParams does nothing while it is null.
     */
    private PerfectVipBean perfectBean;
    /**
     * The same list object as perfectBean.getParamArray(). The row watchers and the sex dialog
     * write into its beans, so collectParams reads the user's current input from it.
     */
    private List<PerfectVipBean.ParamArrayBean> paramArray;
    /**
     * Backs the picture grid, because GridAdapter keeps this same list reference and not a copy.
     * An add or remove here shows in the grid once the adapter is notified or replaced.
     */
    private List<String> imagePaths = new ArrayList<>();
    private List<String> extraStrings = new ArrayList<>();
    private List<String> tempStrings = new ArrayList<>();
    /**
     * Names of the pictures on the server. It is seeded from imgfile and grows by one name for
     * each successful upload. The delete path removes entries by grid position, so an index here
     * must match the same index in imagePaths.
     */
    private List<String> uploadedFileNames = new ArrayList<>();
    private List<File> tempFiles = new ArrayList<>();
    private GridAdapter gridAdapter;
    private AlertDialog sexDialog;
    private LoadingDialog loadingDialog;
    /**
     * Rebuilt on every submit attempt, and serialized into paramList by submitApply.
     */
    private List<UpPerfectBean> upPerfectBeans;
    @Bind(R.id.tv_remark)
    EditText tvRemark;
    @Bind(R.id.dragGridView)
    DragGridView dragGridView;
    @Bind(R.id.ll_detai)
    LinearLayout llDetai;
    @Bind(R.id.activity_perfect_vip_apply_data)
    LinearLayout activityPerfectVipApplyData;


    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

    }


    /**
     * 填好数据
     */
    private void collectParams() {
        if (perfectBean == null) {
            return;
        }
        // A new list on each call, so an attempt stopped by an empty field leaves no entries
        // behind for the next one.
        upPerfectBeans = new ArrayList<>();
        upPerfectBeans.clear();
        boolean isOk = true;
        // Stops at the first empty value, shows a toast and sends nothing. For example, with three
        // params where the second is blank, one bean is added, isOk becomes false and submitApply
        // is not called. If paramArray is null, the loop does not run and the form is submitted
        // with an empty list.
        for (int i = 0; paramArray != null && i < paramArray.size(); i++) {
            if (TextUtils.isEmpty(paramArray.get(i).getParamValue())) {
                Toast.makeText(this, "请填写完整信息后提交", Toast.LENGTH_SHORT).show();
                isOk = false;
                break;
            } else {
                UpPerfectBean bean = new UpPerfectBean(paramArray.get(i).getName(), !TextUtils.isEmpty(paramArray.get(i).getParamValue()) ? paramArray.get(i).getParamValue() : "");
                upPerfectBeans.add(bean);
            }
        }
        if (isOk) {
            submitApply();
        }

    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        //初始化图片Dialog
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("图片上传中");
        loadingDialog.setCancelable(false);
        loadDetail();

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectParams();
            }
        });
    }

    //获取网络数据
    private void loadDetail() {
        // The type value is fixed at 1 here, whereas submitApply sends the model returned by the
        // server.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount()).putIfValid("assonId", assonId).putIfValid("type", 1));
        postJson(ApiUrls.PERFECT_VIP_DATA, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                // Gson returns null for empty data, which the next check guards against.
                perfectBean = new Gson().fromJson(data, PerfectVipBean.class);
                if (perfectBean == null) {
                    return;
                }
                // The list adapter is installed only when at least one parameter comes back;
                // otherwise paramArray stays null and the list stays empty.
                if (!(perfectBean.getParamArray() == null || perfectBean.getParamArray().size() <= 0)) {
                    paramArray = perfectBean.getParamArray();
                    setupListView();
                }
                //得到上一次上传的图片路径
                if (!TextUtils.isEmpty(perfectBean.getImgfile())) {
                    imagePaths.clear();
                    String[] split = perfectBean.getImgfile().split(",");
                    for (int i = 0; i < split.length; i++) {
                        imagePaths.add(split[i]);
                        uploadedFileNames.add(split[i]);
                    }
                }
                //会员类型
                if (perfectBean.getModel() == 0) {
                    tvHint.setText(R.string.vip_apply_hint_personal);
                    tvTypeName.setText("个人会员");
                } else {
                    tvHint.setText(R.string.vip_apply_hint_unit);
                    tvTypeName.setText("单位会员");
                }
                if (!TextUtils.isEmpty(perfectBean.getRemark())) {
                    tvRemark.setText(perfectBean.getRemark());
                }
                // Runs even when there are no earlier pictures, so the grid still shows its add
                // cell.
                setupGridView();
            }

            @Override
            public void onCancel(String data) {

            }
        });
    }

    private void setupListView() {
        lvData.setAdapter(new MyVipAdapter());
        // When the user starts dragging the list, the keyboard is hidden from whichever view has
        // focus, so it does not stay over the rows being scrolled.
        lvData.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        View focus = PerfectVipApplyDataActivity.this.getCurrentFocus();
                        if (focus != null) {
                            manager.hideSoftInputFromWindow(focus.getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void setupGridView() {
        gridAdapter = new GridAdapter(this, imagePaths);
        dragGridView.setAdapter(gridAdapter);
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridAdapter gridAdapter = (GridAdapter) parent.getAdapter();
                // Cell layout for n pictures: if 0<n<5 there are n+2 cells (pictures, then a
                // delete toggle, then add); if n is 0 there is only the add cell; if n is 5 or
                // more there are n+1 cells (pictures, then the toggle). For example, with n=2
                // there are 4 cells: position 3 opens the picker, position 2 toggles edit mode,
                // and positions 0 and 1 are pictures. With n=5, the last cell toggles edit mode
                // instead of adding.
                if ((gridAdapter.items.size() < 5) && (position == parent.getCount() - 1)) {
                    // 最后一个item，添加图片
                    Intent intent = new Intent();
                    intent.setClass(PerfectVipApplyDataActivity.this, SelectPictureActivity.class);
                    intent.putExtra("intent_max_set", 5);
                    // Passes the current picture count together with the limit of 5, which the
                    // picker receives as its extras.
                    intent.putExtra("intent_max_num", imagePaths.size());
                    // Request code 100 is the one onActivityResult checks for.
                    startActivityForResult(intent, 100);
                } else if (position >= gridAdapter.items.size()) {
                    gridAdapter.setEditMode(!gridAdapter.isEditMode());
                    // Redraws every cell so the delete badges appear or disappear in all of them
                    // at once.
                    gridAdapter.notifyDataSetInvalidated();
                } else {
                    String item = (String) gridAdapter.getItem(position);
                    if (gridAdapter.isEditMode()) {
                        if (gridAdapter.getItem(0) != null) {
                            // 删除当前图片
                            imagePaths.remove(item);
                            // imagePaths.remove(item) drops the first entry equal to the clicked
                            // path, while uploadedFileNames drops the entry at the clicked index.
                            // setItems passes the same list back and refreshes the grid.
                            uploadedFileNames.remove(position);
                            gridAdapter.setItems(imagePaths);
                        }
                    } else {
                        //图片预览
                        ImageActivity.startAtPosition(activity, position, (ArrayList<String>) imagePaths);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores any other request and any cancelled pick.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<String> descriptors = data.getStringArrayListExtra("paths");
            for (String s : descriptors) {
                imagePaths.add(s);
            }
            gridAdapter = null;
            // A new adapter replaces the old one, so edit mode resets to off after pictures are
            // added.
            gridAdapter = new GridAdapter(this, imagePaths);
            dragGridView.setAdapter(gridAdapter);
            loadingDialog.show();
            // Only the newly picked paths are uploaded, and uploadImages consumes this list by
            // removing its head after each success.
            uploadImages(descriptors);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_vip_apply_data;
    }

    /**
     * 逐张上传图片：每次上传列表中的第一张，成功后移除并继续上传剩余的
     */
    private void uploadImages(final List<String> paths) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("params", "other");
        MediaType type = MediaType.parse("image/png");

        FileOutputStream fileOutputStream = null;
        try {
            // Each picture is decoded from its path and re-encoded as JPEG at quality 100 into the
            // single file at MyApplication.headImagePath. That file is then attached as the
            // fileName part. Because every upload reuses this one file, the next upload may only
            // start after the previous response arrives, which the recursion in onResponse
            // ensures.
            File file = new File(MyApplication.headImagePath);
            if (file != null) {
                fileOutputStream = new FileOutputStream(file);
                Bitmap bitmap = BitmapFactory.decodeFile(paths.get(0));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                builder.addFormDataPart("fileName", "cover.jpg", RequestBody.create(type, file));
            }

        } catch (Exception e) {
            // 图片写入失败时不附带图片继续请求
        } finally {
            // Closes the stream before the request is built and enqueued, so the file is fully
            // written when the body reads it.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException ioException) {
                    // 关闭失败时忽略
                }
            }
        }
        RequestBody body = builder.build();
        final Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.UPLOAD_IMAGE).post(body).build();
        OkHttpClient client = new OkHttpClient();
        // The request runs asynchronously, and the outcome of each upload decides whether the next
        // one starts.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request stops the chain and closes the dialog.
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String data = response.body().string();
                    Logger.logError(data);
                    JSONObject object = new JSONObject(data);
                    // On status 1, the server name is recorded, the head path is dropped and the
                    // rest are uploaded. For example, three picked paths make three requests in
                    // sequence, add three names and dismiss the dialog after the third. Any other
                    // status or a parse error ends the chain, and the paths not yet uploaded stay
                    // in the grid with no matching server name.
                    if (object.optInt("status") == 1) {
                        String fileName = object.optString("fileName");
                        uploadedFileNames.add(fileName);
                        paths.remove(0);
                        if (paths != null && paths.size() > 0) {
                            uploadImages(paths);
                        } else {
                            loadingDialog.dismiss();
                        }
                    } else {
                        loadingDialog.dismiss();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                }
            }
        });
    }


    /**
     * One row per parameter, showing its name and an editable value.
     */
    class MyVipAdapter extends BaseAdapter {
        /**
         * Position of the row whose value field last received a touch-up, or -1 if none has. When
         * rows are rebuilt, that row asks for focus again.
         */
        private int clickedPosition = -1;

        @Override
        public int getCount() {
            return paramArray != null ? paramArray.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a fresh row and ignores convertView, so each EditText gets
            // exactly one TextWatcher. Reusing a row would stack watchers and let typing write
            // into another row's bean.
            convertView = View.inflate(PerfectVipApplyDataActivity.this, R.layout.item_edit_perfect_layout, null);
            final ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);

            final PerfectVipBean.ParamArrayBean paramBean = paramArray.get(position);

            holder.etValue.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        clickedPosition = position;
                    }
                    // Returning false lets the EditText still handle the touch normally.
                    return false;
                }
            });
            if (clickedPosition != -1 && clickedPosition == position) {
                holder.etValue.requestFocus();
            }
            // The text is filled in before any TextWatcher is attached, so showing the stored
            // value does not write it back into the bean.
            if (!TextUtils.isEmpty(paramBean.getParamValue())) {
                holder.etValue.setText(paramBean.getParamValue());
                holder.etValue.setSelection(holder.etValue.getText().length());
            }
            // A parameter named exactly "性别" cannot be typed into; tapping it opens the sex
            // dialog, which is the only way to set its value.
            if (paramBean.getName().equals("性别")) {
                holder.etValue.setFocusable(false);//让EditText失去焦点
                holder.etValue.setFocusableInTouchMode(false);
                holder.etValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSexDialog(holder.etValue, paramBean);
                    }
                });
            } else if (paramBean.getName().contains("电话") || paramBean.getName().contains("手机")) {
                // Names containing a phone word get a phone keypad. Both this branch and the next
                // replace the touch listener set above with one that behaves the same way.
                holder.etValue.setInputType(InputType.TYPE_CLASS_PHONE);
                holder.etValue.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            clickedPosition = position;
                        }
                        return false;
                    }
                });
                holder.etValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Writes each change into the bean inside paramArray, which is where
                        // collectParams reads the values.
                        paramBean.setParamValue(s.toString());
                    }
                });
            } else {
                holder.etValue.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            clickedPosition = position;
                        }
                        return false;
                    }
                });
                holder.etValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        paramBean.setParamValue(s.toString());
                    }
                });
            }

            holder.tvName.setText(paramBean.getName());

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.et_value)
            EditText etValue;
            @Bind(R.id.ll_item_sex)
            LinearLayout llItemSex;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    private void showSexDialog(final EditText editText, final PerfectVipBean.ParamArrayBean paramBean) {

        View layout = getLayoutInflater().inflate(R.layout.layout_sex, null);
        RadioGroup group = (RadioGroup) layout.findViewById(R.id.perfercted_radiogroun);
        RadioButton men = (RadioButton) layout.findViewById(R.id.perfercted_men);
        RadioButton women = (RadioButton) layout.findViewById(R.id.perfercted_women);
        // A stored "男" checks the men button and any other non-empty value checks the women
        // button; an empty value leaves neither checked.
        if (!TextUtils.isEmpty(paramBean.getParamValue())) {
            if (paramBean.getParamValue().equals("男")) {
                men.setChecked(true);
            } else {
                women.setChecked(true);
            }
        }
        // The buttons are pre-checked before the change listener is attached, so the preselection
        // does not immediately close the dialog.
        sexDialog = new AlertDialog.Builder(activity)
                .setTitle("性别")
                .setCancelable(true)
                .setView(layout)
                .show();


        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Writes the choice to both the bean and the field, then closes the dialog.
                // Tapping the button that is already checked is not a change, so the dialog stays
                // open until it is cancelled.
                if (checkedId == R.id.perfercted_men) {
                    paramBean.setParamValue("男");
                    editText.setText("男");
                } else {
                    paramBean.setParamValue("女");
                    editText.setText("女");
                }
                sexDialog.dismiss();
            }
        });
    }

    private void submitApply() {
        // Joins the names with commas. An entry starting with "http" contributes only the segment
        // after its first '='; other entries are used as they are. For example, [x.jpg, y.jpg]
        // gives "x.jpg,y.jpg".
        String picNames = "";
        if (uploadedFileNames != null && uploadedFileNames.size() > 0) {
            for (int i = 0; i < uploadedFileNames.size(); i++) {
                Log.e("TAG", "------------------" + uploadedFileNames.get(i));
                if (uploadedFileNames.get(i).startsWith("http")) {
                    String[] split = uploadedFileNames.get(i).split("=");
                    if (i != 0) {
                        picNames = picNames + "," + split[1];
                    } else {
                        picNames = picNames + split[1];
                    }
                } else {
                    if (i != 0) {
                        picNames = picNames + "," + uploadedFileNames.get(i);
                    } else {
                        picNames = picNames + uploadedFileNames.get(i);
                    }
                }
            }
        }
        // paramList is the parameter beans serialized to a JSON string and nested inside this
        // JSON, and type is the model returned by loadDetail.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId)
                .putIfValid("paramList", new Gson().toJson(upPerfectBeans))
                .putIfValid("remark", tvRemark.getText().toString())
                .putIfValid("type", perfectBean.getModel())
                .putIfValid("fileName", picNames));


        postJson(ApiUrls.SUBMIT_PERFECT_VIP_DATA, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // The server's infoMsg is shown whatever the status is.
                    Toast.makeText(PerfectVipApplyDataActivity.this, object.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                    if (object.optInt("status") == 1) {
                        // Reuses the intent that started this screen, so the result carries its
                        // original extras plus isdate.
                        Intent data1 = getIntent();
                        data1.putExtra("isdate", object.optInt("isDate"));
                        setResult(RESULT_OK, data1);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String data) {

            }
        });

    }

    /**
     * Lists the picture paths followed by one or two control cells, and shows delete badges while
     * in edit mode.
     */
    class GridAdapter extends BaseAdapter {
        /**
         * The same list reference passed in by the activity, read directly by the grid's click
         * handler.
         */
        public List<String> items;
        private Context context;
        private boolean editMode = false;

        public GridAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
        }

        public int getCount() {
            // For example, 3 items give 5 cells, while 0 items give 1 cell and 5 items give 6
            // cells.
            return ((this.items.size() < 5) && this.items.size() > 0) ? this.items.size() + 2
                    : this.items.size() + 1;
        }

        public Object getItem(int paramInt) {
            // Returns null for every control cell, meaning any position at or past the picture
            // count.
            return paramInt >= this.items.size() ? null : this.items.get(paramInt);
        }

        public long getItemId(int paramInt) {
            return paramInt;
        }

        public boolean isEditMode() {
            return this.editMode;
        }

        public void setEditMode(boolean paramBoolean) {
            this.editMode = paramBoolean;
        }

        public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
            String item = (String) getItem(paramInt);
            GridItemHolder gridItemHolder = null;
            // Inflates a cell only when none is recycled, and caches its two image views in the
            // tag.
            if (paramView == null) {
                paramView = LayoutInflater.from(context).inflate(R.layout.draggridview_items, null);
                gridItemHolder = new GridItemHolder();
                gridItemHolder.picImage = (ImageView) paramView.findViewById(R.id.dragGridView_image);
                gridItemHolder.delImage = (ImageView) paramView.findViewById(R.id.dragGridView_del);
                paramView.setTag(gridItemHolder);
            } else {
                gridItemHolder = (GridItemHolder) paramView.getTag();
            }
            if (isEditMode()) {
                gridItemHolder.delImage.setVisibility(View.VISIBLE);
            } else
                gridItemHolder.delImage.setVisibility(View.INVISIBLE);
            // Picture cells load their path. Control cells hide the badge entirely and show ic_add
            // or ic_del according to their slot.
            if (item != null) {
                Logger.logError("map position = " + paramInt);
                ImageLoader2.loadImage(context, item, gridItemHolder.picImage);
            } else {
                gridItemHolder.delImage.setVisibility(View.GONE);
                if (paramInt == getCount() - 1) {
                    // The last cell is the toggle when there are 5 or more pictures, and the add
                    // cell otherwise.
                    if (items.size() >= 5) {
                        gridItemHolder.picImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                    } else gridItemHolder.picImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
                } else if (paramInt == getCount() - 2) {
                    gridItemHolder.picImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                } else {
                    gridItemHolder.picImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                }
            }
            return paramView;
        }

        /**
         * Called with imagePaths itself after a deletion, so notifying is what refreshes the grid.
         */
        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds a cell's picture view and its delete-badge view, kept in the cell's tag so recycled
     * cells skip the findViewById lookups.
     */
    class GridItemHolder {
        /**
         * 图片
         */
        public ImageView picImage;
        /**
         * 删除
         */
        public ImageView delImage;
    }

}
