/*
 * A modal loading dialog made from R.layout.layout_loading: a frame-animated image and an optional
 * message. The animation runs only while the dialog's window has focus.
 */
package com.taltatec.sq.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatec.sq.R;

/**
 * 加载提示框
 */
public class LoadingDialog extends Dialog {

    private TextView loadingText;
    private ImageView loadingBar;
    private RelativeLayout loadingLayout;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        initViews();
    }

    /**
     * The view lookups must follow setContentView, or findViewById returns null.
     */
    private void initViews() {
        this.setContentView(R.layout.layout_loading);
        loadingBar = (ImageView) findViewById(R.id.loadingbar);
        loadingText = (TextView) findViewById(R.id.loading_text);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Starting the animation when focus is gained and stopping it when focus is lost keeps it
        // running only while the dialog is in front. The cast requires the image's drawable to be
        // an AnimationDrawable.
        if (loadingBar != null) {
            if (hasFocus) {
                ((AnimationDrawable) loadingBar.getDrawable()).start();
            } else {
                ((AnimationDrawable) loadingBar.getDrawable()).stop();
            }
        }
    }

    /**
     * A null or empty message hides the text view instead of leaving old text on screen. The
     * method returns this so it can be chained before show().
     */
    public LoadingDialog setLoadingText(String message) {
        if (!TextUtils.isEmpty(message)) {
            loadingText.setText(message);
            loadingText.setVisibility(View.VISIBLE);
        } else {
            loadingText.setVisibility(View.GONE);
        }
        return this;
    }


}
