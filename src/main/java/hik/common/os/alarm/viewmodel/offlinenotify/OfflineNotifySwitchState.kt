/*
 * Three states for the offline-notify switch: ON, OFF, LOADING.
 */
package hik.common.os.alarm.viewmodel.offlinenotify

enum class OfflineNotifySwitchState {
    ON,
    OFF,
    LOADING,
}
