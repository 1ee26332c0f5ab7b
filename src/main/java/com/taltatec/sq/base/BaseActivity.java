package com.taltatec.sq.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.manager.AppManager;
import com.taltatec.sq.model.User;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.UserPrefs;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

public abstract class BaseActivity extends FragmentActivity {

    private LoadingDialog progressDialog;

    protected Activity activity;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        activity = this;
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(activity);
        initView();
        initData();
    }

    /**
     * 显示视频编译进度框
     */
    public TextView showLoading() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = View.inflate(this, R.layout.dialog_loading, null);
        builder.setView(view);
        ProgressBar pbProgress = (ProgressBar) view.findViewById(R.id.pb_loading);
        TextView tvHint = (TextView) view.findViewById(R.id.tv_hint);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pbProgress.setIndeterminateTintList(ContextCompat.getColorStateList(this, R.color.dialog_pro_color));
        }
        tvHint.setText("视频编译中...");
        alertDialog = builder.create();
        alertDialog.show();
        return tvHint;
    }

    public void dismissLoading() {
        try {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示进度提示框
     *
     * @param message 提示文字
     * @return progressDialog 进度提示框
     */
    public LoadingDialog showProgressDialog(String message) {
        dismissProgressDialog();
        progressDialog = new LoadingDialog(activity);
        if (!TextUtils.isEmpty(message))
            progressDialog.setLoadingText(message);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * 判断提示框是否存在
     */
    public boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * 关闭显示框
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        Glide.with(activity).onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Glide.with(activity).resumeRequests();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Glide.with(activity).pauseRequests();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Glide.with(activity).onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.dismissProgressDialog();
        OkHttpUtils.getInstance().cancelTag(activity);
        AppManager.getInstance().removeActivity(activity);
        ButterKnife.unbind(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.with(activity).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.with(activity).onTrimMemory(level);
    }

    // ---------------------------------------------------------------------------------------------------


    /**
     * 关闭当前页面
     */
    public void closeActivity() {
        finish();
    }


    /**
     * 跳转并传递参数
     */
    public void navigateTo(Class activity, Bundle bundle) {
        Intent intent = new Intent(this, activity);
        if (bundle == null || bundle.size() == 0)
            startActivity(intent);
        else {
            intent.putExtra("data", bundle);
            startActivity(intent);
        }
    }

    /*
     * 保存用户
     */
    public void saveUser(User user) {
        UserPrefs.saveUser(this, user);
    }

    /*
     * 设置窗口背景透明度
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /*
     * 保存json
     */
    public void saveUserJson(String userJson) {
        UserPrefs.saveUserJson(this, userJson);
    }

    public User getUser2() {
        return UserPrefs.getUser(this);
    }

    /*
     * 保存key和value
     */
    public void saveAccount(String key, String value) {
        UserPrefs.saveAccount(this, key, value);
    }

    public String getAccount() {
        return UserPrefs.getAccount(this);
    }

    /*
     * 是否有缓存
     */
    public boolean hasAccount() {
        return UserPrefs.hasAccount(this);
    }

    /*
     * 是否登录
     */
    public boolean isLoggedIn() {
        return UserPrefs.isLoggedIn(this);
    }

    /*
     * 退出登录，清除缓存
     */
    public void logout() {
        UserPrefs.logout(this);
    }

    /*
     * 关闭键盘事件
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 更新未读消息数
     *
     * @param whichMessage 哪个界面的消息
     *                     0:所有未读消息
     *                     1:有消息的会话的未读消息
     *                     2:单聊消息
     *                     3:群聊消息
     *                     4、5、6:计为0
     * @return 返回未读消息数量
     */
    public int updateUnreadCount(TextView tvUnreadMsgCount, int whichMessage) {
        int unreadCountTotal = 0;
        Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
        switch (whichMessage) {
            case 0:
                // 所有未读数量
                for (EMConversation conversation : conversationMap.values()) {
                    if (conversation.getUnreadMsgCount() != 0)
                        unreadCountTotal += conversation.getUnreadMsgCount();
                }
                setBadgeCount(tvUnreadMsgCount, unreadCountTotal);
                break;
            case 1:
                // 有消息的会话的未读数量
                for (EMConversation conversation : conversationMap.values()) {
                    if (conversation.getAllMessages().size() != 0)
                        unreadCountTotal += conversation.getUnreadMsgCount();
                }
                setBadgeCount(tvUnreadMsgCount, unreadCountTotal);
                break;
            case 2:
                // 私聊消息数量
                for (EMConversation conversation : conversationMap.values()) {
                    if (conversation.getType() == EMConversation.EMConversationType.Chat && conversation.getUnreadMsgCount() != 0) {
                        unreadCountTotal += conversation.getAllMessages().size();
                    }
                }
                setBadgeCount(tvUnreadMsgCount, unreadCountTotal);
                break;
            case 3:
                // 群聊消息数量
                for (EMConversation conversation : conversationMap.values()) {
                    if (conversation.getType() != EMConversation.EMConversationType.Chat && conversation.getUnreadMsgCount() != 0) {
                        unreadCountTotal += conversation.getUnreadMsgCount();
                    }
                }
                setBadgeCount(tvUnreadMsgCount, unreadCountTotal);
                break;
            case 4:
                setBadgeCount(tvUnreadMsgCount, 0);
                break;
            case 5:
                setBadgeCount(tvUnreadMsgCount, 0);
                break;
            case 6:
                setBadgeCount(tvUnreadMsgCount, 0);
                break;
        }

        return unreadCountTotal;
    }

    /**
     * 设置信息条数
     *
     * @param view        控件
     * @param messageSize 数字
     */
    public void setBadgeCount(TextView view, int messageSize) {
        if (messageSize > 0 && view != null) {
            view.setVisibility(View.VISIBLE);
            if (messageSize > 99) {
                view.setText("99+");
            } else {
                view.setText(String.valueOf(messageSize));
            }
        } else {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 退出编辑时弹窗
     */
    protected void showExitConfirmDialog() {
        final CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
        dialog.show();
        dialog.setMessage("是否退出编辑?");
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int which, String msg) {
                if (which == 0) {
                    finish();
                    onDiscardExit();
                }
                if (which == 1) {
                    onSaveDraft();
                }
                dialog.dismiss();
            }
        }, "直接退出", "保存草稿");
    }

    /**
     * 直接退出时回调
     */
    protected void onDiscardExit() {
    }

    /**
     * 保存草稿
     */
    protected void onSaveDraft() {
    }

    protected void postJson(String url, String json, OnInputConfirmListener listener) {
        NetworkUtil.postJson(activity, url, json, listener);
    }


    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        float fontScale;
        if (configuration.fontScale != 1) {
            if (configuration.fontScale > 1)
                //你想要的字体到底有多大呢，这里的1.1f你可以自定义
                fontScale = 1.1F;
            else
                fontScale = 0.9F;
        } else {
            fontScale = 1;
        }
        Configuration newConfig = new Configuration();
        newConfig.setToDefaults();
        newConfig.fontScale = fontScale;
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        return resources;
    }


    /**
     * 初始化布局
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置布局ID
     */
    protected abstract int getLayoutId();

}
