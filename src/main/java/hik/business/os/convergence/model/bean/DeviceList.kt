/*
 * Mutable per-device record of serial, category, subtype, second-level group, source and virtual
 * type.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.pm.business.hppfoundation.device.SiteDeviceSubType

/**
 * Every field has a default, so a new instance holds no nulls, and deviceSource stays -1 until it
 * is set.
 */
class DeviceList {
    /**
     * 设备序列号
     */
    var deviceSerial: String = ""

    /**
     * 设备类别
     */
    val deviceCategory: SiteDeviceCategory = SiteDeviceCategory.UNKNOWN

    /**
     * 设备子类别
     */
    val deviceSubType: SiteDeviceSubType = SiteDeviceSubType.UNKNOWN

    /**
     * 设备二类分组
     */
    var deviceSecondCategory: String = ""

    /**
     * 设备来源，-1 表示未设置
     */
    var deviceSource = -1

    /**
     * 虚拟设备类型
     */
    var deviceVirtualType: String = ""

}
