/*
 * Shows up to four images from a NewSpaceBean's hisInfo list and offers three actions, each
 * checked with UserPrefs.hasAccount and falling back to LoginActivity. Taking a photo continues in
 * TimeDayActivity. Opening TimeLeftActivity leads to TimeCapsulteActivity when it returns OK, and
 * timeClick opens TimeCapsulteActivity directly. As in the space list, setSpaceData only stores
 * the bean until onDataLoaded has drawn once, and after that each new bean redraws the images.
 */
package com.taltatec.sq.fragment.newme;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.time.TimeCapsulteActivity;
import com.taltatec.sq.activity.me.time.TimeDayActivity;
import com.taltatec.sq.activity.me.time.TimeLeftActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseTakePhotoFragment;
import com.taltatec.sq.model.newspace.NewSpaceBean;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.UserPrefs;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;

public class TimeFragment extends BaseTakePhotoFragment {

    @Bind(R.id.img_01)
    ImageView img01;
    @Bind(R.id.img_02)
    ImageView img02;
    @Bind(R.id.img_03)
    ImageView img03;
    @Bind(R.id.img_04)
    ImageView img04;
    @Bind(R.id.camera)
    TextView camera;
    @Bind(R.id.dot_di)
    TextView dotDi;
    @Bind(R.id.timeClick)
    LinearLayout timeClick;

    private NewSpaceBean spaceBean;
    /**
     * Becomes true after the first refreshImages in onDataLoaded, and only then does setSpaceData
     * redraw.
     */
    private boolean initialized = false;
    private String account;

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override

    public String getDataUrl() {
        return null;
    }

    @Override
    public void onDataLoaded(String data) {
        account = ((BaseActivity) getActivity()).getAccount();
        refreshImages();
        initialized = true;
    }

    public void setSpaceData(final NewSpaceBean d) {
        spaceBean = d;
        if (initialized) {
            refreshImages();
        }
    }

    private void refreshImages() {
        // The array order is the slot order, and hisInfo item i goes into slot i. Entries past
        // the fourth are not shown. Slots past its size keep their previous image.
        ImageView[] imgs = new ImageView[]{img01, img02, img03, img04};
        // With no bean yet, all four slots show the gray color resource as a placeholder.
        if (spaceBean == null) {
            for (int j = 0; j < imgs.length; j++)
                Glide.with(activity).load(R.color.gray).into(imgs[j]);
        } else {
            // The bound is the smaller of the list size and four; with six entries only the first
            // four load.
            for (int i = 0; i < Math.min(spaceBean.getHisInfo().size(), imgs.length); i++) {
                Glide.with(activity).load(spaceBean.getHisInfo().get(i).getImgfile()).into(imgs[i]);
            }
        }
    }


    @Override
    public void initData() {
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserPrefs.hasAccount(activity)) {
                    // maxFileSize is inherited from the base fragment and caps the size of the
                    // compressed photo.
                    int cropSize = maxFileSize;
                    CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(cropSize).create();
                    // Compression is configured before onPickFromCapture starts the camera; the
                    // captured photo comes back in takeSuccess.
                    getTakePhoto().onEnableCompress(compressConfig, true);
                    getTakePhoto().onPickFromCapture(newTempImageUri());
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
        dotDi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserPrefs.hasAccount(activity)) {
                    // onActivityResult matches request code 5 to continue to TimeCapsulteActivity.
                    startActivityForResult(new Intent(activity, TimeLeftActivity.class), 5);
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
        timeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserPrefs.hasAccount(activity)) {
                    startActivity(new Intent(activity, TimeCapsulteActivity.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed file path, not the original, is passed to TimeDayActivity under the img
        // extra.
        String imgPath = result.getImage().getCompressPath();
        startActivity(new Intent(activity, TimeDayActivity.class).putExtra("img", imgPath));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_time;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logError(requestCode + " = " + resultCode + " = ");
        // Only an OK result from the TimeLeftActivity request continues; other request codes and
        // results are just logged.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(activity, TimeCapsulteActivity.class));
        }
    }
}
