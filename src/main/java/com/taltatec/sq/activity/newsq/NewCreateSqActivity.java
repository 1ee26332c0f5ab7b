/*
 * Runs the screen that collects a new community's avatar, name, number, type, region, description,
 * open or private mode and extra settings, then posts them as one multipart form to
 * ApiUrls.CREATE_SQ. initData wires the listeners, refills fields from a draft map passed in the
 * intent, may start a location lookup that fills the region, and fetches type data whose assonId
 * seeds the number field. Child screens hand back type ids, area and extra settings through
 * onActivityResult under request codes 10, 20 and 85, setting the fields createSq later reads.
 * Leaving either saves those fields as a draft in the shared HdPActivity.formData map or discards
 * them. On both of those paths, and after a successful create, the member and department list
 * caches are cleared.
 */
package com.taltatec.sq.activity.newsq;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.createsq.SelectSqTypeActivity;
import com.taltatec.sq.activity.publish.PublishSqActivity;
import com.taltatec.sq.activity.publish.createhd.AreaSelActivity;
import com.taltatec.sq.activity.publish.createhd.HdPActivity;
import com.taltatec.sq.activity.publish.draft.DraftActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.SqTypeBean;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.model.newsqsq.DepartArrayUpBean;
import com.taltatec.sq.model.newsqsq.SingleUpBean;
import com.taltatec.sq.model.newsqsq.UnitUpBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.CacheWriter;
import com.taltatec.sq.utils.FileObjectStore;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.view.CustomDialog;
import com.jph.takephoto.model.TResult;
import com.lzy.widget.HexagonView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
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

public class NewCreateSqActivity extends BaseImageActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_sq_icon)
    HexagonView ivSqIcon;
    @Bind(R.id.et_sq_name)
    EditText etSqName;
    @Bind(R.id.et_honey_number)
    EditText etHoneyNumber;
    @Bind(R.id.et_sq_type)
    TextView etSqType;

    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.et_location)
    TextView etLocation;
    @Bind(R.id.et_sq_brief)
    EditText etSqBrief;
    @Bind(R.id.tv_set_more)
    TextView tvSetMore;
    @Bind(R.id.rb_sq_open)
    RadioButton rbSqOpen;
    @Bind(R.id.rb_sq_private)
    RadioButton rbSqPrivate;
    @Bind(R.id.rg_sq_charater)
    RadioGroup rgSqCharater;
    @Bind(R.id.cb_protocol)
    CheckBox cbProtocol;
    @Bind(R.id.tv_protocol)
    TextView tvProtocol;
    @Bind(R.id.btn_sure_create)
    TextView btnSureCreate;
    @Bind(R.id.activity_new_create_sq)
    LinearLayout activityNewCreateSq;
    private LoadingDialog progressDialog;
    /**
     * Created again on each startLocation call and stopped by the listener after its first
     * callback.
     */
    public LocationClient locationClient = null;
    public BDLocationListener locationListener = new LocationReceiver();
    /**
     * Display form of the region, "province district". It is written to the draft as sqAddress,
     * and initData tests whether it is empty before starting location.
     */
    private String localAddress = "";
    /**
     * Decoded avatar. Both the submit button and createSq refuse to continue while it is null. It
     * is set by takeSuccess or from a draft's sqImgeurl path.
     */
    private Bitmap sqIconBitmap = null;
    private SqTypeBean sqTypeBean = null;
    private String pendingText = "";
    private String sqTypeName = "";
    /**
     * First id of the chosen type path. It is -1 until a type is chosen or restored, and it is
     * passed to the publish screen as sq_type_id.
     */
    private int sqTypeId = -1;
    private ArrayList<Integer> sqTypeIds;
    /**
     * Last id of the chosen type path, passed to the publish screen as sq_type.
     */
    private int sqTypeLeafId = -1;
    /**
     * Comma-joined type path, e.g. "3,12,47", sent as the typeId form part. It is null until a
     * type is chosen or restored, and the submit button rejects it when empty.
     */
    private String sqTypeIdsText;
    private String honeyNumber = "";
    private String pendingName = "";
    private String pendingAddress = "";
    /**
     * Comma-separated region sent as the address form part, e.g. "中国,<area>" from the area screen
     * or "country,province,district" from location. The submit button requires it to be non-empty.
     */
    private String address = "";
    private String sqBriefText = "";
    /**
     * 0 for the open radio button and 1 for the private one. It is sent as the model part and
     * saved to the draft under the same key.
     */
    private int sqCharacter = 0;
    /**
     * Mode returned by the more-settings screen. 1 adds the auth code to the form and 2 adds the
     * two member lists; 0 adds neither.
     */
    private int sqType = 0;
    private int pendingType = -1;
    private String authCode = "";
    private int isInvoice = 0;
    private List<SingleUpBean> personVipList;
    private List<UnitUpBean> unitVipList;
    /**
     * Department list returned by more settings. When it is null or empty, createSq falls back to
     * departList.
     */
    private List<DepartArrayUpBean> departArrayList;
    /**
     * Holds the single default department added in initData.
     */
    private List<DepartArrayUpBean> departList = new ArrayList<>();
    /**
     * 1 when the intent carried a draft map, else 0. It changes whether the fetched assonId
     * overwrites the number field and whether location starts.
     */
    private int isDraft = 0;
    private String imageUrl;
    private String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Only sets the title. Listeners and data are set up later in initData.
     */
    @Override
    protected void initView() {
        tvTitle.setText("创建社群");
    }

    /**
     * A fresh client is built for each call, so a repeated call after a permission grant registers
     * the shared listener on a new client. Options must be set before start.
     */
    private void startLocation() {
        //--开启定位--
        locationClient = new LocationClient(MyApplication.instance);
        locationClient.registerLocationListener(locationListener);
        configLocationOption();
        locationClient.start();
    }

    /**
     * Posts {"type":5} to ApiUrls.GET_SQ_TYPE and keeps the parsed SqTypeBean. The type selector
     * stays inert until this result arrives.
     */
    private void loadSqType() {
        final String eJson = JsonParams.toJson(new JsonParams.JsonMap()
                .putIfValid("type", 5));
        postJson(ApiUrls.GET_SQ_TYPE, eJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                Gson gson = new Gson();
                sqTypeBean = gson.fromJson(result, SqTypeBean.class);
                if (sqTypeBean != null) {
                    // The server's assonId fills the number field unless a restored draft already
                    // supplied a non-empty number. For a new form, isDraft is 0, so the server
                    // value always wins.
                    if (isDraft == 0 || TextUtils.isEmpty(honeyNumber)) {
                        etHoneyNumber.setText(sqTypeBean.getAssonId());
                        honeyNumber = sqTypeBean.getAssonId();
                    }
                }
            }

            @Override
            public void onCancel(String message) {

            }
        });
    }

    /**
     * Request codes used here are matched in onActivityResult: 10 for the type selector, 20 for
     * the area selector and 85 for more settings.
     */
    private void setListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitConfirmDialog();
            }
        });

        ivSqIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoPicker();
            }
        });

        rgSqCharater.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sq_open:
                        sqCharacter = 0;
                        break;
                    case R.id.rb_sq_private:
                        sqCharacter = 1;
                        // The private-mode tip appears only while no more-settings mode has been
                        // chosen, i.e. sqType is still 0.
                        if (sqType == 0) {
                            showPrivateTip();
                        }
                        break;
                }
            }
        });

        etSqType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until loadSqType has stored the type tree, because
                // SelectSqTypeActivity receives it as detail_bean.
                if (sqTypeBean == null) {
                    return;
                }

                Intent intent = new Intent(NewCreateSqActivity.this, SelectSqTypeActivity.class);
                intent.putExtra("detail_bean", sqTypeBean);
                startActivityForResult(intent, 10);
            }
        });

        etLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewCreateSqActivity.this, AreaSelActivity.class);
                intent.putExtra("flag", 3);
                startActivityForResult(intent, 20);
            }
        });

        tvProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlBean bean = new UrlBean("http://www.community-app.example/sq/about/asson_agree.html", "云桥社群服务协议");
                WebViewActivity.start(NewCreateSqActivity.this, bean);
            }
        });

        tvSetMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewCreateSqActivity.this, SqSetMoreActivity.class);
                // Passes the current settings so the child screen opens with them. The result
                // returns under code 85.
                intent.putExtra("asson_id", etHoneyNumber.getText().toString().trim());
                intent.putExtra("is_invoince", isInvoice);
                intent.putExtra("sq_type", sqType);
                intent.putExtra("sq_auth_code", authCode);
                intent.putExtra("is_draft_new", isDraft);
                startActivityForResult(intent, 85);
            }
        });

        btnSureCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order, and the first failure shows its toast and stops, so
                // only one message appears per tap. Number and type are checked before region and
                // agreement.
                if (sqIconBitmap == null) {
                    Toast.makeText(NewCreateSqActivity.this, "请上传社群头像", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etSqName.getText().toString())) {
                    Toast.makeText(NewCreateSqActivity.this, "请填写社群名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etHoneyNumber.getText().toString().trim())) {
                    Toast.makeText(NewCreateSqActivity.this, "社群号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Keeps the untrimmed text, while the emptiness check above used the trimmed text.
                honeyNumber = etHoneyNumber.getText().toString();
                if (TextUtils.isEmpty(sqTypeIdsText)) {
                    Toast.makeText(NewCreateSqActivity.this, "请选择社群类型", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(address)) {
                    Toast.makeText(NewCreateSqActivity.this, "请选择地区", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!cbProtocol.isChecked()) {
                    Toast.makeText(NewCreateSqActivity.this, "请阅读并同意社群服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                createSq();
            }
        });
    }

    /**
     * Button index 0 only closes the dialog. Any other index also opens more settings with the
     * same extras as tvSetMore, under code 85.
     */
    private void showPrivateTip() {
        AlertDialogHelper alert = new AlertDialogHelper();
        alert.showChoiceWithButton(this, "提示", "已更改为私密社群，建议去更多设置里修改社群加入方式。", "去设置", "我知道了", new AlertDialogHelper.OnDialogButtonListener() {
            @Override
            public void onClick(int index, CustomDialog dialog) {
                if (index == 0) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    Intent intent = new Intent(NewCreateSqActivity.this, SqSetMoreActivity.class);
                    intent.putExtra("asson_id", etHoneyNumber.getText().toString().trim());
                    intent.putExtra("is_invoince", isInvoice);
                    intent.putExtra("sq_type", sqType);
                    intent.putExtra("sq_auth_code", authCode);
                    intent.putExtra("is_draft_new", isDraft);
                    startActivityForResult(intent, 85);
                }
            }
        });
    }

    /**
     * Repeats the avatar check because the bitmap must be written to disk before upload. The
     * loading dialog is not cancelable, so it stays until a callback dismisses it.
     */
    private void createSq() {
        if (sqIconBitmap == null) {
            return;
        }
        progressDialog = new LoadingDialog(this);
        progressDialog.setLoadingText("社群创建中...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // issave is always "0" on this path; the open/private choice goes as model and the
        // settings mode as type.
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("assonId", etHoneyNumber.getText().toString())
                .addFormDataPart("name", etSqName.getText().toString().trim())
                .addFormDataPart("userId", getAccount())
                .addFormDataPart("typeId", sqTypeIdsText)
                .addFormDataPart("address", address)
                .addFormDataPart("asson_explain", etSqBrief.getText().toString().trim())
                .addFormDataPart("model", sqCharacter + "")
                .addFormDataPart("type", sqType + "")
                .addFormDataPart("issave", "0")
                .addFormDataPart("is_invoice", isInvoice + "");
        // For example, sqType 2 adds memberArray from personVipList and memberList from
        // unitVipList as JSON; with sqType 0 neither part, nor text, is sent.
        if (sqType == 1) {
            bodyBuilder.addFormDataPart("text", authCode);
        } else if (sqType == 2) {
            bodyBuilder.addFormDataPart("memberArray", new Gson().toJson(personVipList));
            bodyBuilder.addFormDataPart("memberList", new Gson().toJson(unitVipList));
        }
        // If more settings returned no department list, the default single entry added in
        // initData is sent.
        if ((departArrayList != null) && (departArrayList.size() > 0)) {
            bodyBuilder.addFormDataPart("departArray", new Gson().toJson(departArrayList));

        } else {
            bodyBuilder.addFormDataPart("departArray", new Gson().toJson(departList));
        }
        // Writes the bitmap to MyApplication.headImagePath as a JPEG at quality 100, then attaches
        // that file as the fileName part named sq_logo.jpg. The stream is flushed and closed in
        // finally whether or not writing succeeded.
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        FileOutputStream fos = null;
        try {
            File file = new File(MyApplication.headImagePath);
            if (file != null) {
                fos = new FileOutputStream(file);
                sqIconBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                bodyBuilder.addFormDataPart("fileName", "sq_logo.jpg", RequestBody.create(MEDIA_TYPE_PNG, file));
            }
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                }

            }
        }
        MultipartBody requestBody = bodyBuilder.build();
        Request request = new Request.Builder()
                .addHeader("Authorization", "Client-ID " + "...")
                .url(ApiUrls.CREATE_SQ)
                .post(requestBody)
                .build();
        // The call is enqueued, so both callbacks run off the UI thread. Each UI change is
        // therefore posted with runOnUiThread, including those in showCreateFailed.
        new OkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e1) {
                        showCreateFailed();
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The body is read once into result and parsed as JSON. A read failure
                            // or malformed JSON falls to the catch blocks, which show the generic
                            // failure toast.
                            final String result = response.body().string();
                            final JSONObject jsonObject = new JSONObject(result);
                            progressDialog.dismiss();
                            // status 1 means created. Any other value shows the server's infoMsg,
                            // and the user stays on the form.
                            if (jsonObject.optInt("status") == 1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Writing null to the person, unit and department caches
                                        // clears the settings left by more settings, so the next
                                        // form starts empty.
                                        new CacheWriter<List<SingleUpBean>>().writeListToExternal("person_vip",
                                                (List<SingleUpBean>) null);
                                        new CacheWriter<List<UnitUpBean>>().writeListToExternal("unit_vip",
                                                (List<UnitUpBean>) null);
                                        new CacheWriter<List<DepartArrayUpBean>>().writeListToExternal("apart_name",
                                                (List<DepartArrayUpBean>) null);

                                        // Hands the publish screen the trimmed number and name,
                                        // the logo path returned as logofile, and the root and
                                        // leaf type ids. finish then removes this form from the
                                        // back stack.
                                        Intent intent = new Intent(NewCreateSqActivity.this, PublishSqActivity.class);
                                        intent.putExtra("asson_id", etHoneyNumber.getText().toString().trim());
                                        intent.putExtra("sq_name", etSqName.getText().toString().trim());
                                        intent.putExtra("face_file", jsonObject.optString("logofile"));
                                        intent.putExtra("sq_type_id", sqTypeId);
                                        intent.putExtra("sq_type", sqTypeLeafId);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(NewCreateSqActivity.this, jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();

                                    }
                                });

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            showCreateFailed();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showCreateFailed();
                        }
                    }
                });
    }

    /**
     * Both choices crop with getCropOptions(1) into a new temp URI. The outcome arrives in
     * takeSuccess, takeFail or takeCancel.
     */
    private void showPhotoPicker() {
        IconSelectPopup popup = new IconSelectPopup(this, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onAlbum() {
                getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
            }

            @Override
            public void onCamera() {
                getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
            }

            @Override
            public void onCancel() {

            }
        });
        popup.showAt(R.id.activity_new_create_sq);
    }

    @Override
    public void takeSuccess(TResult result) {
        Logger.logError(TAG, result.getImage().getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());
        imageUrl = result.getImage().getCompressPath();
        HdPActivity.formData.putIfValid("fileNameStr", result.getImage().getCompressPath());
        sqIconBitmap = BitmapFactory.decodeFile(imageUrl);
        Glide.with(this).load(result.getImage().getCompressPath()).error(R.mipmap.raise).into(ivSqIcon);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    protected void initData() {
        //注册监听
        setListeners();
        restoreDraft();
        // A restored draft never sets localAddress, so this condition holds on both paths and a
        // location lookup is always attempted.
        if (isDraft == 0 || TextUtils.isEmpty(localAddress)) {
            if (hasLocationPermission()) {
                startLocation();
            } else {
                showLocationPermissionDialog();
            }
        }
        DepartArrayUpBean departArrayUpBean = new DepartArrayUpBean("普通会员", 0);
        departList.add(departArrayUpBean);
        //获取社群信息
        loadSqType();
    }

    /**
     * Declining only sets the region hint. Accepting asks the system for the permission, with the
     * answer handled in onRequestPermissionsResult under code 321.
     */
    private void showLocationPermissionDialog() {
        AlertDialogHelper alert = new AlertDialogHelper();
        alert.showCancelChoice(this, "获取位置失败", "创建社群需要设置地区，需要您允许云桥允许访问您的位置信息", "去授权", new AlertDialogHelper.OnDialogButtonListener() {
            @Override
            public void onClick(int index, CustomDialog dialog) {
                //index == 0 拒绝  index == 1要去授权
                if (index == 0) {
                    etLocation.setHint("未选择");
                    dialog.dismiss();
                } else {
                    requestLocationPermission();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 去请求系统定位授权
     */
    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(this, locationPermissions, 321);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only code 321 with a non-empty result on API 23 and up, where runtime
        // permissions exist.
        if (requestCode == 321 && grantResults.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // When the platform will no longer show a rationale after a denial, the user is
                // sent toward app settings. Otherwise location is started anyway.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    showPermissionDeniedDialog();
                } else {
                    // 第一次拒绝
                    startLocation();
                }
            } else {
                startLocation();
            }

        }
    }

    /**
     * Index 0 leaves the region unset with a hint. The other button opens the app details settings
     * page under code 123.
     */
    private void showPermissionDeniedDialog() {
        AlertDialogHelper alert = new AlertDialogHelper();
        alert.showChoiceWithButton(this, "授权失败", "请在-应用设置-权限-中，允许云桥访问你的位置信息", "开启", "取消", new AlertDialogHelper.OnDialogButtonListener() {
            @Override
            public void onClick(int index, CustomDialog dialog) {
                if (index == 0) {
                    etLocation.setHint("未选择");
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    // 去开启
                    openAppSettings();
                }
            }
        });
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true there.
     */
    private boolean hasLocationPermission() {
        boolean hasPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = android.support.v4.content.ContextCompat.checkSelfPermission(this, locationPermissions[0]);
            hasPermission = result == PackageManager.PERMISSION_GRANTED;
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_create_sq;
    }

    /**
     * Posts to the UI thread because it is called from the network callbacks.
     */
    private void showCreateFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(NewCreateSqActivity.this, "连接网络数据出错", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showAuthTip() {
        AlertDialogHelper.showMessage(this, "提示", "你所选类型需要在30天内进行认证", "我知道了");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从系统设置界面返回时结果码不是RESULT_OK，仍需检查权限
        if (resultCode != RESULT_OK && requestCode != 123) return;
        switch (requestCode) {
            case 10: {
                if (data != null) {
                    sqTypeName = data.getStringExtra("sq_type");
                    sqTypeIds = data.getIntegerArrayListExtra("sq_type_id");
                    sqTypeIdsText = "";
                    // Walks the id path, e.g. [3, 12, 47]. Index 0 gives sqTypeId 3, the last
                    // index gives sqTypeLeafId 47, and the text becomes "3,12,47"; a single id [5]
                    // sets both ids to 5 and the text to "5".
                    for (int i = 0; i < sqTypeIds.size(); i++) {
                        if (i == 0) {
                            sqTypeId = sqTypeIds.get(i);
                        }
                        if (i == sqTypeIds.size() - 1) {
                            sqTypeLeafId = sqTypeIds.get(i);
                        }
                        if (i == sqTypeIds.size() - 1) {
                            sqTypeIdsText += String.valueOf(sqTypeIds.get(i));
                        } else {
                            sqTypeIdsText += String.valueOf(sqTypeIds.get(i)) + ",";
                        }
                    }
                    etSqType.setText(sqTypeName);
                    // The 30-day certification tip appears unless the root type id is 4 or 5.
                    if (sqTypeId != 4 && sqTypeId != 5) {
                        showAuthTip();
                    }
                }
                break;
            }
            case 20: {
                if (data != null) {
                    // Prefixes the country so the form value has the same "country,..." shape as
                    // the location result. The area screen's local_addr is kept only for display
                    // and the draft.
                    address = "中国,";
                    String areaAddress = data.getStringExtra(ApiUrls.AREA_ADDRESS);
                    address += areaAddress;
                    localAddress = data.getStringExtra("local_addr");
                    etLocation.setText(localAddress);
                }
                break;
            }
            case 85: {
                // The label changes as soon as code 85 returns OK, even when no data intent came
                // back.
                tvSetMore.setText("已设置");
                if (data != null) {
                    sqType = data.getIntExtra("sq_type", 0);
                    isInvoice = data.getIntExtra("is_invoince", 0);
                    // Overwritten on every return, so a null list here makes createSq fall back to
                    // the default department.
                    departArrayList = (List<DepartArrayUpBean>) data.getSerializableExtra(ApiUrls.DEPART_ARRAY);
                    if (sqType == 1) {
                        authCode = data.getStringExtra("sq_auth_code");
                    } else if (sqType == 2) {
                        personVipList = (List<SingleUpBean>) data.getSerializableExtra("person_vip");
                        unitVipList = (List<UnitUpBean>) data.getSerializableExtra("unit_vip");
                    }
                }
                break;
            }
            case 123:
                //从系统设置界面回来，需要再次检查是否有权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int result = android.support.v4.content.ContextCompat.checkSelfPermission(this, locationPermissions[0]);
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDeniedDialog();
                    } else {
                        startLocation();
                    }
                } else {
                    etLocation.setText("未选择");
                }
                break;
        }

    }

    /**
     * Requests high-accuracy fixes with address, location description and POI results every 3000
     * ms. The listener stops the client after its first callback, so only one fix is used.
     */
    private void configLocationOption() {
        LocationClientOption option = new LocationClientOption();//创建定位参数对象

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //高精度定位模式

        option.setCoorType("bd09ll");
        //返回百度经纬度坐标

        option.setScanSpan(3000);
        //定位请求的间隔，单位ms

        option.setIsNeedAddress(true);
        //需要地址信息

        option.setOpenGps(true);

        option.setLocationNotify(true);

        option.setIsNeedLocationDescribe(true);

        option.setIsNeedLocationPoiList(true);
        //需要POI结果

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        option.setEnableSimulateGps(false);

        locationClient.setLocOption(option);
    }

    @Override
    protected void showExitConfirmDialog() {
        final CustomDialog dialog = new CustomDialog(this, R.style.base_dialog);
        dialog.show();
        dialog.setMessage("是否退出编辑?");
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View v, int position, String text) {
                if (position == 0) {
                    //标识正常退出
                    new CacheWriter<List<SingleUpBean>>().writeListToExternal("person_vip",
                            (List<SingleUpBean>) null);
                    new CacheWriter<List<UnitUpBean>>().writeListToExternal("unit_vip",
                            (List<UnitUpBean>) null);
                    new CacheWriter<List<DepartArrayUpBean>>().writeListToExternal("apart_name",
                            (List<DepartArrayUpBean>) null);
                    finish();
                }
                if (position == 1) {
                    //保存草稿-- 直接保存会员字段
                    onSaveDraft();
                }
                dialog.dismiss();
            }
        }, "直接退出", "保存草稿");
    }

    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }

    /**
     * 监测
     */
    private class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(location.getProvince()) || TextUtils.isEmpty(location.getDistrict())) {
                        etLocation.setHint("未选择");
                    } else {
                        etLocation.setText(location.getProvince() + "  " + location.getDistrict());
                        localAddress = location.getProvince() + " " + location.getDistrict();
                        address = location.getCountry() + "," + location.getProvince() + "," + location.getDistrict();
                    }
                }
            });
            // Called on the listener's thread right after posting the UI work, so later scan-span
            // fixes are not delivered.
            locationClient.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    @Override
    protected void onSaveDraft() {
        super.onSaveDraft();
        saveDraftFields();
        HdPActivity.formData.putIfValid(DraftActivity.KEY_DRAFT_TIME, System.currentTimeMillis());
        PreferenceUtils.putObject(this, DraftActivity.TYPE_SQ, HdPActivity.formData);

        new CacheWriter<List<SingleUpBean>>().writeListToExternal("person_vip",
                (List<SingleUpBean>) null);
        new CacheWriter<List<UnitUpBean>>().writeListToExternal("unit_vip",
                (List<UnitUpBean>) null);
        new CacheWriter<List<DepartArrayUpBean>>().writeListToExternal("apart_name",
                (List<DepartArrayUpBean>) null);
        finish();
    }

    /**
     * Copies the form into HdPActivity.formData under the keys restoreDraft reads back. The member
     * lists come from the external cache files, not from the personVipList and unitVipList fields.
     */
    private void saveDraftFields() {
        HdPActivity.formData.putIfValid("etSqName", etSqName.getText().toString());
        honeyNumber = etHoneyNumber.getText().toString();
        HdPActivity.formData.putIfValid("etHoneyNumber", etHoneyNumber.getText().toString());
        HdPActivity.formData.putIfValid("etSqType", etSqType.getText().toString());

        HdPActivity.formData.putIfValid("etSqTypeId", sqTypeIdsText);
        HdPActivity.formData.putIfValid("sqAddress", localAddress);
        HdPActivity.formData.putIfValid("sqImgeurl", imageUrl);
        sqBriefText = etSqBrief.getText().toString();
        HdPActivity.formData.putIfValid("etSqBrief", etSqBrief.getText().toString());
        HdPActivity.formData.putIfValid("model", sqCharacter);

        //保存权限设置
        HdPActivity.formData.putIfValid("type", sqType);
        // The lists are read as the more-settings screen left them in the cache files named
        // person_vip, unit_vip and apart_name.
        List<SingleUpBean> personList = new FileObjectStore<SingleUpBean>().readListFromExternal("person_vip");
        List<UnitUpBean> unitList = new FileObjectStore<UnitUpBean>().readListFromExternal("unit_vip");
        List<DepartArrayUpBean> apartList = new FileObjectStore<DepartArrayUpBean>().readListFromExternal("apart_name");
        HdPActivity.formData.putIfValid("sqApartparams", apartList);
        // As in createSq, only the data for the current mode is stored: the auth code for mode 1
        // or the member lists for mode 2.
        if (sqType == 1) {
            HdPActivity.formData.putIfValid("etAuthCode", authCode);
        } else if (sqType == 2) {
            HdPActivity.formData.putIfValid("personVips", personList);
            HdPActivity.formData.putIfValid("unitVips", unitList);
        }
    }

    @SuppressWarnings("unchecked")
    private void restoreDraft() {
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("draft");
        if (serializable != null && serializable instanceof HashMap) {
            HdPActivity.formData.putAll((HashMap) serializable);
            isDraft = 1;
            etSqName.setText(HdPActivity.formData.getString("etSqName"));
            honeyNumber = HdPActivity.formData.getString("etHoneyNumber");
            etHoneyNumber.setText(HdPActivity.formData.getString("etHoneyNumber"));
            etSqType.setText(HdPActivity.formData.getString("etSqType"));
            sqTypeIdsText = HdPActivity.formData.getString("etSqTypeId");
            if (!TextUtils.isEmpty(sqTypeIdsText)) {
                // Splits the saved path the same way onActivityResult builds it; for "3,12,47" the
                // root id is 3 and the leaf id is 47.
                String[] typeIds = sqTypeIdsText.split(",");
                sqTypeId = Integer.parseInt(typeIds[0].trim());
                sqTypeLeafId = Integer.parseInt(typeIds[typeIds.length - 1].trim());
            }
            // localAddress stays empty so the location runs again: the submitted address is not
            // in the draft.
            etLocation.setText(HdPActivity.formData.getString("sqAddress"));
            // Shows the saved avatar path with a default icon on failure. The bitmap is decoded
            // only when a path was saved, since submitting needs it.
            Glide.with(this).load(HdPActivity.formData.getString("sqImgeurl"))
                    .error(R.drawable.default_icon).into(ivSqIcon);
            if (!TextUtils.isEmpty(HdPActivity.formData.getString("sqImgeurl"))) {
                sqIconBitmap = BitmapFactory.decodeFile(HdPActivity.formData.getString("sqImgeurl"));
            }
            sqBriefText = etSqBrief.getText().toString();
            etSqBrief.setText(HdPActivity.formData.getString("etSqBrief"));
            //权限回填
            sqCharacter = Integer.parseInt(HdPActivity.formData.getString("model"));
            // Checking the matching radio button fires the group listener. Choosing private while
            // sqType is still 0 from its default can therefore show the private tip during
            // restore.
            rgSqCharater.check(sqCharacter == 0 ? R.id.rb_sq_open : R.id.rb_sq_private);
            sqType = Integer.parseInt(HdPActivity.formData.getString("type"));
            Object obj = HdPActivity.formData.get("sqApartparams");
            if (obj != null && obj instanceof List) {
                List<DepartArrayUpBean> sqApartParams = (List<DepartArrayUpBean>) obj;
                // Saved departments are written to the apart_name_draft cache. The map entry is
                // then replaced by whatever the apart_name cache holds.
                new CacheWriter<List<DepartArrayUpBean>>().writeListToExternal("apart_name_draft", sqApartParams);
            }
            List<DepartArrayUpBean> apartList = new FileObjectStore<DepartArrayUpBean>().readListFromExternal("apart_name");
            HdPActivity.formData.putIfValid("sqApartparams", apartList);

            if (sqType == 1) {
                authCode = HdPActivity.formData.getString("etAuthCode");
            } else if (sqType == 2) {
                // For mode 2, each saved list is written to its own draft cache file and also kept
                // in the field that createSq sends.
                Object personVips = HdPActivity.formData.get("personVips");
                Object unitVips = HdPActivity.formData.get("unitVips");
                if (personVips != null && personVips instanceof List) {
                    List<SingleUpBean> personList1 = (List<SingleUpBean>) personVips;
                    new CacheWriter<List<SingleUpBean>>().writeListToExternal("personal_vip_draft", personList1);
                    personVipList = personList1;
                }
                if (unitVips != null && unitVips instanceof List) {
                    List<UnitUpBean> unitList1 = (List<UnitUpBean>) unitVips;
                    new CacheWriter<List<UnitUpBean>>().writeListToExternal("unit_vip_draft", unitList1);
                    unitVipList = unitList1;
                }

            }
        } else {
            // No draft map was passed, so a new form starts. loadSqType will then fill the number
            // field from the server.
            isDraft = 0;
        }

    }
}
