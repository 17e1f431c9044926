/*
 * Holds the state of one add-device session in a single shared object, reached through the
 * companion's instance getter. Callers fill in fields such as addDeviceType, netConfigType and
 * deviceType. setResolvedDeviceFlow stores a resolved flow tagged with the add type it was
 * resolved for, and currentDeviceFlowConfig and currentNetConfigTypes use that flow only while
 * addDeviceType still equals the tag. getRequireType and the model checks work out which flow
 * branch to run from these fields. clearData, startAddProcess and addComplete swap in a fresh
 * object, so a reference held from before a reset keeps the old values.
 */
package hik.common.os.deviceaccess.core

import android.text.TextUtils

import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.common.ap.AP_TYPE
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.flow.DeviceFlowLegacyAdapter
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType
import hik.common.os.deviceaccess.entry.device.add.DeviceFlowConfig
import hik.common.os.deviceaccess.entry.device.add.NetConfigType
import hik.common.os.deviceaccess.entry.device.search.QrCodeExt

import java.util.HashMap

import kotlin.jvm.JvmStatic

/**
 * Only the companion and clearData create objects, and each new object records its own startTime,
 * so timing counts from the last reset.
 */
class AddDeviceDataInstance private constructor() {

    /**
     * 配网信息
     */
    var netConfigPurpose: NetConfigPurpose = NetConfigPurpose.DEVICE_ADD

    var deviceId: String = ""
    var macIp: String? = null

    /**
     * WIFI配置信息
     */
    var veriCode: String = ""
    var wifiBSSID: String = ""
    var adminPwd: String = ""

    /**
     * Every reset sets this back to WIRELESS_IPC, not null.
     */
    var addDeviceType: AddDeviceType? = AddDeviceType.WIRELESS_IPC
    var deviceFlowConfigs: Array<DeviceFlowConfig> = emptyArray()

    /**
     * 详细配置类型
     */
    var netConfigType: NetConfigType? = null
    var flowNetConfigTypes: Array<NetConfigType> = emptyArray()

    var siteID: String? = null
    var deviceType: String? = null
    var deviceSubCategory: String? = null

    var isOnlyShowNVSConfigGuide = false
    var isHasShowInputPswDialog = false

    /**
     * 是否支持自动升级的NVR
     */
    var hasAutoUpgrade = false
    var isApMode = false
    var isSupportCheckActivestatus = false
    var successFromHppConfigAndAdd: ((HashMap<String, Any>) -> Unit)? = null
    var successFromTeamConfigAndAdd: ((HashMap<String, Any>) -> Unit)? = null
    var successFromPersonalCompleteGuide: ((HashMap<String, Any>) -> Unit)? = null
    var exitDeviceAccessCallBack: ((HashMap<String, Any>) -> Unit)? = null
    var qrCodeExt: QrCodeExt? = null

    /**
     * 埋点信息
     */
    private val startTime = System.currentTimeMillis()
    /**
     * Set only by reportAddDeviceWasterTime; it stays 0 until then.
     */
    private var endTime = 0L

    var isFromScancode: Boolean = false
    var isSkipGuide = false
    /**
     * Evaluated on each read from the current addDeviceType, so assigning addDeviceType later
     * changes this value.
     */
    val isSupportWifi: Boolean
        get() = addDeviceType?.isSupportWifi != false
    var deviceAddMethod = 1
    var randomCode = ""
    var tap = ""
    var tapFromCustom = ""
    var serialAsApPwd = false //是否使用序列号作为ap配网的密码


    /**
     * Returns null when no target type is given, when no flow was resolved, or when addDeviceType
     * has changed since setResolvedDeviceFlow. Otherwise it returns the first config whose adapted
     * NetConfigType equals the target, or null if none matches.
     */
    fun currentDeviceFlowConfig(targetNetConfigType: NetConfigType? = netConfigType): DeviceFlowConfig? {
        val selectedConfigType = targetNetConfigType ?: return null
        val configs = deviceFlowConfigs
        if (configs.isEmpty() || addDeviceType != flowAddDeviceType) {
            return null
        }
        return configs.firstOrNull { config ->
            DeviceFlowLegacyAdapter.toNetConfigType(config) == selectedConfigType
        }
    }

    /**
     * A non-empty resolved list wins only for the add type it was resolved for; other types fall
     * back to their own netConfigTypes, and a null type gives an empty array.
     */
    fun currentNetConfigTypes(deviceType: AddDeviceType? = addDeviceType): Array<NetConfigType> {
        if (flowNetConfigTypes.isNotEmpty() && deviceType == flowAddDeviceType) {
            return flowNetConfigTypes
        }
        return deviceType?.netConfigTypes ?: emptyArray()
    }

    /**
     * 结束添加流程，重置数据
     */
    fun addComplete() {
        clearData()
    }

    /**
     * 开始添加流程，初始化业务数据
     */
    fun startAddProcess() {
        clearData()
    }

    /**
     * 清空业务数据
     */
    fun clearData() {
        // Replaces the shared object instead of clearing this one's fields, so the receiver keeps
        // its values; callers must read instance again afterwards.
        addDeviceDataInstance = AddDeviceDataInstance()
    }

    /**
     * 是否是WiFi NVR
     */
    private fun isWifiNvr(): Boolean {
        return ApBootBlock.apConfigInfo?.apConfigType == AP_TYPE.WIFI_NVR
    }

    /**
     * 获取设备添加流程执行的类型
     * 1.需要wifi配置流程
     * 2.只需要sadp搜索流程
     * 3.只需要搜索流程
     */
    fun getRequireType(): Int {
        // Order decides ties: W2S with SMART_CONFIG gives REQUIRE_ONLY_SEARCH because W2S is
        // checked first, while a CS- model with SMART_CONFIG gives REQUIRE_WIFI_CONFIG because the
        // YS check comes later.
        return when {
            addDeviceType == AddDeviceType.W2S -> REQUIRE_ONLY_SEARCH
            netConfigType == NetConfigType.SMART_CONFIG -> REQUIRE_WIFI_CONFIG
            netConfigType == NetConfigType.AP_MODE || netConfigType == NetConfigType.YS_AP_MODE -> REQUIRE_ONLY_SEARCH
            netConfigType == NetConfigType.SIM_4G -> REQUIRE_ONLY_SEARCH
            isYSDevice() -> REQUIRE_ONLY_SEARCH
            isWifiNvr() -> REQUIRE_ONLY_SEARCH
            else -> REQUIRE_ONLY_SADP
        }
    }

    /**
     * 判断当前设备流程是否包含了某个配网方式
     */
    fun hasCurrentNetConfigType(netConfigType: NetConfigType): Boolean {
        // Uses the current addDeviceType, so the resolved flow list applies when its tag matches.
        return currentNetConfigTypes().contains(netConfigType)
    }

    /**
     * 设备是否隐藏二维码
     */
    fun isHideQrScan(): Boolean {
        // A null or empty deviceType gives false; otherwise the model may appear anywhere in the
        // string.
        return !TextUtils.isEmpty(deviceType) && (deviceType!!.contains("CS-CV310") || deviceType!!.contains("CS-CV248"))
    }

    /**
     * 当前添加的设备是否为M2 AX PRO
     */
    fun isM2AXPro(): Boolean {
        // The suffixes do not overlap with isM2HAXPro: "…M2H-WE" does not end with "M2-WE", so
        // each model matches only one of the two checks.
        return addDeviceType == AddDeviceType.ALARM_AX2 && (deviceType?.endsWith("M2-WE") == true || deviceType?.endsWith("M2-WB") == true)
    }


    /**
     * 当前添加的设备是否为M2H AX PRO
     */
    fun isM2HAXPro(): Boolean {
        return addDeviceType == AddDeviceType.ALARM_AX2 && (deviceType?.endsWith("M2H-WE") == true || deviceType?.endsWith("M2H-WB") == true)
    }


    /**
     * 当前配网方式是否是基于Wifi的
     */
    fun isWifiType(): Boolean {
        // YS_AP_MODE and SIM_4G are not counted here.
        return (netConfigType == NetConfigType.SMART_CONFIG
                || netConfigType == NetConfigType.AP_MODE
                || netConfigType == NetConfigType.QRCODE_BITMAP)
    }

    /**
     * 根据型号前缀与添加类型判断设备类别
     */
    fun isYSDevice(): Boolean {
        // The model checks run only for a non-empty deviceType, but the add-type checks apply even
        // when deviceType is null; e.g. W2S with no model still returns true.
        return ((!TextUtils.isEmpty(deviceType) && (deviceType!!.startsWith("CS-")
                || deviceType!!.contains("DS-HD"))
                ||  addDeviceType == AddDeviceType.W2S
                || addDeviceType == AddDeviceType.CUSTOM_C6N_IPC
                || addDeviceType == AddDeviceType.OBLATIX_C6N_IPC
                || addDeviceType == AddDeviceType.OBLATIX_YS_LC1
                || addDeviceType == AddDeviceType.CUSTOM_YS_LC1))
    }

    /**
     * 添加设备流程埋点-耗时
     */
    fun reportAddDeviceWasterTime(result: Int) {
        endTime = System.currentTimeMillis()
        // Integer division truncates to whole seconds: 2999 ms reports 2.
        val wasterTime = ((endTime - startTime) / 1000).toInt()
        EventLog.eventForConsumeTime(wasterTime, result)
    }

    /**
     * 设置解析后的设备流程
     */
    fun setResolvedDeviceFlow(
        addDeviceType: AddDeviceType,
        configs: Array<DeviceFlowConfig>,
        netConfigTypes: Array<NetConfigType>
    ) {
        // The tag lets the current* methods ignore this flow once addDeviceType is changed to
        // another type.
        flowAddDeviceType = addDeviceType
        deviceFlowConfigs = configs
        flowNetConfigTypes = netConfigTypes
    }

    private var flowAddDeviceType: AddDeviceType? = null

    companion object {

        private var addDeviceDataInstance: AddDeviceDataInstance? = AddDeviceDataInstance()

        @JvmStatic
        val instance: AddDeviceDataInstance
            get() {
                // Recreates the object if the field is null; the !! below relies on this
                // assignment.
                if (addDeviceDataInstance == null) {
                    addDeviceDataInstance = AddDeviceDataInstance()
                }
                return addDeviceDataInstance!!
            }


        /**
         * 表示需要wifi配置流程
         */
        const val REQUIRE_WIFI_CONFIG = 1
        /**
         * 表示只需要sadp搜索流程
         */
        const val REQUIRE_ONLY_SADP = 2
        /**
         * 表示只需要搜索流程
         */
        const val REQUIRE_ONLY_SEARCH = 3
    }
}
