/*
 * Handles geofence transition broadcasts from Google Play services and turns accepted enter or
 * exit events into local notifications. onReceive first validates the event. It then passes each
 * triggering geofence through a chain of checks, treating the geofence's request ID as a device
 * serial: the device must be active or have a snapshot, its reminder toggle must be on, the
 * trigger location must agree with the direction, and the dedup window must allow it. Settings
 * come from GeofenceRegistry's snapshot first and from the Koin-provided GeofenceConfigStore
 * second. Every outcome is reported through the optional statistic reporter, and accepted
 * geofences go to sendGeofenceNotification, which can also be called directly.
 */
package hik.common.os.alarm.geofence

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.location.Location
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import androidx.core.app.NotificationCompat

import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

import hik.common.os.alarm.util.statistic.GeofenceNotificationCategory
import hik.common.os.alarm.util.statistic.GeofenceNotificationResult
import hik.common.os.alarm.util.statistic.GeofenceRuntimeSource
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter
import hik.common.os.alarm.util.statistic.GeofenceTriggerResult
import hik.common.os.alarm.util.statistic.GeofenceTriggerType
import hik.common.os.localizablemanagement.R

import org.koin.core.context.GlobalContext

internal class GeofenceReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "GeofenceReceiver"
        private const val CHANNEL_ID = "geofence_alert"
        /**
         * Every alert uses this one notification ID and is told apart by its tag. A new alert for
         * the same serial and direction therefore replaces the earlier one, while alerts for other
         * pairs stay side by side.
         */
        private const val ALERT_NOTIFICATION_ID = 12288

        /**
         * 向用户推送 Geofence 进围/出围提醒（Android 原生 Notification）。
         *
         * @param isLeaving true=离家（出围，平台语义为布防），false=回家（进围，平台语义为撤防）
         * @param deviceSerial 触发该围栏事件的设备序列号，用于统计上报与通知 tag，可为空串
         */
        fun sendGeofenceNotification(
            context: Context,
            isLeaving: Boolean,
            deviceSerial: String = ""
        ) {
            // This may be null; every statistics call below uses ?. so reporting is simply skipped
            // then.
            val statisticReporter = geofenceStatisticReporterOrNull()
            val category =
                if (isLeaving) GeofenceNotificationCategory.ARM else GeofenceNotificationCategory.DISARM

            // The channel is ensured before asking whether it is blocked, so the check sees the
            // channel that posting would use.
            GeofenceNotificationChannel.ensureCreated(context)

            // Any non-null block reason stops here without posting, and the skip is reported as
            // unauthorized.
            if (GeofenceNotificationChannel.blockReason(context) != null) {
                statisticReporter?.notificationSubmit(
                    deviceId = deviceSerial,
                    result = GeofenceNotificationResult.SKIPPED_UNAUTHORIZED,
                    category = category,
                    notificationAuthorization = false,
                    errorDomain = "notification_unauthorized"
                )
                return
            }

            val notifyTag = "${deviceSerial}:${if (isLeaving) "leave" else "return"}"
            // Masking with Int.MAX_VALUE clears the sign bit, so the PendingIntent request code is
            // never negative; a hash of -5 becomes 2147483643. Different tags give different
            // request codes, so FLAG_UPDATE_CURRENT only refreshes the pending intent of the same
            // serial and direction.
            val notificationId = notifyTag.hashCode() and Int.MAX_VALUE
            val contentIntent = PendingIntent.getBroadcast(
                context,
                notificationId,
                GeofenceNotificationClickReceiver.newIntent(
                    context = context,
                    deviceSerial = deviceSerial,
                    category = category
                ),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val rawTitle = context.getString(
                if (isLeaving) R.string.ax_alarm_geofence_arm_notice_title
                else R.string.ax_alarm_geofence_disarm_notice_title
            )
            // The bold span covers the whole title, from index 0 to its length.
            val title = SpannableStringBuilder(rawTitle).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, rawTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            val runtimeConfig = GeofenceRegistry.getRuntimeConfig(deviceSerial)
            val configStore = GlobalContext.getOrNull()?.get<GeofenceConfigStore>()

            // The name is taken in this order: a non-empty name from the registry snapshot, then
            // the config store's name, then empty.
            val deviceName = runtimeConfig?.deviceName?.takeIf { it.isNotEmpty() }
                ?: configStore?.getDeviceName(deviceSerial).orEmpty()

            // An empty name selects the generic text. Otherwise the named template has its {1}
            // placeholder replaced, so a device named Gate yields that template with Gate in place
            // of {1}.
            val text = if (deviceName.isEmpty()) {
                if (isLeaving) context.getString(R.string.ax_alarm_geofence_arm_notice)
                else context.getString(R.string.ax_alarm_geofence_disarm_notice)
            } else {
                if (isLeaving) {
                    context.getString(R.string.ax_alarm_geofence_arm_name_notice)
                        .replace("{1}", deviceName)
                } else {
                    context.getString(R.string.ax_alarm_geofence_disarm_name_notice)
                        .replace("{1}", deviceName)
                }
            }

            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(hik.common.os.alarm.kmp.R.drawable.hikconnect_logo)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build()

            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Posting is wrapped so that a thrown exception is reported as FAIL instead of
            // escaping. Both outcomes report authorization as true because the block check already
            // passed.
            runCatching {
                nm.notify(notifyTag, ALERT_NOTIFICATION_ID, notification)
            }.onSuccess {
                statisticReporter?.notificationSubmit(
                    deviceId = deviceSerial,
                    result = GeofenceNotificationResult.SUCCESS,
                    category = category,
                    notificationAuthorization = true
                )
            }.onFailure {
                statisticReporter?.notificationSubmit(
                    deviceId = deviceSerial,
                    result = GeofenceNotificationResult.FAIL,
                    category = category,
                    notificationAuthorization = true,
                    errorDomain = "android_notification"
                )
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val statisticReporter = geofenceStatisticReporterOrNull()
        val event = GeofencingEvent.fromIntent(intent)
        // A missing event cannot be evaluated and is reported as a system-side failure.
        if (event == null) {
            statisticReporter?.locationUpdateFailure(
                source = GeofenceRuntimeSource.SYSTEM,
                errorDomain = "geofencing_event"
            )
            return
        }

        val geofences = event.triggeringGeofences
        val transition = event.geofenceTransition
        val numGeofences = geofences?.size ?: 0
        val errorCode = event.errorCode
        val triggeringLocation = event.triggeringLocation

        // GeofencingEvent uses -1 for no error. Any other code is reported with that code, and the
        // broadcast is dropped before the transition is examined.
        if (errorCode != -1) {
            statisticReporter?.locationUpdateFailure(
                source = GeofenceRuntimeSource.SYSTEM,
                errorDomain = "geofencing_event",
                errorCode = errorCode
            )
            return
        }

        val isExit = transition == Geofence.GEOFENCE_TRANSITION_EXIT
        val isEnter = transition == Geofence.GEOFENCE_TRANSITION_ENTER

        // Only enter and exit are handled; any other transition returns without a report.
        if (!isEnter && !isExit) {
            return
        }

        // Exit maps to ARM for leaving and enter maps to DISARM for returning, matching
        // sendGeofenceNotification's isLeaving flag.
        val triggerType = if (isExit) GeofenceTriggerType.EXIT else GeofenceTriggerType.ENTER
        val category = if (isExit) {
            GeofenceNotificationCategory.ARM
        } else {
            GeofenceNotificationCategory.DISARM
        }

        // An empty or null list is dropped silently, after the transition check.
        if (geofences.isNullOrEmpty()) {
            return
        }

        // Registry reads are wrapped, so a failure yields an empty set or a null snapshot and the
        // geofence then depends on the other source.
        val activeDeviceIds = runCatching { GeofenceRegistry.activeDeviceIds }
            .getOrDefault(emptySet())
        val configStore = GlobalContext.getOrNull()?.get<GeofenceConfigStore>()

        geofences.forEach { geofence ->
            val requestId = geofence.requestId
            val runtimeConfig = runCatching { GeofenceRegistry.getRuntimeConfig(requestId) }
                .getOrNull()

            // The geofence is ignored only when its serial is neither in the active set nor has a
            // saved snapshot; either one is enough to continue.
            if (requestId !in activeDeviceIds && runtimeConfig == null) {
                statisticReporter?.evaluate(
                    result = GeofenceTriggerResult.IGNORED_NOT_ENABLED,
                    triggerType = triggerType,
                    source = GeofenceRuntimeSource.SYSTEM,
                    deviceId = requestId,
                    reason = "config_missing"
                )
                return@forEach
            }

            // When a snapshot exists its toggle is used. Otherwise the config store decides, and
            // missing settings count as off.
            val toggleEnabled = if (isExit) {
                runtimeConfig?.leaveArmEnabled ?: (configStore?.getLeaveArmEnabled(requestId) ?: false)
            } else {
                runtimeConfig?.returnDisarmEnabled ?: (configStore?.getReturnDisarmEnabled(requestId) ?: false)
            }

            if (!toggleEnabled) {
                statisticReporter?.evaluate(
                    result = GeofenceTriggerResult.IGNORED_REMINDER_OFF,
                    triggerType = triggerType,
                    source = GeofenceRuntimeSource.SYSTEM,
                    deviceId = requestId
                )
                return@forEach
            }

            // 用触发位置与配置中心点的距离复核进出方向
            val triggerLocation = triggeringLocation
            // The recheck is skipped when there is no trigger location, or when the radius or
            // either coordinate is missing or not numeric; the geofence then proceeds.
            if (triggerLocation != null) {
                val radius = runtimeConfig?.radius ?: configStore?.getRadius(requestId)
                val longitude = runtimeConfig?.longitude ?: configStore?.getLongitude(requestId)
                val latitude = runtimeConfig?.latitude ?: configStore?.getLatitude(requestId)
                val configuredLongitude = longitude?.toDoubleOrNull()
                val configuredLatitude = latitude?.toDoubleOrNull()

                if (radius != null && configuredLongitude != null && configuredLatitude != null) {
                    val distance = FloatArray(1)
                    Location.distanceBetween(
                        triggerLocation.latitude,
                        triggerLocation.longitude,
                        configuredLatitude,
                        configuredLongitude,
                        distance
                    )
                    // distanceBetween writes the distance in meters into distance[0]. With a
                    // radius of 150, an exit at 120 m is still inside and is dropped as a
                    // mismatch, as is an enter at 200 m.
                    val inside = distance[0] <= radius
                    if ((isExit && inside) || (!isExit && !inside)) {
                        statisticReporter?.evaluate(
                            result = GeofenceTriggerResult.IGNORED_DUPLICATE,
                            triggerType = triggerType,
                            source = GeofenceRuntimeSource.SYSTEM,
                            deviceId = requestId,
                            reason = "transition_mismatch"
                        )
                        return@forEach
                    }
                }
            }

            // Dedup is consulted only after every other check has passed.
            if (!GeofenceNotifyDedup.shouldNotify(requestId, isExit)) {
                statisticReporter?.evaluate(
                    result = GeofenceTriggerResult.IGNORED_DUPLICATE,
                    triggerType = triggerType,
                    source = GeofenceRuntimeSource.SYSTEM,
                    deviceId = requestId,
                    reason = "dedup_window"
                )
                return@forEach
            }

            statisticReporter?.evaluate(
                result = GeofenceTriggerResult.ACCEPTED,
                triggerType = triggerType,
                source = GeofenceRuntimeSource.SYSTEM,
                deviceId = requestId,
                notificationCategory = category
            )
            // The request ID becomes the serial used for the notification tag, the name lookup and
            // the click intent.
            sendGeofenceNotification(context, isExit, deviceSerial = requestId)
        }
    }
}
