package ezpm.device4

import app.lazyinit.LazyInitializer
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

/**
 * 全局缓存：存储多个目标设备
 */
object DeviceRegistry {

    @JvmField
    val devices = hashMapOf<String, SiteDeviceModel>()

    /** The ids of the sites that got a demo device, read once from the preferences. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val demoDeviceSites: Lazy<MutableSet<String>> = lazy(LazyInitializer(17)) as Lazy<MutableSet<String>>

    // 判断缓存中是否包含该设备
    @JvmStatic
    fun containsDevice(model: SiteDeviceModel):Boolean{
        // Compares values with equals over every entry, not keys, so the cost grows with the
        // number of cached devices.
        return devices.containsValue(model)
    }
}
