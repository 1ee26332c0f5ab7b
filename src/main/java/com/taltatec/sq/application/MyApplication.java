/*
 * Sets up process-wide state when the app starts. A static block installs default pull-to-refresh
 * header and footer factories. onCreate stores the singleton and then, only in the main process,
 * fills screen metrics, starts crash reporting, maps, chat, sharing and the video recorder, and
 * records the main thread and its handler. The static fields are shared with the rest of the app
 * and hold their final values only after onCreate has run in the main process. In any other
 * process, videoPath keeps its static default and headImagePath stays empty.
 */
package com.taltatec.sq.application;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.SDKInitializer;
import com.taltatec.sq.R;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.ScreenUtils;
import com.taltatec.sq.utils.Logger;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.yixia.camera.VCamera;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class MyApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate and null before that; getProcessName reads the system service through
     * it.
     */
    public static MyApplication instance;
    public static String videoPath;
    public static String headImagePath;
    public static int mainThreadId;
    public static Handler mainHandler;
    public static Thread mainThread;

    static {
        // Runs when the class loads, before any activity exists, so every SmartRefreshLayout
        // created later gets these header and footer defaults unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.white, android.R.color.black);

                ClassicsHeader header = new ClassicsHeader(context);
                header.setTimeFormat(new SimpleDateFormat("上次更新 yy-MM-dd hh:mm:ss", Locale.CHINA));// 设置时间格式
                header.setArrowResource(R.drawable.ic_pulltorefresh_arrow);// 设置箭头图片
                header.setProgressResource(R.drawable.progressbar);// 设置进度条
                return header;
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setProgressResource(R.drawable.progressbar); // 设置进度条
                footer.setPrimaryColorId(R.color.white);
                footer.setAccentColorId(R.color.textColorDark);


                return footer;
            }
        });
        // This is only the base directory: initVideoDir appends a millisecond count directly after
        // the slash, so the final path has no trailing separator.
        videoPath = "/sdcard/SixBeeVideoPath/";
        headImagePath = "";
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate, so classes outside the primary dex can be
        // resolved.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.setEnabled(false);
        // Must come before getProcessName, which dereferences instance to reach the activity
        // manager.
        instance = this;
        String processName = getProcessName(android.os.Process.myPid());
        Logger.logError("appName = " + processName);
        // onCreate runs once in every process of the app, and the main process is named after the
        // package, so other processes skip the SDK setup below. If no running process matches the
        // pid, the name is null and none of this runs.
        if ("com.taltatec.sq".equals(processName)) {
            // 初始化Util类
            initUtilsInfo();
            // 初始化侧滑返回
            cn.bingoogolapple.swipebacklayout.BGASwipeBackManager.getInstance().init(this);

            //第二个参数：AppID，第三个值：是否开启debug模式
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

            SDKInitializer.initialize(getApplicationContext());

            // Created on the thread running onCreate, which is the main thread, so work posted to
            // mainHandler runs on the UI thread.
            mainHandler = new Handler();
            mainThread = Thread.currentThread();
            mainThreadId = android.os.Process.myTid();

            EaseUI.getInstance().init(instance, createChatOptions());
            initHeadFile();
            ShareSDK.initSDK(this);

            /**初始化视频目录*/
            initVideoDir();
        }

    }

    public void initVideoDir() {
        // Appends the current time to whatever videoPath holds now, so a second call would add
        // another timestamp instead of starting again from the base.
        videoPath = videoPath + String.valueOf(System.currentTimeMillis());
        File mCurrentDirectory = new File(videoPath);
        if (!mCurrentDirectory.exists())
            mCurrentDirectory.mkdirs();
        // The recorder gets the directory only after the directory creation has been attempted.
        VCamera.setVideoCachePath(videoPath);
        VCamera.setDebugMode(true);
        VCamera.initialize(this);
    }

    private void initHeadFile() {
        // Points into private app storage. The file is created empty if it is absent; a failed
        // creation is only printed, and headImagePath stays set either way.
        headImagePath = getFilesDir().getAbsolutePath() + "/head.jpg";
        File file = new File(headImagePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Logger.logError(headImagePath);
    }

    /**
     * 环信聊天配置
     */
    private EMOptions createChatOptions() {

        EMOptions options = new EMOptions();
        options.setAutoLogin(false); // 默认自动登录=true
        options.setAcceptInvitationAlways(false);
        //设置是否需要服务器收到消息确认
        options.setRequireAck(true);

        //控制是否发送已送达回执
        options.setRequireDeliveryAck(true);
        //设置未读消息是否按照服务器时间排序 默认按照服务器时间排序
        options.setSortMessageByServerTime(true);
        // 默认总是同意 AutoAcceptInvitation=false，改成收到邀请后手动处理
        options.setAcceptInvitationAlways(false);
        //自动同意加入公开群 默认不同意AutoAcceptGroupInvitation=false（群）
        options.setAutoAcceptGroupInvitation(true);
        //退出群组是否删除聊天消息 默认不删除 DeleteMessagesAsExitGroup=false
        options.setDeleteMessagesAsExitGroup(false);
        //允许聊天室owner离开并删除聊天室的会话
        options.allowChatroomOwnerLeave(true);
        return options;
    }

    private String getProcessName(int pid) {
        // Scans the running processes for the given pid and returns null when the list is null or
        // nothing matches.
        ActivityManager am = (ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l != null) {
            Iterator i = l.iterator();
            while (i.hasNext()) {
                ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
                try {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 初始化Utils
     */
    private void initUtilsInfo() {
        // Looks up the process name again and stores it, along with the screen and status bar
        // sizes, in static fields of ApiUrls.
        ApiUrls.AppInfo.processName = getProcessName(android.os.Process.myPid());

        ApiUrls.ScreenInfo.screenHeight = ScreenUtils.getScreenHeight(MyApplication.getInstance());
        ApiUrls.ScreenInfo.screenWidth = ScreenUtils.getScreenWidth(MyApplication.getInstance());
        ApiUrls.ScreenInfo.statusBarHeightOrZero = ScreenUtils.getStatusBarHeightOrZero(MyApplication.getInstance());
        ApiUrls.ScreenInfo.statusBarHeight = ScreenUtils.getStatusBarHeight(MyApplication.getInstance());
    }

}
