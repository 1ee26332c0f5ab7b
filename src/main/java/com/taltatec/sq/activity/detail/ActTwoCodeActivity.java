/*
 * Shows a QR code for an activity and lets the user save or share it from a long-press menu.
 * initData picks a base URL from the "type" extra and appends the ACTIVITY_ID extra. If an id was
 * given, generateQrCode writes the code image on a background thread. Then, on the UI thread, it
 * shows the image, captures the llAll layout into bitmap and saves that capture. The save and
 * share actions read bitmap and imagePath, so they depend on that generation having finished.
 */
package com.taltatec.sq.activity.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.QrCodeUtils;
import com.taltatec.sq.utils.ShareDialogHelper;
import com.taltatec.sq.utils.ImageLoader2;
import com.hyphenate.easeui.utils.BitmapUtils;

import java.io.File;

public class ActTwoCodeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.iv_twoCode)
    ImageView ivTwoCode;
    @Bind(R.id.activity_act_two_code)
    LinearLayout activityActTwoCode;
    @Bind(R.id.ll_all)
    LinearLayout llAll;


    /**
     * -1 means no id was passed; in that case no QR code is generated.
     */
    private int activityId;
    //活动标题
    private String title;
    /**
     * Holds the raw QR file first, then is replaced by the path of the saved capture of the whole
     * layout, which is what sharing uses.
     */
    private String imagePath;
    //类型
    private int type =0;

    private PopupWindow popupWindow;
    private TextView saveView;
    private TextView shareView;
    private TextView cancelView;
    private String url;
    /**
     * Capture of llAll, set only after generation completes; saving to the gallery uses it.
     */
    private Bitmap bitmap;

    @Override
    protected void initView() {
        tvTitle.setText("活动二维码");
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type",0);
        // type 1 chooses the goods detail URL; any other value, including the default 0, chooses
        // the app download URL.
        if (type==1) {
            url = getResources().getString(R.string.goods_detail_url);
        }else{
            url = getResources().getString(R.string.dowload_app_url);
        }
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        title = getIntent().getStringExtra("title");
        if (activityId!=-1) {
            // For example, id 42 gives the base URL followed by "?id=42".
            url = url + "?id=" + activityId;
            generateQrCode();
        }
        initListeners();
    }

    /**
     * 生成二维码
     */
    private void generateQrCode() {
        tvName.setText(title);
        // Creating and writing the image runs off the UI thread; the views are touched only inside
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //创建保存的文件夹
                String path = getSaveDirectory(ActTwoCodeActivity.this);
                // The timestamp gives each generation its own file name in the save directory.
                imagePath = path + File.separator + "qr_"+ System.currentTimeMillis() + ".jpg";
                //根据字符串生成二维码图片并保存至文件中
                if(QrCodeUtils.createQrCode(url.toString(), 800, 800, null,imagePath)) {
                    //在当前的界面显示生成的二维码图片
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivTwoCode.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                            // Captures the whole llAll layout, so the saved and shared image
                            // includes the name text as well as the code.
                            bitmap = ImageLoader2.captureView(llAll);
                            imagePath = ImageLoader2.saveBitmap(ActTwoCodeActivity.this,bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 监听
     */
    private void initListeners() {
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        //隐藏的菜单
        ivTwoCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopupMenu();
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_act_two_code;
    }

    /**
     * 显示popupWindow
     */
    private void showPopupMenu() {
        View contentView =View.inflate(this,R.layout.erweima_sq_item_final,null);

        saveView = (TextView) contentView.findViewById(R.id.tv_save);
        shareView = (TextView) contentView.findViewById(R.id.tv_share);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        saveView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // The last argument makes the popup focusable; a new popup and content view are built on
        // every long press.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new DismissListener());
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
            }
        });
        // The anchor is the first child of the root layout; with bottom and horizontal-centre
        // gravity the menu sits at the bottom of the screen.
        View view = ((ViewGroup)findViewById(R.id.activity_act_two_code)).getChildAt(0);
        // Dims the window while the menu is open; DismissListener restores full opacity however
        // the popup closes.
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 取得文件的保存目录
     */
    private String getSaveDirectory(Context context) {
        //sd卡存在并且可写，则保存在sd卡中，否则保存在内存中
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = context.getExternalFilesDir(null);
            if(dir != null) {
                return dir.getAbsolutePath();
            }
        }
        //内存中
        return context.getFilesDir().getAbsolutePath();
    }

    //设置popWIndow消失监听,设置透明度至完全不透明
    class DismissListener implements PopupWindow.OnDismissListener{

        @Override
        public void onDismiss() {
            setWindowAlpha(1.0f);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // An empty returned path is treated as failure.
                String path = BitmapUtils.saveImageToGallery(this, bitmap);
                if (TextUtils.isEmpty(path)) {
                    Toast.makeText(this, "保存到相册失败", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(this, "成功保存到相册", Toast.LENGTH_SHORT).show();
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_share:
                // title serves as both the share title and the text, and imagePath is the captured
                // image; "99" and "0" are passed as given.
                ShareDialogHelper dialogHelper = new ShareDialogHelper(this);
                //设置分享标题和图片路径
                dialogHelper.setShareInfo(title, imagePath, title);
                //设置分享类型和分享id
                dialogHelper.setShareTypeAndId("99", "0");
                popupWindow.dismiss();
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
        }
    }
    /**
     * 设置透明度
     */
    @Override
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of this activity's whole window; FLAG_DIM_BEHIND is added on each call
        // and never cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
