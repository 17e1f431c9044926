package hik.common.os.alarm.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import hik.common.os.alarm.util.statistic.GeofenceNotificationCategory

/**
 * Receives the tap on a geofence alert (GeofenceReceiver's content intent): reports the response
 * for the device and category and brings the app to the front. Written from its caller; the
 * device control page has no route in any file, so the app's start screen is opened.
 */
internal class GeofenceNotificationClickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val deviceSerial = intent.getStringExtra(EXTRA_DEVICE_SERIAL).orEmpty()
        val category = GeofenceNotificationCategory.values()
            .firstOrNull { it.value == intent.getStringExtra(EXTRA_CATEGORY) }
        if (category != null) {
            geofenceStatisticReporterOrNull()?.notificationResponse(deviceId = deviceSerial, category = category)
        }
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launch)
        }
    }

    companion object {
        private const val EXTRA_DEVICE_SERIAL = "deviceSerial"
        private const val EXTRA_CATEGORY = "category"

        fun newIntent(
            context: Context,
            deviceSerial: String,
            category: GeofenceNotificationCategory
        ): Intent = Intent(context, GeofenceNotificationClickReceiver::class.java)
            .putExtra(EXTRA_DEVICE_SERIAL, deviceSerial)
            .putExtra(EXTRA_CATEGORY, category.value)
    }
}
