/*
 * A serializable device entry used in site transfer, holding the serial, type, selection state and
 * detail entries. Its name, category and SaaS flag are set only through properties after
 * construction.
 */
package hik.business.os.convergence.feature.site.transfer.model

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory

import java.io.Serializable

class DeviceViewModel(
    details: List<DetailViewModel>?,
    deviceSerial: String,
    deviceType: String,
    isSelect: Boolean
) : Serializable {
    var deviceSerial = ""
    var deviceName = ""
    var deviceType = ""
    var details: List<DetailViewModel> = ArrayList()
    var isSelect = true
    var isCanAddPackage = true

    // 设备类别
    var deviceCategory: SiteDeviceCategory = SiteDeviceCategory.UNKNOWN
    //saas是否兼容
    var isSaasCompatible = true

    init {
        // A null details argument keeps the empty list, so details is never null.
        if (details != null) {
            this.details = details
        }
        this.deviceSerial = deviceSerial
        this.deviceType = deviceType
        this.isSelect = isSelect
    }

    /**
     * Gives an empty, selected device with no details.
     */
    constructor() : this(null, "", "", true)
}
