/*
 * Lets the user request a refund for one purchased promotion item, with optional photos attached.
 * The item arrives as a serialized intent extra and fills the summary views. A JSON request then
 * loads the refund reasons and amounts, and both the reason picker and the submit button depend on
 * that data. Photos are chosen through a drag grid whose adapter shares the selectedPaths list,
 * are compressed on submit, and are posted with the form fields as a multipart request. A
 * successful reply posts a refresh event over EventBus and closes the screen; the network callback
 * runs off the main thread, so its view changes go through runOnUiThread.
 */
package com.taltatec.sq.activity.market;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.ImageActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.base.SelectPictureActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.market.BackGoodsReasonBean;
import com.taltatec.sq.model.market.MarketPartakeBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.FormatUtil;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.BottomDialog;
import com.taltatec.sq.view.DragGridView;
import com.taltatec.sq.view.MyListView;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.compress.CompressImage;
import com.jph.takephoto.compress.CompressImageImpl;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.uitl.TFileUtils;
import com.jph.takephoto.uitl.TUtils;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses inherited members for its lifecycle hooks, postJson, the progress dialog helpers,
 * getAccount and the activity field that serves as the Context throughout.
 */
public class MarketBackMoneyIngActivity extends BaseActivity {


    /**
     * These fields are filled by the companion ViewBinder from the layout and set back to null on
     * unbind, so they are only usable while bound.
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.img)
    EaseImageView img;
    @Bind(R.id.img_nav)
    RelativeLayout imgNav;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.unit)
    TextView unit;
    @Bind(R.id.money_nav)
    LinearLayout moneyNav;
    @Bind(R.id.colorSize)
    TextView colorSize;
    @Bind(R.id.sum)
    TextView sum;
    @Bind(R.id.msgs)
    RelativeLayout msgs;
    @Bind(R.id.backMoneyReasonData)
    TextView backMoneyReasonData;
    @Bind(R.id.backMoneyReason)
    LinearLayout backMoneyReason;
    @Bind(R.id.backMoneySumData)
    TextView backMoneySumData;
    @Bind(R.id.backMoneySum)
    LinearLayout backMoneySum;
    @Bind(R.id.backMoneyHint)
    TextView backMoneyHint;
    @Bind(R.id.dragGridView)
    DragGridView dragGridView;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.remark)
    EditText remark;

    /**
     * Replaced on each photo-pick result. It holds selectedPaths itself, not a copy, so an edit
     * through either name is seen by both.
     */
    private PhotoGridAdapter photoAdapter;
    private MarketPartakeBean.PromoteBean.ListBean promoteItem;
    /**
     * Stays null until the reason request succeeds. The reason row and the submit button both
     * check it, so nothing can be picked or submitted before then.
     */
    private List<BackGoodsReasonBean.ListTypeBean> reasonTypes;
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Index into reasonTypes of the chosen reason. It starts at 0, so the first reason is shown
     * and submitted unless the user picks another.
     */
    private int selectedIndex = 0;
    /**
     * After loading, for paytype 1 this holds the rounded amount less postage. That value is what
     * uploadRefund sends as money.
     */
    private float refundMoney = 0;
    private float postMoney;
    /**
     * Taken from the "flag" extra, defaulting to 0 when absent. It is sent as "type" when loading
     * reasons and as "model" when submitting.
     */
    private int flag;

    @Override
    protected void initView() {
        // promoteItem must be set before showInfo and loadRefundReasons read from it.
        promoteItem = (MarketPartakeBean.PromoteBean.ListBean) getIntent().getSerializableExtra("data");
        flag = getIntent().getIntExtra("flag", 0);
        showInfo();
        initGridView();
    }


    @Override
    protected void initData() {
        // Taps do nothing until reasons have loaded. After that, each tap builds a new bottom
        // dialog.
        backMoneyReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (reasonTypes != null) {
                    showReasonDialog(reasonTypes);
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no loaded reasons there is no back_id to send, so the submit is refused
                // with a toast instead.
                if (reasonTypes != null) {
                    compressImages(selectedPaths);
                } else {
                    ToastUtils.showToastCentered(activity, "退款原因不明");
                }
            }
        });
        loadRefundReasons();
    }

    /**
     * Paytype 1 rounds to cents: 12.346 becomes round(1234.6) = 1235, then 12.35. Any other
     * paytype drops the fraction: 37.8 becomes 37.0. The parameter shadows the field, so the field
     * itself is not changed here.
     */
    private float roundMoney(float refundMoney) {
        if (promoteItem.getPaytype() == 1)
            refundMoney = Math.round(refundMoney * 100f) / 100f;
        else
            refundMoney = (float) Math.floor(refundMoney);
        return refundMoney;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_back_money_ing;
    }

    /**
     * Fills the header from promoteItem only. The colour and size parts are each left out when
     * empty, so with both empty the line is blank. The unit label depends on whether paytype is 0.
     */
    private void showInfo() {
        //商品图片
        Glide.with(activity).load(promoteItem.getPhotofile()).into(img);
        //钱
        money.setText(FormatUtil.formatFloat(promoteItem.getMoney()));
        //名字
        title.setText(promoteItem.getTitle() + "");
        //货币单位
        if (promoteItem.getPaytype() == 0) {
            unit.setText("蜂窝积分");
        } else {
            unit.setText("元");
        }
        //颜色、尺码
        colorSize.setText((TextUtils.isEmpty(promoteItem.getColor()) ? "" : "颜色:" + promoteItem.getColor()) + ""
                + (TextUtils.isEmpty(promoteItem.getSize()) ? "" : "  尺码:" + promoteItem.getSize()));
        //个数
        sum.setText("×" + promoteItem.getCount());
    }

    /**
     * Sends the item id and flag as JSON. Both onConfirm and onCancel dismiss the progress dialog
     * shown first, so it closes whichever way the request ends.
     */
    private void loadRefundReasons() {
        showProgressDialog(null);
        JsonParams.JsonMap params = new JsonParams.JsonMap()
                .putIfValid("id", promoteItem.getId())
                .putIfValid("type", flag);
        String json = JsonParams.toJsonOrEmpty(params);
        postJson(ApiUrls.BACK_REASON, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(content);
                    // A missing status defaults to "0", so only an explicit "1" counts as success.
                    // Any other reply leaves reasonTypes null and the screen unchanged.
                    String status = object.optString("status", "0");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        BackGoodsReasonBean bgrb = gson.fromJson(content, BackGoodsReasonBean.class);
                        reasonTypes = bgrb.getListType();
                        // On first load selectedIndex is 0, so the label shows the first reason in
                        // the list.
                        backMoneyReasonData.setText(reasonTypes.get(selectedIndex).getName());
                        refundMoney = bgrb.getMoney();
                        postMoney = bgrb.getPostMoney();

                        // The full amount is rounded and shown first; for paytype 1 the postage is
                        // then subtracted and the result rounded again. For example, money 50.456
                        // and postMoney 6 show 50.46 on the sum line, and the hint shows 44.46
                        // with postage 6.0. For other paytypes both hint values are simply
                        // floored.
                        refundMoney = roundMoney(refundMoney);
                        backMoneySumData.setText(String.format("￥%s元", refundMoney));
                        if (promoteItem.getPaytype() == 1)
                            refundMoney = refundMoney - postMoney;
                        refundMoney = roundMoney(refundMoney);
                        postMoney = roundMoney(postMoney);
                        backMoneyHint.setText(String.format("最多退￥%s,含发货邮费￥%s", refundMoney, postMoney));
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged. reasonTypes stays null, so submit keeps
                    // refusing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String content) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * A row is checked when its position equals selectedIndex. Tapping a row stores that position,
     * updates the reason label and closes the dialog, so the next submit sends the new choice.
     */
    private void showReasonDialog(final List<BackGoodsReasonBean.ListTypeBean> listTypeBeen) {
        final Dialog dialog = new BottomDialog(activity, R.style.bottom_dialog);
        dialog.setContentView(R.layout.bottom_backmoney_dialog_layout);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        MyListView myLv = (MyListView) dialog.findViewById(R.id.myLv);
        // The colse view only dismisses the dialog and leaves the current selection as it was.
        TextView colse = (TextView) dialog.findViewById(R.id.colse);
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        myLv.setAdapter(new CommonAdapter<BackGoodsReasonBean.ListTypeBean>(activity, R.layout.radiobotton_item_imp, listTypeBeen) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final BackGoodsReasonBean.ListTypeBean listTypeBean, final int position) {
                viewHolder.setText(R.id.item, listTypeBean.getName());
                viewHolder.setChecked(R.id.item, selectedIndex == position);
                viewHolder.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedIndex = position;
                        backMoneyReasonData.setText(listTypeBeen.get(selectedIndex).getName());
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Builds a multipart form with the item id, account, chosen reason id, remark text,
     * refundMoney and flag, then adds one file part per image. It reads reasonTypes, which the
     * submit click has already checked is loaded.
     */
    private void uploadRefund(List<File> filesToUpload) {
        showProgressDialog("正在提交");
        okhttp3.MultipartBody.Builder multipartBuilder = new okhttp3.MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id", String.valueOf(promoteItem.getId()))
                .addFormDataPart("user_id", getAccount())
                .addFormDataPart("back_id", String.valueOf(reasonTypes.get(selectedIndex).getId()))
                .addFormDataPart("remark", remark.getText().toString())
                .addFormDataPart("money", String.valueOf(refundMoney))
                .addFormDataPart("model", String.valueOf(flag));
        //将图片转化为文件上传
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        MediaType MEDIA_TYPE_GIF = MediaType.parse("image/gif");
        for (int i = 0; i < filesToUpload.size(); i++) {
            Logger.logError("gif = " + filesToUpload.get(i).getAbsolutePath());
            // Only a .gif suffix selects image/gif; every other file is labelled image/png.
            RequestBody fileBody = filesToUpload.get(i).getAbsolutePath().endsWith(".gif") ? RequestBody.create(MEDIA_TYPE_GIF, filesToUpload.get(i)) : RequestBody.create(MEDIA_TYPE_PNG, filesToUpload.get(i));
            // Part keys start at 1, so three images give fileName[1], fileName[2] and fileName[3].
            String fileKeyName = "fileName[" + (i + 1) + "]";
            multipartBuilder.addFormDataPart(fileKeyName, filesToUpload.get(i).getName(), fileBody);
        }
        okhttp3.MultipartBody requestBody = multipartBuilder.build();
        Request request = new Request.Builder().addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.BACK_MONEY_APPLY)
                .post(requestBody)
                .build();
        okhttp3.OkHttpClient okHttpClient = new okhttp3.OkHttpClient();
        // enqueue runs the callbacks on an OkHttp worker thread, so the dialog and toasts are
        // posted back with runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call e, IOException e1) {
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
                    // The body is read and parsed on the worker thread. Only the status check
                    // inside the Runnable touches the UI.
                    String string = response.body().string();
                    Logger.logError(string);
                    final JSONObject json = new JSONObject(string);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            String status = json.optString("status", "0");
                            // Status "1" shows a toast, posts an "isrefresh" MessageEvent to
                            // EventBus subscribers and finishes. Any other status shows a failure
                            // toast and keeps the form.
                            if (status.equals("1")) {
                                ToastUtils.showToast(activity, "申请退款成功");
                                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("isrefresh"));
                                finish();
                            } else {
                                ToastUtils.showToast(activity, "申请退款失败，请重试");
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    // Read and parse errors both end here, giving the same failure toast as a
                    // non-"1" status.
                    showSubmitFailed();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showSubmitFailed();
                }
            }
        });

    }

    /**
     * Safe to call from the worker thread because it switches to the UI thread before touching the
     * dialog or toast.
     */
    private void showSubmitFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                ToastUtils.showToast(activity, "申请退款失败，请重试");
            }
        });
    }

    /**
     * Taps are read by position against getCount. With fewer than nine photos the last tile opens
     * the picker, and the tile just after the photos toggles delete mode. A photo tile removes its
     * path in delete mode, or otherwise opens the full-size viewer. For example, with three photos
     * positions 0 to 2 are photos, 3 toggles delete and 4 adds; with nine photos, position 9
     * toggles delete.
     */
    private void initGridView() {
        photoAdapter = new PhotoGridAdapter(this, selectedPaths);
        dragGridView.setAdapter(photoAdapter);
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoGridAdapter adapter = (PhotoGridAdapter) parent.getAdapter();
                if (adapter.paths.size() < 9 && position == parent.getCount() - 1) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SelectPictureActivity.class);
                    // Passes the current count and 3 as the picker's extras. Request code 100 is
                    // matched in onActivityResult.
                    intent.putExtra("intent_max_num", selectedPaths.size());
                    intent.putExtra("intent_max_set", 3);
                    startActivityForResult(intent, 100);
                } else {
                    if (position >= adapter.paths.size()) {
                        // notifyDataSetInvalidated redraws every tile, so all the delete badges
                        // appear or vanish together.
                        adapter.setDeleteMode(!adapter.isDeleteMode());
                        adapter.notifyDataSetInvalidated();
                    } else {
                        String imagePath = (String) adapter.getItem(position);
                        if (adapter.isDeleteMode()) {
                            if (adapter.getItem(0) != null) {
                                // Removal is by value, so a path added twice loses only its first
                                // copy. setPaths receives the same list and refreshes the grid.
                                selectedPaths.remove(imagePath);
                                adapter.setPaths(selectedPaths);
                                if (selectedPaths.size() == 0) {
                                }

                            }
                        } else {
                            //原图显示
                            ImageActivity.startAtPosition(activity, position, (ArrayList) selectedPaths);
                        }
                    }

                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled. The returned paths are appended rather
        // than substituted, and the fresh adapter also turns delete mode back off.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<String> paths = data.getStringArrayListExtra("paths");
            for (String path : paths) {
                selectedPaths.add(path);
            }
            photoAdapter = null;
            photoAdapter = new PhotoGridAdapter(this, selectedPaths);
            dragGridView.setAdapter(photoAdapter);
        }
    }

    /**
     * 压缩图片
     */
    private void compressImages(List<String> paths) {
        final ArrayList<File> filesToUpload = new ArrayList<>();
        ArrayList<TImage> needCompressImages = new ArrayList<>();
        // Null or empty input skips compression and submits with no file parts.
        if (paths == null || paths.isEmpty()) {
            uploadRefund(filesToUpload);
            return;
        }

        for (String path : paths) {
            needCompressImages.add(TImage.of(path, TImage.FromType.OTHER));
        }
        // Each path is first wrapped as a TImage of type OTHER. Compression is then capped by
        // BaseImageActivity.MAX_FILE_SIZE and a 1200-pixel limit.
        final CompressConfig config = new CompressConfig.Builder().setMaxSize(BaseImageActivity.MAX_FILE_SIZE).setMaxPixel(1200).create();
        final ProgressDialog progressDialog = TUtils.showProgressDialog(activity, activity.getResources().getString(R.string.tip_compress));
        CompressImageImpl.of(activity, config, needCompressImages, new CompressImage.CompressListener() {
            @Override
            public void onCompressSuccess(ArrayList<TImage> images) {
                // Originals are removed only when the config does not keep raw files, and then
                // only for CAMERA images.
                if (!config.isEnableReserveRaw())
                    deleteCameraFiles(images);
                if (progressDialog != null && !activity.isFinishing()) {
                    progressDialog.dismiss();
                }
                // The compressed copies, not the originals, are uploaded, in the order the
                // compressor returns them.
                for (TImage image : images) {
                    filesToUpload.add(new File(image.getCompressPath()));
                }
                uploadRefund(filesToUpload);
            }

            // On failure the dialog is closed and nothing is sent, so another tap on submit is
            // needed.
            @Override
            public void onCompressFailed(ArrayList<TImage> images, String msg) {
                if (!config.isEnableReserveRaw())
                    deleteCameraFiles(images);
                if (progressDialog != null && !activity.isFinishing()) {
                    progressDialog.dismiss();
                }

            }
        }).compress();
    }

    /**
     * Deletes the original file of each CAMERA image and blanks its path. Images of other types
     * are left untouched.
     */
    private void deleteCameraFiles(ArrayList<TImage> images) {
        for (TImage image : images) {
            if (TImage.FromType.CAMERA == image.getFromType()) {
                TFileUtils.delete(image.getOriginalPath());
                image.setOriginalPath("");
            }
        }
    }


    /**
     * Grid adapter for the chosen photo paths plus trailing control tiles. paths is public and is
     * the activity's selectedPaths list, so the click handler reads it directly.
     */
    public static class PhotoGridAdapter extends BaseAdapter {
        public List<String> paths;
        private Context context;
        private boolean deleteMode = false;

        public PhotoGridAdapter(Context context, List<String> paths) {
            this.paths = paths;
            this.context = context;
        }

        @Override
        public int getCount() {
            // One to eight photos get two control tiles (delete toggle and add); any other count
            // gets one. So 0 photos give 1 tile, 3 give 5, and 9 give 10.
            return paths.size() < 9 && paths.size() > 0 ? paths.size() + 2 : paths.size() + 1;

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // Control tiles have no path and return null. getView and the click handler use this
            // to tell them apart from photos.
            return (position >= paths.size()) ? null : paths.get(position);
        }

        public boolean isDeleteMode() {
            return deleteMode;
        }

        public void setDeleteMode(boolean deleteMode) {
            this.deleteMode = deleteMode;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are reused through ViewHolder, so every branch below must set both images'
            // state rather than rely on a fresh view.
            final String imagePath = (String) getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.draggridview_items, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.dragGridView_image);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.dragGridView_del);
                convertView.setTag(holder);
            } else holder = (ViewHolder) convertView.getTag();
            if (isDeleteMode())
                holder.deleteView.setVisibility(View.VISIBLE);
            else
                holder.deleteView.setVisibility(View.INVISIBLE);
            if (imagePath != null) {
                Logger.logError("map position = " + position);
                ImageLoader2.loadImage(context, imagePath, holder.imageView);
            } else {
                // Control tiles never show the delete badge. The last tile shows the add icon
                // while there are fewer than nine photos, and the delete icon at nine or more. Any
                // other control tile shows the delete icon.
                holder.deleteView.setVisibility(View.GONE);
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

        /**
         * Swaps the list reference and asks the grid to redraw. Passing the list already held
         * still triggers the refresh.
         */
        public void setPaths(List<String> paths) {
            this.paths = paths;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the two image views of one grid tile. It is stored as the tile's tag, so findViewById
     * runs only when a tile is first inflated.
     */
    public static class ViewHolder {
        public ImageView imageView, deleteView;
    }
}
