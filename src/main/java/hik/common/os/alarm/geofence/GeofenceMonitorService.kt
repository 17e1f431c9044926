package hik.common.os.alarm.geofence

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The geofence monitor service. [isRunning] tells whether an instance is alive, which
 * [GeofenceStatusNotification] reads to keep its status notification away while it runs.
 */
class GeofenceMonitorService : Service() {

    companion object {
        /** True from the service's creation to its destruction. */
        @Volatile
        @JvmStatic
        var isRunning: Boolean = false
            private set
    }

    override fun onCreate() {
        super.onCreate()
        isRunning = true
    }

    override fun onDestroy() {
        isRunning = false
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
