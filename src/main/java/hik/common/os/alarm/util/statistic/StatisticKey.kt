package hik.common.os.alarm.util.statistic

/**
 * key is the event name passed to logEvent; oblatixKey is sent inside the parameters under "k".
 */
class StatisticKey(val key: String, val oblatixKey: String) {
    companion object {
        /**
         * Each entry pairs an "ax_" event name with a numeric code string.
         */
        val subDeviceUpgradeResult = StatisticKey("ax_subdevice_upgrade_result", "220037")
        val geofencePage = StatisticKey("ax_geofence_page", "220041")
        val geofenceSwitch = StatisticKey("ax_geofence_switch", "220042")
        val geofenceCenter = StatisticKey("ax_geofence_center", "220043")
        val geofenceMonitor = StatisticKey("ax_geofence_monitor", "220044")
        val geofenceTrigger = StatisticKey("ax_geofence_trigger", "220045")
        val geofenceNotification = StatisticKey("ax_geofence_notification", "220046")
        val geofenceHealth = StatisticKey("ax_geofence_health", "220047")
    }
}
