/*
 * Measures the soft keyboard height with an invisible popup. The popup is a zero-width,
 * full-height window set to resize for the keyboard, so it shrinks when the keyboard opens, and
 * every layout pass compares its visible frame with the screen height. Results go to an
 * OnSizeChangeListener along with the current orientation. show must be called after the
 * activity's content view is attached. close clears the listener before dismissing, so no further
 * callbacks arrive.
 */
package com.taltatec.sq.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.taltatec.sq.R;

public class SoftKeyboardPopup extends PopupWindow {

    private Activity activity;
    private OnSizeChangeListener listener;
    private View popupView;
    /**
     * The activity's content root, over which the popup is shown.
     */
    private View anchorView;
    //记住2种屏幕方向下的键盘高度
    //竖屏键盘高度
    private int portraitHeight;
    //横屏键盘高度
    private int landscapeHeight;

    public SoftKeyboardPopup(Activity activity) {
        super(activity);
        this.activity=activity;

        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView=inflater.inflate(R.layout.popupwindow,null,false);

        //设置弹窗的布局
        setContentView(popupView);

        // ADJUST_RESIZE makes the popup's window shrink above the keyboard, and that shrinking is
        // what checkKeyboardHeight measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        anchorView=activity.findViewById(android.R.id.content);

        //宽度为0、高度铺满，只用于测量窗口可见区域
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if(popupView!=null)
                    checkKeyboardHeight();
            }
        });
    }

    //显示弹窗
    public void show(){
        if(!this.isShowing()){
            // Until the content view is attached it has no window token, so the call does nothing
            // and must be repeated later.
            if(anchorView.getWindowToken()!=null){
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                showAtLocation(anchorView,Gravity.NO_GRAVITY,0,0);
            }
        }
    }

    public void close(){
        this.listener=null;
        dismiss();
    }

    public void setListener(OnSizeChangeListener listener) {
        this.listener = listener;
    }
    private int getOrientation(){
        return activity.getResources().getConfiguration().orientation;
    }

    private void checkKeyboardHeight() {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        int screenHeight = point.y;
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);

        int orientation = getOrientation();
        // For example, a screen height of 1920 and a visible bottom of 1100 give 820, while 0
        // means the keyboard is hidden. Every layout pass reports, even when the height hasn't
        // changed.
        int keyboardHeight = screenHeight - rect.bottom;//得到键盘高度
        //当键盘消失时
        if(keyboardHeight==0)
        {
            notifyListener(keyboardHeight, orientation);
        }
        else if(orientation == Configuration.ORIENTATION_PORTRAIT){
            // The last non-zero height is kept separately per orientation.
            portraitHeight = keyboardHeight;
            notifyListener(keyboardHeight,orientation);
        }
        else
        {
            landscapeHeight = keyboardHeight;
            notifyListener(keyboardHeight, orientation);
        }
    }

    private void notifyListener(int keyboardHeight, int orientation) {

        if(listener!=null)
        {
            listener.onHeightChanged(keyboardHeight,orientation);
        }
    }
}
