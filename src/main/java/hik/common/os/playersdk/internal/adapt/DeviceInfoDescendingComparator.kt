package hik.common.os.playersdk.internal.adapt

import hik.common.os.ezdevicemgr.model.device.DeviceInfo

/**
 * Orders cached devices newest first by [DeviceInfo.updateTime], so that a pre-connect limit
 * keeps the most recently updated devices. A device with no update time sorts last.
 */
internal class DeviceInfoDescendingComparator : Comparator<DeviceInfo> {

    override fun compare(o1: DeviceInfo, o2: DeviceInfo): Int {
        val t1 = o1.updateTime ?: Long.MIN_VALUE
        val t2 = o2.updateTime ?: Long.MIN_VALUE
        return t2.compareTo(t1)
    }
}
