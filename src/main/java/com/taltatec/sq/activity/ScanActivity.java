/*
 * Shows a QR code for an activity's link and lets the user save it to the gallery. initView builds
 * the link from a string resource plus the activity id from the launching intent. initData then
 * renders the code to an image file on a background thread and shows it on the UI thread once the
 * file is written. The save button acts only after that image is displayed, and files go to
 * external app storage when it is mounted, otherwise to internal storage.
 */
package com.taltatec.sq.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.QrCodeUtils;
import com.hyphenate.easeui.utils.BitmapUtils;
import com.lzy.widget.HexagonView;

import java.io.File;

public class ScanActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_qrcode_title)
    TextView tvQrcodeTitle;
    @Bind(R.id.iv_erweima)
    ImageView ivErweima;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.activity_scan)
    LinearLayout activityScan;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    /**
     * The text encoded in the QR image, set in initView and read by the background thread in
     * initData.
     */
    private String qrUrl;
    private String qrTitle;
    private String remark;

    @Override
    protected void initView() {
        qrUrl = this.getResources().getString(R.string.dowload_app_url);
        Intent intent = getIntent();
        // The launching intent must carry a bundle under "data" holding ACTIVITY_ID, TITLE and the
        // REMARK key.
        Bundle data = intent.getBundleExtra("data");
        int activityId = data.getInt("ACTIVITY_ID");
        qrTitle = data.getString("TITLE");
        remark = data.getString(ApiUrls.REMARK);
        // For example, with activity id 42 the encoded text becomes the resource URL followed by
        // ?id=42.
        qrUrl += "?id=" + activityId;
        // The hexagon icon from the shared title bar is hidden on this screen.
        ivIcon.setVisibility(View.GONE);
        tvTitle.setText("二维码");
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves only once the QR bitmap is shown, since the drawable is cast to
                // BitmapDrawable.
                if (ivErweima.getDrawable() instanceof BitmapDrawable) {
                    BitmapUtils.saveImageToGallery(ScanActivity.this, ((BitmapDrawable) ivErweima.getDrawable()).getBitmap());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Relies on initView having already set qrTitle and qrUrl.
        tvQrcodeTitle.setText(qrTitle);
        //生成二维码图片，保存到本地
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A millisecond timestamp names each file, so every visit writes a new image
                // instead of overwriting an earlier one.
                final String filePath = getSaveDirectory(ScanActivity.this) + File.separator +
                        "qr_" + System.currentTimeMillis() + ".jpg";
                // Renders qrUrl at 800 by 800 pixels straight into the file at filePath and
                // reports whether that worked.
                boolean success = QrCodeUtils.createQrCode(qrUrl.toString(), 800, 800, null, filePath);

                if (success) {

                    // Views may only be changed on the UI thread, so the decoded file is handed
                    // back through runOnUiThread; on failure the image view stays empty and saving
                    // does nothing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivErweima.setImageBitmap(BitmapFactory.decodeFile(filePath)); //展示二维码
                        }
                    });
                }
            }
        }).start();
        // Listeners are attached right after the thread starts, so the save button can be tapped
        // before the code shows; its instanceof check covers that case.
        initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    // 外部存储可用时使用应用的外部文件目录，否则使用内部文件目录
    private String getSaveDirectory(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalFilesDir can return null even when storage reports mounted, hence the
            // fallback to internal storage below.
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                return externalFilesDir.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

}
