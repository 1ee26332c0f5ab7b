/*
 * A full-screen image viewer. Callers use the static start or startAtPosition methods, which put
 * image URLs into the launching intent, and onCreate unpacks them into setupViewPager.
 * setupViewPager builds one PhotoViewLoading per URL and wires a ViewPager whose adapter reuses
 * those prebuilt pages. It also hooks a DragFrameLayout so the close button and page counter hide
 * while an image is dragged. Each non-GIF page loads as a bitmap through Glide and gets a
 * long-press bottom menu, which gains an extra entry when a background QR decode succeeds. The
 * static currentIndex, pageViews, menuItems and qrCodeResult are state shared by the launch
 * helpers, the adapter, the menu callbacks and onDestroy.
 */
package com.taltatec.sq.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import uk.co.senab.photoview.PhotoView;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.ScanResultHandler;
import com.taltatec.sq.utils.ShareDialogHelper;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.view.BottomDialog;
import com.taltatec.sq.view.PhotoViewLoading;
import com.taltatec.sq.view.drag.DragFrameLayout;
import com.hyphenate.easeui.utils.BitmapUtils;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;

/**
 * Implements OnClickListener to route taps on the close view; the view pager also registers this
 * listener but falls to the default branch.
 */
public class ImageActivity extends Activity implements View.OnClickListener {
    private ViewPager viewPager;
    private TextView indexText;
    /**
     * Static so that startAtPosition can set the starting page before the activity exists, and
     * onCreate reads it through setupViewPager. It must be set before start is called.
     */
    public static int currentIndex = 0;
    private View closeView;
    private DragFrameLayout dragFrame;
    /**
     * Taken from the optional msgId extra in onCreate and reset to null by close.
     */
    String msgId;
    /**
     * Entries of the long-press menu. Each press clears it and adds two entries, and the QR decode
     * may append a third, so the adapter positions 0, 1 and 2 follow insertion order.
     */
    ArrayList<String> menuItems = new ArrayList<>();
    /**
     * Written by the decode thread and read by the third menu action; it is not reset between long
     * presses, so it keeps the last decoded text.
     */
    String qrCodeResult = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image);
        indexText = (TextView) findViewById(R.id.currentitem);
        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent.hasExtra("msgId")) {
            msgId = intent.getStringExtra("msgId");
        }
        // The array extra wins if both extras are present; with neither, only a toast appears and
        // setupViewPager never runs, so viewPager and dragFrame stay unset.
        if (intent.hasExtra("ImageUrlsArray")) {
            setupViewPager(intent.getStringArrayExtra("ImageUrlsArray"));
        } else if (intent.hasExtra("ImageUrlsList")) {
            // Filled by start from an ArrayList<String>, so the elements are expected to be
            // strings.
            ArrayList array = (ArrayList) intent.getSerializableExtra("ImageUrlsList");
            // Converted to String[] so both launch paths share setupViewPager.
            setupViewPager((String[]) array.toArray(new String[array.size()]));
        } else {
            ToastUtils.showToast(getBaseContext(), "非法打开");
        }
    }

    /**
     * Math.abs turns a negative position into its magnitude, so -2 with 5 images opens index 2.
     */
    public static void startAtPosition(Context context, int position, String... images) {
        if (images == null) return;
        currentIndex = Math.abs(position);

        // Clamps to the last page: position 7 with 5 images opens index 4. An empty array gives
        // -1, but start then launches nothing.
        if (images.length <= currentIndex) {
            currentIndex = images.length - 1;
        }

        ImageActivity.start(context, images);
    }

    /**
     * Same rule as the array overload: position 3 with a two-element list clamps to index 1, and
     * an empty list gives -1, but start then launches nothing.
     */
    public static void startAtPosition(Context context, int position, ArrayList<String> images) {
        if (images == null) return;
        currentIndex = Math.abs(position);
        if (images.size() <= currentIndex) {
            currentIndex = images.size() - 1;
        }

        ImageActivity.start(context, images);
    }

    /**
     * Launches only from an Activity context with at least one image, because
     * overridePendingTransition needs an Activity; otherwise it silently does nothing. It does not
     * reset currentIndex, so a direct call opens at whatever index was last set.
     */
    public static void start(Context context, String... images) {
        if (context != null && context instanceof Activity && images != null && images.length > 0) {
            Intent intent = new Intent(context, ImageActivity.class);
            intent.putExtra("ImageUrlsArray", images);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.alpha_start, R.anim.alpha_end);
        }
    }

    /**
     * Puts the list as a Serializable extra under a separate key, which onCreate tells apart from
     * the array key.
     */
    public static void start(Context context, ArrayList<String> images) {
        if (context != null && context instanceof Activity && images != null && images.size() > 0) {
            Intent intent = new Intent(context, ImageActivity.class);
            intent.putExtra("ImageUrlsList", images);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.alpha_start, R.anim.alpha_end);
        }
    }


    /**
     * One prebuilt page per URL, indexed by page position; the adapter, the page listener and the
     * drag frame all look pages up here.
     */
    ArrayList<PhotoViewLoading> pageViews = new ArrayList<>();

    /**
     * 设置viewpage的适配器
     */
    private void setupViewPager(final String[] images) {

        // Every page is created up front, so any index the adapter or listener asks for already
        // exists.
        for (String s : images) {
            pageViews.add(new PhotoViewLoading(this));
        }

        viewPager = (ViewPager) findViewById(R.id.image_vp);
        dragFrame = (DragFrameLayout) findViewById(R.id.dragFrame);
        dragFrame.setDragScale(true);
        // A move hides the close view and counter; a lift shows them again only if the frame is no
        // longer dragging. Returning false leaves the event to the frame's own handling, so the
        // drag itself still works.
        dragFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (closeView.getVisibility() == View.VISIBLE) {
                        closeView.setVisibility(View.INVISIBLE);
                        indexText.setVisibility(View.INVISIBLE);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (closeView.getVisibility() == View.INVISIBLE) {
                        if (!dragFrame.isDragging()) {
                            closeView.setVisibility(View.VISIBLE);
                            indexText.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return false;
            }
        });
        //设置缓存屏幕数
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnClickListener(this);

        // The counter is 1-based: currentIndex 0 with 5 images shows 1/5.
        indexText.setText(currentIndex + 1 + "/" + images.length);
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(images);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int curPosition) {
                indexText.setText(curPosition + 1 + "/" + images.length);
                // Retargets the drag frame to the selected page's photo view, so dragging moves
                // the visible image.
                dragFrame.setChildView(pageViews.get(curPosition).photoView);
            }
        });
        // Jumps to the start page without animation once the adapter is set. The next line sets
        // the drag child directly instead of relying on the listener for the starting page.
        viewPager.setCurrentItem(currentIndex, false);
        dragFrame.setChildView(pageViews.get(viewPager.getCurrentItem()).photoView);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                close();
                break;
            default:
                break;
        }
    }

    /**
     * overridePendingTransition follows finish so the closing activity fades with the same
     * animations used on entry.
     */
    public void close() {
        finish();
        msgId = null;
        overridePendingTransition(R.anim.alpha_start, R.anim.alpha_end);
    }

    @Override
    public void onBackPressed() {
        // Back goes through close so it gets the same fade.
        close();
    }


    /**
     * 提供转发viewpage的数据
     */
    class ImagePagerAdapter extends PagerAdapter {
        /**
         * The same array given to setupViewPager, so its length equals the size of pageViews.
         */
        String[] imageUrls;

        public ImagePagerAdapter(String[] urls) {
            imageUrls = urls;
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns each page as its own key, so an identity check matches
            // pages.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // Reuses the prebuilt page instead of inflating one; the scale settings and listeners
            // are applied again each time the page is re-instantiated, and a tap on the photo
            // closes the viewer.
            PhotoViewLoading layout = pageViews.get(position);
            final PhotoView photoView = layout.photoView;
            final ProgressBar progressBar = layout.progressBar;
            photoView.setMaximumScale(10);
            photoView.setMediumScale(2);
            photoView.setMinimumScale(1);
            photoView.setBackgroundColor(Color.TRANSPARENT);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });

            // The case-sensitive suffix check decides the path: a.gif plays straight into the
            // view, with no progress hiding and no long-press menu, while a.GIF and every other
            // URL decode to a Bitmap in a SimpleTarget, so the bitmap can be shared, saved and
            // scanned.
            if (imageUrls[position].endsWith(".gif")) {
                Glide.with(container.getContext())
                        .load(imageUrls[position])
                        .asGif()
                        .dontAnimate()
                        .into(photoView);
            } else {
                Glide.with(container.getContext())
                        .load(imageUrls[position])
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                            }

                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                                // The progress bar hides and the long-press menu is attached only
                                // once a non-null bitmap arrives, so pressing before the load
                                // finishes shows no menu.
                                if (resource != null) {
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    photoView.setImageBitmap(resource);
                                    photoView.setOnLongClickListener(new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            // Clearing first keeps the menu at the two base
                                            // entries plus at most one QR entry per press.
                                            menuItems.clear();
                                            menuItems.add("分享");
                                            menuItems.add("保存图片");

                                            final Dialog dialog = new BottomDialog(container.getContext(), R.style.bottom_dialog);
                                            dialog.setContentView(R.layout.bottom_listview);
                                            dialog.getWindow().setGravity(Gravity.BOTTOM);
                                            dialog.show();
                                            final ListView listView = (ListView) dialog.findViewById(R.id.lv);
                                            Button btnCancel = (Button) dialog.findViewById(R.id.cancel);
                                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            // A new dialog is built on each press, so the list
                                            // starts without an adapter. The adapter wraps the
                                            // shared menuItems, so a later append shows after
                                            // notifyDataSetChanged.
                                            if (listView.getAdapter() == null)
                                                listView.setAdapter(new CommonAdapter<String>(container.getContext(), R.layout.bottom_item, menuItems) {
                                                    @Override
                                                    protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final String s, final int position) {
                                                        holder.setText(R.id.item, s);
                                                        holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                                                            public void onClick(View v) {
                                                                dialog.dismiss();
                                                                // Position 0 writes the bitmap to a file and passes
                                                                // its path to the share helper. Position 1 saves to
                                                                // the gallery and shows a centred toast. Position 2
                                                                // exists only after a QR decode; it handles the
                                                                // result when an account exists and otherwise opens
                                                                // LoginActivity.
                                                                if (position == 0) {
                                                                    String path = ImageLoader2.saveBitmapToFile(mContext, resource);
                                                                    ShareDialogHelper shareDialog = new ShareDialogHelper(mContext);
                                                                    shareDialog.setShareInfo("分享图片", path, "");
                                                                    shareDialog.setShareTypeAndId("99", "0");
                                                                } else if (position == 1) {
                                                                    BitmapUtils.saveImageToGallery(container.getContext(), resource);
                                                                    ToastUtils.showToastAt(container.getContext(), "保存成功", Gravity.CENTER, 0, 0);
                                                                } else if (position == 2) {
                                                                    if (UserPrefs.hasAccount(container.getContext())) {
                                                                        if (qrCodeResult != null)
                                                                            ScanResultHandler.handleScanResult(ImageActivity.this, qrCodeResult);
                                                                    } else {
                                                                        ((Activity) container.getContext()).startActivity(new Intent(container.getContext(), LoginActivity.class));
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }
                                                });
                                            // Decode a QR code off the UI thread and offer the extra menu entry if found
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Each long press starts its own decode thread; the
                                                    // result goes into the shared field before any UI
                                                    // update is posted.
                                                    qrCodeResult = cn.bingoogolapple.qrcode.zxing.QRCodeDecoder.syncDecodeQRCode(resource);
                                                    if (!TextUtils.isEmpty(qrCodeResult)) {
                                                        // The list and adapter may only be changed on the UI
                                                        // thread.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                menuItems.add("识别二维码");
                                                                ((CommonAdapter) listView.getAdapter()).notifyDataSetChanged();
                                                            }
                                                        });
                                                    }
                                                }
                                            }).start();
                                            // Returning false leaves the long press unconsumed by
                                            // this listener.
                                            return false;
                                        }
                                    });
                                }
                            }
                            @Override
                            public void onStop() {
                                super.onStop();
                            }
                        });
            }
            // The page is attached to the pager and returned as its own key, which
            // isViewFromObject relies on.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view but keeps it in pageViews, so a later instantiateItem for that
            // position reuses it.
            container.removeView((View) object);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the page references when the activity is destroyed.
        pageViews.clear();
        pageViews = null;
    }
}
