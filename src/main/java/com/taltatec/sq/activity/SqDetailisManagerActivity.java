/*
 * Shows a community's settings screen and lets the user edit its name, contact number, address,
 * area and logo. initData reads asson_id from the launching intent and posts a detail request; on
 * success the reply is parsed into leftDetail and shown in the views. Clicks open editor screens,
 * most for a result, and onActivityResult writes each returned value into both leftDetail and the
 * matching view. Area and logo changes are posted from here as multipart forms through OkHttp,
 * behind a LoadingDialog, and the server's infoMsg is then shown as a toast. A logo change runs
 * from the popup through a TakePhoto crop and takeSuccess to uploadHeadImage.
 */
package com.taltatec.sq.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.UpdateSqAddressActivity;
import com.taltatec.sq.activity.bee_picture.UpdateSqLinkWayActivity;
import com.taltatec.sq.activity.detail.SqTwoCodeActivity;
import com.taltatec.sq.activity.publish.createhd.AreaSelActivity;
import com.taltatec.sq.activity.sqinfo.SqDetailJianjieActivity;
import com.taltatec.sq.activity.sqinfo.UpdateSqNameActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.HomeBean;
import com.taltatec.sq.model.SqLeftDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.jph.takephoto.model.TResult;
import com.lzy.widget.HexagonView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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

/**
 * Field types must match the views in the layout, because the generated binder casts each view to
 * the type declared here.
 */
public class SqDetailisManagerActivity extends BaseImageActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_sq_logo)
    HexagonView ivSqLogo;
    @Bind(R.id.tv_sq_name)
    TextView tvSqName;
    @Bind(R.id.tv_sq_id)
    TextView tvSqId;
    @Bind(R.id.iv_erweima)
    ImageView ivErweima;
    @Bind(R.id.tv_linkman)
    TextView tvLinkman;
    @Bind(R.id.tv_concact_way)
    TextView tvConcactWay;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_jianjie)
    TextView tvJianjie;
    @Bind(R.id.activity_sq_detailis_manager)
    LinearLayout activitySqDetailisManager;
    @Bind(R.id.ll_contact_way)
    LinearLayout ll_contact_way;
    @Bind(R.id.ll_addr)
    LinearLayout ll_addr;
    /**
     * Replaced by a new dialog on each submit in updateLocation and uploadHeadImage; their
     * callbacks dismiss whatever dialog the field holds at that point.
     */
    private LoadingDialog progressDialog;
    /**
     * cityId and provinceId are set only by the area picker result (request 20) and are read by
     * updateLocation just after.
     */
    private int cityId;
    private String provinceId;
    /**
     * Decoded from the cropped image in takeSuccess, re-encoded to a file by uploadHeadImage, and
     * recycled in onDestroy.
     */
    private Bitmap headBitmap;
    /**
     * Compressed image path from TakePhoto; after a successful upload it is loaded into the logo
     * and sent in the EventBus event.
     */
    private String picturePath;
    private String assonId = "";
    /**
     * Stays null until the detail request succeeds. The click handlers that read its AssonInfo
     * do nothing until it has loaded.
     */
    private SqLeftDetailBean leftDetail;

    @Override
    protected void initView() {
        tvTitle.setText("社群设置");
    }

    /**
     * assonId must be read before loadDetail, since both the request and the listeners use it.
     * Listeners are attached while the request is still running, which is why the handlers check
     * leftDetail first.
     */
    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        loadDetail();
        setClickListeners();
    }

    /**
     * Sends account and assonId as JSON through the base class's postJson. On cancel nothing
     * happens, so leftDetail stays null and only the area picker and back button respond.
     */
    private void loadDetail() {
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
        jsonMap.putIfValid("account", getAccount());
        jsonMap.putIfValid("assonId", assonId);
        postJson(ApiUrls.ASSON_DETAIL_URL, JsonParams.toJsonOrEmpty(jsonMap), new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                leftDetail = new Gson().fromJson(json, SqLeftDetailBean.class);

                // Both checks are needed because Gson can return null and the reply may carry no
                // AssonInfo; showAssonInfo dereferences it without checking.
                if (leftDetail != null && leftDetail.getAssonInfo() != null) {
                    showAssonInfo();
                }
            }

            @Override
            public void onCancel(String msg) {

            }
        });
    }

    /**
     * Needs leftDetail and its AssonInfo to be non-null; it is only called after loadDetail has
     * checked both.
     */
    private void showAssonInfo() {
        SqLeftDetailBean.AssonInfoBean assonInfo = leftDetail.getAssonInfo();
        // The placeholders show until Glide finishes loading; DiskCacheStrategy.ALL keeps both the
        // source and the resized image on disk.
        Glide.with(this).load(assonInfo.getLogofile()).placeholder(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivSqLogo);
        Glide.with(this).load(assonInfo.getTwocodefile()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.two_code).into(ivErweima);
        tvSqName.setText(assonInfo.getName());
        tvSqId.setText(assonInfo.getAssonId());
        tvLinkman.setText(assonInfo.getLinkman());
        tvConcactWay.setText(assonInfo.getMobile());
        tvType.setText(assonInfo.getTypeName());
        tvAddr.setText(assonInfo.getAddress());
        // Province and city are joined with one space, so province "A" and city "B" show as "A B".
        // The area picker result later replaces this with the city name alone.
        tvLocation.setText(assonInfo.getProvinceName() + " " + assonInfo.getCityName());
        tvJianjie.setText(assonInfo.getAssonexplain());
    }

    private void setClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        ivErweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SqDetailisManagerActivity.this, SqTwoCodeActivity.class);
                // The QR screen gets the logo and name from AssonInfo, so taps before the detail
                // has loaded do nothing.
                if (leftDetail == null || leftDetail.getAssonInfo() == null) return;
                intent.putExtra("face_file", leftDetail.getAssonInfo().getLogofile());
                intent.putExtra("sq_name", leftDetail.getAssonInfo().getName());
                intent.putExtra("asson_id", assonId);
                startActivity(intent);
            }
        });
        tvSqName.setOnClickListener(this);
        tvJianjie.setOnClickListener(this);
        ll_contact_way.setOnClickListener(this);
        ll_addr.setOnClickListener(this);
        tvLocation.setOnClickListener(this);

        // HexagonView has its own listener interface, so the logo is not routed through the shared
        // onClick.
        ivSqLogo.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                showPickDialog();
            }
        });
    }

    /**
     * Either option starts a TakePhoto pick with crop into a fresh temporary URI. The result comes
     * back through takeSuccess, takeFail or takeCancel.
     */
    private void showPickDialog() {
        IconSelectPopup iconSelectPopup = new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
            }
        });
        iconSelectPopup.showAt(R.id.activity_sq_detailis_manager);
    }

    /**
     * decodeFile returns null if the file cannot be decoded; uploadHeadImage then sends nothing,
     * because it checks headBitmap first.
     */
    @Override
    public void takeSuccess(TResult result) {
        Logger.logError(TAG, result.getImage()
                .getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());
        picturePath = result.getImage().getCompressPath();
        headBitmap = BitmapFactory.decodeFile(picturePath);
        uploadHeadImage();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Logger.logError(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Logger.logError(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_detailis_manager;
    }

    @Override
    public void onClick(View v) {
        // The editors open pre-filled with values from AssonInfo, so every target except
        // tv_location waits for the detail. The area picker needs no current value.
        if (v.getId() != R.id.tv_location && (leftDetail == null || leftDetail.getAssonInfo() == null)) return;
        switch (v.getId()) {
            case R.id.tv_sq_name:
                openNameEdit();
                break;
            case R.id.ll_contact_way:
                openLinkWayEdit();
                break;
            case R.id.tv_jianjie:
                openIntroEdit();
                break;
            case R.id.ll_addr:
                openAddressEdit();
                break;
            case R.id.tv_location:
                openAreaSelect();
                break;
        }
    }

    private void openAreaSelect() {
        Intent intent = new Intent(this, AreaSelActivity.class);
        intent.putExtra("flag", 3);
        // Request code 20 is matched in onActivityResult, which then submits the chosen area.
        startActivityForResult(intent, 20);
    }

    private void openAddressEdit() {
        Intent intent = new Intent(this, UpdateSqAddressActivity.class);
        intent.putExtra("local_addr", leftDetail.getAssonInfo().getAddress());
        intent.putExtra("asson_id", assonId);
        // Request codes 58, 73 and 74 used in these openers each map to one case in
        // onActivityResult that stores the returned value.
        startActivityForResult(intent, 58);
    }

    private void openLinkWayEdit() {
        Intent intent = new Intent(this, UpdateSqLinkWayActivity.class);
        intent.putExtra("link_way", leftDetail.getAssonInfo().getMobile());
        intent.putExtra("asson_id", assonId);
        startActivityForResult(intent, 73);
    }

    private void openIntroEdit() {
        Intent intent = new Intent(this, SqDetailJianjieActivity.class);
        // The whole AssonInfo object goes to the intro editor. It is started without a result, so
        // tvJianjie is not refreshed when the user returns.
        intent.putExtra("jainjie_content", leftDetail.getAssonInfo());
        intent.putExtra("asson_id", assonId);
        startActivity(intent);
    }

    private void openNameEdit() {
        Intent intent = new Intent(this, UpdateSqNameActivity.class);
        intent.putExtra("asson_name", leftDetail.getAssonInfo().getName());
        intent.putExtra("asson_id", assonId);
        startActivityForResult(intent, 74);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is applied. Cases 58, 73 and 74 can dereference
        // leftDetail because their editors open only after it has loaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20:
                    if (data != null) {
                        HomeBean.ListproInfoBean.ListSonBean cityBean = (HomeBean.ListproInfoBean.ListSonBean) data.getSerializableExtra("City");
                        provinceId = data.getStringExtra("provinceId");
                        // The picked city is shown right away and submitted at once; the server
                        // reply only produces a toast and does not change the view.
                        cityId = cityBean.getCityId();
                        tvLocation.setText(cityBean.getCityname());
                        updateLocation();
                    }
                    break;
                case 58: // 更新地址
                    if (data != null) {
                        String sq_addr = data.getStringExtra("sq_addr");
                        // Writing into leftDetail as well as the view means the next time this
                        // editor opens, it starts from the new value.
                        leftDetail.getAssonInfo().setAddress(sq_addr);
                        tvAddr.setText(sq_addr);
                    }
                    break;
                case 73: // 更新社群联系方式
                    if (data != null) {
                        String phone = data.getStringExtra("phone");
                        leftDetail.getAssonInfo().setMobile(phone);
                        tvConcactWay.setText(phone);
                    }
                    break;
                case 74: // 更新社群名称
                    if (data != null) {
                        String asson_name = data.getStringExtra("sq_name");
                        leftDetail.getAssonInfo().setName(asson_name);
                        tvSqName.setText(asson_name);
                    }
                    break;
            }
        }
    }


    /**
     * Sends the area as form fields with countryId fixed at "0"; cityId is turned into text, so
     * 101 becomes "101". The dialog is shown before enqueue and dismissed on failure or as soon as
     * a response arrives.
     */
    private void updateLocation() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("asson_id", assonId)
                .addFormDataPart("countryId", "0")
                .addFormDataPart("provinceId", provinceId)
                .addFormDataPart("cityId", "" + cityId);

        MultipartBody multipartBody = builder.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID " + "...")
                .url(ApiUrls.UPDATE_ASSON_URL)
                .post(multipartBody)
                .build();
        progressDialog = new LoadingDialog(activity);
        progressDialog.setLoadingText("正在提交");
        progressDialog.show();
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                progressDialog.dismiss();
                try {
                    final String string = response.body().string();
                    final JSONObject json = new JSONObject(string);
                    // OkHttp runs this callback on a background thread, so the toasts go through
                    // runOnUiThread. Both branches toast infoMsg, and optString gives "" when it
                    // is missing.
                    if (json.optInt("status") == 1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SqDetailisManagerActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SqDetailisManagerActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 将头像压缩写入文件后以表单方式上传
     */

    private void uploadHeadImage() {
        // Skipped entirely when headBitmap is null. Otherwise the bitmap is written as JPEG at
        // quality 100 to MyApplication.headImagePath and attached as the "fileName" part.
        if (headBitmap != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("asson_id", assonId);
            MediaType PNG = MediaType.parse("image/png");
            FileOutputStream fileOutputStream = null;
            try {
                File file = new File(MyApplication.headImagePath);
                if (file != null) {
                    fileOutputStream = new FileOutputStream(file);
                    headBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    // The file body is read when OkHttp sends the request, after the finally block
                    // has flushed and closed the stream, so the whole image is written by then.
                    builder.addFormDataPart("fileName", "head_123.jpg", RequestBody.create(PNG, file));
                } else {
                    Logger.logError("file == null");
                }
            } catch (Exception e) {
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            MultipartBody requestBody = builder.build();

            Request request = new Request.Builder()
                    .addHeader("Authorization", "Client-ID " + "...")
                    .url(ApiUrls.UPDATE_ASSON_URL)
                    .post(requestBody)
                    .build();
            progressDialog = new LoadingDialog(activity);
            progressDialog.setLoadingText("正在修改");
            progressDialog.show();
            OkHttpClient client = new OkHttpClient();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        final String string = response.body().string();
                        Logger.logError(string);
                        final JSONObject json = new JSONObject(string);
                        // Dismissed after the body has been read and parsed, or in the catch
                        // blocks when that fails.
                        progressDialog.dismiss();
                        // On success the new logo is loaded from the local file rather than from
                        // the server. The EventBus event tagged "update_sq_icon" carries the same
                        // path to any subscriber.
                        if (json.optInt("status") == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SqDetailisManagerActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                    Glide.with(getApplicationContext()).load(picturePath).placeholder(R.mipmap.raise).into(ivSqLogo);
                                    EventBus.getDefault().post(new MessageEvent(picturePath, "update_sq_icon", 0, 0));
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SqDetailisManagerActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }


    /**
     * Recycling frees the bitmap's pixel memory; the field is nulled so nothing can reach the
     * recycled bitmap afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (headBitmap != null) {
            headBitmap.recycle();
            headBitmap = null;
        }
    }
}
