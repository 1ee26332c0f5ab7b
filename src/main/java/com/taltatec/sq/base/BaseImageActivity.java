/*
 * Base activity for picking, cropping and compressing images with the TakePhoto library. It
 * forwards lifecycle, activity result and permission callbacks to a single lazily built TakePhoto
 * proxy, and also acts as that proxy's permission gate. invoke checks permissions before each call
 * and parks the call when the user must be asked, and onRequestPermissionsResult resumes it.
 * Subclasses override the take callbacks to use the image and call getCropOptions to choose an
 * aspect ratio, which also switches compression on.
 */
package com.taltatec.sq.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.taltatec.sq.R;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

public abstract class BaseImageActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    protected static final String TAG = BaseImageActivity.class.getName();
    private TakePhoto takePhoto;
    /**
     * Holds the call that is waiting for a permission answer; it is set only when invoke sees
     * WAIT.
     */
    private InvokeParam invokeParam;
    /**
     * 图片最大限制
     */
    public static int MAX_FILE_SIZE = 200 * 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its own saved state before the activity's onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the grant results to a permission type, then lets PermissionManager continue or
        // drop the parked invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy sends each TakePhoto call through invoke for a permission check. It is
            // built once and reused, so every forwarded callback reaches the same object.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The default only logs the compressed path; subclasses override it to use the image.
        Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
    }


    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Any type other than WAIT is returned at once, and invokeParam keeps its previous value.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    /**
     * 创建一个裁切的Uri
     *
     * @return uri
     */
    public Uri createTempImageUri() {
        // The name comes from the current millisecond under temp on external storage. Only the
        // parent directory is made here; the image file itself is not created.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    /**
     * 配置裁剪配置信息
     *
     * @param type 裁剪类型（0:17比10、1:1比1、2:856比540、3:不限比例）
     * @return 裁剪图片方式
     */
    public CropOptions getCropOptions(int type) {
        CropOptions.Builder builder;
        CropOptions cropOptions;
        // Every valid type also enables compression on the shared TakePhoto, limited to 50 × 1024
        // = 51200 and 800 pixels, and that setting stays in force for later takes. An out-of-range
        // type returns null and leaves compression as it was. For example, type 2 gives 856:540,
        // about 1.59 units of width per unit of height.
        switch (type) {
            case 0:
                //宽:高=17:10
                builder = new CropOptions.Builder().setAspectX(17).setAspectY(10);
                cropOptions = builder.setWithOwnCrop(true).create();
                CompressConfig config = new CompressConfig.Builder()
                        .setMaxSize(50 * 1024)
                        .setMaxPixel(800)
                        .create();
                getTakePhoto().onEnableCompress(config, true);//配置压缩
                break;
            case 1:
                //宽:高=1:1
                builder = new CropOptions.Builder().setAspectX(1).setAspectY(1);
                cropOptions = builder.setWithOwnCrop(true).create();
                CompressConfig c_builder = new CompressConfig.Builder()
                        .setMaxSize(50 * 1024)
                        .setMaxPixel(800)
                        .create();
                getTakePhoto().onEnableCompress(c_builder, true);//配置压缩
                break;
            case 2:
                //宽:高=856:540
                builder = new CropOptions.Builder().setAspectX(856).setAspectY(540);
                cropOptions = builder.setWithOwnCrop(true).create();
                CompressConfig c_builder2 = new CompressConfig.Builder()
                        .setMaxSize(50 * 1024)
                        .setMaxPixel(800)
                        .create();
                getTakePhoto().onEnableCompress(c_builder2, true);//配置压缩
                break;
            case 3:
                // No aspect ratio is set, so the crop box is left free.
                builder = new CropOptions.Builder();
                cropOptions = builder.setWithOwnCrop(true).create();
                CompressConfig h_builder = new CompressConfig.Builder()
                        .setMaxSize(50 * 1024)
                        .setMaxPixel(800)
                        .create();
                getTakePhoto().onEnableCompress(h_builder, true);//配置压缩
                break;
            default:
                cropOptions = null;
                break;
        }

        return cropOptions;
    }


}
