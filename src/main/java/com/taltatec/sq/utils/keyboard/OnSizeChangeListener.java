package com.taltatec.sq.utils.keyboard;

//当键盘显示隐藏时的回调
public interface OnSizeChangeListener {
    //keyboardHeight键盘高度，0表示键盘没有显示
    //orientation屏幕方向  Configuration.ORIENTATION_*
    public void onHeightChanged(int keyboardHeight,int orientation);
}
