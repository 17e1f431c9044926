package hik.common.os.alarm.geofence

import org.koin.core.context.GlobalContext

/**
 * Brings geofence monitoring back after the process started again: every device that the
 * registry still holds as active is started once more through the [GeofenceManager], which
 * re-reads its config and registers the fences again.
 */
internal object GeofenceRestarter {

    /**
     * Does nothing when no device is active or the alarm module's Koin graph is not set up.
     */
    fun restart() {
        val manager = GlobalContext.getOrNull()?.getOrNull<GeofenceManager>() ?: return
        GeofenceRegistry.activeDeviceIds.forEach { deviceId ->
            manager.start(deviceId)
        }
    }
}
