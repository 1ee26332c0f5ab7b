/*
 * Shows the goods of a refund request, lets the seller pick a refusal reason and attach photos,
 * and submits the refusal. initData reads the activity id and refund detail from the intent, fills
 * the goods block, requests the reason list and amounts from the server, and wires the photo grid
 * and buttons. The reason dialog's adapter writes the chosen id and name back into activity
 * fields. The photo grid adapter shares the imagePaths list with the activity. Confirming
 * compresses each photo in turn into compressedFiles, then posts a multipart form; the page
 * finishes with RESULT_OK when the server answers status 1.
 */
package com.taltatec.sq.activity.promotemanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.SelectPictureActivity;
import com.taltatec.sq.model.newpromotebean.DrawBackDetailBean;
import com.taltatec.sq.model.newpromotebean.RefuseBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.view.BottomDialog;
import com.taltatec.sq.view.DragGridView;
import com.taltatec.sq.view.roundimageview.RoundImageView;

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
 * 拒绝退款页面
 */

public class RefuseDrawBackActivity extends BaseActivity {
    /**
     * These view fields are filled by the matching view binder, so their types must agree with its
     * casts; ivBack, for example, is a TextView.
     */
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_goods_cover)
    RoundImageView ivGoodsCover;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @Bind(R.id.tv_money_type)
    TextView tvMoneyType;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_color_name)
    TextView tvColorName;
    @Bind(R.id.tv_color_value)
    TextView tvColorValue;
    @Bind(R.id.tv_dot)
    TextView tvDot;
    @Bind(R.id.tv_size_name)
    TextView tvSizeName;
    @Bind(R.id.tv_size_value)
    TextView tvSizeValue;
    @Bind(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @Bind(R.id.tv_refuse_count)
    TextView tvRefuseCount;
    @Bind(R.id.tv_refuse_money)
    TextView tvRefuseMoney;
    @Bind(R.id.tv_drawback_detail)
    TextView tvDrawbackDetail;
    @Bind(R.id.dragGridView)
    DragGridView dragGridView;
    @Bind(R.id.et_refuse_detail)
    EditText etRefuseDetail;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.activity_refuse_draw_back)
    LinearLayout activityRefuseDrawBack;

    /**
     * Refund detail passed in by the caller as a Serializable extra; fillGoodsInfo needs it to be
     * non-null.
     */
    private DrawBackDetailBean backDetail;
    /**
     * Local paths of the chosen photos, in display order. The same list object is handed to every
     * PhotoGridAdapter, so edits made here show in the grid after a notify.
     */
    private List<String> imagePaths = new ArrayList<>();
    private PhotoGridAdapter photoAdapter;
    /**
     * Compressed copies gathered during one submit. The confirm tap clears this list first, so a
     * second tap does not resend files from an earlier try.
     */
    List<File> compressedFiles = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Read from the ACTIVITY_ID extra, or -1 when absent, and sent as id to both server calls.
     */
    private int activityId; //活动的ID
    /**
     * Stays null until the reason request succeeds; showReasonDialog does nothing while it is
     * null.
     */
    private RefuseBean refuseBean; //拒绝退款接口返回的数据
    /**
     * Sent as back_id. It is set from the first reason when the refuse data arrives and replaced
     * when the user picks another.
     */
    private int backId = 0; //拒绝原因的id，未选中时默认0
    /**
     * Kept as a field so that a ReasonAdapter row click can dismiss the dialog the row lives in.
     */
    private BottomDialog bottomDialog;
    /**
     * Name of the currently chosen reason, used to pre-check the matching row when the dialog
     * reopens.
     */
    private String reasonName = "";

    /**
     * Sets the title and makes the back control close the page through the base class's
     * closeActivity.
     */
    @Override
    protected void initView() {
        tvTitle.setText("拒绝退款");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    /**
     * Order matters: the intent extras must be read before fillGoodsInfo and requestRefuseInfo use
     * them. The submit button is wired at once, so a tap before the reason list arrives sends
     * back_id as 0.
     */
    @Override
    protected void initData() {
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        backDetail = (DrawBackDetailBean) getIntent().getSerializableExtra("detail_bean");
        fillGoodsInfo(); //填充商品数据
        requestRefuseInfo(); //获取拒绝信息
        setupDragGrid(); //设置拖拽控件
        bindListeners();
    }


    private void bindListeners() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                compressedFiles.clear();
                // Starts sequential compression at index 0; with no photos, compressAndUpload
                // submits straight away.
                compressAndUpload(0);
            }
        });
        tvRefuseReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReasonDialog(); //弹出选择原因dialog
            }
        });
    }




    /**
     * Opens a bottom sheet listing the refusal reasons from refuseBean, with the current
     * reasonName pre-checked. A new dialog is built on each call and stored in bottomDialog, which
     * the row click handler dismisses.
     */
    private void showReasonDialog() {
        //拒绝信息尚未加载
        if (refuseBean == null) {
            return;
        }
        bottomDialog = new BottomDialog(RefuseDrawBackActivity.this, R.style.bottom_dialog);
        bottomDialog.setContentView(R.layout.dialog_content_normal_single);
        // Gravity is set on the window so that the sheet sits at the bottom of the screen.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.show();

        ListView lvData = (ListView) bottomDialog.findViewById(R.id.lv_data);
        TextView tvClose = (TextView) bottomDialog.findViewById(R.id.tv_close);
        // The adapter copies the list, so the chosen reason travels back through the activity
        // fields rather than through the list.
        lvData.setAdapter(new ReasonAdapter(refuseBean.getListType(), reasonName));
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }
    /**
     * Lists the reasons as radio buttons. Each row's check comes from comparing its name with
     * selectedName rather than from the RadioButton's own state, so recycled rows still show the
     * right choice.
     */
    class ReasonAdapter extends BaseAdapter {
        private String selectedName;
        private List<RefuseBean.ListTypeBean> items = new ArrayList<>();

        public ReasonAdapter(List<RefuseBean.ListTypeBean> listType, String selectedName) {
            this.selectedName = selectedName;
            // A null or empty list leaves items empty, so the dialog shows no rows.
            if(listType != null && listType.size() > 0){
                items.clear();
                items.addAll(listType);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Rows are inflated once and then reused through the ViewHolder stored as the view's
            // tag.
            if(view == null){
                view = View.inflate(RefuseDrawBackActivity.this, R.layout.item_post_type_layout, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }
            final RefuseBean.ListTypeBean item = items.get(i);
            // Every bind resets the check from selectedName; this matters because a reused row may
            // still carry the previous row's checked state.
            holder.rbSelect.setChecked(item.getName().equals(selectedName));
            holder.rbSelect.setText(item.getName());
            // A tap records the reason id and name in the activity, updates the reason label and
            // closes the dialog.
            holder.rbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backId = item.getId();
                    selectedName = item.getName();
                    reasonName = item.getName();
                    tvRefuseReason.setText(item.getName());
                    bottomDialog.dismiss();
                }
            });

            return view;
        }

        class ViewHolder {
            @Bind(R.id.rb_select)
            RadioButton rbSelect;

            /**
             * Binding in the constructor fills rbSelect from the inflated row.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 网络获取拒绝退款信息
     */
    private void requestRefuseInfo() {
        // Sends the activity id and type 3 as JSON. The result comes back through
        // OnInputConfirmListener.onConfirm as a JSON string.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId) //活动id
                .putIfValid("type", 3));
        postJson(ApiUrls.REFUSE_INFO, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String data) {
                // Gson returns null for empty input; in that case the screen stays unfilled and
                // the reason dialog stays disabled.
                refuseBean = new Gson().fromJson(data, RefuseBean.class);
                if(refuseBean != null){
                    fillRefuseInfo(); //填充拒绝数据
                }
            }

            // onCancel does nothing, so a failed request leaves refuseBean null and the reason
            // label unchanged.
            @Override
            public void onCancel(String data) {

            }
        });
    }

    /**
     * 填充传递过来的商品数据
     */
    private void fillGoodsInfo() {
        // Both backDetail and its back info must be present, since they are dereferenced without
        // checks.
        DrawBackDetailBean.BackInfoBean backInfo = backDetail.getBackInfo();
        // Glide loads the cover as a bitmap, shows a placeholder while loading and caches both
        // source and resized images on disk.
        Glide.with(this)
                .load(backInfo.getPhotofile())
                .asBitmap()
                .placeholder(R.drawable.back_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivGoodsCover);
        tvGoodsName.setText(backInfo.getName());
        // A null or empty colour or size shows the placeholder text 无 instead of a blank.
        tvColorValue.setText(TextUtils.isEmpty(backInfo.getColor()) ? "无" : backInfo.getColor());
        tvSizeValue.setText(TextUtils.isEmpty(backInfo.getSize()) ? "无" : backInfo.getSize());
        tvGoodsPrice.setText(backInfo.getMoney() + "");
        // paytype 0 labels the price in points (蜂窝积分); any other value labels it in yuan.
        tvMoneyType.setText(backInfo.getPaytype() == 0 ? "蜂窝积分" : "元");
        tvCount.setText(backInfo.getCount() + "");
        // The refused quantity shown is the full ordered count.
        tvRefuseCount.setText(backInfo.getCount() + "");
    }

    /**
     * 填充拒绝数据
     */
    private void fillRefuseInfo() {
        tvRefuseMoney.setText(refuseBean.getMoney() + "");
        // Derives the maximum refund as money minus postage; for example, money 100 and postMoney
        // 10 show a maximum of 90 with postage 10.
        tvDrawbackDetail.setText("最多退" + (refuseBean.getMoney() - refuseBean.getPostMoney()) + "含发货邮费￥" + refuseBean.getPostMoney());
        // Defaults the reason to the first entry and keeps backId and reasonName in step with the
        // label, so submitting without opening the dialog sends that reason. This requires
        // listType to be non-empty.
        tvRefuseReason.setText(refuseBean.getListType().get(0).getName());
        backId = refuseBean.getListType().get(0).getId();
        reasonName = refuseBean.getListType().get(0).getName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refuse_draw_back;
    }


    /**
     * Caches the picture view and delete-badge view of one grid cell; the holder is stored as the
     * cell's tag.
     */
    class GridItemHolder{
        public ImageView imageView,deleteView;
    }

    /**
     * 设置图片选择框
     */
    private void setupDragGrid(){
        // The adapter receives imagePaths itself, not a copy, so the swap and remove calls below
        // act directly on the adapter's data.
        photoAdapter = new PhotoGridAdapter(this, imagePaths);
        dragGridView.setAdapter(photoAdapter);
        dragGridView.setOnChangeListener(new DragGridView.OnChangeListener() {
            @Override
            public void onItemSwap(int dragPosition, int dropPostiion) {
                // Dropping on a photo position swaps the two paths. Dropping on a trailing control
                // cell moves the dragged path to the end; for example, dragging index 0 of [a,b]
                // onto a control cell gives [b,a].
                if(dropPostiion < imagePaths.size()){
                    Collections.swap(imagePaths, dragPosition, dropPostiion);
                }else {
                    String dragItem = imagePaths.remove(dragPosition);
                    imagePaths.add(dragItem);
                }
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean canDrag(int position) {
                return !(position == photoAdapter.getCount()-1||position == photoAdapter.getCount()-2);
            }
        });
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoGridAdapter adapter = (PhotoGridAdapter) parent.getAdapter();
                if(adapter.paths.size() < 3 && position == parent.getCount() - 1){
                    Intent intent=new Intent();
                    intent.setClass(RefuseDrawBackActivity.this,SelectPictureActivity.class);
                    // The picker receives the overall limit of 3 and the number of photos already
                    // chosen; it replies with request code 100 in onActivityResult.
                    intent.putExtra("intent_max_set",3);
                    intent.putExtra("intent_max_num",imagePaths.size());
                    startActivityForResult(intent,100);
                }else if(position >= adapter.paths.size()){
                    adapter.setEditMode(!adapter.isEditMode());
                    adapter.notifyDataSetInvalidated();
                }else {
                    String path = (String) adapter.getItem(position);
                    if(adapter.isEditMode()){
                        // Removal runs only while the first position holds a photo; setPaths then
                        // redraws the grid from the same list.
                        if(adapter.getItem(0)!=null){
                            imagePaths.remove(path);
                            adapter.setPaths(imagePaths);
                            if(imagePaths.size()==0){
                            }
                        }
                    }else {
                        // Opens the full-screen viewer at the tapped index; the cast holds because
                        // imagePaths is created as an ArrayList.
                        ImageActivity.startAtPosition(activity, position, (ArrayList<String>) imagePaths);
                    }
                }
            }
        });
    }

    /**
     * Feeds the photo grid: photo cells come first, followed by control cells whose number depends
     * on how many photos exist.
     */
    class PhotoGridAdapter extends BaseAdapter{
        public List<String> paths;
        private boolean editMode = false;
        private Context context;
        public PhotoGridAdapter(Context context, List<String> paths){
            this.paths = paths;
            this.context=context;
        }

        @Override
        public int getCount() {
            // 0 photos give 1 cell (add only); 1 or 2 photos give size+2 (delete toggle, then
            // add); 3 or more give size+1 (delete toggle only). For example, 2 photos make 4
            // cells: positions 0 and 1 are photos, 2 is the delete toggle and 3 is add.
            return (paths.size() < 3 && paths.size() > 0) ? paths.size() + 2 : paths.size() + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for control cells; getView and the click handler use that null to tell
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
            String path = (String) getItem(position);
            GridItemHolder gridItemHolder = null;
            // Cells are inflated once and then reused through the GridItemHolder kept as the
            // view's tag.
            if(convertView==null){
                convertView = LayoutInflater.from(context).inflate(R.layout.draggridview_items, null);
                gridItemHolder = new GridItemHolder();
                gridItemHolder.imageView = (ImageView) convertView.findViewById(R.id.dragGridView_image);
                gridItemHolder.deleteView = (ImageView) convertView.findViewById(R.id.dragGridView_del);
                convertView.setTag(gridItemHolder);
            }else{
                gridItemHolder = (GridItemHolder) convertView.getTag();
            }
            // In delete mode every photo shows its delete badge; control cells hide the badge
            // further down regardless of mode.
            if(isEditMode()){
                gridItemHolder.deleteView.setVisibility(View.VISIBLE);
            }else {
                gridItemHolder.deleteView.setVisibility(View.INVISIBLE);
            }
            if(path != null){
                //path不为空，显示imageview添加图片
                Logger.logError("map position = " + position);
                ImageLoader2.loadImage(context, path, gridItemHolder.imageView);
            }else {
                //path为空，判断位置，选择图标
                gridItemHolder.deleteView.setVisibility(View.GONE);
                // The last cell shows the add icon while fewer than three photos exist and the
                // delete toggle otherwise. The cell before it is always the delete toggle.
                if(position == getCount()-1){
                    if(paths.size()>=3){
                        gridItemHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                    }else {
                        gridItemHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_add));
                    }
                }else if(position == getCount()-2){
                    gridItemHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                }else {
                    gridItemHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_del));
                }
            }
            return convertView;
        }

        /**
         * Replaces the list reference and redraws; passing imagePaths keeps the adapter and the
         * activity on the same list.
         */
        public void setPaths(List<String> paths) {
            this.paths = paths;
            notifyDataSetChanged();
        }
    }



    /**
     * For request 100, appends the paths returned by the picker and installs a fresh adapter over
     * the enlarged imagePaths. Delete mode, held by the old adapter, resets to off. Other request
     * codes and cancelled picks change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<String> SelectDs = data.getStringArrayListExtra("paths");
            for(String picUr : SelectDs){
                imagePaths.add(picUr);
            }
            photoAdapter=null;
            photoAdapter = new PhotoGridAdapter(this, imagePaths);
            dragGridView.setAdapter(photoAdapter);
        }
    }



    /**
     * 图片压缩并上传
     */
    private void compressAndUpload(int which){
        // Shows a non-cancellable progress dialog only if none is showing, so the recursive calls
        // for later photos reuse the dialog opened by the first call.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setLoadingText("正在提交");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
        // Compresses imagePaths[which] on an io thread and handles the result on the main thread.
        // Each result is appended to compressedFiles, and the next index is the new list size, so
        // photos are processed one after another. With 3 photos the calls run for indices 0, 1 and
        // 2, and the submit follows the third result.
        if(imagePaths.size()>0){
            final int total=imagePaths.size();
            try {
                File f = new File(imagePaths.get(which));
                if(f!=null){
                    Luban.get(this)
                            .load(f)
                            .putGear(Luban.THIRD_GEAR)
                            .asObservable().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable e) {
                                    // On a compression error the dialog is dismissed and the error
                                    // is replaced by an empty stream, so no file is added and no
                                    // submit follows.
                                    e.printStackTrace();
                                    loadingDialog.dismiss();
                                }
                            })
                            .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                                @Override
                                public Observable<? extends File> call(Throwable e) {
                                    return Observable.empty();
                                }
                            })
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    compressedFiles.add(file);
                                    // total was fixed from imagePaths.size() when this call
                                    // started; the submit happens once the collected count reaches
                                    // it.
                                    if(compressedFiles.size() >= total){
                                        //压缩完毕，提交
                                        submitRefund(compressedFiles);
                                    }else{
                                        //继续压缩剩下的图片
                                        compressAndUpload(compressedFiles.size());
                                    }
                                }
                            });
                }
            }catch (Exception e){
            } finally {
            }
        }else{
            //没有图片，直接提交
            submitRefund(compressedFiles);
        }
    }

    /**
     * 提交拒绝退款申请
     * @param files 上传的图片
     */
    private void submitRefund(List<File> files){
        // Builds a multipart form with the activity id, the account from getAccount, the chosen
        // reason id and the remark text, followed by one file part per compressed image.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType((MultipartBody.FORM));
        builder.addFormDataPart("id", activityId + "")
                .addFormDataPart("user_id", getAccount())
                .addFormDataPart("back_id", backId + "")
                .addFormDataPart("remark", etRefuseDetail.getText().toString());

        MediaType type = MediaType.parse("image/png");
        MediaType typeGif = MediaType.parse("image/gif");
        for (int i = 0; i < files.size(); i++) {
            Logger.logError("gif = " + files.get(i).getAbsolutePath());
            RequestBody image;
            // Files whose path ends in .gif are sent as image/gif; all others are sent as
            // image/png.
            if (files.get(i).getAbsolutePath().endsWith(".gif")){
                image = RequestBody.create(typeGif, files.get(i)); //gif图片
            } else {
                image = RequestBody.create(type, files.get(i));
            }
            // Parts are numbered from 1, so the first file goes as fileName[1] and the second as
            // fileName[2].
            builder.addFormDataPart("fileName["+ (i + 1) +"]", files.get(i).getName(), image);
        }
        MultipartBody requestBody = builder.build();

        //构造上传请求
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.REFUSE_DRAW_BACK) //拒绝退款
                .post(requestBody)
                .build();
        // The call is enqueued, so its callbacks run off the main thread, and the UI updates below
        // go through runOnUiThread.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only closes the progress dialog; the page stays open
                        // for another try.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // A read error or a non-JSON body is caught below and only printed, so
                            // no toast appears in that case.
                            final String json = response.body().string();
                            loadingDialog.dismiss();
                            Logger.logError(json);
                            final JSONObject jsonObject = new JSONObject(json);
                            // Status 1 shows the server's infoMsg, returns RESULT_OK to the caller
                            // and closes the page; any other status only shows infoMsg.
                            if (jsonObject.optInt("status") == 1) {
                                //成功
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(RefuseDrawBackActivity.this, jsonObject.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                                        setResult(Activity.RESULT_OK); //提交成功
                                        RefuseDrawBackActivity.this.finish();
                                    }
                                });
                            }else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(RefuseDrawBackActivity.this, jsonObject.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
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
}
