/*
 * Holds two companion maps keyed by device serial: one of DeviceInfo records and one of
 * DeviceCacheInfo wrappers that parse a device's capability strings. Single lookups fall back to
 * LocalRepository on a miss. getAllDevice pulls the whole local table into both maps once and then
 * serves from memory until clearCache without local clearing resets that flag. updateData replaces
 * changed records and hands them to existing wrappers, which re-parse their capability strings
 * when these differ from what was last parsed.
 */
package hik.common.os.ezdevicemgr.cache

import hik.common.os.ezdevicemgr.LocalRepository
import hik.common.os.ezdevicemgr.ability.MapAbility
import hik.common.os.ezdevicemgr.model.device.DeviceInfo
import hik.common.os.playersdk.internal.util.GlobalHolder

/**
 * 设备信息缓存
 */
class DeviceCacheInfo(private var deviceInfo: DeviceInfo) {
    companion object {
        /**
         * Set after getAllDevice has merged the local table into memory. It decides whether the
         * next getAllDevice reads LocalRepository.
         */
        private var hasSyncFromLocalRepository = false

        private val deviceCacheInfoMap = hashMapOf<String, DeviceCacheInfo>()
        private val deviceInfoMap = hashMapOf<String, DeviceInfo>()

        /**
         * 清除缓存，可选是否同时从本地数据库清除数据。
         */
        @Synchronized
        internal fun clearCache(clearLocal: Boolean) {
            deviceCacheInfoMap.clear()
            deviceInfoMap.clear()

            if (clearLocal) {
                LocalRepository.clearDevice()
            } else {
                // The flag is reset only when local data is kept, so the next getAllDevice reloads
                // that data into the emptied maps.
                hasSyncFromLocalRepository = false
            }
        }

        /**
         * 删除指定设备相关的数据
         */
        @Synchronized
        fun deleteData(deviceInfos: List<DeviceInfo?>) {
            val it = deviceInfos.iterator()
            while (it.hasNext()) {
                val deviceInfo: DeviceInfo? = it.next()
                if (deviceInfo != null) {
                    deviceInfoMap.remove(deviceInfo.deviceSerial)
                    deviceCacheInfoMap.remove(deviceInfo.deviceSerial)
                }
            }
        }

        /**
         * 删除指定设备相关的数据
         */
        @Synchronized
        fun deleteDataBySerials(deviceSerials: List<String>) {
            for (deviceSerial in deviceSerials) {
                deviceInfoMap.remove(deviceSerial)
                deviceCacheInfoMap.remove(deviceSerial)
            }
        }

        /**
         * 获取所有设备信息。
         *
         * 首次调用时先从本地数据库同步数据到内存，之后返回内存缓存中的数据。
         */
        @Synchronized
        fun getAllDevice(): List<DeviceInfo> {
            if (!hasSyncFromLocalRepository) {
                //从本地数据库中取的数据需要跟缓存取的进行一次合并
                LocalRepository.getAllDevice().forEach {
                    // Local rows overwrite same-serial entries already in memory, and each row
                    // gets a fresh wrapper. A null serial throws.
                    deviceInfoMap.put(it.deviceSerial!!, it)
                    deviceCacheInfoMap.put(it.deviceSerial!!, DeviceCacheInfo(it))
                }
                hasSyncFromLocalRepository = true
            }
            // Returns a copy, so callers can change the list without touching the map.
            return ArrayList(deviceInfoMap.values)
        }

        /**
         * 获取设备缓存信息
         *
         * @param deviceInfo 非空
         */
        @Synchronized
        fun getCacheInfo(deviceInfo: DeviceInfo): DeviceCacheInfo {
            val cacheInfo =
                deviceCacheInfoMap.getOrPut(deviceInfo.deviceSerial!!) { DeviceCacheInfo(deviceInfo) }
            return cacheInfo
        }

        /**
         * 获取内存中的设备信息。
         *
         * @param deviceSerial 设备序列号，非空
         */
        @Synchronized
        fun getDeviceInfoInCache(deviceSerial: String): DeviceInfo? {
            var dynamicDeviceInfo = deviceInfoMap[deviceSerial]
            if (dynamicDeviceInfo == null) {
                dynamicDeviceInfo = LocalRepository.getDevice(deviceSerial)
                if (dynamicDeviceInfo != null) {
                    deviceInfoMap[deviceSerial] = dynamicDeviceInfo
                }
            }
            return dynamicDeviceInfo
        }

        /**
         * 更新内存中的数据
         */
        @Synchronized
        fun updateData(deviceInfos: List<DeviceInfo?>) {
            for (deviceInfo in deviceInfos) {
                // Records equal to the stored one are skipped, so only new or changed ones are
                // written. A wrapper is refreshed only if one already exists; none is created
                // here.
                if (deviceInfo != null && deviceInfo != deviceInfoMap[deviceInfo.deviceSerial]) {
                    deviceInfoMap.put(deviceInfo.deviceSerial!!, deviceInfo)
                    deviceCacheInfoMap[deviceInfo.deviceSerial!!]?.update(deviceInfo)
                }
            }
        }

        @Synchronized
        fun getCacheInfo(deviceSerial: String): DeviceCacheInfo? {
            var deviceCacheInfo = deviceCacheInfoMap[deviceSerial]
            if (deviceCacheInfo == null) {
                // Unlike getDeviceInfoInCache, a local hit is stored only in the wrapper map, not
                // in deviceInfoMap.
                LocalRepository.getDevice(deviceSerial)?.also {
                    deviceCacheInfo = DeviceCacheInfo(it)
                    deviceCacheInfoMap[deviceSerial] = deviceCacheInfo!!
                }
            }
            return deviceCacheInfo
        }
    }


    /**
     * These hold the parsed capability and support data plus the raw strings they were built from.
     * The getters compare those strings with the current DeviceInfo to decide when to re-parse.
     */
    private var _deviceCapability: MapAbility? = null
    private var _deviceSupport: MapAbility? = null
    private var _ezDeviceCapability: String? = null
    private var _supportExt: String? = null

    private fun update(newDeviceInfo: DeviceInfo) {
        this.deviceInfo = newDeviceInfo
    }

    fun getCapability(id: Int, key: String): String? {
        // Open-platform accounts look capabilities up by name key and others by numeric id, so
        // callers pass both forms of the same entry.
        if (GlobalHolder.isOpenPlatform(deviceInfo.accountInfo)) {
            return deviceCapability.getString(key)
        } else {
            return deviceCapability.getString(id)
        }
    }

    fun getSupport(id: Int, key: String): String? {
        if (GlobalHolder.isOpenPlatform(deviceInfo.accountInfo)) {
            return deviceSupport.getString(key)
        } else {
            return deviceSupport.getString(id)
        }
    }

    private val deviceCapability: MapAbility
        get() {
            // Re-parses when nothing has been parsed yet, or when update swapped in a DeviceInfo
            // whose capability string differs. Otherwise the parsed MapAbility is reused.
            if (_deviceCapability == null || _ezDeviceCapability != deviceInfo.deviceCapability) {
                _ezDeviceCapability = deviceInfo.deviceCapability
                _deviceCapability = MapAbility(deviceInfo.deviceCapability)
            }
            return _deviceCapability!!
        }

    private val deviceSupport: MapAbility
        get() {
            if (_deviceSupport == null || _supportExt != deviceInfo.supportExt) {
                _supportExt = deviceInfo.supportExt
                _deviceSupport = MapAbility(deviceInfo.supportExt)
            }
            return _deviceSupport!!
        }

    private val supportP2pV2: Boolean
        get() =
            when(getSupport(59, "support_p2p_mode")?.toIntOrNull() ?: 0) {
                1 -> true
                else -> false
            }

    private val supportP2pV3: Boolean
        get() = when(getCapability(263, "V3")?.toIntOrNull() ?: 0) {
            1 -> true
            else -> false
        }

    private val supportP2pV3Sec: Boolean
        get() = when(getCapability(264, "V3Sec")?.toIntOrNull() ?: 0) {
            1 -> true
            else -> false
        }

    /**
     * 该设备是否支持P2P，返回值：true：支持，false：不支持
     */
    val supportP2p: Boolean
        get() = supportP2pV2 || supportP2pV3 || supportP2pV3Sec

    /**
     * 设备是否支持切换收流方式（支持切换回放）
     *
     * @return true， 支持； false， 不支持
     */
    val supportQuickPlayWay: Boolean
        get() {
            // Same rule as the P2P flags: only a value of 1 means supported.
            return when(getSupport(149, "support_quickplay_way")?.toIntOrNull() ?: 0) {
                1 -> true
                else -> false
            }
        }

    /**
     * 回放是否支持快进快退
     *
     * @return true， 支持； false，不支持
     */
    val supportReplaySpeed: Boolean
        get() {
            return when(getSupport(68, "support_replay_speed")?.toIntOrNull() ?: 0) {
                1 -> true
                else -> false
            }
        }
}
