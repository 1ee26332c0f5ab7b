/*
 * Shows and edits one community's profile, identified by the asson_id extra. initData posts a
 * detail request, and a successful reply fills the views in showDetail, which then attaches the
 * click handlers through bindListeners; until the first load succeeds, taps on the fields do
 * nothing. Edits made in child screens come back through onActivityResult and are cached in fields
 * (type ids, province and city, mobile, name), which saveInfo sends together as one multipart
 * form. A logo picked from the camera or the album is uploaded immediately by uploadLogo.
 * authStatus, read from the loaded detail, decides whether the name and type can be edited (only
 * at 2 or 3) and which screen the status label opens.
 */
package com.taltatec.sq.activity.sqinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.ApplyingActivity;
import com.taltatec.sq.activity.bee_picture.UpdateSqLinkWayActivity;
import com.taltatec.sq.activity.bee_picture.WaitPayActivity;
import com.taltatec.sq.activity.createsq.SelectSqTypeActivity;
import com.taltatec.sq.activity.detail.SqTwoCodeActivity;
import com.taltatec.sq.activity.publish.createhd.AreaSelActivity;
import com.taltatec.sq.activity.secretinnercenter.SqRenZhengActivity;
import com.taltatec.sq.activity.secretinnercenter.SqSetManageActivity;
import com.taltatec.sq.activity.sqrenzheng.NormalSqRenZhengActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.SqLeftDetailBean;
import com.taltatec.sq.model.nb.SqBaseBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.view.MyListView;
import com.jph.takephoto.model.TResult;
import com.lzy.widget.HexagonView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版社群管理
 */
public class NewSqManagerActivity extends BaseImageActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)//返回
    TextView ivBack;
    @Bind(R.id.tv_title)//主题
    TextView tvTitle;
    @Bind(R.id.tv_save)//保存
    TextView tvSave;

    @Bind(R.id.iv_sq_logo)//logo
    HexagonView ivSqLogo;
    @Bind(R.id.tv_sq_name)//社群名称
    TextView tvSqName;
    /**
     * Shows the community id; tapping it only shows a notice that the id cannot be changed.
     */
    @Bind(R.id.tv_assonid)
    TextView tvAssonid;
    @Bind(R.id.tv_sq_type)//类型
    TextView tvSqType;
    @Bind(R.id.tv_sq_area)//区域
    TextView tvSqArea;
    @Bind(R.id.iv_erweima)//二维码
    ImageView ivErweima;
    @Bind(R.id.et_sq_brief)//社群简介
    EditText etSqBrief;
    /**
     * Ids returned by the type picker under request 10; onActivityResult joins them into
     * sqTypeIdStr for saving.
     */
    private ArrayList<Integer> sqTypeIds;
    @Bind(R.id.activity_new_sq_manager)
    LinearLayout activityNewSqManager;
    /**
     * Opens the picture-and-text intro screen without a det_id, under request code 13.
     */
    @Bind(R.id.tv_sq_introduce)
    ImageView tvSqIntroduce;
    /**
     * Lists the intro entries from the detail; it is hidden when the detail has none.
     */
    @Bind(R.id.lv_jianjie)
    MyListView lvJianjie;
    @Bind(R.id.tv_auth_status)//社群认证状况
            TextView tvAuthStatus;
    /**
     * Shows the contact person; tapping it opens the response-authorization screen with type 7.
     */
    @Bind(R.id.tv_concact_grant)
    TextView tvConcactGrant;
    @Bind(R.id.ll_contact_way)
    LinearLayout llContactWay;
    @Bind(R.id.tv_mobile)
    TextView tvMobile;
    @Bind(R.id.ll_mobile)
    LinearLayout llMobile;
    /**
     * Reassigned by uploadLogo, so later dismiss calls act on whichever dialog was created last.
     */
    private LoadingDialog loadingDialog;


    /**
     * Replaced in initData by the asson_id extra and sent with every request and to every child
     * screen.
     */
    private String assonId = "";   //社群ID
    /**
     * The last parsed detail; the QR code handler reads the logo file and the name from it.
     */
    private SqLeftDetailBean sqDetail;
    private SqIntroAdapter introAdapter;

    /**
     * Decoded from the cropped image; uploadLogo does nothing while it is null.
     */
    private Bitmap logo;
    /**
     * Path of the compressed crop; after a successful upload it is shown in the logo view and
     * posted on EventBus.
     */
    private String logoPath = "";
    /**
     * Stays at 3 until the detail arrives; the values 2 and 3 unlock editing of the name and type.
     */
    private int authStatus = 3;//认证状态
    /**
     * sqTypeIdStr stays empty until a type is picked, so a save made without picking one sends an
     * empty typeId. mobile, areaName and sqName are cached from the detail and overwritten by
     * results from the child screens.
     */
    private String sqTypeIdStr = "",//类型
    mobile,
            areaName,
            sqName;//社群名称
    /**
     * sqType is passed to the applying screen; cityId stays 0 until an area is picked.
     */
    private int sqType = 0,//社群类型
            cityId;
    /**
     * Empty until an area is picked; saveInfo sends it as it stands.
     */
    private String provinceId = "";//省的ID

    /**
     * Left empty; the views are filled and wired in showDetail once the detail has loaded.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The loading dialog shown here is dismissed by either callback of loadDetail.
        assonId = getIntent().getStringExtra("asson_id");
        loadingDialog = new LoadingDialog(NewSqManagerActivity.this);
        loadingDialog.setLoadingText("数据加载中...");
        loadingDialog.show();
        loadDetail();//加载数据
    }

    /**
     * Posts account and assonId to the detail endpoint. On success it parses the reply into
     * sqDetail and refreshes the page; on cancel it only closes the dialog. It runs again after a
     * successful save, and after the intro screen reports success under request 13.
     */
    private void loadDetail() {
        String jsonObject = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId));
        postJson(ApiUrls.SQ_DETAIL, jsonObject, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                loadingDialog.dismiss();
                // A reply without assonInfo leaves the page unchanged, and on the first load that
                // means no click handlers are attached.
                sqDetail = new Gson().fromJson(result, SqLeftDetailBean.class);
                if (sqDetail != null && sqDetail.getAssonInfo() != null) {
                    showDetail();//展示数据
                }
            }

            @Override
            public void onCancel(String result) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 展示数据
     */
    private void showDetail() {
        // Copies server values into the views and cached fields, then calls bindListeners, so
        // every reload attaches the same handlers again.
        final SqLeftDetailBean.AssonInfoBean sqInfo = sqDetail.getAssonInfo();
        sqType = sqInfo.getType();
        //logo
        Glide.with(this)
                .load(sqInfo.getLogofile())
                .error(R.drawable.default_icon)
                .into(ivSqLogo);
        tvSqName.setText(sqInfo.getName());
        tvAssonid.setText(sqInfo.getAssonId());
        tvSqType.setText(sqInfo.getTypeName());
        // The province and city are joined by one space, e.g. province "A" and city "B" give "A
        // B".
        tvSqArea.setText(sqInfo.getProvinceName() + " " + sqInfo.getCityName());
        etSqBrief.setText(sqInfo.getAssonexplain());
        // Maps status values 0 to 4 to a label and a colour; any other value leaves the label as
        // it was.
        authStatus = sqInfo.getStatus();
        if (authStatus == 0) {
            tvAuthStatus.setText("申请中");
            tvAuthStatus.setTextColor(getResources().getColor(R.color.colorAccentyellow));
        } else if (authStatus == 1) {
            tvAuthStatus.setText("已认证");
            tvAuthStatus.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (authStatus == 2) {
            tvAuthStatus.setText("认证失败");
            tvAuthStatus.setTextColor(getResources().getColor(R.color.colorAccentyellow));
        } else if (authStatus == 3) {
            tvAuthStatus.setText("未认证(立即认证)");
            tvAuthStatus.setTextColor(getResources().getColor(R.color.colorAccentyellow));
        } else if (authStatus == 4) {
            tvAuthStatus.setText("待支付");
            tvAuthStatus.setTextColor(getResources().getColor(R.color.colorAccentyellow));
        }


        // Caches the mobile, the area text and the name; goAuthApply reads sqName, and saveInfo
        // reads mobile.
        tvConcactGrant.setText(sqInfo.getLinkman());//联系人
        mobile = sqInfo.getMobile();
        areaName = sqInfo.getProvinceName() + " " + sqInfo.getCityName();
        sqName = sqInfo.getName();

        // An empty mobile shows a placeholder prompt in the label, but the mobile field itself
        // stays empty, so saveInfo sends "" rather than the prompt.
        tvMobile.setText(TextUtils.isEmpty(sqInfo.getMobile()) ? "点击编辑" : sqInfo.getMobile());//电话
        // The intro list is shown only when there is at least one entry. Tapping an entry opens it
        // by det_id under request code 13, so a successful edit triggers a reload.
        if (sqInfo.getListIntro() != null && sqInfo.getListIntro().size() > 0) {
            lvJianjie.setVisibility(View.VISIBLE);
            introAdapter = new SqIntroAdapter(NewSqManagerActivity.this, sqInfo.getListIntro());
            lvJianjie.setAdapter(introAdapter);
            //点击某条简介，进入简介详情
            introAdapter.setOnIntroClickListener(new SqIntroAdapter.OnIntroClickListener() {
                @Override
                public void onIntroClick(int detId, int position) {
                    Intent intent = new Intent(NewSqManagerActivity.this, SqdetailIntrInfoActivity.class);
                    intent.putExtra("det_id", detId);
                    intent.putExtra("asson_id", assonId);
                    startActivityForResult(intent, 13);
                }
            });

        } else {
            lvJianjie.setVisibility(View.GONE);
        }

        bindListeners();
    }

    /**
     * Both camera and album go through the crop flow into a new temporary URI with
     * getCropOptions(1). The outcome arrives in takeSuccess, takeFail or takeCancel. The popup is
     * anchored to the root layout's id.
     */
    private void pickLogo() {
        IconSelectPopup iconPop = new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCamera() {
                getTakePhoto()
                        .onPickFromCaptureWithCrop(
                                createTempImageUri(),
                                getCropOptions(1)
                        );
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onAlbum() {
                getTakePhoto()
                        .onPickFromGalleryWithCrop(
                                createTempImageUri(),
                                getCropOptions(1)
                        );
            }
        });
        iconPop.showAt(R.id.activity_new_sq_manager);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Logs both paths, then uses the compressed one as the source of the logo.
        Logger.logError(TAG, result.getImage().getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());
        logoPath = result.getImage().getCompressPath();
        // decodeFile returns null for a file it cannot decode, and in that case uploadLogo sends
        // nothing.
        logo = BitmapFactory.decodeFile(logoPath);
        uploadLogo();//上传logo
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures and cancels are only logged, and the current logo stays in place.
        Logger.logError(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Logger.logError(TAG, getResources().getString(R.string.msg_operation_canceled));
    }


    /**
     * Wires the back, save, QR code, id hint, logo and field taps. Save and the editable fields go
     * to onClick; the others use inline handlers. The arrows on the name and type labels mark them
     * as editable and match the checks in onClick.
     */
    private void bindListeners() {

        //页面返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        tvSave.setOnClickListener(this);

        //二维码
        ivErweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewSqManagerActivity.this, SqTwoCodeActivity.class);
                // sqDetail is non-null here because bindListeners is only called from showDetail.
                intent.putExtra("face_file", sqDetail.getAssonInfo().getLogofile());
                intent.putExtra("sq_name", sqDetail.getAssonInfo().getName());
                intent.putExtra("asson_id", assonId);
                startActivity(intent);
            }
        });

        //给出一个箭头
        Drawable nav = getResources().getDrawable(R.drawable.arrow_right);
        // setCompoundDrawables draws nothing without explicit bounds, so the arrow is sized to its
        // minimum width and height.
        nav.setBounds(0, 0, nav.getMinimumWidth(), nav.getMinimumHeight());
        //给出可以编辑的状态
        if (authStatus == 2 || authStatus == 3) {
            tvSqName.setCompoundDrawables(null, null, nav, null);
            tvSqType.setCompoundDrawables(null, null, nav, null);
        } else {
            tvSqName.setCompoundDrawables(null, null, null, null);
            tvSqType.setCompoundDrawables(null, null, null, null);
        }

        //社群ID不可编辑
        tvAssonid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogHelper.showMessage(NewSqManagerActivity.this, "提示", "社群蜂窝号不可更改", "知道了");
            }
        });

        ivSqLogo.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                pickLogo();//logo
            }
        });

        //名称
        tvSqName.setOnClickListener(this);
        //社群类型
        tvSqType.setOnClickListener(this);
        //社群区域
        tvSqArea.setOnClickListener(this);
        //认证状态
        tvAuthStatus.setOnClickListener(this);
        //手机号
        tvMobile.setOnClickListener(this);
        //回应授权管理
        tvConcactGrant.setOnClickListener(this);

        tvSqIntroduce.setOnClickListener(this);

        //社群图文简介
        tvSqIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewSqManagerActivity.this, SqdetailIntrInfoActivity.class);
                intent.putExtra("asson_id", assonId);
                startActivityForResult(intent, 13);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_sq_manager;
    }


    /**
     * Writes the bitmap to MyApplication.headImagePath as JPEG at quality 100, then posts it
     * together with asson_id as a multipart form to the logo endpoint on a background call. An
     * exception while writing is caught with no action, and the form is still sent, carrying only
     * asson_id.
     */
    private void uploadLogo() {
        if (logo != null) {
            FileOutputStream fos = null;
            okhttp3.MultipartBody.Builder multiBuilder = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                    .addFormDataPart("asson_id", assonId);
            okhttp3.MediaType fileType = okhttp3.MediaType.parse("image/png");


            try {
                File file = new File(MyApplication.headImagePath);
                if (file != null) {
                    fos = new FileOutputStream(file);
                    logo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    // Create RequestBody which holds the file and its media type
                    RequestBody fileBody = RequestBody.create(fileType, file);
                    // Add the file to the builder as a part
                    multiBuilder.addFormDataPart("fileName", "head_123.jpg", fileBody);
                } else {
                    Logger.logError("file == null");
                }


            } catch (Exception e) {
            } finally {
                // The stream is flushed and closed before the request is sent, and the file body
                // is read only when the call sends it.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {

                    }
                }

            }
            // Create the multi-part request body
            okhttp3.MultipartBody multiBody = multiBuilder.build();
            // Create the request with the authorization header
            Request request = new Request.Builder().addHeader("Authorization", "Client-ID ...")
                    .url(ApiUrls.UPLOAD_SQ_LOGO)
                    .post(multiBody)
                    .build();
            // Send the request
            okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
            // This new dialog replaces the field's earlier one; both callbacks and
            // showUploadLogoError dismiss this one.
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setLoadingText("正在修改");
            loadingDialog.show();
            // The callbacks run off the main thread, so the toasts and view updates are posted
            // through runOnUiThread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // handle the error
                    loadingDialog.dismiss();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String body = response.body().string();
                        Logger.logError(body);
                        final JSONObject json = new JSONObject(body);
                        loadingDialog.dismiss();
                        // A status of 1, read as an int, means success: the new local file is
                        // shown in the logo view and an update_sq_icon event carries its path to
                        // other screens. Any other status only shows the server's infoMsg.
                        if (json.optInt("status") == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(NewSqManagerActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                    Glide.with(NewSqManagerActivity.this)
                                            .load(logoPath)
                                            .error(R.mipmap.raise)
                                            .into(ivSqLogo);
                                    EventBus.getDefault().post(new MessageEvent(logoPath, "update_sq_icon", 0, 0));

                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(NewSqManagerActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        showUploadLogoError();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showUploadLogoError();
                    }
                }
            });


        }

    }

    /**
     * Closes the dialog and shows a generic failure toast on the main thread.
     */
    private void showUploadLogoError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                Toast.makeText(NewSqManagerActivity.this, "上传数据失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Dispatches the save button and the field taps by view id. Name and type open their editors
     * only when authStatus is 2 or 3; otherwise a notice says they are locked. The status label
     * opens a different screen for each status, and for 2 and 3 it calls goAuthApply.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                //保存
                saveInfo();
                break;
            case R.id.tv_sq_name:
                //社群名称
                if (authStatus == 2 || authStatus == 3) {
                    Intent intent = new Intent(this, UpdateSqNameActivity.class);
                    intent.putExtra("asson_name", tvSqName.getText().toString().trim());
                    intent.putExtra("asson_id", assonId);
                    // The name editor returns under request 74, which updates sqName and the
                    // label.
                    startActivityForResult(intent, 74);
                } else {
                    AlertDialogHelper.showMessage(this, "提示", "社群已认证或认证过程中，不可更改社群名称", "知道了");
                }
                break;
            case R.id.tv_sq_type:
                //只有认证失败或者未认证才可以
                if (authStatus == 2 || authStatus == 3) {
                    Intent intentsqType = new Intent(this, SelectSqTypeActivity.class);
                    // The type picker returns under request 10 with the type names and ids.
                    startActivityForResult(intentsqType, 10);
                } else {
                    AlertDialogHelper.showMessage(this, "提示", "社群已认证或认证过程中，不可更改社群类型", "知道了");
                }
                break;
            case R.id.tv_sq_area:
                //选择区域
                Intent intentarea = new Intent(this, AreaSelActivity.class);
                intentarea.putExtra("flag", 3);
                // The area picker returns under request 20 with the province id, the city id and
                // the display text.
                startActivityForResult(intentarea, 20);
                break;
            case R.id.tv_auth_status:
                //申请中
                if (authStatus == 0) {
                    Intent intentCaptCode = new Intent(this, ApplyingActivity.class);
                    intentCaptCode.putExtra("asson_id", assonId);//社群ID
                    intentCaptCode.putExtra("type", sqType);//社群类型
                    startActivity(intentCaptCode);
                    //已认证
                } else if (authStatus == 1) {
                    startActivity(new Intent(this, SqAuthSucessPageActivity.class));
                } else if (authStatus == 2 || authStatus == 3) {//未认证，或者认证失败，可以点击认证
                    goAuthApply();
                } else if (authStatus == 4) {//待支付
                    Intent intent = new Intent(this, WaitPayActivity.class);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_concact_grant:
                //回应授权管理
                Intent intent = new Intent(this, SqSetManageActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("type", 7);
                startActivity(intent);
                break;
            case R.id.tv_mobile:
                //手机号
                Intent intentmobile = new Intent(this, UpdateSqLinkWayActivity.class);
                // Passes the label text, which is the placeholder prompt when no mobile is set;
                // the result comes back under request 73.
                intentmobile.putExtra("link_way", tvMobile.getText().toString());
                intentmobile.putExtra("asson_id", assonId);
                startActivityForResult(intentmobile, 73);
                break;

        }
    }

    /**
     * 认证申请
     */
    private void goAuthApply() {
        // Asks the server which certification flow applies, sending stype 1. A reply type of 0
        // opens the normal flow, and any other type opens the formal flow. Both receive the last
        // type name, the type id and the cached sqName. A cancelled request does nothing.
        String jsonObject = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("stype", 1));
        postJson(ApiUrls.SQ_AUTH_TYPE, jsonObject, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                SqBaseBean sqBean = new Gson().fromJson(result, SqBaseBean.class);
                String mSqType = sqBean.getLastType();
                int typeId = sqBean.getTypeId();
                //不同的类型
                if (sqBean.getType() == 0) {
                    //普通认证
                    Intent intent = new Intent(NewSqManagerActivity.this, NormalSqRenZhengActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra("sq_type", mSqType);
                    intent.putExtra("sq_type_id", typeId);
                    intent.putExtra("sq_name", sqName);
                    startActivity(intent);
                } else {
                    //正式认证
                    Intent intent = new Intent(NewSqManagerActivity.this, SqRenZhengActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra("sq_type", mSqType);
                    intent.putExtra("sq_type_id", typeId);
                    intent.putExtra("sq_name", sqName);
                    startActivity(intent);
                }
            }

            @Override
            public void onCancel(String result) {

            }
        });
    }

    /**
     * 保存信息
     */
    private void saveInfo() {
        // Name is read back from its label and mobile from the cached field, empty when unset.
        // countryId is always "0", and cityId is sent as text, e.g. 0 becomes "0".
        okhttp3.MultipartBody formBody = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("asson_id", assonId)
                .addFormDataPart("name", tvSqName.getText().toString())
                .addFormDataPart("countryId", "0")
                .addFormDataPart("mobile", TextUtils.isEmpty(mobile) ? "" : mobile)
                .addFormDataPart("typeId", sqTypeIdStr)
                .addFormDataPart("provinceId", provinceId)
                .addFormDataPart("asson_explain", etSqBrief.getText().toString().trim())
                .addFormDataPart("cityId", cityId + "")
                .build();
        // Sends the form to the update endpoint without showing a loading dialog; the outcome is
        // reported only through toasts and, on success, a reload.
        Request request = new Request.Builder().addHeader("Authorization", "Client-ID ...")
                .url(ApiUrls.UPDATE_SQ_INFO)
                .post(formBody)
                .build();
        // Send the request
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // handle the error
                NewSqManagerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NewSqManagerActivity.this, "上传数据失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final JSONObject json = new JSONObject(response.body().string());
                    // The status is compared as a string, so a numeric 1 reads as "1" and counts
                    // as success, while a missing status defaults to "0" and counts as failure.
                    // Success reloads the detail from the server.
                    if (json.optString("status", "0").equals("1")) {
                        NewSqManagerActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(NewSqManagerActivity.this, json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                loadDetail();
                            }
                        });
                    } else {
                        NewSqManagerActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(NewSqManagerActivity.this, json.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }


                } catch (IOException e) {
                    // Read or parse errors are only printed, and the user sees no message.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and each request code matches the screen that was
        // started for it.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 10://社群类型

                    String sqtype = data.getStringExtra("sq_type");
                    String firstType = data.getStringExtra("first_sq_type");
                    // The label shows the first-level type and the chosen type as "first/type".
                    tvSqType.setText(firstType + "/" + sqtype);
                    sqTypeIds = data.getIntegerArrayListExtra("sq_type_id");
                    sqTypeIdStr = "";
                    // Joins the ids with commas and no trailing comma, e.g. [3, 7, 12] gives
                    // "3,7,12". An empty list leaves sqTypeIdStr empty.
                    for (int i = 0; i < sqTypeIds.size(); i++) {
                        if (i == sqTypeIds.size() - 1) {
                            sqTypeIdStr += String.valueOf(sqTypeIds.get(i));
                        } else {
                            sqTypeIdStr += String.valueOf(sqTypeIds.get(i)) + ",";
                        }
                    }
                    break;
                case 13://社群简介

                    // Reloads only when the intro screen reports sucess_type 1.
                    if (data != null && data.getIntExtra("sucess_type", 0) == 1) {
                        loadDetail();
                    }
                    break;
                case 20://区域
                    if (data != null) {
                        areaName = data.getStringExtra("local_addr");//省+城市
                        provinceId = data.getStringExtra("provinceId");
                        // cityid defaults to 0 when absent; areaName replaces the
                        // province-and-city text taken from the detail.
                        cityId = data.getIntExtra("cityid", 0);
                        tvSqArea.setText(areaName);
                    }
                    break;

                case 73://修改手机号码
                    if (data != null) {
                        // Replaces the cached mobile that saveInfo sends, along with its label.
                        mobile = data.getStringExtra("phone");
                        tvMobile.setText(mobile);
                    }
                    break;
                case 74:
                    if (data != null) {
                        // Replaces the cached sqName that goAuthApply sends; saveInfo reads the
                        // name from this label.
                        sqName = data.getStringExtra("sq_name");
                        tvSqName.setText(sqName);
                    }
                    break;
            }
        }
    }

}
