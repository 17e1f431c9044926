/*
 * Holds one device from a SADP scan, and lets it be written to and read from an Android Parcel,
 * built from a JSON string, or flattened into a plain map for callers. The Parcel constructor and
 * writeToParcel must keep one shared field order. toDeviceModel fills a model from JSON.
 * deviceModelToMap flattens a model and, when discoveryOnly is set, reads cached capabilities from
 * DiscoveryOnlyDeviceManager. Several getters derive their result: uniformDevID, realSerialNo and
 * the two TLS status flags fall back to other fields. equals, hashCode and the map all use
 * resolveSadpUseHttps and resolveSadpRequestPort to pick the protocol and request port.
 */
package hik.pm.business.sadp.sdk.model

import android.os.Parcel
import android.os.Parcelable

import hik.common.os.devicecompatibilitylist.manager.DeviceRuleUtils
import hik.common.os.devicecompatibilitylist.model.DCLDeviceModel
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager
import ezpm.devices.DeviceModelRegistry

import java.util.Objects

import org.json.JSONException
import org.json.JSONObject

/**
 * Every field is a var with a public setter, so equals and hashCode change whenever a field
 * changes; editing an instance that already sits in a HashSet or serves as a map key leaves it in
 * the wrong bucket.
 */
class SADPDeviceModel : Parcelable {
    var iPV4Address: String? = null
    var iPV4GateWay: String? = null
    var iPV4SubnetMask: String? = null
    var iPV6Address: String? = null
    var iPV6GateWay: String? = null
    var macAddress: String? = null
    /**
     * Declared without an initializer, so each constructor assigns it: 8000 in the no-argument
     * one, the parcel value in the other.
     */
    var port: Int
    /**
     * Java code sees this setter as setActived, matching the "isActived" key used in the JSON
     * input and in the map output.
     */
    @set:JvmName("setActived")
    var isActivated = false
    var deviceType: String? = null
    var iPV6MaskLen = 0
    /**
     * Integer flag. deviceModelToMap reports DHCP as enabled only when it is exactly 1, and
     * optIntCompat turns a JSON true or false into 1 or 0.
     */
    var dHCPEnable = 0
    var softwareVersion: String? = null
    var serialNo: String? = null
    var isSupportHikConnect = false
    var isHikConnectOpen = false
    var isNeedSetVerificationCode = false
    /**
     * An integer despite the is-prefix; the map turns it into a boolean that is true only for the
     * value 1.
     */
    var isSupportDevicePwdReset = 0
    var isSupportOblatixUnbind = false
    var isSupportDHCP = false
    var dwDeviceType = 0
    var isOBLATIXDevice = false
    var httpPort = 0
    /**
     * Nullable backing value. equals, hashCode, toString and the parcel use it directly, while the
     * public getter turns null into an empty string, so a model holding null and one holding ""
     * read the same but are not equal.
     */
    private var rawUniformDevID: String? = null
    var uniformDevID: String
        get() = rawUniformDevID ?: ""
        set(value) {
            rawUniformDevID = value
        }
    /**
     * Changes several behaviours: what realSerialNo returns, which ports and capabilities the map
     * shows, and the HTTPS default in resolveSadpUseHttps.
     */
    var discoveryOnly = false
    private var rawRealSerialNo: String? = null
    /**
     * Returns the stored raw value only for discoveryOnly devices and otherwise echoes serialNo.
     * The setter always writes the raw value, so a value set while discoveryOnly is false stays
     * hidden until the flag turns on.
     */
    var realSerialNo: String?
        get() = if (discoveryOnly) rawRealSerialNo else serialNo
        set(value) {
            rawRealSerialNo = value
        }
    var localIPv4Address: String? = null
    var localIPv6Address: String? = null
    var deviceName: String? = null

    var devUUID: String? = null
    var httpsPort = 0

    /**
     * OVER SDK TLS端口
     */
    var dwSDKOverTLSPort = 0
    var securityMode = 0
    var sdkServerStatus = 0
    var sdkOverTLSServerStatus = 0
    /**
     * Source for the two status getters when no explicit status has been set. toDeviceModel never
     * sets it, and the parcel carries it as its rawHex string.
     */
    var securitySuite: SadpSecuritySuite? = null
    /**
     * Explicit statuses, where null means unknown; a null here lets the public getters fall back
     * to securitySuite.
     */
    private var rawHttpsPortStatus: Boolean? = null
    private var rawSdkOverTLSStatus: Boolean? = null

    /**
     * Must read fields in exactly the order writeToParcel writes them. A mismatch shifts every
     * later read onto the wrong field and type.
     */
    constructor(parcel: Parcel) {
        val hasExtendedData: Boolean
        iPV4Address = parcel.readString()
        iPV4GateWay = parcel.readString()
        iPV4SubnetMask = parcel.readString()
        iPV6Address = parcel.readString()
        iPV6GateWay = parcel.readString()
        iPV6MaskLen = parcel.readInt()
        macAddress = parcel.readString()
        serialNo = parcel.readString()
        deviceType = parcel.readString()
        port = parcel.readInt()
        // Activation counts as true for any non-zero byte, while the flags below count as true
        // only for byte 1. writeToParcel writes 2 for some false flags, and these reads turn that
        // back into false.
        isActivated = parcel.readByte().toInt() != 0
        dHCPEnable = parcel.readInt()
        dwSDKOverTLSPort = parcel.readInt()
        httpPort = parcel.readInt()
        softwareVersion = parcel.readString()
        isSupportHikConnect = parcel.readByte().toInt() == 1
        isHikConnectOpen = parcel.readByte().toInt() == 1
        isNeedSetVerificationCode = parcel.readByte().toInt() == 1
        isSupportOblatixUnbind = parcel.readByte().toInt() == 1
        isSupportDHCP = parcel.readByte().toInt() == 1
        dwDeviceType = parcel.readInt()
        isOBLATIXDevice = parcel.readByte().toInt() == 1
        deviceName = parcel.readString()
        // 使用 dataAvail 检测向后兼容数据，避免读取异常
        hasExtendedData = parcel.dataAvail() > 0
        // hasExtendedData is computed once before any of the three groups below, so the groups are
        // read or skipped together; when skipped, the fields keep their initializer defaults.
        if (hasExtendedData) {
            rawUniformDevID = parcel.readString()
            discoveryOnly = parcel.readByte().toInt() == 1
        }
        if (hasExtendedData) {
            rawRealSerialNo = parcel.readString()
            localIPv4Address = parcel.readString()
            localIPv6Address = parcel.readString()
        }
        if (hasExtendedData) {
            httpsPort = parcel.readInt()
            securityMode = parcel.readInt()
            // Rebuilt from the hex string that writeToParcel stored; a null string is passed
            // straight to fromRawHex.
            securitySuite = SadpSecuritySuite.fromRawHex(parcel.readString())
            devUUID = parcel.readString()
            sdkServerStatus = parcel.readInt()
            sdkOverTLSServerStatus = parcel.readInt()
        }
        // The two status bytes get their own remaining-data check. A parcel that ends after
        // sdkOverTLSServerStatus still loads, with both explicit statuses left null.
        if (hasExtendedData && parcel.dataAvail() > 0) {
            // Assigns through the public setters: -1 (any negative byte) becomes null, 1 becomes
            // true, and other non-negative bytes become false.
            httpsPortStatus = byteToNullableBoolean(parcel.readByte())
            sdkOverTLSStatus = byteToNullableBoolean(parcel.readByte())
        }
    }

    /**
     * Start state for a fresh model: port 8000 and everything else empty, zero or false.
     * toDeviceModel begins from this state.
     */
    constructor() {
        port = 8000
        isActivated = false
        deviceType = null
        dHCPEnable = 0
        httpPort = 0
        iPV4Address = null
        iPV4GateWay = null
        iPV4SubnetMask = null
        iPV6Address = null
        iPV6GateWay = null
        iPV6MaskLen = 0
        macAddress = null
        serialNo = null
        softwareVersion = null
        isSupportHikConnect = false
        isHikConnectOpen = false
        isNeedSetVerificationCode = false
        isSupportDevicePwdReset = 0
        isSupportOblatixUnbind = false
        isSupportDHCP = false
        localIPv4Address = null
        localIPv6Address = null
        deviceName = null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares most stored fields plus the derived protocol and request port. Two models that
     * differ only in securitySuite or in explicit statuses are still equal if they resolve to the
     * same protocol and port. deviceName, the local addresses, devUUID, rawRealSerialNo,
     * securityMode and the two server statuses are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as SADPDeviceModel
        // Each side resolves with its own discoveryOnly flag. For example, a discoveryOnly model
        // with no known statuses and httpsPort 0 resolves to true with port 443.
        val thisUseHttps = resolveSadpUseHttps(this, discoveryOnly)
        val thatUseHttps = resolveSadpUseHttps(that, that.discoveryOnly)
        return isSupportDHCP == that.isSupportDHCP && iPV6MaskLen == that.iPV6MaskLen && port == that.port && isActivated == that.isActivated && dHCPEnable == that.dHCPEnable && httpPort == that.httpPort && httpsPort == that.httpsPort && isSupportHikConnect == that.isSupportHikConnect && isHikConnectOpen == that.isHikConnectOpen && isNeedSetVerificationCode == that.isNeedSetVerificationCode && dwSDKOverTLSPort == that.dwSDKOverTLSPort && isSupportDevicePwdReset == that.isSupportDevicePwdReset && dwDeviceType == that.dwDeviceType && isOBLATIXDevice == that.isOBLATIXDevice && discoveryOnly == that.discoveryOnly && iPV4Address == that.iPV4Address && iPV4GateWay == that.iPV4GateWay && iPV4SubnetMask == that.iPV4SubnetMask && iPV6Address == that.iPV6Address && iPV6GateWay == that.iPV6GateWay && macAddress == that.macAddress && serialNo == that.serialNo && deviceType == that.deviceType && softwareVersion == that.softwareVersion && rawUniformDevID == that.rawUniformDevID && thisUseHttps == thatUseHttps && resolveSadpRequestPort(this, thisUseHttps) == resolveSadpRequestPort(that, thatUseHttps)
    }

    override fun hashCode(): Int {
        // Hashes the same derived protocol and port that equals compares, so the resolved values,
        // not the raw statuses, go into the hash.
        val useHttps = resolveSadpUseHttps(this, discoveryOnly)
        return Objects.hash(*arrayOf(iPV4Address, iPV4GateWay, iPV4SubnetMask, iPV6Address, iPV6GateWay, iPV6MaskLen, macAddress, serialNo, deviceType, port, isActivated, dHCPEnable, httpPort, httpsPort, softwareVersion, isSupportHikConnect, isHikConnectOpen, isNeedSetVerificationCode, dwSDKOverTLSPort, isSupportDevicePwdReset, isSupportOblatixUnbind, dwDeviceType, isOBLATIXDevice, isSupportDHCP, rawUniformDevID, discoveryOnly, useHttps, resolveSadpRequestPort(this, useHttps)))
    }

    /**
     * Prints the raw backing values for uniform ID and real serial rather than the getters, so a
     * null uniform ID shows as null instead of empty; the two status flags are not printed.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("SADPDeviceModel{")
        sb.append("mIPV4Address='").append(iPV4Address).append('\'')
        sb.append(", mIPV4GateWay='").append(iPV4GateWay).append('\'')
        sb.append(", mIPV4SubnetMask='").append(iPV4SubnetMask).append('\'')
        sb.append(", mIPV6Address='").append(iPV6Address).append('\'')
        sb.append(", mIPV6GateWay='").append(iPV6GateWay).append('\'')
        sb.append(", mIPV6MaskLen=").append(iPV6MaskLen)
        sb.append(", mMacAddress='").append(macAddress).append('\'')
        sb.append(", mSerialNo='").append(serialNo).append('\'')
        sb.append(", mDeviceType='").append(deviceType).append('\'')
        sb.append(", mPort=").append(port)
        sb.append(", mIsActivated=").append(isActivated)
        sb.append(", mDHCPEnable=").append(dHCPEnable)
        sb.append(", mHttpPort=").append(httpPort)
        sb.append(", mHttpsPort=").append(httpsPort)
        sb.append(", mSoftwareVersion='").append(softwareVersion).append('\'')
        sb.append(", mSecuritySuite='").append(securitySuite).append('\'')
        sb.append(", mIsSupportHikConnect=").append(isSupportHikConnect)
        sb.append(", mIsHikConnectOpen=").append(isHikConnectOpen)
        sb.append(", mIsNeedSetVerificationCode=").append(isNeedSetVerificationCode)
        sb.append(", mDwSDKOverTLSPort=").append(dwSDKOverTLSPort)
        sb.append(", mSupportDevicePwdReset=").append(isSupportDevicePwdReset)
        sb.append(", supportOblatixUnbind=").append(isSupportOblatixUnbind)
        sb.append(", supportDHCP=").append(isSupportDHCP)
        sb.append(", mDwDeviceType=").append(dwDeviceType)
        sb.append(", mIsOBLATIXDevice=").append(isOBLATIXDevice)

        sb.append(", mUniformDevID='").append(rawUniformDevID).append('\'')
        sb.append(", discoveryOnly=").append(discoveryOnly)
        sb.append(", realSerialNo='").append(rawRealSerialNo).append('\'')
        sb.append(", mLocalIPv4Address='").append(localIPv4Address).append('\'')
        sb.append(", mLocalIPv6Address='").append(localIPv6Address).append('\'')
        sb.append(", mDevUUID='").append(devUUID).append('\'')
        sb.append(", mSecurityMode=").append(securityMode)
        sb.append(", mSdkServerStatus=").append(sdkServerStatus)
        sb.append(", mSdkOverTLSServerStatus=").append(sdkOverTLSServerStatus)
        return sb.append('}').toString()
    }

    /**
     * A short summary for list logs (SadpFlutterApiImpl logs each device of a large scan with
     * it, where toString would be too long): serial, model, IPv4 address and activation.
     */
    fun description(): String =
        "{serialNo=$serialNo, deviceType=$deviceType, ipv4=$iPV4Address, activated=$isActivated}"

    /**
     * The field order here is the wire format read by the Parcel constructor. The trailing fields
     * are read there only behind dataAvail checks, which lets shorter parcels still load.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iPV4Address)
        dest.writeString(iPV4GateWay)
        dest.writeString(iPV4SubnetMask)
        dest.writeString(iPV6Address)
        dest.writeString(iPV6GateWay)
        dest.writeInt(iPV6MaskLen)
        dest.writeString(macAddress)
        dest.writeString(serialNo)
        dest.writeString(deviceType)
        dest.writeInt(port)
        dest.writeByte((if (isActivated) 1 else 0).toByte())
        dest.writeInt(dHCPEnable)
        dest.writeInt(dwSDKOverTLSPort)
        dest.writeInt(httpPort)
        dest.writeString(softwareVersion)
        // These three flags write 2 for false, where neighbouring flags write 0. The constructor
        // reads them as true only for 1, so both encodings come back as false.
        dest.writeByte((if (isSupportHikConnect) 1 else 2).toByte())
        dest.writeByte((if (isHikConnectOpen) 1 else 2).toByte())
        dest.writeByte((if (isNeedSetVerificationCode) 1 else 2).toByte())
        dest.writeByte((if (isSupportOblatixUnbind) 1 else 0).toByte())
        dest.writeByte((if (isSupportDHCP) 1 else 0).toByte())
        dest.writeInt(dwDeviceType)
        dest.writeByte((if (isOBLATIXDevice) 1 else 0).toByte())
        dest.writeString(deviceName)
        dest.writeString(rawUniformDevID)
        dest.writeByte((if (discoveryOnly) 1 else 0).toByte())
        dest.writeString(rawRealSerialNo)
        dest.writeString(localIPv4Address)
        dest.writeString(localIPv6Address)
        dest.writeInt(httpsPort)
        dest.writeInt(securityMode)
        dest.writeString(securitySuite?.rawHex)
        dest.writeString(devUUID)
        dest.writeInt(sdkServerStatus)
        dest.writeInt(sdkOverTLSServerStatus)
        // Writes the getter results, not the raw fields. A status derived from securitySuite is
        // therefore stored as an explicit value and stays fixed after unparcelling, even though
        // securitySuite is restored as well.
        dest.writeByte(nullableBooleanToByte(httpsPortStatus))
        dest.writeByte(nullableBooleanToByte(sdkOverTLSStatus))
    }

    /**
     * An explicit value wins; otherwise the result comes from securitySuite, and it is null when
     * neither is set.
     */
    var httpsPortStatus: Boolean?
        get() = rawHttpsPortStatus ?: securitySuite?.isHttps
        set(value) {
            rawHttpsPortStatus = value
        }
    var sdkOverTLSStatus: Boolean?
        get() = rawSdkOverTLSStatus ?: securitySuite?.isSdkOverTLS
        set(value) {
            rawSdkOverTLSStatus = value
        }

    companion object {
        @JvmStatic
        fun toDeviceModel(jsonStr: String): SADPDeviceModel {
            val deviceModel = SADPDeviceModel()
            try {
                val jsonObject = JSONObject(jsonStr)
                deviceModel.deviceType = jsonObject.optString("deviceType", "")
                deviceModel.dwDeviceType = jsonObject.optInt("deviceTypeNumber", 0)
                deviceModel.serialNo = jsonObject.optString("serialNo", "")
                // The discoveryOnly key is read first; the older byDiscoveryOnly key is used only
                // when it is absent, and false results when both are missing.
                deviceModel.discoveryOnly = jsonObject.optBoolean("discoveryOnly", jsonObject.optBoolean("byDiscoveryOnly", false))
                deviceModel.iPV4Address = jsonObject.optString("ipv4Address", "")
                deviceModel.iPV4GateWay = jsonObject.optString("ipv4Gateway", "")
                deviceModel.iPV4SubnetMask = jsonObject.optString("ipv4SubnetMask", "")
                deviceModel.macAddress = jsonObject.optString("macAddress", "")
                // A missing port becomes 0 here, not the 8000 set by the constructor.
                deviceModel.port = jsonObject.optInt("port", 0)
                //有的字段可能拿不到,拿不到的字段不给默认值
                if (jsonObject.has("softwareVersion")) {
                    deviceModel.softwareVersion = jsonObject.optString("softwareVersion", "")
                }
                deviceModel.isActivated = jsonObject.optBoolean("isActived", false)
                deviceModel.iPV6Address = jsonObject.optString("ipv6Address", "")
                deviceModel.iPV6GateWay = jsonObject.optString("ipv6Gateway", "")
                deviceModel.iPV6MaskLen = jsonObject.optInt("ipv6MaskLen", 0)
                // Accepts a number or a boolean, so both true and 1 store 1.
                deviceModel.dHCPEnable = optIntCompat(jsonObject, "isDhcpEnabled", 0)
                deviceModel.httpPort = jsonObject.optInt("httpPort", 0)
                deviceModel.httpsPort = jsonObject.optInt("httpsPort", 0)
                deviceModel.dwSDKOverTLSPort = jsonObject.optInt("sdkOverTLSPort", 0)
                // optBooleanCompat gives null when the key is absent or unreadable, leaving the
                // getter to fall back to securitySuite. This method never sets securitySuite, so
                // such a status stays null.
                deviceModel.httpsPortStatus = optBooleanCompat(jsonObject, "httpsPortStatus")
                deviceModel.sdkOverTLSStatus = optBooleanCompat(jsonObject, "sdkOverTLSStatus")
                deviceModel.securityMode = jsonObject.optInt("securityMode", 0)
                deviceModel.sdkServerStatus = jsonObject.optInt("sdkServerStatus", 0)
                deviceModel.sdkOverTLSServerStatus = jsonObject.optInt("sdkOverTLSServerStatus", 0)
                if (jsonObject.has("supportHCPlatform")) {
                    deviceModel.isSupportHikConnect = jsonObject.optBoolean("supportHCPlatform", false)
                }
                if (jsonObject.has("enableHCPlatform")) {
                    deviceModel.isHikConnectOpen = jsonObject.optBoolean("enableHCPlatform", false)
                }
                if (jsonObject.has("isModifyVerificationCode")) {
                    deviceModel.isNeedSetVerificationCode = jsonObject.optBoolean("isModifyVerificationCode", false)
                }
                if (jsonObject.has("isOblatix")) {
                    deviceModel.isOBLATIXDevice = jsonObject.optBoolean("isOblatix", false)
                }
                if (jsonObject.has("supportEncryptResetPassword")) {
                    deviceModel.isSupportDevicePwdReset = optIntCompat(jsonObject, "supportEncryptResetPassword", 0)
                }
                if (jsonObject.has("supportOblatixUnbind")) {
                    deviceModel.isSupportOblatixUnbind = jsonObject.optBoolean("supportOblatixUnbind", false)
                }
                if (jsonObject.has("supportDHCP")) {
                    deviceModel.isSupportDHCP = jsonObject.optBoolean("supportDHCP", false)
                }
                // Missing keys from here on store empty strings rather than null. For
                // realSerialNo, that empty string is what a discoveryOnly device then reports.
                deviceModel.uniformDevID = jsonObject.optString("uniformDevID", "")
                deviceModel.devUUID = jsonObject.optString("devUUID", "")
                deviceModel.realSerialNo = jsonObject.optString("realSerialNo", "")
                deviceModel.localIPv4Address = jsonObject.optString("localIPv4Address", "")
                deviceModel.localIPv6Address = jsonObject.optString("localIPv6Address", "")
                deviceModel.deviceName = jsonObject.optString("deviceName", "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return deviceModel
        }

        @JvmStatic
        fun deviceModelToMap(devices: List<SADPDeviceModel>): List<Map<String, Any?>> {
            val mapList: MutableList<Map<String, Any?>> = ArrayList()
            for (device in devices) {
                mapList.add(deviceModelToMap(device))
            }
            return mapList
        }

        @JvmStatic
        fun deviceModelToMap(deviceModel: SADPDeviceModel): Map<String, Any?> {
            // Looked up once from the device type string and used only for the mainType and
            // subType entries near the end.
            val model: DCLDeviceModel = DeviceRuleUtils.getDeviceModel(deviceModel.deviceType)
            val map: MutableMap<String, Any?> = HashMap()
            map["deviceType"] = deviceModel.deviceType
            map["deviceTypeNumber"] = deviceModel.dwDeviceType
            map["serialNo"] = deviceModel.serialNo
            map["ipv4Address"] = deviceModel.iPV4Address
            map["ipv4Gateway"] = deviceModel.iPV4GateWay
            map["ipv4SubnetMask"] = deviceModel.iPV4SubnetMask
            map["macAddress"] = deviceModel.macAddress
            map["port"] = deviceModel.port
            val discoveryOnly = deviceModel.discoveryOnly
            map["softwareVersion"] = deviceModel.softwareVersion
            map["isActived"] = deviceModel.isActivated
            map["ipv6Address"] = deviceModel.iPV6Address
            map["ipv6Gateway"] = deviceModel.iPV6GateWay
            map["ipv6MaskLen"] = deviceModel.iPV6MaskLen
            // Map booleans come from integer fields compared with 1, so a stored value of 2 reads
            // as false.
            map["isDhcpEnabled"] = deviceModel.dHCPEnable == 1
            // The helpers read the model's status getters rather than the map, so their output
            // does not depend on the order of the map writes around them.
            putPortFieldsToMap(deviceModel, map, discoveryOnly)
            putRequestProtocolFieldsToMap(deviceModel, map, discoveryOnly)
            // Discovery-only devices leave out security mode and both server statuses entirely
            // rather than sending defaults.
            if (!discoveryOnly) {
                map["securityMode"] = deviceModel.securityMode
                map["sdkServerStatus"] = deviceModel.sdkServerStatus
                map["sdkOverTLSServerStatus"] = deviceModel.sdkOverTLSServerStatus
            }
            // 加密埠可以使用 httpsPort 判断;若支援sdk over tls，需额外考虑 sdkOverTLSPort
            map["httpsPortStatus"] = deviceModel.httpsPortStatus
            map["sdkOverTLSStatus"] = deviceModel.sdkOverTLSStatus
            val discoveryOnlyInfo = DiscoveryOnlyDeviceManager.deviceInfos
            // Full devices report capability flags straight from their fields. Discovery-only
            // devices report only what DiscoveryOnlyDeviceManager has cached under their uniform
            // ID, and nothing when there is no entry.
            if (!deviceModel.discoveryOnly) {
                map["supportHCPlatform"] = deviceModel.isSupportHikConnect
                map["enableHCPlatform"] = deviceModel.isHikConnectOpen
                map["isModifyVerificationCode"] = deviceModel.isNeedSetVerificationCode
                map["isOblatix"] = deviceModel.isOBLATIXDevice
                map["supportEncryptResetPassword"] = deviceModel.isSupportDevicePwdReset == 1
                map["supportOblatixUnbind"] = deviceModel.isSupportOblatixUnbind
                map["supportDHCP"] = deviceModel.isSupportDHCP
            } else {
                val deviceInfoFromPartialQuery = DiscoveryOnlyDeviceManager.getCapability(deviceModel.uniformDevID)
                // 有缓存的能力信息时，用其结果覆盖对应字段
                if (deviceInfoFromPartialQuery != null) {
                    // 非部分查询结果时才写入以下能力
                    if (deviceInfoFromPartialQuery.partial != true) {
                        DiscoveryOnlyDeviceManager.putCapabilityFlag(map, "supportHCPlatform", deviceInfoFromPartialQuery.hcPlatform)
                        DiscoveryOnlyDeviceManager.putCapabilityFlag(map, "isModifyVerificationCode", deviceInfoFromPartialQuery.modifyVerificationCode)
                        DiscoveryOnlyDeviceManager.putCapabilityFlag(map, "supportOblatixUnbind", deviceInfoFromPartialQuery.supportOblatixUnbind)
                    }
                    // Written from any cached entry, partial or not. The three flags above need a
                    // non-partial entry, and a null partial flag counts as non-partial.
                    DiscoveryOnlyDeviceManager.putCapabilityFlag(map, "supportEncryptResetPassword", deviceInfoFromPartialQuery.supportReset2)
                }
            }
            map["uniformDevID"] = deviceModel.uniformDevID
            map["devUUID"] = deviceModel.devUUID
            map["discoveryOnly"] = discoveryOnly
            // 兼容旧键名
            map["byDiscoveryOnly"] = discoveryOnly
            // Goes through the getter, so devices that are not discoveryOnly repeat serialNo here.
            map["realSerialNo"] = deviceModel.realSerialNo
            map["localIPv4Address"] = deviceModel.localIPv4Address
            map["localIPv6Address"] = deviceModel.localIPv6Address
            // Both lookups take the numeric and string types together, and DeviceModelRegistry
            // decides the result.
            val deviceEnumType = DeviceModelRegistry.resolveDeviceType(deviceModel.dwDeviceType, deviceModel.deviceType)
            val deviceSubType = DeviceModelRegistry.resolveSubType(deviceModel.dwDeviceType, deviceModel.deviceType)
            map["deviceEnumType"] = deviceEnumType
            map["deviceSubType"] = deviceSubType
            map["mainType"] = model.mainType.value
            map["subType"] = model.subType.value
            map["deviceName"] = deviceModel.deviceName
            // Written for every device, including discovery-only ones whose capability block above
            // skips this key.
            map["supportDHCP"] = deviceModel.isSupportDHCP
            return map
        }

        /**
         * Reads a JSON value leniently as a Boolean?. Booleans pass through and any non-zero
         * number is true. Strings "1" and "true" give true, and "0" and "false" give false, after
         * trimming and in any case. Anything else, a missing key or JSON null gives null. For
         * example, " TRUE " yields true and "yes" yields null.
         */
        private fun optBooleanCompat(jsonObject: JSONObject, field: String): Boolean? {
            if (!jsonObject.has(field) || jsonObject.isNull(field)) {
                return null
            }
            return when (val value = jsonObject.opt(field)) {
                is Boolean -> value
                is Number -> value.toInt() != 0
                is String -> {
                    val normalized = value.trim()
                    when {
                        normalized == "1" || normalized.equals("true", ignoreCase = true) -> true
                        normalized == "0" || normalized.equals("false", ignoreCase = true) -> false
                        else -> null
                    }
                }
                else -> null
            }
        }

        /**
         * Booleans become 1 or 0, and numbers are cut to Int (1.9 gives 1). Other values go to
         * optInt, which parses numeric strings and otherwise returns defaultValue.
         */
        private fun optIntCompat(jsonObject: JSONObject, field: String, defaultValue: Int): Int {
            return when (val value = jsonObject.opt(field)) {
                is Boolean -> if (value) 1 else 0
                is Number -> value.toInt()
                else -> jsonObject.optInt(field, defaultValue)
            }
        }

        /**
         * Three-state byte for the parcel, with -1 for unknown, so a null status comes back as
         * null after a round trip.
         */
        private fun nullableBooleanToByte(value: Boolean?): Byte {
            return when (value) {
                null -> -1
                true -> 1
                else -> 0
            }
        }

        /**
         * Reverses nullableBooleanToByte: any negative byte is null, and only 1 is true.
         */
        private fun byteToNullableBoolean(value: Byte): Boolean? {
            if (value < 0) {
                return null
            }
            return value.toInt() == 1
        }

        /**
         * Skips zero, negative and default values. For example, httpsPort 443 against default 443
         * is left out, while 8443 is written.
         */
        private fun putNonDefaultPort(target: MutableMap<String, Any?>, field: String, value: Int, defaultValue: Int) {
            if (value > 0 && value != defaultValue) {
                target[field] = value
            }
        }

        /**
         * Full devices get all three raw ports, zeros included. Discovery-only devices get only
         * the ports that differ from what a reader would assume.
         */
        private fun putPortFieldsToMap(deviceModel: SADPDeviceModel, target: MutableMap<String, Any?>, discoveryOnly: Boolean) {
            if (!discoveryOnly) {
                target["httpPort"] = deviceModel.httpPort
                target["httpsPort"] = deviceModel.httpsPort
                target["sdkOverTLSPort"] = deviceModel.dwSDKOverTLSPort
                return
            }

            if (deviceModel.httpPort > 0) {
                target["httpPort"] = deviceModel.httpPort
            } else if (deviceModel.httpsPortStatus == false) {
                target["httpPort"] = 80
            }
            // discoveryOnly 下仅保留非默认端口
            putNonDefaultPort(target, "httpsPort", deviceModel.httpsPort, 443)
            putNonDefaultPort(target, "sdkOverTLSPort", deviceModel.dwSDKOverTLSPort, 8443)
        }

        /**
         * Publishes the same resolution that equals and hashCode use, so the map and equality
         * agree on protocol and port.
         */
        private fun putRequestProtocolFieldsToMap(deviceModel: SADPDeviceModel, target: MutableMap<String, Any?>, discoveryOnly: Boolean) {
            val useHttps = resolveSadpUseHttps(deviceModel, discoveryOnly)
            target["sadpUseHttps"] = useHttps
            target["sadpRequestPort"] = resolveSadpRequestPort(deviceModel, useHttps)
        }

        /**
         * Order matters: an enabled SDK-over-TLS beats an explicit httpsPortStatus of false.
         * httpsPortStatus false with sdkOverTLSStatus true gives true, and httpsPortStatus null
         * with sdkOverTLSStatus false gives false. When both are null, the result is true for
         * discoveryOnly and null otherwise.
         */
        private fun resolveSadpUseHttps(deviceModel: SADPDeviceModel, discoveryOnly: Boolean): Boolean? {
            return when {
                // SDK-over-TLS 开启时按 HTTPS 处理
                deviceModel.sdkOverTLSStatus == true -> true
                deviceModel.httpsPortStatus != null -> deviceModel.httpsPortStatus
                deviceModel.sdkOverTLSStatus != null -> deviceModel.sdkOverTLSStatus
                // discoveryOnly 下状态未知时默认按 HTTPS 处理
                discoveryOnly -> true
                else -> null
            }
        }

        /**
         * Picks the stored port for the resolved protocol when it is positive, and a fixed
         * fallback otherwise. useHttps true with sdkOverTLSStatus true and dwSDKOverTLSPort 0
         * gives 8443. useHttps true with httpsPort 0 gives 443, useHttps false with httpPort 0
         * gives 80, and a null protocol gives null.
         */
        private fun resolveSadpRequestPort(deviceModel: SADPDeviceModel, useHttps: Boolean?): Int? {
            return when (useHttps) {
                true -> when {
                    deviceModel.sdkOverTLSStatus == true -> when {
                        deviceModel.dwSDKOverTLSPort > 0 -> deviceModel.dwSDKOverTLSPort
                        else -> 8443
                    }
                    deviceModel.httpsPort > 0 -> deviceModel.httpsPort
                    else -> 443
                }
                false -> when {
                    deviceModel.httpPort > 0 -> deviceModel.httpPort
                    else -> 80
                }
                else -> null
            }
        }
        @JvmField
        val CREATOR = object : Parcelable.Creator<SADPDeviceModel> {
            override fun createFromParcel(parcel: Parcel): SADPDeviceModel {
                return SADPDeviceModel(parcel)
            }

            // Returns an array of nulls of the requested size for the caller to fill.
            override fun newArray(size: Int): Array<SADPDeviceModel?> {
                return arrayOfNulls(size)
            }
        }

    }
}
