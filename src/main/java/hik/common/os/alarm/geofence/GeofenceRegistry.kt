/*
 * Keeps geofence state in a private SharedPreferences file. It holds a string set of active device
 * IDs, whose size is compared against the GMS limit of 100. It also holds per-device runtime
 * snapshots stored under keys of the form deviceId:runtime_name. saveRuntimeConfig writes a
 * snapshot along with a saved flag, and getRuntimeConfig rebuilds the snapshot only when that flag
 * exists. addActiveDevice leaves snapshots untouched, while removeActiveDevice drops the ID and
 * every snapshot key in one edit.
 */
package hik.common.os.alarm.geofence

import android.content.Context
import android.content.SharedPreferences

/**
 * 本地围栏开启状态注册表：用于判断新增/删除围栏后是否超过 GMS 地理围栏上限（100 个）。
 *
 * 以设备 serial 作为唯一键，避免同一设备被重复计数。
 */
internal object GeofenceRegistry {

    private const val TAG = "GeofenceRegistry"
    private const val REGISTRY_SP = "geofence_registry"
    private const val KEY_ACTIVE_DEVICES = "active_device_ids"
    private const val RUNTIME_KEY_PREFIX = "runtime_"
    private const val RUNTIME_KEY_SAVED = "${RUNTIME_KEY_PREFIX}saved"
    private const val RUNTIME_KEY_LEAVE_ARM = "${RUNTIME_KEY_PREFIX}leave_arm"
    private const val RUNTIME_KEY_RETURN_DISARM = "${RUNTIME_KEY_PREFIX}return_disarm"
    private const val RUNTIME_KEY_RADIUS = "${RUNTIME_KEY_PREFIX}radius"
    private const val RUNTIME_KEY_LONGITUDE = "${RUNTIME_KEY_PREFIX}longitude"
    private const val RUNTIME_KEY_LATITUDE = "${RUNTIME_KEY_PREFIX}latitude"
    private const val RUNTIME_KEY_DEVICE_NAME = "${RUNTIME_KEY_PREFIX}device_name"

    /**
     * The file is opened on every call through GeofenceContext.appContext, which must be available
     * before any member here is used.
     */
    private fun sp(): SharedPreferences =
        GeofenceContext.appContext.getSharedPreferences(REGISTRY_SP, Context.MODE_PRIVATE)

    /**
     * 当前已开启的围栏设备数量（注册表大小）。
     */
    fun activeCount(): Int = activeDeviceIds.size

    /**
     * 新增设备到注册表。
     */
    fun addActiveDevice(deviceId: String) {
        // The stored set is copied before adding because the set returned by getStringSet must not
        // be modified. Adding an ID that is already present leaves the count unchanged.
        val next = activeDeviceIds.toMutableSet()
        next += deviceId
        sp().edit().putStringSet(KEY_ACTIVE_DEVICES, next).apply()
    }

    /**
     * 已开启围栏设备列表。
     */
    val activeDeviceIds: Set<String>
        get() = sp().getStringSet(KEY_ACTIVE_DEVICES, emptySet()) ?: emptySet()

    /**
     * 从注册表移除设备，并清除该设备的运行时快照。
     */
    fun removeActiveDevice(deviceId: String) {
        // Removing an ID that is not in the set still clears its snapshot keys. The commit below
        // writes synchronously, unlike the apply used when saving.
        val next = activeDeviceIds.toMutableSet()
        next -= deviceId
        // 同步持久化：removeActiveDevice 不仅更新活跃集合，还要同步清空该设备的快照。
        sp().edit()
            .putStringSet(KEY_ACTIVE_DEVICES, next)
            .remove(runtimeKey(deviceId, RUNTIME_KEY_SAVED))
            .remove(runtimeKey(deviceId, RUNTIME_KEY_LEAVE_ARM))
            .remove(runtimeKey(deviceId, RUNTIME_KEY_RETURN_DISARM))
            .remove(runtimeKey(deviceId, RUNTIME_KEY_RADIUS))
            .remove(runtimeKey(deviceId, RUNTIME_KEY_LONGITUDE))
            .remove(runtimeKey(deviceId, RUNTIME_KEY_LATITUDE))
            .remove(runtimeKey(deviceId, RUNTIME_KEY_DEVICE_NAME))
            .commit()
    }

    fun saveRuntimeConfig(
        deviceId: String,
        leaveArmEnabled: Boolean,
        returnDisarmEnabled: Boolean,
        radius: Int,
        longitude: String,
        latitude: String,
        deviceName: String
    ) {
        // The saved flag is written in the same edit as the values it marks.
        sp().edit()
            .putBoolean(runtimeKey(deviceId, RUNTIME_KEY_SAVED), true)
            .putBoolean(runtimeKey(deviceId, RUNTIME_KEY_LEAVE_ARM), leaveArmEnabled)
            .putBoolean(runtimeKey(deviceId, RUNTIME_KEY_RETURN_DISARM), returnDisarmEnabled)
            .putInt(runtimeKey(deviceId, RUNTIME_KEY_RADIUS), radius)
            .putString(runtimeKey(deviceId, RUNTIME_KEY_LONGITUDE), longitude)
            .putString(runtimeKey(deviceId, RUNTIME_KEY_LATITUDE), latitude)
            .putString(runtimeKey(deviceId, RUNTIME_KEY_DEVICE_NAME), deviceName)
            .apply()
    }

    /**
     * 读取设备的运行时围栏快照；未保存过时返回 null。
     */
    internal fun getRuntimeConfig(deviceId: String): GeofenceRuntimeConfig? {
        val sp = sp()
        // The presence of the flag, not its value, decides whether a snapshot exists.
        val saved = sp.contains(runtimeKey(deviceId, RUNTIME_KEY_SAVED))
        if (!saved) {
            return null
        }
        // Missing values fall back to defaults: both toggles false, radius 150 and empty strings.
        return GeofenceRuntimeConfig(
            leaveArmEnabled = sp.getBoolean(runtimeKey(deviceId, RUNTIME_KEY_LEAVE_ARM), false),
            returnDisarmEnabled = sp.getBoolean(runtimeKey(deviceId, RUNTIME_KEY_RETURN_DISARM), false),
            radius = sp.getInt(runtimeKey(deviceId, RUNTIME_KEY_RADIUS), 150),
            longitude = sp.getString(runtimeKey(deviceId, RUNTIME_KEY_LONGITUDE), "").orEmpty(),
            latitude = sp.getString(runtimeKey(deviceId, RUNTIME_KEY_LATITUDE), "").orEmpty(),
            deviceName = sp.getString(runtimeKey(deviceId, RUNTIME_KEY_DEVICE_NAME), "").orEmpty()
        )
    }

    /**
     * 当注册表大小超过 GMS 地理围栏上限（100 个）时返回 true。
     */
    fun shouldUseService(): Boolean = activeCount() > MAX_GMS_GEOFENCES

    /**
     * A serial A1 with the radius key gives "A1:runtime_radius".
     */
    private fun runtimeKey(deviceId: String, key: String): String = "$deviceId:$key"

    /**
     * shouldUseService compares strictly, so 100 active devices gives false and 101 gives true.
     */
    const val MAX_GMS_GEOFENCES = 100
}
