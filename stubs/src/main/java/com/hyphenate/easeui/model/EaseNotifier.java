// Stand-in for the EaseUI kit (com.hyphenate.easeui.model): a system notification, vibration and tone for a new message.
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

public class EaseNotifier {
    private static final String CHANNEL = "chat";
    private static final int NOTIFY_ID = 341;

    private final Context context;
    private EaseNotificationInfoProvider infoProvider;
    private int newMessages;

    /** Lets the app choose what a notification says and opens; null answers keep the defaults. */
    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    public EaseNotifier(Context context) {
        this.context = context;
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.infoProvider = provider;
    }

    /** Posts (or updates) the chat notification for this message. */
    public synchronized void onNewMsg(EMMessage message) {
        // Posts for every message, whereas the EaseUI kit's notifier first drops silent messages
        // and those its settings provider disallows, and then vibrates and plays the tone itself.
        newMessages++;
        String title = infoProvider == null ? null : infoProvider.getTitle(message);
        // The sender count is fixed at 1 in this stub, whereas the EaseUI kit passes the number of
        // distinct senders it has notified about.
        String text = infoProvider == null ? null : infoProvider.getLatestText(message, 1, newMessages);
        if (text == null && infoProvider != null) {
            text = infoProvider.getDisplayedText(message);
        }
        int icon = infoProvider == null ? 0 : infoProvider.getSmallIcon(message);
        Intent intent = infoProvider == null ? null : infoProvider.getLaunchIntent(message);
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text != null ? text : message.getFrom() + ": " + EaseCommonUtils.getMessageDigest(message, context))
                .setWhen(message.getMsgTime())
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * Vibrates and plays on every call and ignores the message, whereas the EaseUI kit skips when
     * its last tone was under a second ago, when the ringer is silent, or when its settings turn
     * sound or vibration off.
     */
    public void vibrateAndPlayTone(EMMessage message) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
        }
        Ringtone tone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (tone != null) {
            tone.play();
        }
    }
}
