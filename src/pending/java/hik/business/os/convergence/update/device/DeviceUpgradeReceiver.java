/*
 * Reports device firmware upgrade events to the user. The UPGRADE_STATUS_CHANGED action leads to
 * an in-app message when the app is in the foreground, and to a system notification when it is
 * not. The UPGRADE_AT_BACKGROUND action always posts an "upgrading" notification. Both
 * notifications use the same id and channel. Their tap action is a broadcast to
 * BringAppToFrontReceiver built by createContentIntent. Other actions and null intents are
 * ignored.
 */
package hik.business.os.convergence.update.device;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.message.model.UpgradeMessageViewModel;
import hik.business.os.convergence.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceUpgradeReceiver extends BroadcastReceiver {

    private final String tag = DeviceUpgradeReceiver.class.getSimpleName();
    /**
     * Both notifications use this id, so a later one replaces an earlier one; for example, the
     * finished notice overwrites the upgrading notice.
     */
    private final int notificationId = 1000;
    /**
     * Channel id passed to every NotificationCompat.Builder in this class.
     */
    private final String channelId = "upgrade_1";

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if ("com.hikvision.convergence.UPGRADE_STATUS_CHANGED".equals(intent.getAction())) {
            showUpgradeFinished(context, intent);
        } else if ("com.hikvision.convergence.UPGRADE_AT_BACKGROUND".equals(intent.getAction())) {
            showUpgradingNotification(context);
        }
    }

    private void showUpgradeFinished(final Context context, Intent intent) {
        intent.getBooleanExtra("result", false);
        String deviceName = intent.getStringExtra("deviceName");
        // The text is built before the null check, but it is used only when deviceName is
        // non-null; a missing name shows nothing at all.
        final String text = deviceName + " 升级完成";
        if (deviceName != null) {
            // 前台时写入应用内消息，否则发系统通知
            if (DensityUtils.isAppForeground(context)) {
                UpgradeMessageViewModel upgradeMessageViewModel = new UpgradeMessageViewModel();
                upgradeMessageViewModel.setTitle("设备升级完成");
                upgradeMessageViewModel.setContent(text);
                // The timestamp is stored as epoch milliseconds written as a decimal string.
                String utcTimeStr = String.valueOf(System.currentTimeMillis());
                upgradeMessageViewModel.setUtcTime(utcTimeStr);
                App.getInstance().addUpgradeMessage(upgradeMessageViewModel);
            } else {
                // subscribeOn(mainThread) makes the subscribe body, and so the notify call, run on
                // the main thread. observeOn affects only the downstream, and subscribe() attaches
                // no consumer.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        PendingIntent contentIntent = createContentIntent(context);
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                                .setSmallIcon(R.drawable.ic_list_icon_device)
                                .setContentTitle("设备升级完成")
                                .setContentText(text)
                                .setAutoCancel(true)
                                .setShowWhen(true)
                                .setContentIntent(contentIntent);
                        // notify with the shared id replaces any earlier upgrade notification
                        // still showing.
                        notificationManager.notify(notificationId, builder.build());
                    }
                }).observeOn(Schedulers.d()).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            }
        }
    }

    /**
     * Posts the "upgrading, keep the app in the foreground" notification. Thread handling and
     * replacement follow the same pattern as the finished notification.
     */
    private void showUpgradingNotification(final Context context) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                PendingIntent contentIntent = createContentIntent(context);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_list_icon_device)
                        .setContentTitle("设备升级中")
                        .setContentText("设备升级中，请保持前台运行")
                        .setAutoCancel(true)
                        .setShowWhen(true)
                        .setContentIntent(contentIntent);
                notificationManager.notify(notificationId, builder.build());
            }
        }).observeOn(Schedulers.d()).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes both notifications share one PendingIntent,
     * which is updated rather than duplicated.
     */
    private PendingIntent createContentIntent(Context context) {
        Intent bringToFront = new Intent(context, BringAppToFrontReceiver.class);
        return PendingIntent.getBroadcast(context, 0, bringToFront, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
