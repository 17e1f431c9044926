package hik.common.os.alarm.geofence

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import hik.common.os.localizablemanagement.R

/**
 * The notification channel ("geofence_alert") that the geofence status and arm/disarm
 * notifications are posted on.
 */
object GeofenceNotificationChannel {

    private const val CHANNEL_ID = "geofence_alert"

    /** Creates the channel once (Android 8.0 and later); an existing channel is left as the user set it. */
    fun ensureCreated(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(CHANNEL_ID) != null) {
            return
        }
        val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.ax_alarm_geofence),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        manager.createNotificationChannel(channel)
    }

    /**
     * Why a geofence notification cannot be shown, or null when it can: notifications of the app
     * are off, or the user has turned the channel off.
     */
    fun blockReason(context: Context): String? {
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return "notifications_disabled"
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = manager.getNotificationChannel(CHANNEL_ID)
            if (channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE) {
                return "channel_blocked"
            }
        }
        return null
    }
}
