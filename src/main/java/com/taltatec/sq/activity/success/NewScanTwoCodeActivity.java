/*
 * Scans a QR code, either live through the camera view or from a picture picked from the album,
 * and hands the decoded text back to the caller as the code_result extra with RESULT_OK. Live
 * scans arrive in onScanQRCodeSuccess. Album picks go through TakePhoto: onActivityResult hands
 * the picker's result to it, and it reports through takeSuccess. takeSuccess decodes the image and
 * posts the text to handler, which finishes on a hit or shows a toast when nothing is found. The
 * reply reuses the launching Intent, which initData stores before scanning starts.
 */
package com.taltatec.sq.activity.success;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.photo.TakePhotoHelper;
import com.taltatec.sq.base.BaseActivity;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

public class NewScanTwoCodeActivity extends BaseActivity implements QRCodeView.Delegate, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Holds the launching Intent once initData has run. Both success paths add code_result to it
     * and return it, so it must be set before any scan can complete.
     */
    private Intent resultIntent = null;
    private boolean flashOn = false;
    /**
     * A new helper is created on each album tap, wrapping the TakePhoto instance returned by
     * getTakePhoto.
     */
    public TakePhotoHelper photoPicker;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.zxingview)
    ZXingView zxingview;
    @Bind(R.id.tv_album)
    TextView tvAlbum;
    @Bind(R.id.tv_splash)
    TextView tvSplash;
    @Bind(R.id.activity_scan)
    RelativeLayout activityScan;

    private TakePhoto takePhoto;
    /**
     * Stored only when the permission check in invoke answers WAIT; otherwise it keeps its
     * previous value.
     */
    private InvokeParam invokeParam;

    @Override
    protected void initView() {
        tvTitle.setText("扫一扫");
    }

    @Override
    protected void initData() {
        resultIntent = getIntent();
        // The delegate is set before startSpot, so every decoded frame is reported to
        // onScanQRCodeSuccess.
        zxingview.setDelegate(this);
        zxingview.startSpot();
        initListeners();
    }

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera is stopped before finishing when the user leaves through the back
                // control.
                if (zxingview != null) {
                    zxingview.stopCamera();
                }
                finish();
            }
        });

        tvSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flashOn) {
                    zxingview.openFlashlight();
                } else {
                    zxingview.closeFlashlight();
                }
                // The flash state is tracked only in this flag. It starts false, so the first tap
                // calls openFlashlight() and the next calls closeFlashlight().
                flashOn = !flashOn;
            }
        });

        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });
    }

    private void openPhotoPicker() {
        photoPicker = new TakePhotoHelper(getTakePhoto());
        // Cropping is disabled before pickPhoto is called, so the setting applies to this pick.
        photoPicker.setCropEnabled(false);
        photoPicker.pickPhoto(false);
    }

    public TakePhoto getTakePhoto() {
        // Created once, on first use. TakePhotoImpl reports results to this activity as its
        // listener, and TakePhotoInvocationHandler wraps it so that permission checks go through
        // invoke below.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_scan_two_code;
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds on every result that is delivered, including an album
        // result that turns out empty.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // Camera results are returned at once. Unlike album results, they are not checked for
        // being empty.
        resultIntent.putExtra("code_result", result);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        return;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image's compressed path is used. It is made absolute and decoded
        // synchronously, and the text is posted to handler under message code 0x1110. There, an
        // empty or null text means no code was found.
        String path = result.getImages().get(0).getCompressPath();
        String realPath = new File(path).getAbsolutePath();
        String code = cn.bingoogolapple.qrcode.zxing.QRCodeDecoder.syncDecodeQRCode(realPath);
        Message msg = handler.obtainMessage();
        msg.what = 0x1110;
        msg.obj = code;
        handler.sendMessage(msg);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks PermissionManager whether the wrapped TakePhoto method may run, and returns that
        // answer unchanged to the caller.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to TakePhoto first, so that a picked image reaches takeSuccess, and then
        // to the base class.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // This matches the code set in takeSuccess. Any other message code reaches only
                // the base handler.
                case 0x1110:
                    String url = (String) msg.obj;
                    vibrate();
                    // TextUtils.isEmpty treats null and empty alike. A failed decode therefore
                    // shows the toast and leaves the screen open for another try.
                    if (!TextUtils.isEmpty(url)) {
                        resultIntent.putExtra("code_result", url);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } else {
                        Toast.makeText(NewScanTwoCodeActivity.this, "未发现二维码", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
