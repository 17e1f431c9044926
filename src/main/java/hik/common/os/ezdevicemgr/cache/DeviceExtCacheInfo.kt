/*
 * Keeps a concurrent map of per-device delegate flags. The map is filled from LocalRepository when
 * the single lazily built instance is created, and each save is written through to
 * LocalRepository.
 */
package hik.common.os.ezdevicemgr.cache

import hik.common.os.ezdevicemgr.LocalRepository
import hik.common.os.ezdevicemgr.model.business.DeviceExtInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * 设备必要信息缓存
 */
class DeviceExtCacheInfo(private val delegateMap: ConcurrentHashMap<String, Boolean>) {

    init {
        LocalRepository.getAllDeviceExtInfo().forEach {
            // A stored row with a null serial throws and aborts creation of the instance. Serials
            // never saved report false from isDelegate.
            delegateMap[it.deviceSerial!!] = it.delegate
        }
    }

    companion object {
        val instance: DeviceExtCacheInfo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DeviceExtCacheInfo(ConcurrentHashMap())
        }
    }

    /**
     * 判断指定设备是否为代理设备
     */
    fun isDelegate(deviceSerial: String) = delegateMap[deviceSerial] == true

    fun saveDelegate(deviceSerial: String, delegate: Boolean) {
        delegateMap[deviceSerial] = delegate
        LocalRepository.saveDeviceExtInfo(DeviceExtInfo(deviceSerial, delegate))
    }

}
