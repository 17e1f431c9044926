/*
 * Posts high-priority notifications that open a given intent. Each call uses the current
 * notificationId as the notification id and as the PendingIntent request code. It then advances
 * the counter, so ids cycle through 1 to 1000.
 */
package ezpm.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.app.NotificationCompat
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R

object NotificationHelper {
    @JvmField
    var notificationId = 1
    @JvmField
    var cancelPending = false

    @JvmStatic
    fun show(showIntent: Intent, title: String, content: String, context: Context) {
        // ids wrap around after 1000; the old notification with a reused id is cancelled first
        if (notificationId == 1001) {
            notificationId = 1
            cancelPending = true
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = SystemUtils.getAppPackageName()
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(R.mipmap.ic_notification)
        builder.setContentTitle(title)
        builder.setOngoing(false)
        builder.setAutoCancel(true)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        // A distinct request code per id keeps each notification's PendingIntent separate, so
        // FLAG_UPDATE_CURRENT only replaces extras on an intent with the same id.
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, showIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        builder.setContentText(content)
        val textStyle = NotificationCompat.BigTextStyle()
        textStyle.bigText(content)
        textStyle.setBigContentTitle(title)
        builder.setStyle(textStyle)
        // -1 is DEFAULT_ALL, which turns on default sound, vibration and lights.
        builder.setDefaults(-1)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setContentIntent(pendingIntent)
        if (cancelPending) {
            manager.cancel(notificationId)
            cancelPending = false
        }
        val id = notificationId
        // The channel is rebuilt on every call with the package name as its id. Once a channel
        // exists, Android ignores later changes to its lights, vibration and sound.
        val channel = NotificationChannel(
            channelId!!, context.getString(R.string.kOSCVAppName), NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableLights(true)
        channel.setLightColor(Color.GREEN)
        channel.enableVibration(true)
        channel.setShowBadge(true)
        channel.lockscreenVisibility = Notification.VISIBILITY_SECRET
        channel.vibrationPattern = channel.vibrationPattern
        channel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT)
        manager?.createNotificationChannel(channel)
        manager?.notify(id, builder.build())
        // The increment comes after notify, so the id just posted is the one the wrap check
        // compares on the next call.
        notificationId++
    }
}
