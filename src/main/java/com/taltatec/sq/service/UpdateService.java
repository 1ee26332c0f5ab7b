/*
 * Downloads an APK from the URL in the start intent into StorageUtils.updateFile while showing a
 * custom progress notification with a cancel button, then opens the package installer.
 * onStartCommand reads the extras, shows the notification and starts DownloadThread, whose
 * downloadFile streams the body and updates the progress. The thread reports to the main-thread
 * handler: what 1 installs and what 0 removes the notification and stops the service. The cancel
 * button's broadcast also posts what 0, which clears isDownloading so the read loop exits.
 */
package com.taltatec.sq.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.TypedValue;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.taltatec.sq.R;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.StorageUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {

	/**
	 * One action string ties the cancel button's broadcast to the receiver's filter; both must
	 * match for cancel to work.
	 */
	private static final String NOTIFICATION_NAME = "com.notification.intent.action.ButtonClick";

	private Notification notification;
	private NotificationManager notificationManager;
	private PendingIntent pendingIntent;
	private final int requestCodeOne = 2561;
	private final int requestCodeTwo = 2817;
	private static String downloadUrl;
	private String appName;
	private RemoteViews remoteViews;
	/**
	 * Cleared only by the what 0 message; the read loop and DownloadThread both check it, so
	 * clearing it stops writing and suppresses the install.
	 */
	private boolean isDownloading = true;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		appName = intent.getStringExtra("Key_App_Name");
		downloadUrl = intent.getStringExtra("Key_Down_Url");

		// Runs before the storageReady check and before updateFile is used as the download target.
		StorageUtils.prepareUpdateFile(appName);

		if (StorageUtils.storageReady) {
			// The notification must exist before the thread starts, because downloadFile writes
			// progress into remoteViews through notificationManager.
			showNotification();
			startDownload();
		} else {
			Toast.makeText(this, R.string.insert_card, Toast.LENGTH_SHORT).show();
			stopSelf();
		}

		return super.onStartCommand(intent, flags, startId);
	}

	private void installApk() {
		Uri uri = Uri.fromFile(StorageUtils.updateFile);
		Intent localIntent = new Intent(Intent.ACTION_VIEW);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		localIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(localIntent);
	}

	public void startDownload() {
		new DownloadThread().start();
	}

	public void showNotification() {
		notification = new Notification.Builder(this).setAutoCancel(true).setContentTitle("title").setContentText(appName + getString(R.string.is_downing)).setContentIntent(pendingIntent)
													 .setSmallIcon(R.drawable.ic_launcher).setWhen(System.currentTimeMillis()).build();

		// Assigning flags replaces the builder's auto-cancel with ONGOING_EVENT, so the progress
		// entry cannot be swiped away while downloading.
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		remoteViews = new RemoteViews(getPackageName(), R.layout.notification_item);
		remoteViews.setTextViewText(R.id.notificationTitle, appName + getString(R.string.is_downing));
		remoteViews.setTextViewTextSize(R.id.notificationTitle, TypedValue.COMPLEX_UNIT_SP, 14);
		remoteViews.setTextViewText(R.id.notificationPercent, "0%");
		remoteViews.setTextViewTextSize(R.id.notificationPercent, TypedValue.COMPLEX_UNIT_SP, 12);
		remoteViews.setTextViewTextSize(R.id.notification_cancel, TypedValue.COMPLEX_UNIT_SP, 12);
		remoteViews.setViewPadding(R.id.notificationImage, 0, 8, 0, 0);
		remoteViews.setViewPadding(R.id.notificationTitle, 10, 10, 0, 0);
		remoteViews.setViewPadding(R.id.notification_cancel, 10, 10, 10, 10);
		//广播监听
		ButtonBroadcastReceiver bReceiver = new ButtonBroadcastReceiver();//创建广播监听类
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(NOTIFICATION_NAME);
		MyApplication.instance.registerReceiver(bReceiver, intentFilter);
		//点击事件
		Intent cancelIntent = new Intent(NOTIFICATION_NAME);
		cancelIntent.putExtra("ButtonId", 1);
		PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(MyApplication.instance, 1, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		remoteViews.setOnClickPendingIntent(R.id.notification_cancel, cancelPendingIntent);//给布局中的notification_cancel组件，注册点击事件

		remoteViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
		notification.contentView = remoteViews;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The layout resource id doubles as the notification id; every later notify and cancel
		// uses the same value to replace or remove this entry.
		notificationManager.notify(R.layout.notification_item, notification);
	}

	//监听广播的组件
	public class ButtonBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(NOTIFICATION_NAME)) {
				int buttonId = intent.getIntExtra("ButtonId", 0);
				switch (buttonId) {
					case 1:
						Message message = new Message();
						message.what = 0;
						// The cancel button reuses the handler's what 0 path, which stops the
						// loop, removes the notification and stops the service.
						handler.sendMessage(message);
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * Created on the main thread with the service, so messages from DownloadThread are handled
	 * there and may touch the notification and start activities.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
				case 1:
					Uri uri = Uri.fromFile(StorageUtils.updateFile);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(uri, "application/vnd.android.package-archive");
						/* 设置PendingIntent */
					pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, intent, 0);

					// Notifying with auto-cancel and then cancelling removes the progress entry
					// before the installer opens.
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notificationManager.notify(R.layout.notification_item, notification);
					notificationManager.cancel(R.layout.notification_item);
					installApk();
					stopSelf();//停掉服务自身
					break;
				case 0:
					isDownloading = false;
					notification.flags = Notification.FLAG_AUTO_CANCEL;
					notificationManager.notify(R.layout.notification_item, notification);
					notificationManager.cancel(R.layout.notification_item);
					stopSelf();
					break;
			}
		}
	};

	long lastProgressTime = 0L;

	public long downloadFile(String path, String name) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		// getContentLength is -1 when the server sends no length. Example: after 256000 of 1024000
		// bytes, count/total is 0.25 and progress is 25.
		int total = conn.getContentLength();
		int code = conn.getResponseCode();
		// Only 404 is rejected here; for other error codes getInputStream throws, which also ends
		// in the what 0 message.
		if (code == 404) {
			throw new Exception("fail!");
		}
		InputStream is = conn.getInputStream();
		FileOutputStream fos = new FileOutputStream(name, false);
		byte[] buffer = new byte[1024];
		int length = -1;
		int count = 0;
		// The flag is tested after each read, so a cancel takes effect at the next 1024-byte chunk
		// and the partly written file stays in place.
		while ((length = is.read(buffer)) != -1 && isDownloading) {
			fos.write(buffer, 0, length);
			count += length;
			int progress = (int) (((float) count / total) * 100);

			// Progress reaches the notification at most about once a second, keeping notify calls
			// infrequent.
			if (System.currentTimeMillis() - lastProgressTime > 1L * 1000) {
				lastProgressTime = System.currentTimeMillis();
				remoteViews.setTextViewText(R.id.notificationPercent, progress + "%");
				remoteViews.setProgressBar(R.id.notificationProgress, 100, progress, false);
				notification.contentView = remoteViews;
				notificationManager.notify(R.layout.notification_item, notification);
			}
		}

		if (conn != null) {
			conn.disconnect();
		}
		is.close();
		fos.close();
		Logger.logError("DOWN_OK" + count);
		return count;
	}

	private class DownloadThread extends Thread {
		@Override
		public void run() {
			Message message = new Message();
			try {
				long downloadCount = downloadFile(downloadUrl, StorageUtils.updateFile.toString());
				// A cancelled run still returns its partial count, so isDownloading is checked
				// again to avoid installing it; a zero-byte result sends no message at all.
				if (downloadCount > 0 && isDownloading) {
					Logger.logError("DOWN_OK", "下载完成");
					message.what = 1;
					handler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				message.what = 0;
				handler.sendMessage(message);
			}
		}
	}
}
