/*
 * Shows a community's QR code card using the avatar link, id and name passed in the launching
 * intent. The avatar is first loaded as a bitmap, and only then does showQrCode run, because it
 * reads iconBitmap. A background thread then encodes the QR image to a file. On the UI thread,
 * that image is shown, the llErweima panel is captured into qrBitmap, and the capture is saved,
 * which replaces qrImagePath. A long press on the code opens a bottom popup to save, share or
 * cancel. The window is dimmed while the popup shows and restored when it is dismissed.
 */
package com.taltatec.sq.activity.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.QrCodeUtils;
import com.taltatec.sq.utils.ShareDialogHelper;
import com.taltatec.sq.utils.ImageLoader2;
import com.hyphenate.easeui.utils.BitmapUtils;
import com.lzy.widget.HexagonView;

import java.io.File;

/**
 * Description:社群二维码界面
 */
public class SqTwoCodeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The generated view binder fills these fields by resource id before they are used here.
	 */
	@Bind(R.id.iv_back)
	TextView ivBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.ivshare)
	ImageView ivshare;
	@Bind(R.id.iv_inner_icon)
	HexagonView ivInnerIcon;
	@Bind(R.id.tv_inner_name)
	TextView tvInnerName;
	@Bind(R.id.tv_inner_fengwohao)
	TextView tvInnerFengwohao;
	@Bind(R.id.iv_erweima)
	ImageView ivErweima;
	@Bind(R.id.ll_erweima)
	LinearLayout llErweima;
	@Bind(R.id.activity_sq_two_code)
	LinearLayout activitySqTwoCode;
	@Bind(R.id.rl_all_view)
	RelativeLayout rlAllView;

	/**
	 * Holds the avatar bitmap, or null when its load failed, and is passed to QR generation.
	 */
	private Bitmap iconBitmap;
	private String detailUrl = "http://www.community.example/sq/other/ComDetails.jsp";
	/**
	 * This first points to the freshly encoded QR file, then to the file that the captured panel
	 * is saved into. Sharing reads whichever value is current.
	 */
	private String qrImagePath;
	private String assonId;//蜂窝号
	private String faceFile;//头像
	private String sqName;//社群名称
	private PopupWindow popupWindow;
	private TextView saveText;
	private TextView shareText;
	private TextView cancelText;

	/**
	 * The captured panel image. It stays null until the capture step on the UI thread has run, so
	 * an early save sees null.
	 */
	private Bitmap qrBitmap;


	@Override
	protected void initView() {


	}

	@Override
	protected void initData() {
		faceFile = getIntent().getStringExtra("face_file");
		assonId = getIntent().getStringExtra("asson_id");
		sqName = getIntent().getStringExtra("sq_name");

		// Loading into a SimpleTarget hands the raw Bitmap to the callbacks rather than drawing it
		// into a view.
		Glide.with(this)
				.load(faceFile)
				.asBitmap()
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
						// showQrCode runs once the avatar load ends, so the QR code, labels and
						// long-click listener appear whether a bitmap arrives or the load fails.
						iconBitmap = bitmap;
						showQrCode();
					}

					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable) {
						// When the load fails, the QR code is generated without an avatar, and the
						// card is still shown.
						iconBitmap = null;
						showQrCode();
					}
				});

		setBackClickListener();
	}

	private void showQrCode() {
		// Keeps QR encoding and file writing off the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				detailUrl += "?assonId=" + assonId;
				// The millisecond timestamp gives each generated file its own name, for example
				// qr_<time>.jpg in the storage directory.
				qrImagePath = getStoragePath(SqTwoCodeActivity.this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";

				// Runs only when encoding succeeds. On failure the code image stays empty and
				// qrBitmap stays null, so later saves get null.
				if (QrCodeUtils.createQrCode(detailUrl.toString(), 800, 800, iconBitmap == null ? null : iconBitmap,
						qrImagePath)) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ivErweima.setImageBitmap(BitmapFactory.decodeFile(qrImagePath));
							// Captures llErweima after the QR image is set, so the saved and
							// shared picture is the whole panel as drawn rather than the bare
							// code.
							qrBitmap = ImageLoader2.captureView(llErweima);
							qrImagePath = ImageLoader2.saveBitmapToFile(SqTwoCodeActivity.this, qrBitmap);
						}
					});
				}
			}
		}).start();

		// This is a second, independent load of the avatar into the hexagon view. It falls back to
		// the default icon on error.
		Glide.with(SqTwoCodeActivity.this) //
				.load(faceFile) //
				.error(R.drawable.default_icon)
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.into(ivInnerIcon);
		tvInnerName.setText(sqName);
		tvInnerFengwohao.setText("蜂窝号: " + assonId);

		ivErweima.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				showSharePopup();
				// Returning true consumes the long press, so no click fires after it.
				return true;
			}
		});
	}

	/**
	 * Prefers the app's external files directory when storage is mounted. It falls back to
	 * internal files when storage is not mounted or that directory is null.
	 */
	private String getStoragePath(Context context) {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			File dir = context.getExternalFilesDir(null);
			if (dir != null) {
				return dir.getAbsolutePath();
			}
		}
		return context.getFilesDir().getAbsolutePath();
	}

	/**
	 * 返回键
	 */
	private void setBackClickListener() {
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeActivity();
			}
		});
	}

	/**
	 * 弹框效果
	 */
	private void showSharePopup() {
		//加载布局文件
		View contentView = View.inflate(this, R.layout.erweima_sq_item_final, null);
		// A new popup and new text views are made on each long press, replacing the previous
		// references.
		saveText = (TextView) contentView.findViewById(R.id.tv_save);
		shareText = (TextView) contentView.findViewById(R.id.tv_share);
		cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);
		saveText.setOnClickListener(this);
		shareText.setOnClickListener(this);
		cancelText.setOnClickListener(this);

		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOnDismissListener(new PopupDismissListener());
		// A background drawable is set so that touches outside the focusable popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets every touch reach the popup normally.
				return false;
			}
		});
		ViewGroup parent = (ViewGroup) findViewById(R.id.activity_sq_two_code);
		// The anchor view only provides the window to show in. Placement comes from the bottom,
		// horizontally centred gravity.
		View child = parent.getChildAt(0);
		setWindowAlpha(0.5f);
		popupWindow.showAtLocation(child, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	class PopupDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			setWindowAlpha(1.f);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_save:
				// An empty result from saveImageToGallery is treated as a failed save.
				if (TextUtils.isEmpty(BitmapUtils.saveImageToGallery(this, qrBitmap))) {
					Toast.makeText(this, "保存到相册失败", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "成功保存到相册", Toast.LENGTH_SHORT).show();

				}
				popupWindow.dismiss();
				break;
			case R.id.tv_share:
				final ShareDialogHelper shareDialogHelper = new ShareDialogHelper(this);
				// Passes qrImagePath, which after the capture step points at the saved panel image
				// rather than the bare code.
				shareDialogHelper.setShareInfo(sqName, qrImagePath, sqName);
				shareDialogHelper.setShareTypeAndId("99", "0");
				popupWindow.dismiss();
				break;
			case R.id.tv_cancel:
				popupWindow.dismiss();
				break;
			default:
				break;
		}
	}

	//设置屏幕背景透明效果

	@Override
	public void setWindowAlpha(float alpha) {
		// Used with 0.5 when the popup opens and with 1.0 when it is dismissed. FLAG_DIM_BEHIND is
		// added each time and never cleared.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
	}

	@Override
	protected int getLayoutId() {
		// This layout holds the views bound above and the container that showSharePopup looks up.
		return R.layout.activity_sq_two_code;
	}
}
