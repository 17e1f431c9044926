/*
 * Handles each SADP discovery callback from the native SDK. It turns the raw V40 structure into an
 * SADPDeviceModel, overlays stored data through DeviceInfoStore.mergePersistedInfo and
 * DiscoveryOnlyDeviceManager.applyCachedDeviceInfo, and then updates the SadpServer device cache
 * according to iResult. Byte-array fields go through BannerUtils to become strings, and unsigned
 * fields are widened with masks. A discovery-only device gets default ports when it reports zero,
 * and its platform capability flags are all cleared. Results 1, 2 and 4 add or update the device
 * and report to AppPresenter when a risk-search listener is set; result 3 removes it under the
 * server's device lock and notifies the listeners.
 */
package ezpm.sadp4

import common.os.sadp.HCSadpSDKByJNA

import app.common.AppPresenter
import app.log.Logger2
import ezpm.router.BannerUtils
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import hik.pm.business.sadp.sdk.model.SadpSecuritySuite

/**
 * 核心发现回调实现
 */
class SadpDiscoveryCallback(
    val manager: SadpServer
) : HCSadpSDKByJNA.DeviceFindCallBack_V40 {

    /**
     * Returns without effect when the native structure or its nested device info is null.
     */
    override fun invoke(devInfo: HCSadpSDKByJNA.SADP_DEVICE_INFO_V40?) {
        val devInfoV40 = devInfo ?: return
        val deviceInfo = devInfoV40.struSadpDeviceInfo ?: return

        val dwSDKOverTLSPort = devInfoV40.dwSDKOverTLSPort
        val activated = deviceInfo.byActivated.toInt() == 0
        val macAddressBytes = BannerUtils.trimBytes(deviceInfo.szMAC)
        val deviceTypeBytes = BannerUtils.trimBytes(devInfoV40.szDevDescEx)
        val serialNoBytes = BannerUtils.trimBytes(devInfoV40.szSerialNOEx)
        val ipv4AddressBytes = BannerUtils.trimBytes(deviceInfo.szIPv4Address)
        val ipv4GatewayBytes = BannerUtils.trimBytes(deviceInfo.szIPv4Gateway)
        val ipv4SubnetMaskBytes = BannerUtils.trimBytes(deviceInfo.szIPv4SubnetMask)
        var port = deviceInfo.dwPort
        // Masking reads the 16-bit port as unsigned, e.g. a raw short of -1 becomes 65535.
        var httpPort = deviceInfo.wHttpPort.toInt() and 0xFFFF
        // These arrays go to bytesToString untrimmed, unlike the fields above.
        val ipv6AddressBytes = deviceInfo.szIPv6Address
        val ipv6GatewayBytes = deviceInfo.szIPv6Gateway
        val ipv6MaskLen = deviceInfo.byIPv6MaskLen
        val dhcpEnable = deviceInfo.byDhcpEnabled
        val softwareVersionBytes = deviceInfo.szDeviceSoftwareVersion
        val dwDeviceType = deviceInfo.dwDeviceType
        val byOBLATIXCode = deviceInfo.byOBLATIXCode

        // A discovery-only device reporting port 0 gets 8000, and HTTP port 0 gets 80; other
        // devices keep whatever they reported.
        val isDiscoveryOnly = devInfoV40.byDiscoveryOnly.toInt() == 1
        if (isDiscoveryOnly) {
            if (port == 0) port = 8000
            if (httpPort == 0) httpPort = 80
        }

        val model = SADPDeviceModel().apply {
            this.isActivated = activated
            this.macAddress = BannerUtils.bytesToString(macAddressBytes)
            this.deviceType = BannerUtils.bytesToString(deviceTypeBytes)
            this.serialNo = BannerUtils.bytesToString(serialNoBytes)
            this.iPV4Address = BannerUtils.bytesToString(ipv4AddressBytes)
            this.iPV4GateWay = BannerUtils.bytesToString(ipv4GatewayBytes)
            this.iPV4SubnetMask = BannerUtils.bytesToString(ipv4SubnetMaskBytes)
            this.port = port
            this.httpPort = httpPort
            this.iPV6Address = BannerUtils.bytesToString(ipv6AddressBytes)
            this.iPV6GateWay = BannerUtils.bytesToString(ipv6GatewayBytes)
            this.iPV6MaskLen = ipv6MaskLen.toInt()
            this.dHCPEnable = dhcpEnable.toInt()
            this.dwSDKOverTLSPort = dwSDKOverTLSPort
            this.dwDeviceType = dwDeviceType
            this.softwareVersion = BannerUtils.bytesToString(softwareVersionBytes)
        }

        val uniformDevIDBytes = BannerUtils.trimBytes(devInfoV40.szUniformDevID)
        val localIPv6AddressBytes = BannerUtils.trimBytes(devInfoV40.szLocalIPv6Address)
        val localIPv4AddressBytes = BannerUtils.trimBytes(devInfoV40.szLocalIPv4Address)
        val devUUIDBytes = BannerUtils.trimBytes(devInfoV40.szDevUUID)

        model.apply {
            this.discoveryOnly = isDiscoveryOnly
            this.uniformDevID = BannerUtils.bytesToString(uniformDevIDBytes)
            this.devUUID = BannerUtils.bytesToString(devUUIDBytes)
            // Masks read the 16-bit port and the 8-bit status bytes as unsigned, e.g. a status
            // byte of -1 becomes 255.
            this.httpsPort = devInfoV40.wHttpsPort.toInt() and 0xFFFF
            this.securityMode = devInfoV40.bySecurityMode.toInt() and 0xFF
            this.sdkServerStatus = devInfoV40.bySDKServerStatus.toInt() and 0xFF
            this.sdkOverTLSServerStatus = devInfoV40.bySDKOverTLSServerStatus.toInt() and 0xFF
            this.localIPv4Address = BannerUtils.bytesToString(localIPv4AddressBytes)
            this.localIPv6Address = BannerUtils.bytesToString(localIPv6AddressBytes)
            this.securitySuite = SadpSecuritySuite.fromBytes(devInfoV40.szSecuritySuite)
        }
        // Must run after uniformDevID and macAddress are set, since the store looks records up by
        // those two fields; it may replace realSerialNo and softwareVersion.
        DeviceInfoStore.mergePersistedInfo(model)
        if (isDiscoveryOnly) {
            val rawSuiteHex = SadpSecuritySuite.bytesToHexString(devInfoV40.szSecuritySuite)
            Logger2.debug("SADPServer", "discoveryOnly securitySuite raw=$rawSuiteHex, parsed=${model.securitySuite}, uniformDevID=${model.uniformDevID}")
        }
        // Bit 0x4 of bySupport gives DHCP support, e.g. 0x06 sets it and 0x03 does not.
        val bySupport = (deviceInfo.bySupport.toInt() and 0xFF)
        model.isSupportDHCP = (bySupport and 0x4) == 0x4
        if (model.discoveryOnly) {
            // 仅发现设备不支持以下能力
            model.isSupportHikConnect = false
            model.isHikConnectOpen = false
            model.isNeedSetVerificationCode = false
            model.isSupportDevicePwdReset = 0
            model.isSupportOblatixUnbind = false
            model.isOBLATIXDevice = false
        } else {
            // Each flag is true only for the exact byte 1, and bit 0 of bySupport1 gives the
            // password-reset value as 0 or 1.
            val oblatixDeviceFlag = byOBLATIXCode == 0x1.toByte()
            val hcPlatform = deviceInfo.byHCPlatform == 0x1.toByte()
            val enableHCPlatform = deviceInfo.byEnableHCPlatform == 0x1.toByte()
            val modifyVerificationCode = deviceInfo.byModifyVerificationCode == 0x1.toByte()
            model.isSupportHikConnect = hcPlatform
            model.isHikConnectOpen = enableHCPlatform
            model.isNeedSetVerificationCode = modifyVerificationCode
            model.isSupportDevicePwdReset = deviceInfo.bySupport1.toInt() and 0x1
            model.isSupportOblatixUnbind = devInfoV40.bySupportOblatixUnbind == 0x1.toByte()
            model.isOBLATIXDevice = oblatixDeviceFlag
        }
        // Called after every field above is filled, and nothing on the model is changed again
        // before the cache update below.
        DiscoveryOnlyDeviceManager.applyCachedDeviceInfo(model)

        // iResult picks the cache action: 1 adds, 2 and 4 add or update, 3 removes, and any other
        // value leaves the cache untouched.
        when (deviceInfo.iResult) {
            1 -> {
                manager.addDevice(model)
                val listener = manager.riskSearchListener
                if (listener != null) {
                    // The device is reported as new here whether or not it was already cached.
                    AppPresenter.onSadpFindDevice(model, true)
                }
            }
            2, 4 -> {
                val key = SadpServer.buildCacheKey(model)
                // A device counts as new only if neither its cache key nor a duplicate key found
                // by findDuplicateKey is present; this check runs without holding deviceLock.
                val isNew = !manager.deviceCache.data.containsKey(key) && manager.findDuplicateKey(model, key) == null
                if (isNew) {
                    manager.addDevice(model)
                } else {
                    manager.updateDevice(model)
                }
                val listener = manager.riskSearchListener
                if (listener != null) {
                    AppPresenter.onSadpFindDevice(model, isNew)
                }
            }
            3 -> {
                // Removal and both listener calls run under deviceLock, while notifyDeviceChange
                // runs after the lock is released.
                synchronized(manager.deviceLock) {
                    val key = SadpServer.buildCacheKey(model)
                    // When nothing is cached under the primary key, a duplicate key is tried so an
                    // entry stored under another key is still removed.
                    if (manager.deviceCache.removeDevice(key) == null) {
                        val duplicateKey = manager.findDuplicateKey(model, key)
                        if (duplicateKey != null) {
                            manager.deviceCache.removeDevice(duplicateKey)
                        }
                    }
                    UserSubmitLog.d("SADPServer", "removeDevice  序列号为 " + model.serialNo, null)
                    // Both listeners are notified even when no cache entry was found to remove.
                    manager.deviceListener?.onDeviceRemove(model)
                    manager.secondaryDeviceListener?.onDeviceRemove(model)
                }
                manager.notifyDeviceChange(model, 3)
            }
        }
    }
}
