package hik.common.os.alarm.geofence

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import hik.common.os.alarm.kmp.R
import hik.common.os.localizablemanagement.R as StringsR

/**
 * 围栏生效提示: 一条 ongoing 通知,
 *
 * 显示条件 (取决于 [GeofenceRegistry.activeDeviceIds] 与 [GeofenceMonitorService.isRunning]):
 *  - 没 active geofence → cancel (不显示)
 *  - **Service 已 running → cancel (不显示)**
 */
object GeofenceStatusNotification {
    private const val TAG = "GeofenceStatus"
    const val NOTIFICATION_ID = 0x2001

    /**
     * 据当前状态显示 / 取消通知.
     *
     * 任一早返条件均 cancel:
     *  - 没 active geofence
     *  - **Service 已 running**
     *
     * 唯一显示前提: 有 active geofence + Service 未 running + 渠道未被阻止.
     */
    fun show(context: Context) {
        val appContext = context.applicationContext
        // Service 已 running → cancel
        if (GeofenceMonitorService.isRunning) {
            cancel(appContext)
            return
        }
        // 当前没 active geofence → cancel
        if (GeofenceRegistry.activeDeviceIds.isEmpty()) {
            cancel(appContext)
            return
        }
        // 确保渠道已建; 渠道被阻止时不投递通知。
        GeofenceNotificationChannel.ensureCreated(appContext)
        // A blocked channel returns without cancel, so an already posted notification stays.
        if (GeofenceNotificationChannel.blockReason(appContext) != null) {
            return
        }
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same NOTIFICATION_ID as cancel(), so repeated calls update one notification
        // instead of stacking.
        notificationManager.notify(NOTIFICATION_ID, build(appContext))
    }

    /** 取消通知. */
    fun cancel(context: Context) {
        val appContext = context.applicationContext
        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTIFICATION_ID)
    }

    /** build Notification, setOngoing 表示常驻 */
    fun build(context: Context): Notification {
        return NotificationCompat.Builder(context, "geofence_alert")
            .setSmallIcon(R.drawable.hikconnect_logo)
            .setContentTitle(context.getString(StringsR.string.hc_app_name))
            .setContentText(context.getString(StringsR.string.ax_alarm_geofence_notice_desc))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setOnlyAlertOnce(true) //通知更新时只提醒一次.
            .setOngoing(true) //持续通知，不会被用户滑走.
            .build()
    }
}
