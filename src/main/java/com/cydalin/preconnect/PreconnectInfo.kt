package com.cydalin.preconnect

import com.ez.stream.InitParam
import com.cydalin.common.GlobalHolder
import com.cydalin.param.DeviceParam

/**
 * One device's preconnect as [PreconnectCore] keeps it: the InitParam it was started with, its
 * state (0 connecting, 1 connected, 2 failed; set from onPreconnectResult) and the device's
 * connection values at the start, so that a later start can tell whether the device changed.
 */
internal class PreconnectInfo(device: DeviceParam, val initParam: InitParam) {

    @Volatile
    var status = 0

    val deviceInfo = DeviceInfo(device)

    /**
     * The values that a connection to the device is made from (addresses and ports, CAS server,
     * P2P list and key, encryption, online state), copied when the preconnect starts, and the
     * account it runs under.
     */
    class DeviceInfo(device: DeviceParam) {

        private val accountInfo = device.accountInfo

        private val values: List<Any?> = listOf(
            device.deviceSerial,
            device.deviceIp, device.cmdPort, device.streamPort,
            device.deviceLocalIp, device.localCmdPort, device.localStreamPort,
            device.casIp, device.casPort,
            device.p2pInfos?.map { it.copy() }, device.p2pKms?.copy(),
            device.isEncrypt, device.encryptPwd, device.isOnline,
        )

        /** True when [device] still has the values taken at the start. */
        fun compare(device: DeviceParam): Boolean = values == DeviceInfo(device).values

        /**
         * Whether the device plays under an open-platform account: the device's own account, else
         * the global one (as StreamCore decides isOpen), false when neither is set.
         */
        fun isOpen(): Boolean = (accountInfo ?: GlobalHolder.accountInfo)?.isOpen ?: false
    }
}
