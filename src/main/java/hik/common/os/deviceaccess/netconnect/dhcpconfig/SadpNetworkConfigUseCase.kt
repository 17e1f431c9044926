/*
 * Changes a device's network settings through the SADP native library, either by writing a manual
 * IPv4 address or by switching DHCP on or off. Both public entry points go through modifyNetParam,
 * which fills a native SADP_DEV_NET_PARAM structure on the IO dispatcher and passes it to
 * modifyDeviceNetParam. When the device has a uniform device ID, a local IPv6 address and scope
 * are first registered with SADP through setLocalIP. Devices flagged discovery-only are then
 * logged in before the modify call. Any exception thrown along the way turns into a false result.
 */
package hik.common.os.deviceaccess.netconnect.dhcpconfig

import common.os.sadp.HCSadpSDKByJNA
import hik.common.os.deviceaccess.base.common.sadp.HCSadpSDKByJNA.LOCAL_IP_INFO
import hik.common.os.deviceaccess.base.common.sadp.JavaInterface
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SadpNetworkConfigUseCase {

    /**
     * Replaces the IPv4 address, mask and gateway but passes the device's current mDHCPEnable
     * value through, so the DHCP flag stays as it was.
     */
    public suspend fun setManualIp(
        deviceInfo: SadpDeviceInfo,
        adminPassword: String,
        ipAddress: String,
        ipMask: String,
        ipGateway: String,
    ): Boolean {
        return modifyNetParam(deviceInfo, adminPassword, ipAddress, ipMask, ipGateway, deviceInfo.mDHCPEnable)
    }

    /**
     * Resends the device's current IPv4 address, mask and gateway unchanged, so only the DHCP flag
     * differs: true is sent as 1, false as 0.
     */
    public suspend fun switchDhcp(deviceInfo: SadpDeviceInfo, adminPassword: String, enable: Boolean): Boolean {
        val ipAddress: String = deviceInfo.ipV4Address
        val ipMask: String = deviceInfo.mIPV4SubnetMask
        val ipGateway: String = deviceInfo.mIPV4GateWay
        val dhcpEnabled = if (enable) 1 else 0
        return modifyNetParam(deviceInfo, adminPassword, ipAddress, ipMask, ipGateway, dhcpEnabled)
    }

    /**
     * Each string is encoded as UTF-8 and copied into its fixed-size field, cut to the field
     * length by getMinLength. A null mIPV6Address or mIPV6GateWay throws at the !! operator, and
     * the catch block returns false.
     */
    private suspend fun modifyNetParam(
        deviceInfo: SadpDeviceInfo,
        adminPassword: String,
        ipAddress: String,
        ipMask: String,
        ipGateway: String,
        dhcpEnabled: Int
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            val netParam = HCSadpSDKByJNA.SADP_DEV_NET_PARAM()
            var tmp = ipAddress.toByteArray(Charsets.UTF_8)
            val szIPv4Address: ByteArray = netParam.szIPv4Address
            System.arraycopy(tmp, 0, szIPv4Address, 0, getMinLength(szIPv4Address, tmp))
            val tmp2: ByteArray = ipMask.toByteArray(Charsets.UTF_8)
            val szIPv4SubNetMask: ByteArray = netParam.szIPv4SubNetMask
            System.arraycopy(tmp2, 0, szIPv4SubNetMask, 0, getMinLength(szIPv4SubNetMask, tmp2))
            val ipGatewayBytes: ByteArray = ipGateway.toByteArray(Charsets.UTF_8)
            val szIPv4Gateway: ByteArray = netParam.szIPv4Gateway
            System.arraycopy(ipGatewayBytes, 0, szIPv4Gateway, 0, getMinLength(szIPv4Gateway, ipGatewayBytes))
            // Blank IPv6 values are sent as the unspecified address
            val ipV6Address: String = deviceInfo.mIPV6Address!!.ifBlank { "::" }
            val ipV6AddressBytes: ByteArray = ipV6Address.toByteArray(Charsets.UTF_8)
            val szIPv6Address: ByteArray = netParam.szIPv6Address
            System.arraycopy(ipV6AddressBytes, 0, szIPv6Address, 0, getMinLength(szIPv6Address, ipV6AddressBytes))
            val ipV6GateWay: String = deviceInfo.mIPV6GateWay!!.ifBlank { "::" }
            val ipV6GateWayBytes: ByteArray = ipV6GateWay.toByteArray(Charsets.UTF_8)
            val szIPv6Gateway: ByteArray = netParam.szIPv6Gateway
            System.arraycopy(ipV6GateWayBytes, 0, szIPv6Gateway, 0, getMinLength(szIPv6Gateway, ipV6GateWayBytes))
            // toShort and toByte keep only the low bits. A port of 8000 passes unchanged, while
            // 65535 becomes -1 with the same 16-bit pattern.
            netParam.wPort = deviceInfo.port.toShort()
            netParam.byIPv6MaskLen = deviceInfo.getIPV6MaskLen().toByte()
            netParam.byDhcpEnable = dhcpEnabled.toByte()
            netParam.wHttpPort = deviceInfo.httpPort.toShort()
            modifyDeviceNetParam(deviceInfo, adminPassword, netParam)
        } catch (e: Exception) {
            false
        }
    }

    internal fun getMinLength(destination: ByteArray, source: ByteArray): Int {
        return if (destination.size < source.size) {
            destination.size
        } else {
            source.size
        }
    }

    /**
     * A null value returns early and leaves the target untouched. Longer values are cut to the
     * target size.
     */
    private fun copyStringToByteArray(value: String?, target: ByteArray) {
        val bytes = value?.toByteArray(Charsets.UTF_8) ?: return
        System.arraycopy(bytes, 0, target, 0, Math.min(bytes.size, target.size))
    }

    // Native buffer holding the string plus room for a terminating zero
    private fun createByteArray(
        value: String?,
        length: Int = (value?.toByteArray(Charsets.UTF_8)?.size ?: 0) + 1
    ): HCSadpSDKByJNA.BYTE_ARRAY {
        // When a caller passes a length, the max call still keeps room for the bytes plus one.
        // write() copies the Java-side bytes into native memory so the pointer handed to the SDK
        // sees them.
        val bytes = value?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)
        val array = HCSadpSDKByJNA.BYTE_ARRAY(Math.max(length, bytes.size + 1))
        if (bytes.isNotEmpty()) {
            val byValue = array.byValue
            System.arraycopy(bytes, 0, byValue, 0, Math.min(bytes.size, byValue.size))
        }
        array.write()
        return array
    }

    private fun createUniformDevIdByteArray(uniformDevId: ByteArray?): HCSadpSDKByJNA.BYTE_ARRAY {
        // The buffer length is taken from a new SADP_DEVICE_INFO_V40's szUniformDevID field. A
        // null or empty ID leaves the buffer zero-filled.
        val array = HCSadpSDKByJNA.BYTE_ARRAY(HCSadpSDKByJNA.SADP_DEVICE_INFO_V40().szUniformDevID.size)
        if (uniformDevId != null && uniformDevId.isNotEmpty()) {
            val byValue = array.byValue
            System.arraycopy(uniformDevId, 0, byValue, 0, Math.min(uniformDevId.size, byValue.size))
        }
        array.write()
        return array
    }

    /**
     * The order matters: the TLS port is set first, then setLocalIP must succeed, then a
     * discovery-only device (byDiscoveryOnly == 1) must log in as "admin". Any failed step returns
     * false before the modify call. Devices without a uniform ID skip straight to the modify call.
     */
    private fun modifyDeviceNetParam(
        deviceInfo: SadpDeviceInfo,
        adminPassword: String,
        netParam: HCSadpSDKByJNA.SADP_DEV_NET_PARAM
    ): Boolean {
        if (deviceInfo.isSdkOverTLSStatus()) {
            netParam.dwSDKOverTLSPort = deviceInfo.getSdkOverTLSPort()
        }
        if (!deviceInfo.hasUniformDevID()) {
            return modifyDeviceNetParam(deviceInfo.mMacAddress, adminPassword, netParam)
        }
        val uuid: ByteArray? = deviceInfo.getSzUniformDevID()
        if (!setLocalIP(uuid)) {
            return false
        }
        if (deviceInfo.byDiscoveryOnly == 1) {
            if (!sadpLogin(uuid, "admin", adminPassword)) {
                return false
            }
        }
        return modifyDeviceNetParam(deviceInfo.mMacAddress, adminPassword, netParam)
    }

    private fun modifyDeviceNetParam(
        macAddress: String,
        adminPassword: String,
        netParam: HCSadpSDKByJNA.SADP_DEV_NET_PARAM
    ): Boolean {
        // The MAC buffer is sized to the szMAC field of SADP_DEVICE_INFO. It is made longer if the
        // MAC string needs more bytes plus a terminator.
        val uMacAddress = createByteArray(
            macAddress,
            HCSadpSDKByJNA.SADP_DEVICE_INFO()
                .szMAC.size
        )
        val uAdminPassword = createByteArray(adminPassword)
        // retNetParam is filled by the SDK but never read; only the boolean return value matters.
        val retNetParam = HCSadpSDKByJNA.SADP_DEV_RET_NET_PARAM()
        return JavaInterface.getInstance()
            .SADP_ModifyDeviceNetParam_V40(uMacAddress.pointer, uAdminPassword.pointer, netParam, retNetParam)
    }

    /**
     * Walks every up, non-loopback interface and keeps the IPv6 address with the highest score.
     * The strict > comparison means the first address seen wins a tie. Returns null if nothing
     * qualifies or if enumerating the interfaces throws.
     */
    private fun getBestAndroidIpv6ScopeInfo(): AndroidIpv6ScopeInfo? {
        return try {
            val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            var bestScore = -1
            var bestInfo: AndroidIpv6ScopeInfo? = null
            while (interfaces.hasMoreElements()) {
                val networkInterface: NetworkInterface = interfaces.nextElement()
                if (!networkInterface.isUp()) {
                    continue
                }
                if (networkInterface.isLoopback()) {
                    continue
                }
                val addresses: Enumeration<InetAddress> = networkInterface.getInetAddresses()
                while (addresses.hasMoreElements()) {
                    val hostAddress = addresses.nextElement()
                    val address = hostAddress as? Inet6Address ?: continue
                    if (address.isLoopbackAddress()) {
                        continue
                    }
                    // The address text is cut at the zone suffix so that only the address itself
                    // is copied into szIP. The numeric scope is carried separately in scopeId.
                    var ipv6Address: String = address.getHostAddress() ?: continue
                    // Strip the zone suffix ("%wlan0") from the textual address
                    val scopeIndex = ipv6Address.indexOf('%')
                    if (scopeIndex >= 0) {
                        ipv6Address = ipv6Address.substring(0, scopeIndex)
                    }
                    val score = getIpv6ScopeScore(networkInterface.getName(), ipv6Address)
                    if (score > bestScore) {
                        bestScore = score
                        bestInfo = AndroidIpv6ScopeInfo(
                            ipv6Address = ipv6Address,
                            scopeId = address.getScopeId()
                        )
                    }
                }
            }
            bestInfo
        } catch (e: Exception) {
            null
        }
    }

    // Prefers Wi-Fi interfaces and link-local addresses
    private fun getIpv6ScopeScore(interfaceName: String?, ipv6Address: String?): Int {
        // Worked scores: a wlan0 link-local address gets 1000 + 100 = 1100 and beats a wlan0
        // global address at 1000. A p2p0 link-local address gets 400, and an eth0 link-local
        // address gets 100.
        var score = when {
            interfaceName == "wlan0" -> 1000
            interfaceName != null && interfaceName.startsWith("wlan") -> 800
            interfaceName != null && interfaceName.startsWith("p2p") -> 300
            else -> 0
        }
        if (ipv6Address != null && ipv6Address.lowercase(Locale.getDefault()).startsWith("fe80:")) {
            score += 100
        }
        return score
    }

    private fun setLocalIP(uuid: ByteArray?): Boolean {
        // Fails when no suitable IPv6 address exists, and that stops the whole modify flow.
        val iface: SadpNetworkConfigUseCase.AndroidIpv6ScopeInfo = getBestAndroidIpv6ScopeInfo() ?: return false
        val uuidArray = createUniformDevIdByteArray(uuid)
        val localIp = LOCAL_IP_INFO()
        localIp.byIPType = 1
        // The scope ID is narrowed to a single byte, so only its low 8 bits reach the SDK.
        localIp.byScopeID = iface.scopeId.toByte()
        copyStringToByteArray(iface.ipv6Address, localIp.szIP)
        return JavaInterface.getInstance().SADP_SetLocalIP(uuidArray.pointer, localIp)
    }

    /**
     * Uses the same uniform-ID buffer as setLocalIP. retInfo is allocated for the SDK, but only
     * the boolean result is returned.
     */
    private fun sadpLogin(uuid: ByteArray?, userName: String, password: String): Boolean {
        val uuidArray = createUniformDevIdByteArray(uuid)
        val loginParam = HCSadpSDKByJNA.SADP_LOGIN_PARAM_V50()
        copyStringToByteArray(userName, loginParam.szUserName)
        copyStringToByteArray(password, loginParam.szPassword)
        val retInfo = HCSadpSDKByJNA.SADP_LOGIN_RET_INFO()
        return JavaInterface.getInstance().SADP_LoginDevice_V50(uuidArray.pointer, loginParam, retInfo)
    }

    /**
     * Pairs the zone-stripped IPv6 text with the interface scope ID; setLocalIP sends both to the
     * SDK.
     */
    data class AndroidIpv6ScopeInfo(
        public val ipv6Address: String,
        public val scopeId: Int
    )
}
