/*
 * Persists per-user, per-device geofence settings on top of a KeyValueStore. Every device-scoped
 * getter and setter goes through scopedConfig, which wraps the storage in a ScopedStorage keyed by
 * platform user id and device id, then reads or writes the geofenceConfig record of a
 * PersistentConfig built on it. Nothing is cached, so each read sees what is currently stored. The
 * global first-tip flag instead lives directly in the unscoped storage.
 */
package hik.common.os.alarm.geofence

import ezpm.strings.StringUtils
import ezpm.storage.KeyValueStore
import hik.common.os.alarm.entiies.persistent.PersistentConfig
import hik.common.os.alarm.entiies.persistent.ScopedStorage
import hik.common.os.alarm.usecase.interactor.GetPlatformUserIdUseCase

internal class GeofenceConfigStoreImpl(
    private val storage: KeyValueStore,
    private val getPlatformUserIdUseCase: GetPlatformUserIdUseCase,
) : GeofenceConfigStore {

    private fun scopedConfig(deviceId: String): PersistentConfig {
        // A null user id becomes an empty string, so calls made with no platform user share one
        // scope per device id.
        val userId = StringUtils.join(getPlatformUserIdUseCase() ?: "", deviceId, "_")
        return PersistentConfig(ScopedStorage(storage, userId))
    }

    private fun getConfig(deviceId: String): GeofenceConfigData {
        return scopedConfig(deviceId).geofenceConfig
    }

    /**
     * Setters read the whole stored record, replace one field with copy and write it back, so the
     * other fields keep their stored values; each call writes the full record.
     */
    private fun updateConfig(deviceId: String, transform: (GeofenceConfigData) -> GeofenceConfigData) {
        val config = scopedConfig(deviceId)
        config.geofenceConfig = transform(config.geofenceConfig)
    }

    override fun isEnabled(deviceId: String): Boolean = getConfig(deviceId).enabled

    override fun setEnabled(deviceId: String, enabled: Boolean) {
        updateConfig(deviceId) { it.copy(enabled = enabled) }
    }

    override fun getRadius(deviceId: String): Int = getConfig(deviceId).radius

    override fun setRadius(deviceId: String, radius: Int) {
        updateConfig(deviceId) { it.copy(radius = radius) }
    }

    override fun getDeviceName(deviceId: String): String = getConfig(deviceId).deviceName

    override fun setDeviceName(deviceId: String, name: String) {
        updateConfig(deviceId) { it.copy(deviceName = name) }
    }

    override fun isFirstTipShown(deviceId: String): Boolean = getConfig(deviceId).firstTipShown

    override fun setFirstTipShown(deviceId: String, shown: Boolean) {
        updateConfig(deviceId) { it.copy(firstTipShown = shown) }
    }

    override fun getLongitude(deviceId: String): String = getConfig(deviceId).longitude

    override fun setLongitude(deviceId: String, longitude: String) {
        updateConfig(deviceId) { it.copy(longitude = longitude) }
    }

    override fun getLatitude(deviceId: String): String = getConfig(deviceId).latitude

    override fun setLatitude(deviceId: String, latitude: String) {
        updateConfig(deviceId) { it.copy(latitude = latitude) }
    }

    override fun getLeaveArmEnabled(deviceId: String): Boolean = getConfig(deviceId).leaveArmEnabled

    override fun setLeaveArmEnabled(deviceId: String, enabled: Boolean) {
        updateConfig(deviceId) { it.copy(leaveArmEnabled = enabled) }
    }

    override fun getReturnDisarmEnabled(deviceId: String): Boolean = getConfig(deviceId).returnDisarmEnabled

    override fun setReturnDisarmEnabled(deviceId: String, enabled: Boolean) {
        updateConfig(deviceId) { it.copy(returnDisarmEnabled = enabled) }
    }

    /**
     * Stored under a fixed key outside any user or device scope, defaulting to false, so one value
     * is shared by all devices and users.
     */
    override fun isGlobalFirstTipShown(): Boolean =
        storage.getBoolean(KEY_GLOBAL_FIRST_TIP_SHOWN, false)

    override fun setGlobalFirstTipShown(shown: Boolean) {
        storage.putBoolean(KEY_GLOBAL_FIRST_TIP_SHOWN, shown)
    }

    override fun isPreciseLocationTipDismissed(deviceId: String): Boolean = getConfig(deviceId).preciseTipDismissed

    override fun setPreciseLocationTipDismissed(deviceId: String, dismissed: Boolean) {
        updateConfig(deviceId) { it.copy(preciseTipDismissed = dismissed) }
    }

    override fun clear(deviceId: String) {
        // Same key derivation as scopedConfig; the two must stay in step, or clear would empty a
        // different scope than the setters write to.
        val userId = StringUtils.join(getPlatformUserIdUseCase() ?: "", deviceId, "_")
        ScopedStorage(storage, userId).clear()
    }

    companion object {
        private const val KEY_GLOBAL_FIRST_TIP_SHOWN = "geofence_global_first_tip_shown"
    }
}
