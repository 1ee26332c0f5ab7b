/*
 * Compares a server-supplied version string with the installed versionName and, when they differ,
 * asks the user whether to update. checkUpdate fills updateInfo first, and showUpdateDialog and
 * installApk read from it, so they depend on that call having run. Accepting starts UpdateService
 * with the app name and download URL. Declining records false in preferences under the URL key. A
 * Handler routes message 1 to the progress display and message 2 to installApk.
 */
package com.taltatec.sq.utils.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltatec.sq.R;
import com.taltatec.sq.service.UpdateService;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;

public class AppUpdateChecker {
    private String downloadDir;
    private int progress;
    private ProgressBar progressBar;
    private TextView progressText;
    private boolean isUpdating = false;
    private Context context;

    HashMap<String, String> updateInfo;
    /**
     * Created with no Looper argument, so it binds to the thread constructing the checker. For
     * what==1 it copies the progress field into progressBar and progressText, so both views must
     * be set before such a message arrives.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressBar.setProgress(progress);
                    progressText.setText(progress + "%");
                    break;
                case 2:
                    installApk();
                    break;
            }
        }
    };

    /**
     * 此接口用于回调监听某件事是否执行完了
     */
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Runs whenever the update dialog goes away, whether by either button or by cancelling. It is
     * attached only if set before showUpdateDialog runs.
     */
    DismissListener dismissListener;

    public AppUpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * 检查版本
     * @param remoteVersion 远程版本号
     * @param downloadUrl 下载地址
     * @param describe 描述
     */
    public void checkUpdate(String remoteVersion, String downloadUrl, String describe, String name) {
        updateInfo = new HashMap<String, String>();

        updateInfo.put("version", remoteVersion);
        updateInfo.put("url", downloadUrl);
        updateInfo.put("describe", describe);
        updateInfo.put("name", name);

        PackageInfo packageInfo;
        String localVersion;
        String msg;

        try {
           msg = remoteVersion;

            //使用包管理器获取当前版本号
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            localVersion = packageInfo.versionName;

            // This is plain string equality, so any difference prompts; for example, remote
            // "1.2.0" against local "1.2" shows the dialog.
            if (msg.equals(localVersion)) {
                ToastUtils.showToastAt(context, "已经是最新版本了!", Gravity.CENTER, 0, 0);
            } else {
                //有新版本
                showUpdateDialog();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package can't be found, only a stack trace is printed and the user
            // sees neither toast nor dialog.
            e.printStackTrace();
        }
    }

    /**
     * 弹出对话框提示是否下载并安装该软件
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.soft_update_title);
        builder.setMessage(context.getString(R.string.soft_update_info) + "\n\t\t\t\t" + updateInfo.get("describe"));

        builder.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(context, UpdateService.class);
                intent.putExtra("Key_App_Name", context.getString(R.string.app_name));//设置APP的名字为新软件的名字
                intent.putExtra("Key_Down_Url", updateInfo.get("url"));
                context.startService(intent);
                ToastUtils.showToast(context, "后台下载中,可在通知栏查看进度.");
            }
        });

        builder.setNegativeButton(R.string.soft_update_later, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 以下载地址为键存下false
                PreferenceUtils.putBoolean(context, updateInfo.get("url"), false);
                dialog.dismiss();
            }
        });

        Dialog noticeDialog = builder.create();//AlertDialog
        if (dismissListener != null) {
            //使用lambada表达式获得对话框消失时的监听
            noticeDialog.setOnDismissListener((DialogInterface dialog) -> {
                dismissListener.onDismiss();
            });
        }
        noticeDialog.show();
    }

    /**
     * 安装应用
     */
    private void installApk() {
        File apkFile = new File(downloadDir, updateInfo.get("name"));
        // Returns without any message when the file built from downloadDir and the stored name
        // isn't there.
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.setIntentDataAndType(context, intent, "application/vnd.android.package-archive", apkFile, true);
        context.startActivity(intent);
    }
}
