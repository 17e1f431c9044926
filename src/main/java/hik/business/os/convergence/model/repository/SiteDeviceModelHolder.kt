/*
 * Put and putIfLocal fill a single slot that take empties, so each stored model is returned once.
 * A later put replaces a model that has not been taken yet.
 */
package hik.business.os.convergence.model.repository

import ezpm.device4.DeviceRegistry
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel

/**
 * 暂存一个设备模型，取出后即清空。
 */
class SiteDeviceModelHolder {

    private var siteDeviceModel: SiteDeviceModel? = null

    fun put(siteDeviceModel: SiteDeviceModel) {
        this.siteDeviceModel = siteDeviceModel
    }

    fun putIfLocal(siteDeviceModel: SiteDeviceModel) {
        if(isLocalDevice(siteDeviceModel)){
            put(siteDeviceModel)
        }
    }

    fun take(): SiteDeviceModel? {
        val t = siteDeviceModel
        this.siteDeviceModel = null
        return t
    }
    /**
     * Returns false only when id and siteId are both non-empty and DeviceRegistry lacks the
     * device; a model missing either id counts as local.
     */
    private fun isLocalDevice(device: SiteDeviceModel): Boolean{
       return if (!device.id.isNullOrEmpty() && !device.siteId.isNullOrEmpty() && !DeviceRegistry.containsDevice(device)) {
            false
        }else{
           true
       }
    }
}
