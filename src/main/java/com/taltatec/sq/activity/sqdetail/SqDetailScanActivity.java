/*
 * Shows a QR code for a download page tagged with the "asson_id" extra, together with a title and
 * an icon. initView builds the address from the extras. initData loads the icon with Glide and
 * encodes the address on a background thread. The image is written to an 800 by 800 JPEG file,
 * then decoded onto the image view on the UI thread. The save button copies the bitmap shown in
 * that view into the gallery.
 */
package com.taltatec.sq.activity.sqdetail;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.QrCodeUtils;
import com.hyphenate.easeui.utils.BitmapUtils;
import com.lzy.widget.HexagonView;

import java.io.File;

public class SqDetailScanActivity extends BaseActivity {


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
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.btn_save)
    Button btnSave;
    @Bind(R.id.activity_scan)
    LinearLayout activityScan;

    private String url;
    private String imageUrl;
    private String title;

    @Override
    protected void initView() {
        // The encoded text is this page address plus "?Asson:" and the id. A missing extra appends
        // the text "null", because string concatenation turns null into "null".
        url="http://www.app.example/html/downHtml.html";
        String asson_id = getIntent().getStringExtra("asson_id");
        imageUrl = getIntent().getStringExtra(ApiUrls.EXTRA_IMAGE_URL);
        title = getIntent().getStringExtra("title");
        url += "?Asson:"+asson_id;
        tvTitle.setText("二维码");

    }

    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving does nothing until a bitmap is shown, for example while the QR code is
                // still being generated or after generation failed.
                if (!(ivErweima.getDrawable() instanceof BitmapDrawable)
                        || ((BitmapDrawable)ivErweima.getDrawable()).getBitmap() == null) {
                    return;
                }
                BitmapUtils.saveImageToGallery(SqDetailScanActivity.this,((BitmapDrawable)ivErweima.getDrawable()).getBitmap());
                Toast.makeText(SqDetailScanActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    protected void initData() {
        tvQrcodeTitle.setText(title);
        // Glide shows default_icon when the image fails to load, and caches both source and
        // resized images on disk.
        Glide.with(this).load(imageUrl).error(R.drawable.default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivIcon);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The background thread reads url, which initView sets, so initView must have run
                // before initData.
                final String storagePath = getStoragePath(SqDetailScanActivity.this);
                // The timestamp in the name means each visit writes a new file rather than
                // overwriting an earlier one.
                final String savePath = storagePath + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
                final boolean haveQrCode = QrCodeUtils.createQrCode(url.toString(), 800, 800, null, savePath);
                // When createQrCode reports failure, the image view stays empty and the save
                // button keeps ignoring taps.
                if (haveQrCode){
                    // Decoding the file and setting the bitmap happen on the UI thread, because
                    // views may only be changed there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        ivErweima.setImageBitmap(BitmapFactory.decodeFile(savePath));
                        }
                    });
                }
            }
        }).start();
        // The listeners are installed while generation may still be running, which is why the save
        // handler checks for a bitmap first.
        initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    /**
     * Uses the app's own directory on external storage when storage is mounted and that directory
     * is available. Otherwise it falls back to the app's internal files directory.
     */
    private String getStoragePath(Context ctx) {
        String path = null;
        // 判断是否存在sd卡
        boolean sdExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdExist) {
            File file = ctx.getExternalFilesDir(null);
                if (file != null) {
                    path = file.getAbsolutePath();
                }
        }
        // 没有外部存储路径时使用内部存储
        if (path == null){
            path = ctx.getFilesDir().getAbsolutePath();
        }
        return path;
    }



}
