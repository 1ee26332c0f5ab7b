package com.taltatec.sq.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 网页页面的标题栏: 返回 (可带上一页的标题), 关闭, 头像, 标题, 刷新, 分享, 都在代码里建
 */
public class WebViewTitleView extends LinearLayout {

    public interface OnTitleClickListener {
        void onBackClick(View v);

        void onCloseClick(View v);

        void onRefreshClick(View v);

        void onShareClick(View v);

        void onTitleClick(View v);
    }

    private final TextView backView;
    private final TextView closeView;
    private final CircleImageView avaterView;
    private final TextView titleView;
    private final TextView freshView;
    private final TextView shareView;
    private final int padding;
    private OnTitleClickListener listener;

    public WebViewTitleView(Context context) {
        this(context, null);
    }

    public WebViewTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        padding = (int) (10 * getResources().getDisplayMetrics().density);
        setMinimumHeight(padding * 5);
        backView = addButton("返回");
        closeView = addButton("关闭");
        closeView.setVisibility(GONE);
        avaterView = new CircleImageView(context);
        addView(avaterView, new LayoutParams(padding * 3, padding * 3));
        titleView = addButton("");
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        freshView = addButton("刷新");
        shareView = addButton("分享");
    }

    private TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(Color.DKGRAY);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (v == backView) {
                    listener.onBackClick(v);
                } else if (v == closeView) {
                    listener.onCloseClick(v);
                } else if (v == freshView) {
                    listener.onRefreshClick(v);
                } else if (v == shareView) {
                    listener.onShareClick(v);
                } else {
                    listener.onTitleClick(v);
                }
            }
        });
        addView(button);
        return button;
    }

    public void setTitleListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleVisible(int visibility) {
        titleView.setVisibility(visibility);
    }

    /**
     * 返回按钮上显示上一页的标题
     */
    public void setLastTitle(String lastTitle) {
        backView.setText(lastTitle);
    }

    public void setAvater(String url) {
        Glide.with(getContext()).load(url).into(avaterView);
    }

    public void setAvater(android.graphics.Bitmap icon) {
        avaterView.setImageBitmap(icon);
    }

    public void setAvaterVisible(int visibility) {
        avaterView.setVisibility(visibility);
    }

    public void setColseVisible(int visibility) {
        closeView.setVisibility(visibility);
    }

    public void setFreshVisible(int visibility) {
        freshView.setVisibility(visibility);
    }

    public void setShareVisible(int visibility) {
        shareView.setVisibility(visibility);
    }
}
