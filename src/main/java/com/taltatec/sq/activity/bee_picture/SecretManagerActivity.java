/*
 * Shows a community's logo, background and name, and opens its management pages behind permission
 * codes fetched from the server. initData reads the community and its id from the launching
 * Intent, registers for EventBus events, requests permissions into permissionBean and attaches the
 * click listeners. Each gated onClick case then looks in that bean for one required pmtype before
 * it starts a page. Tapping the background or the hexagon logo sets editingBackground and opens a
 * camera/album picker. takeSuccess reads that flag to send the cropped image through either
 * uploadBackground or uploadSqIcon, and both uploads post multipart forms with OkHttp and share
 * progressDialog.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.bee_picture.vipcenter.VipManagerActivity;
import com.taltatec.sq.activity.finance.NewFinanceCenterActivity;
import com.taltatec.sq.activity.promotemanage.PromoteManagerListActivity;
import com.taltatec.sq.activity.secretinnercenter.ActManagerActivity;
import com.taltatec.sq.activity.secretinnercenter.CoopManagerActivity;
import com.taltatec.sq.activity.secretinnercenter.SqSetActivity;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.MyPermissionBean;
import com.taltatec.sq.model.SecretSqBean;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CustomDialog;
import com.jph.takephoto.model.TResult;
import com.lzy.widget.HexagonView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社群管理界面
 */
public class SecretManagerActivity extends BaseImageActivity implements View.OnClickListener {

    /**
     * Its hexagon click listener, set in bindClickListeners, opens the picker in logo mode.
     */
    @Bind(R.id.iv_sq_icon)
    HexagonView ivSqIcon;
    @Bind(R.id.tv_sq_name)
    TextView tvSqName;
    @Bind(R.id.ll_sq_set)
    LinearLayout llSqSet;
    @Bind(R.id.ll_act_manager)
    LinearLayout llActManager;
    @Bind(R.id.ll_coop_manager)
    LinearLayout llCoopManager;
    @Bind(R.id.ll_six_bee)
    LinearLayout llSixBee;
    @Bind(R.id.ll_finance_center)
    LinearLayout llFinanceCenter;
    @Bind(R.id.activity_secret_manager)
    LinearLayout activitySecretManager;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_fengwohao)
    TextView tv_fengwohao;
    @Bind(R.id.iv_background)
    ImageView iv_background; //社群管理页的背景图片

    @Bind(R.id.ll_vip_manager)
    LinearLayout ll_vip_manager; //vip管理
    /**
     * Decoded in takeSuccess from the compressed path of the crop and written back to disk by
     * uploadSqIcon. If it is null, uploadSqIcon sends nothing.
     */
    private Bitmap iconBitmap;
    /**
     * Decoded in takeSuccess and used only to write the upload file; Glide displays the background
     * from its path, not from this bitmap. onDestroy recycles it and sets it to null.
     */
    private Bitmap backgroundBitmap;

    /**
     * Compressed path of the last logo the user picked. After a successful upload it is used again
     * to redisplay the icon and as the payload of the update_sq_icon event.
     */
    private String iconPath;
    /**
     * Community details from the "sq_detail" extra. It may be null: showSqInfo is then skipped,
     * and the pages opened from onClick receive a null sq_name.
     */
    private SecretSqBean secretSq;
    /**
     * Overwritten in initData by the "asson_id" extra. It is sent with the permission request and
     * with both uploads, and passed on to every management page.
     */
    private String assonId = "";
    /**
     * Forwarded as sq_status to the settings and VIP pages. It is reset to 0 when a status_renzhen
     * event arrives.
     */
    private int sqStatus = 0;
    /**
     * Shared by both uploads: the icon upload dismisses it only in its OkHttp callbacks, while the
     * background upload also dismisses it in resultHandler.
     */
    private LoadingDialog progressDialog;
    /**
     * Stays null until the permission response arrives. Every gated onClick case treats null, or
     * an empty permission list, as a failed request.
     */
    private MyPermissionBean permissionBean; //权限
    /**
     * Shared by all the gated onClick cases rather than local to one of them. Each scan rewrites
     * it for every entry it checks. When the personPerm list is empty, the loop does not run and
     * the flag keeps the value left by the previous click.
     */
    private boolean hasPermission = false;
    /**
     * Set by whichever view was tapped and read later by the picker and by takeSuccess, so it must
     * not change while a pick is in progress.
     */
    private boolean editingBackground = false; //标志用户正在修改背景图片
    @Bind(R.id.ll_promote_manage)
    LinearLayout ll_promote_manage;
    /**
     * Read from the "account" extra and forwarded only to the finance page. The permission and
     * background requests call getAccount() instead.
     */
    private String account;

    /**
     * Runs before initData, so the status bar flag is in place before any content is loaded.
     */
    @Override
    protected void initView() {
        setTranslucentStatusBar();
    }

    /**
     * Reads all four extras before anything uses them. The asson_id extra is required: if it is
     * missing, assonId is null and the equals check throws. When assonId equals "fengwo",
     * ll_promote_manage is shown and llSixBee is hidden; otherwise the reverse.
     */
    @Override
    protected void initData() {
        secretSq = (SecretSqBean) getIntent().getSerializableExtra("sq_detail");
        assonId = getIntent().getStringExtra("asson_id");
        sqStatus = getIntent().getIntExtra("sq_status", 0);
        account = getIntent().getStringExtra("account");
        if (assonId.equals("fengwo")) {
            ll_promote_manage.setVisibility(View.VISIBLE);
            llSixBee.setVisibility(View.GONE);
        } else {
            ll_promote_manage.setVisibility(View.GONE);
            llSixBee.setVisibility(View.VISIBLE);
        }
        // Registered before the permission request, so finish_page and status_renzhen events are
        // handled from this point on.
        EventBus.getDefault().register(this);

        if (secretSq != null) {
            showSqInfo();
        }
        // The request is asynchronous, so permissionBean is still null right after this call. A
        // tap on a gated entry before the reply arrives shows the failure toast.
        loadPermissions();
        bindClickListeners();
    }

    /**
     * 请求用户权限
     */
    private void loadPermissions() {
        // Both fields go through putIfValid before the body is posted to MY_PERMISSION.
        String p = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("asson_id", assonId));
        postJson(ApiUrls.MY_PERMISSION, p, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // An empty reply leaves permissionBean as it was, and a non-empty one replaces it
                // whole. Malformed JSON makes Gson throw inside this callback.
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    permissionBean = gson.fromJson(result, MyPermissionBean.class);
                }
            }

            // Cancellation leaves permissionBean untouched, so the gated entries keep reporting a
            // failed request.
            @Override
            public void onCancel(String result) {

            }
        });
    }

    /**
     * Needs both secretSq and its selected logo to be non-null. The two images load from that
     * logo's fields; Glide shows default_icon or back_sq if it cannot load them. tv_fengwohao
     * shows assonId as it is.
     */
    private void showSqInfo() {
        // 社群icon、背景、名称显示
        Glide.with(this)
                .load(secretSq.getSelectLogo().getLogoFile())
                .error(R.drawable.default_icon)
                .into(ivSqIcon);

        Glide.with(this)
                .load(secretSq.getSelectLogo().getBackgroundfile())
                .error(R.drawable.back_sq)
                .dontAnimate()
                .into(iv_background);
        tvSqName.setText(secretSq.getSelectLogo().getName());
        tv_fengwohao.setText(assonId);
    }

    /**
     * Every entry row shares this activity's onClick, which dispatches on view id. The back view
     * and the two image views get their own listeners.
     */
    private void bindClickListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        llSqSet.setOnClickListener(this);
        llActManager.setOnClickListener(this);
        llCoopManager.setOnClickListener(this);
        llSixBee.setOnClickListener(this);
        ll_promote_manage.setOnClickListener(this);
        llFinanceCenter.setOnClickListener(this);

        ll_vip_manager.setOnClickListener(this);

        // 设置社群背景图
        iv_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag must be set before the picker opens, because both the crop options and
                // the branch in takeSuccess read it.
                editingBackground = true;
                showImagePicker();
            }
        });

        ivSqIcon.setOnHexagonClickListener(new HexagonView.OnHexagonViewClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag sends the picked image down the logo path, including when an
                // earlier tap had set it for the background.
                editingBackground = false;
                showImagePicker();
            }
        });
    }

    /**
     * 上传社群logo
     */
    private void uploadSqIcon() {
        // Sends nothing when iconBitmap is null, for example when decodeFile could not read the
        // crop. Otherwise it writes the bitmap as JPEG at quality 100 to
        // MyApplication.headImagePath, the same file uploadBackground writes, and attaches that
        // file as the fileName part.
        if (iconBitmap != null) {
            MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("asson_id", assonId);
            //图片
            MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
            FileOutputStream outputStream = null;
            try {
                // The file is rewritten on every upload and its stream is closed in finally before
                // the request is enqueued. The file is therefore complete by the time OkHttp reads
                // it to send the part.
                File file = new File(MyApplication.headImagePath);
                if (file != null) {
                    outputStream = new FileOutputStream(file);
                    iconBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    requestBodyBuilder.addFormDataPart("fileName", "head_123.jpg",
                            RequestBody.create(MEDIA_TYPE_PNG, file));
                } else {
                    Logger.logError("file == null");
                }
            } catch (Exception e) {

            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
            }

            //建立请求的键值对
            MultipartBody requestBody = requestBodyBuilder.build();

            //发起请求
            Request okRequest = new Request.Builder()
                    .addHeader("Authorization", "Client-ID ...")
                    .url(ApiUrls.UPLOAD_SQ_LOGO)
                    .post(requestBody).build();

            // A new dialog replaces progressDialog on every upload. Only the latest one is
            // reachable for dismissal.
            progressDialog = new LoadingDialog(activity);
            progressDialog.setLoadingText("正在修改");
            progressDialog.show();
            // OkHttp runs these callbacks on a worker thread, which is why the toasts and the
            // Glide reload go through runOnUiThread.
            new OkHttpClient().newCall(okRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String body = response.body().string();
                        Logger.logError(body);
                        final JSONObject json = new JSONObject(body);
                        progressDialog.dismiss();
                        // Success requires status to read as the integer 1; any other value, or a
                        // missing key read as 0, takes the error branch. Both branches show
                        // infoMsg as a toast.
                        if (json.optInt("status") == 1) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(SecretManagerActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT)
                                            .show();
                                    Glide.with(SecretManagerActivity.this)
                                            .load(iconPath)
                                            .error(R.mipmap.raise)
                                            .into(ivSqIcon);
                                    // Lets any subscriber update its copy of the logo. The event
                                    // carries the local compressed path, not a server URL.
                                    EventBus.getDefault().post(new MessageEvent(iconPath, "update_sq_icon", 0, 0));
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(SecretManagerActivity.this, "" + json.optString("infoMsg"), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 相机／相册选择
     */
    private void showImagePicker() {
        // Both choices crop into a fresh temp URI from createTempImageUri. Only the argument to
        // getCropOptions differs: 2 while editing the background, 1 for the logo. The popup is
        // anchored on the root layout's id.
        new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onCamera() {
                if (editingBackground) {
                    getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(2));
                } else {
                    getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
                }
            }

            @Override
            public void onAlbum() {
                if (editingBackground) {
                    getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(2));
                } else {
                    getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
                }
            }
        }).showAt(R.id.activity_secret_manager);
    }

    /**
     * Called with the cropped result. The compressed path is decoded for upload and also handed to
     * Glide, so the new image appears on screen before the server answers.
     */
    @Override
    public void takeSuccess(TResult result) {
        Logger.logError(TAG, result.getImage().getOriginalPath());
        Logger.logError(TAG, result.getImage().getCompressPath());
        final String compressPath = result.getImage().getCompressPath();
        // editingBackground still holds the value set by the tap that opened the picker, which
        // decides which view and which upload this result goes to.
        if (editingBackground) {
            backgroundBitmap = BitmapFactory.decodeFile(compressPath);
            Glide.with(this)
                    .load(result.getImage().getCompressPath())
                    .error(R.drawable.back_sq)
                    .into(iv_background);
            //上传背景图
            uploadBackground();
        } else {
            iconBitmap = BitmapFactory.decodeFile(compressPath);
            iconPath = result.getImage().getCompressPath();

            Glide.with(this)
                    .load(iconPath)
                    .error(R.drawable.back_sq)
                    .into(ivSqIcon);

            uploadSqIcon();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Logger.logError(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Logger.logError(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    /**
     * Runs on the main thread because of the subscription mode. finish_page shows a single-button
     * dialog whose confirm posts dismiss_sq and then finishes this page. status_renzhen only
     * resets sqStatus to 0, which later settings or VIP pages receive as sq_status. Other types
     * are logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.logError("onMessageEvent = " + event.type);
        if (event.type.equals("finish_page")) {
            new AlertDialogHelper().showChoice(this, "提示", "社群被解散，将返回社群页面", "确定", new AlertDialogHelper.OnDialogButtonListener() {
                @Override
                public void onClick(int which, CustomDialog dialog) {
                    EventBus.getDefault().post(new MessageEvent("dismiss_sq"));
                    finish();
                }
            });
        } else if (event.type.equals("status_renzhen")) {
            sqStatus = 0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secret_manager;
    }

    /**
     * Six entries are gated. Each first requires permissionBean to hold a non-empty permission
     * list, then scans only the personPerm list of the first element for one code: 0 for settings,
     * 1 for VIP, 11 for activities, 12 for cooperation, 17 for promotion and 3 for finance. The
     * ll_six_bee entry opens without any check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sq_set: //社群设置
                if (permissionBean == null || permissionBean.getPermission() == null || permissionBean.getPermission().size() <= 0) {
                    Toast.makeText(this, "请求权限失败", Toast.LENGTH_SHORT).show();
                    break;
                }
                List<MyPermissionBean.PermissionBean> permission = permissionBean.getPermission();
                // Example: with pmtypes [3, 0], i=0 sets hasPermission to false and continues. At
                // i=1 the 0 matches, so it sets the flag to true, starts SqSetActivity and leaves
                // the loop, and the check below then skips the denial toast.
                for (int i = 0; i < permission.get(0).getPersonPerm().size(); i++) {
                    if (permission.get(0).getPersonPerm().get(i).getPmtype() != 0) {
                        hasPermission = false;
                        continue;
                    }
                    //有权限才能跳转
                    hasPermission = true;
                    Intent intent = new Intent(SecretManagerActivity.this, SqSetActivity.class);
                    intent.putExtra("asson_id", assonId);
                    // is_group_owner carries the roleId of the first permission entry exactly as
                    // the server returned it.
                    intent.putExtra("is_group_owner", permission.get(0).getRoleId());
                    intent.putExtra("sq_status", sqStatus);
                    intent.putExtra("sq_name", secretSq != null ? secretSq.getSelectLogo().getName() : null);
                    startActivity(intent);
                    break;
                }
                if (!hasPermission) {
                    Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_vip_manager: //vip管理界面
                if (permissionBean == null || permissionBean.getPermission() == null || permissionBean.getPermission().size() <= 0) {
                    Toast.makeText(this, "请求权限失败", Toast.LENGTH_SHORT).show();
                    break;
                }
                List<MyPermissionBean.PermissionBean> permi_list = permissionBean.getPermission();
                for (int i = 0; i < permi_list.get(0).getPersonPerm().size(); i++) {
                    if (permi_list.get(0).getPersonPerm().get(i).getPmtype() != 1) {
                        hasPermission = false;
                        continue;
                    }
                    //有权限才能跳转
                    hasPermission = true;
                    Intent intent = new Intent(SecretManagerActivity.this, VipManagerActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra("is_group_owner", permi_list.get(0).getRoleId());
                    intent.putExtra("sq_status", sqStatus);
                    intent.putExtra("sq_name", secretSq != null ? secretSq.getSelectLogo().getName() : null);
                    startActivity(intent);
                    break;
                }
                if (!hasPermission) {
                    Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_act_manager: //活动管理
                if (permissionBean == null || permissionBean.getPermission() == null || permissionBean.getPermission().size() <= 0) {
                    Toast.makeText(this, "请求权限失败", Toast.LENGTH_SHORT).show();
                    break;
                }
                List<MyPermissionBean.PermissionBean> permissionList = permissionBean.getPermission();
                for (int i = 0; i < permissionList.get(0).getPersonPerm().size(); i++) {
                    if (permissionList.get(0).getPersonPerm().get(i).getPmtype() != 11) {
                        hasPermission = false;
                        continue;
                    }
                    //有权限才能跳转
                    hasPermission = true;
                    Intent intent = new Intent(SecretManagerActivity.this, ActManagerActivity.class);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                    break;
                }
                if (!hasPermission) {
                    Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_coop_manager: //合作管理
                if (permissionBean == null || permissionBean.getPermission() == null || permissionBean.getPermission().size() <= 0) {
                    // This case and the finance case report a missing permission list with the
                    // no-permission text, not the request-failure text the other gated cases use.
                    Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
                    break;
                }
                List<MyPermissionBean.PermissionBean> permissionBeen = permissionBean.getPermission();
                for (int i = 0; i < permissionBeen.get(0).getPersonPerm().size(); i++) {
                    if (permissionBeen.get(0).getPersonPerm().get(i).getPmtype() != 12) {
                        hasPermission = false;
                        continue;
                    }
                    //有权限才能跳转
                    hasPermission = true;
                    Intent intent = new Intent(SecretManagerActivity.this, CoopManagerActivity.class);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                    break;
                }
                if (!hasPermission) {
                    Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_six_bee: //社群会员的一封信
                // Opens a bundled asset page in WebViewActivity without a permission check. This
                // row is visible only when assonId is not "fengwo".
                WebViewActivity.start(activity, new UrlBean("file:///android_asset/sixbee.htm", "致蜂窝会员的一封信"));
                break;
            // Reachable only when initData made this row visible, that is when assonId equals
            // "fengwo". It requires pmtype 17.
            case R.id.ll_promote_manage:
                if (permissionBean == null || permissionBean.getPermission() == null || permissionBean.getPermission().size() <= 0) {
                    Toast.makeText(this, "请求权限失败", Toast.LENGTH_SHORT).show();
                    break;
                }
                List<MyPermissionBean.PermissionBean> permission_ = permissionBean.getPermission();
                for (int i = 0; i < permission_.get(0).getPersonPerm().size(); i++) {
                    if (permission_.get(0).getPersonPerm().get(i).getPmtype() != 17) {
                        hasPermission = false;
                        continue;
                    }
                    //有权限才能跳转
                    hasPermission = true;
                    Intent intent = new Intent(SecretManagerActivity.this, PromoteManagerListActivity.class);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                    break;
                }
                if (!hasPermission) {
                    Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_finance_center:
                if (permissionBean == null || permissionBean.getPermission() == null || permissionBean.getPermission().size() <= 0) {
                    Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
                    break;
                }
                List<MyPermissionBean.PermissionBean> list = permissionBean.getPermission();
                for (int i = 0; i < list.get(0).getPersonPerm().size(); i++) {
                    if (list.get(0).getPersonPerm().get(i).getPmtype() != 3) {
                        hasPermission = false;
                        continue;
                    }

                    //有权限才能跳转
                    hasPermission = true;
                    // Requires pmtype 3. Unlike the settings and VIP pages, this page receives no
                    // sq_status.
                    Intent intent = new Intent(SecretManagerActivity.this, NewFinanceCenterActivity.class);
                    // The finance page takes the key "assonId", not the "asson_id" used by the
                    // other pages, and also receives the account and the community's name.
                    intent.putExtra("assonId", assonId);
                    intent.putExtra("account", account);
                    intent.putExtra("sq_name", secretSq != null ? secretSq.getSelectLogo().getName() : null);
                    startActivity(intent);
                    break;
                }

                if (!hasPermission) {
                    Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Built with the no-argument constructor while the activity is being created, so it is tied to
     * the main looper and handleMessage runs on the UI thread. uploadBackground's callbacks use it
     * to get off the OkHttp thread. An arg1 of 1 means success; any other value means failure.
     */
    Handler resultHandler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The OkHttp callback has usually dismissed the dialog already, so isShowing is
            // checked before dismissing again.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (message.arg1 == 1) {
                ToastUtils.showToast(activity, "背景更换成功");
            } else {
                ToastUtils.showToast(activity, "背景更换失败");
            }

        }
    };

    private void uploadBackground() {
        // Follows the same form flow as uploadSqIcon, adding account and a type part of "0",
        // naming the file sq_bg.jpg and posting to UPLOAD_SQ_BACKGROUND. It sends nothing when
        // backgroundBitmap is null. The new background was already shown locally in takeSuccess,
        // so a failed upload only produces a toast.
        if (backgroundBitmap != null) {
            MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("account", getAccount())
                    .addFormDataPart("asson_id", assonId)
                    .addFormDataPart("type", "0");
            //图片
            MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
            FileOutputStream outputStream = null;
            try {
                File file = new File(MyApplication.headImagePath);
                if (file != null) {
                    outputStream = new FileOutputStream(file);
                    backgroundBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    requestBodyBuilder.addFormDataPart("fileName", "sq_bg.jpg",
                            RequestBody.create(MEDIA_TYPE_PNG, file));
                }
            } catch (Exception e) {

            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
            }

            //建立请求的键值对
            MultipartBody requestBody = requestBodyBuilder.build();

            //发起请求
            Request okRequest = new Request.Builder()
                    .addHeader("Authorization", "Client-ID ...")
                    .url(ApiUrls.UPLOAD_SQ_BACKGROUND)
                    .post(requestBody).build();

            progressDialog = new LoadingDialog(activity);
            progressDialog.setLoadingText("正在提交");
            progressDialog.show();
            new OkHttpClient().newCall(okRequest).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // arg1 is 0 here, so resultHandler shows the failure toast.
                    Message msg = new Message();
                    msg.arg1 = 0;
                    resultHandler.sendMessage(msg);
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String body = response.body().string();
                        Logger.logError(body);
                        JSONObject json = new JSONObject(body);
                        Message msg = new Message();
                        progressDialog.dismiss();
                        // status is read as a string that defaults to "0". Because optString turns
                        // numbers into text, both "1" and the number 1 count as success, and a
                        // missing status counts as failure.
                        if (json.optString("status", "0").equals("1")) {
                            msg.arg1 = 1;
                        } else {
                            msg.arg1 = 0;
                        }
                        resultHandler.sendMessage(msg);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
        // iv_background was filled by Glide from the file path, not from this bitmap, so recycling
        // it leaves what is on screen alone. iconBitmap is not recycled here.
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    /**
     * FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19) on, so older devices keep their
     * normal status bar.
     */
    private void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
