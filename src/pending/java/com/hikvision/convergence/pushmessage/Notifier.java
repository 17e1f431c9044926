/*
 * Routes a parsed push message according to app state: with no login token it is dropped, in the
 * foreground it goes to the app's push handler only while the session is logged in, and in the
 * background it becomes a system notification whose tap broadcasts the message JSON to
 * NotificationClickReceiver. Notification ids cycle through 1 to 5 in static fields shared by all
 * instances.
 */
package com.hikvision.convergence.pushmessage;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.hikvision.convergence.R;

import hik.business.os.convergence.app.App;
import ezpm.activity.ConfigManager;
import hik.business.os.convergence.event.rule.model.ExceptionConverter;
import hik.business.os.convergence.login.session.LoginSession;
import hik.business.os.convergence.message.model.PushMessageViewModel;
import hik.business.os.convergence.storage.UserStorage;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;

public class Notifier {

    /**
     * Next id to post, kept in 1..5 and shared by every Notifier.
     */
    private static int notificationId = 1;

    private Context context;

    /**
     * Set at the first wrap and never cleared; from then on each post cancels the notification
     * already holding its id, so at most five stay shown.
     */
    private static boolean idWrapped;

    public Notifier(Context context) {
        this.context = context;
    }

    private void showNotification(Intent intent, PushMessageViewModel event) {

        // Sixth post example: id 6 resets to 1, the wrap flag is set, and notification 1 is
        // cancelled and replaced.
        if (notificationId == 6) {
            //最多 5条
            notificationId = 1;
            idWrapped=true;
        }

        String title = ExceptionConverter.getDescribeByRealType(event.getEventType());
        String content = event.getEventName();

        // The id doubles as request code so each slot has its own PendingIntent;
        // FLAG_UPDATE_CURRENT swaps in the new message extra when a slot is reused.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final String NOTIFICATION_CHANNEL_ID = "hik_connect_pro_alarm";
        // The event name becomes the title, while the event-type description fills the ticker,
        // body and expanded text.
        Notification notification = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_notification)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .setContentTitle(content)
                .setTicker(title)
                .setContentText(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(title))
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                        "hik-connect pro push",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            if (idWrapped){
                notificationManager.cancel(notificationId);
            }

            notificationManager.notify(notificationId, notification);
            // The id advances only when notify was called.
            notificationId++;
        }
    }

    public void sendMessage(@NonNull PushMessageViewModel event) {
        if (TextUtils.isEmpty(UserStorage.getInstance().getLoginToken())) {
            LogUtils.d("Notifier", "未登录");
            return;
        }

        if (ConfigManager.getInstance().isForeground) {
            if (LoginSession.getInstance().isLoggedIn()){
                App.getPushHandler().onPushMessage(event);
            }

        } else {
            Intent intent = new Intent(context, NotificationClickReceiver.class);
            intent.putExtra("NOTIFICATION_MSG", JsonUtils.toJsonWithEngine(event));
            showNotification(intent, event);
        }
    }

}
